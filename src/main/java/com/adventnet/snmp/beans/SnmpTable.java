package com.adventnet.snmp.beans;

import com.adventnet.afp.log.LoggerImpl;
import com.adventnet.snmp.mibs.LeafSyntax;
import com.adventnet.snmp.mibs.MibNode;
import com.adventnet.snmp.mibs.MibOperations;
import com.adventnet.snmp.snmp2.ProtocolOptions;
import com.adventnet.snmp.snmp2.SnmpAPI;
import com.adventnet.snmp.snmp2.SnmpException;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpSession;
import com.adventnet.snmp.snmp2.SnmpString;
import com.adventnet.snmp.snmp2.SnmpVar;
import com.adventnet.snmp.snmp2.SnmpVarBind;
import com.adventnet.utils.SnmpUtils;

import java.applet.Applet;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Implements Runnable so that the table object itself is the body of the poll thread; the public
 * setters change fields that run() and the retrieval methods read on that thread.
 */
public class SnmpTable extends SnmpTarget implements Runnable {

	/**
	 * Set to true by getTableColumns when a loaded column has EntryStatus syntax, and passed to
	 * reqHandler.deleteRow by both delete methods; nothing in this class sets it back to false.
	 */
	boolean isEntryStatus=false;

	/**
	  * The data retrieved is cached into a table for benefit of GUI.
	  */
	Vector tableData = new Vector();
	/**
	 * The current poll thread. run() keeps looping only while this field still refers to the
	 * running thread, so storing a new thread or null here replaces or stops polling; volatile
	 * makes the new value visible to the looping thread.
	 */
	transient volatile Thread thisThread;
	/**
	  * value of sleep time between two 
	  * successive table retrieval.
	  */
	int pollInterval = 0;	

	/**
	 * When false, setValueAt and setCellValue return before any SET is sent. It is read by
	 * getPerformSets() and written by getPerformSets(boolean).
	 */
	boolean performSets = true; 

	/** 
	  * vector of table listener
	  */
	Vector tableListeners = new Vector();

	/**
	  * SnmpOID of the Table.
	  */
	SnmpOID tableOID = null;

	/**
	  * The internal data representation
	  */
	int DATA_TYPE = STRING_DATA;

	/**
	 * true selects GET-NEXT walks; false selects GET-BULK, which run() and performOperations still
	 * replace with GET-NEXT when the session uses SNMPv1.
	 */
	boolean RETRIEVAL_MODE = true;

	/** 
	 *Contains the column index
	 */
	
	Vector columnsPolled = null;

	//holds the column Oids 
	Vector colOIDs=null;

	/**
	 * Set when a walk is judged to have left the table; doGetBulk clears it before each request
	 * and ends its request loop once it is set.
	 */
	boolean isNotInSubTree=false;
	/**
	 * Number of valid leading entries in holes; getHoles copies exactly this many. run() and
	 * setTableOID reset it to 0, and each walk sets it when it ends.
	 */
	int holesCount=0;
	/**
	 * Positions of requested columns whose first response fell outside the column, sized to
	 * oidList.length the first time a walk needs it and then reused.
	 */
	int[] holes=null;
	/**
	 * Set to true by doGetNext once a response has been processed into a row.
	 */
	boolean holesGot=false;
	/**
	 * Text of the grandparent node of the first column's first index node, filled by
	 * getTableColumns while shifting is false.
	 */
	String augmentedTableoid=null;
	/**
	 * Set by getTableColumns when reqHandler.getTableItems reports external indices for the table.
	 */
	boolean isAugmentedTable=false;
	int[] rootoid=null;
	/**
	 * Position, within the oids passed to addRow, of the last column with RowStatus or EntryStatus
	 * syntax; being a field, it keeps the value of an earlier call (0 at first) when no such
	 * column is found.
	 */
	int ADDandDELcol=0;
	/**
	 * Column count after getTableColumns, after any narrowing by adjustColumns.
	 */
	int num_col=0;
	/**
	 * Log prefix built from printStr the first time any traced method runs.
	 */
	private String logString = null;
	/**
	 * Set by stopPollingTable; it only ends the loop of a run() that was called directly rather
	 * than started by startPollingTable.
	 */
	private boolean stopped =false;
	/**
	 * While false, getTableColumns requires the first column to have an index node and throws
	 * DataException when it has none.
	 */
	boolean shifting=false;

	/**
	 * Column names from reqHandler.getTableItems, reordered and filtered by adjustColumns when
	 * columnsPolled is set. It stays null until the first getTableColumns call, and most getters
	 * test for null to tell that no table has been chosen yet.
	 */
	Vector columns = null;

	/**
	 * MibNode of each entry in columns, in the same order.
	 */
	Vector nodes;

	/**
	 * Array form of columns; it is handed to SnmpTarget as the object list and used by column
	 * position in getCellValue and getRow.
	 */
	String[] columnNames=null;	

	/**
	 * Per-column cell class; while null, getColumnClass reports java.awt.TextField for every
	 * column.
	 */
	Class [] columnClass=null;

	/**
	 * Per-column flag, true when the column's MIB node is writable; isCellEditable answers from
	 * it.
	 */
	boolean [] editable=null;

	/**
	 * Names of not-accessible index columns from reqHandler.getTableItems; while non-empty, every
	 * retrieved row also adds its values to noAccessIndex.
	 */
	Vector cnam=null;

	/**
	 * External indices from reqHandler.getTableItems; a non-empty list marks the table as
	 * augmented.
	 */
	Vector externalIndices=null;

	//Vector holding syntax of each column
	Vector syntax=null;

	/**
	 * One Object[] of not-accessible index values per retrieved row, in row order;
	 * performOperations clears it before each walk.
	 */
	Vector noAccessIndex= new Vector(); 

	/**
	 * Row counter shared by performOperations, doGetNext and doGetBulk. It is -1 before a walk,
	 * each retrieval loop increments it before handling a row so that the first row is index 0,
	 * and when the walk ends it equals the number of rows stored, which performOperations uses to
	 * drop cached rows the agent no longer returned.
	 */
	int rowtry=-1;

	Vector completeColumns = null;

	Vector completeData = new Vector();	

	Vector testColumns = null;

	/**
	 * When this, hasAugments or hasNotAccessibleIndex is true and columnsPolled is null, each
	 * cached row begins with one varbind per index name of the entry, built from the row's
	 * instance, before the column cells.
	 */
	boolean hasExternalIndex = false;

	/**
	 * Has the same effect on the cached row layout as hasExternalIndex.
	 */
	boolean hasAugments = false;

	/**
	 * Has the same effect on the cached row layout as hasExternalIndex; doGetNext also uses these
	 * flags to shift recorded hole positions.
	 */
	boolean hasNotAccessibleIndex = false;

	/**
	 * When set, doGetBulk keeps response varbinds that lie under this OID even though they are
	 * outside tableOID.
	 */
	SnmpOID parentTableOID = null;

	
	/*	The data Type of the Cell rendered is a STRING 
	  */
	public static final int STRING_DATA = 1;
	/**
	 * Cells are returned as the SnmpVar held in each varbind.
	 */
	public static final int SNMP_VARIABLE_DATA = 2;
	/**
	 * Cells are returned as the whole SnmpVarBind, OID and value; checkDifferences passes the
	 * tableData Vector itself for this type.
	 */
	public static final int SNMP_VARIABLE_BINDING_DATA = 3;

	/**
	 * Leaves every SnmpTarget setting at its default; host, MIBs and the table must be set before
	 * polling can send anything.
	 */
	public SnmpTable()
	{
	}

	/*	constructor for SnmpTable
	  * @param version version of the snmp protocol to be used
	  * @param options Protocol options
	  */

	public SnmpTable(int version, ProtocolOptions options)
	{
		super(version,options);
	}

	/*	
	  * constructor for SnmpTable
	  * @param version SNMP version to be used
	  * @param community community to be used
	  */

	public SnmpTable(int version, String community)
	{
		super(version,community);
	}

	/**
	 * Uses the given session and MIB operations object through SnmpTarget instead of building new
	 * ones.
	 */
	public SnmpTable(SnmpSession session, MibOperations mibOps)
	{	
		super(session, mibOps);
	}

	/*	Table - class consturctor for use in Applets
	  */	
	public SnmpTable(Applet tableApplet)
	{
		super(tableApplet);
	}
	
		/**
		* Adds the row values and row oids to the table. The oids values given in the arguments are used to fill in columns of the row.  They should be in the same order as the values. The command is  sent in a SNMP-SET message.  The  status of row is also passed.
		* @param status status of the Row to be added i.e.true or false.
		* @param oids the oid of the row columns
		* @param values the values to be added in the row
		* @exception DataException if some error occurs during set
		*/
		
	public void addRow(boolean status, String[] oids, String[] values) throws DataException
	{

		// Builds the shared log prefix once; every traced method repeats this check because any of
		// them may be the first to run.
		if (logString == null) {
			StringBuffer tempStrBuf = new StringBuffer();
			tempStrBuf.append(printStr).append(" SnmpTable : ");
			logString = tempStrBuf.toString();
		}
		String methodStr = null;
		long start = 0l;
		long end = 0l;
		// Tracing happens only for a registered client with logging on; logType 2 writes arguments
		// and results, logType 3 records the start time here and logs the elapsed milliseconds on
		// each exit path.
		if ((clientID != 0) && (logFlag))
		{
			StringBuffer tempStrBuf = new StringBuffer();
			tempStrBuf.append(logString).append("addRow(boolean, String[], String[]) : ");
			methodStr = tempStrBuf.toString();
			logType = loggerImpl.getLoggingType();
			switch(logType)
			{
				case 2 :
					// Tracing the arguments reads oids[0] and values[0], so this trace needs both
					// arrays to be non-empty.
					StringBuffer tempStrBuf1 = new StringBuffer(oids[0]);
					for (int i=1;i<oids.length;++i)
					{
						tempStrBuf1.append(" ").append(oids[i]);
					}
					StringBuffer tempStrBuf2 = new StringBuffer(values[0]);
					for (int i=1; i<values.length; ++i)
					{
						tempStrBuf2.append(" ").append(values[i]);
					}
					((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Status : ").append(status).append(" OIDs : ").append(tempStrBuf1.toString()).append(" Values : ").append(tempStrBuf2.toString()).toString(), 1);
					break;

				case 3 :
					start = System.currentTimeMillis();
					break;
			}
		}
		
		// Gives SnmpTarget the given OIDs through setSuperObjectIDList, which skips this class's
		// setObjectIDList and so loads no columns and starts no polling; this happens before
		// values is checked.
		setSuperObjectIDList(oids);
		// Only a null values array is rejected with ILLEGAL_ARG; oids is used unchecked below.
		if (values == null)
		{
			errorCode = ErrorMessages.ILLEGAL_ARG;   
			error = ErrorMessages.getErrorString(errorCode);
			if ((clientID != 0) && (logFlag))
			{
				switch (logType)
				{
					case 2:
						((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Throwing DataException : Illegal Argument").toString(), 1);
						break;

					case 3:
						end = System.currentTimeMillis();
						((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
						break;
				}
			}
		
			throw(new DataException(SnmpUtils.getString("Error : Illegal Argument(s). ")));
		}	
		// Each OID is resolved through the MIB; a column whose syntax is RowStatus or EntryStatus
		// sets ADDandDELcol, so with two such columns the later one wins.
		SnmpOID oid[] = new SnmpOID [oids.length];
		for(int i=0;i<oids.length;i++)
		{
			oid[i]=mibOps.getSnmpOID(oids[i]);
		
			MibNode node=mibOps.getMibNode(oid[i]);
			if(node!=null)
			{
				String syntax_name=node.getSyntax().toString();
				if(syntax_name.equals("RowStatus") || syntax_name.equals("EntryStatus"))
					ADDandDELcol=i;
			}
		}
		// the status column is sent first, the other columns follow in their order
		SnmpOID oids_swap[]=new SnmpOID[oid.length];
		String[] values_swap=new String[values.length];
		// The status column is moved to the front and j skips it when reached. Example with four
		// OIDs and the status column at 2: the loop takes 0, 1, then skips 2 and takes 3, giving
		// the order 2, 0, 1, 3 for both OIDs and values.
		int j=0;
		oids_swap[0]=oid[ADDandDELcol];
		values_swap[0]=values[ADDandDELcol];
		j=0;
		// values must have as many entries as oids: the loop reads values[j] and writes
		// values_swap[i] for every position up to oids.length.
		for(int i=1;i<oids_swap.length;i++)
		{
			if(j==ADDandDELcol)
				j++;
			values_swap[i]=values[j];
			oids_swap[i]=oid[j];
			j++;
		}
		// The SET PDU comes from SnmpTarget with the session settings; reqHandler.addRow receives
		// it together with the status flag and the reordered OIDs and values.
		SnmpPDU pdu = getPdu(SnmpAPI.SET_REQ_MSG);
		try
		{
			reqHandler.addRow(session, pdu, mibOps, status, oids_swap,values_swap);
		}
		catch (Exception e)
		{
			
			// The failure kind is found by searching the exception text for localised error
			// strings in the order below; the first match records its ErrorMessages code and error
			// text, then rethrows as DataException.
			String message = e.getMessage();
			if (message.indexOf(SnmpUtils.getString("Error : OID not specified")) != -1)
			{
				errorCode = ErrorMessages.OID_NOT_SPECIFIED;
				error = ErrorMessages.getErrorString(errorCode);
				if ((clientID != 0) && (logFlag))
				{
					switch (logType)
					{
						case 2:
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Throwing DataException : OID not specified").toString(), 1);
							break;

						case 3:
							end = System.currentTimeMillis();
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
							break;
					}
				}
				// Every matched case sets errorCode and error before throwing, so the
				// DataException and the error fields describe the same failure.
				throw(new DataException(SnmpUtils.getString("Error : OID not specified.") ));
			}
			else if (message.indexOf(SnmpUtils.getString("Error : MIB node unavailable for OID")) != -1)
			{ 
				errorCode = ErrorMessages.MIB_NODE_UNAVAIL;
				error = ErrorMessages.getErrorString(errorCode);
				if ((clientID != 0) && (logFlag))
				{
					switch (logType)
					{
						case 2:
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Throwing DataException : MIB node not available").toString(), 1);
							break;

						case 3:
							end = System.currentTimeMillis();
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
							break;
					}
				}
				throw(new DataException(SnmpUtils.getString("Error : MIB node unavailable for OID.") ));
			} 
			else if (message.indexOf(SnmpUtils.getString("Error : OID not a leaf node")) != -1)
			{
				errorCode = ErrorMessages.OID_NOT_LEAF;
				error = ErrorMessages.getErrorString(errorCode);
				if ((clientID != 0) && (logFlag))
				{
					switch (logType)
					{
						case 2:
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Throwing DataException : OID is not a leaf node").toString(), 1);
							break;

						case 3:
							end = System.currentTimeMillis();
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
							break;
					}
				}
				throw(new DataException(SnmpUtils.getString("Error : OID not a leaf node.") ));
			}
			else if (message.indexOf(SnmpUtils.getString("Error : Creating variable")) != -1)
			{
				errorCode = ErrorMessages.ERR_CREATING_VARIABLE;
				error = ErrorMessages.getErrorString(errorCode);
				if ((clientID != 0) && (logFlag))
				{
					switch (logType)
					{
						case 2:
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Throwing DataException : Error creating variable").toString(), 1);
							break;

						case 3:
							end = System.currentTimeMillis();
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
							break;
					}
				}
				throw(new DataException(SnmpUtils.getString("Error : Creating variable.") ));
			}																		else if (message.indexOf(SnmpUtils.getString("Error : Wrong type or length")) != -1)
			{
				errorCode = ErrorMessages.SNMP_ERR_BADVALUE;
				error = ErrorMessages.getErrorString(errorCode);
				if ((clientID != 0) && (logFlag))
				{
					switch (logType)
					{
						case 2:
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Throwing DataException : Wrong Type or Length").toString(), 1);
							break;

						case 3:
							end = System.currentTimeMillis();
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
							break;
					}
				}
				throw(new DataException(SnmpUtils.getString("Error : Wrong type or length") ));
			}
			else if (message.indexOf(SnmpUtils.getString("Error : Wrong value")) != -1)
			{
				errorCode = ErrorMessages.SNMP_ERR_WRONGVALUE;
				error = ErrorMessages.getErrorString(errorCode);
				if ((clientID != 0) && (logFlag))
				{
					switch (logType)
					{
						case 2:
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Throwing DataException : Wrong Value").toString(), 1);
							break;

						case 3:
							end = System.currentTimeMillis();
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
							break;
					}
				}
				throw(new DataException(SnmpUtils.getString("Error : Wrong value") ));
			}
			else if (message.indexOf(SnmpUtils.getString("Error : No Creation")) != -1)
			{
				errorCode = ErrorMessages.SNMP_ERR_NOCREATION;
				error =ErrorMessages.getErrorString(errorCode);
				if ((clientID != 0) && (logFlag))
				{
					switch (logType)
					{
						case 2:
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Throwing DataException : No Creation").toString(), 1);
							break;

						case 3:
							end = System.currentTimeMillis();
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
							break;
					}
				}
				throw(new DataException(SnmpUtils.getString("Error : No Creation") ));
			}
			else if (message.indexOf(SnmpUtils.getString("Error : Inconsistent value")) != -1)
			{
				errorCode = ErrorMessages.SNMP_ERR_INCONSISTENTVALUE;
				error = ErrorMessages.getErrorString(errorCode);
				if ((clientID != 0) && (logFlag))
				{
					switch (logType)
					{
						case 2:
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Throwing DataException : Inconsistent Value").toString(), 1);
							break;

						case 3:
							end = System.currentTimeMillis();
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
							break;
					}
				}
				throw(new DataException(SnmpUtils.getString("Error : Inconsistent value") ));
			}
			else if (message.indexOf(SnmpUtils.getString("Error : No such name")) != -1)
			{
				errorCode = ErrorMessages.SNMP_ERR_NOSUCHNAME;
				error = ErrorMessages.getErrorString(errorCode);
				if ((clientID != 0) && (logFlag))
				{
					switch (logType)
					{
						case 2:
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Throwing DataException : No such name").toString(),  1);
							break;

						case 3:
							end = System.currentTimeMillis();
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
							break;
					}
				}
				throw(new DataException(SnmpUtils.getString("Error : No such name") ));
			}
			else if (message.indexOf(SnmpUtils.getString("Error : No such object")) != -1)
			{
				errorCode = ErrorMessages.NOSUCHOBJECTEXP;
				error = ErrorMessages.getErrorString(errorCode);
				if ((clientID != 0) && (logFlag))
				{
					switch (logType)
					{
						case 2:
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Throwing DataException : No such object").toString(), 1);
							break;

						case 3:
							end = System.currentTimeMillis();
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
							break;
					}
				}
				throw(new DataException(SnmpUtils.getString("Error : No such object") ));
			}
			else if (message.indexOf(SnmpUtils.getString("Error : No such instance")) != -1)
			{
				errorCode = ErrorMessages.NOSUCHINSTANCEEXP;
				error = ErrorMessages.getErrorString(errorCode);
				if ((clientID != 0) && (logFlag))
				{
					switch (logType)
					{
						case 2:
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Throwing DataException : No such instance").toString(), 1);
							break;

						case 3:
							end = System.currentTimeMillis();
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
							break;
					}
				}
				throw(new DataException(SnmpUtils.getString("Error : No such instance") ));
			}
			else
			{
				// Any other failure only records the error through setErrorMessage and returns
				// normally, so callers must read the error fields to notice it.
				setErrorMessage(e,pdu);
				if ((clientID != 0) && (logFlag))
				{
					switch (logType)
					{
						case 2:
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append(e.getMessage()).append(" Returning").toString(), 1);
							break;

						case 3:
							end = System.currentTimeMillis();
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms ").toString(), 1);
							break;
					}
				}
				return;
			}
		}
		// Reached only when reqHandler.addRow returned without throwing.
		errorCode = ErrorMessages.SNMP_ERR_NOERROR;
		error = ErrorMessages.getErrorString(errorCode);
		if ((clientID != 0) && (logFlag))
		{
			switch (logType)
			{
				case 2:
					((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Returning").toString(), 1);
					break;

				case 3:
					end = System.currentTimeMillis();
					((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
					break;
			}
		}

	} 
		
	/**
	  * Adds a SnmpTableListener to the table for notification about 
	  * addition  upade and deletion of cells
	  * @param tableListener the Table listener which listens for cell changes.
	  */

	public void addSnmpTableListener(SnmpTableListener tableListener)
	{
		// Duplicates are not filtered, so a listener added twice is called twice for each event.
		tableListeners.addElement(tableListener);
	}

	//checks if columns polled is valid

	private void adjustColumns()
	{
		// Each entry of columnsPolled is a position in columns. A position larger than
		// columns.size() logs an error and returns with columns unchanged; a position equal to
		// columns.size() is removed from columnsPolled.
		for(int j = 0; j< columnsPolled.size(); j++)
		{
			if (((Integer)columnsPolled.elementAt(j)).intValue() > columns.size())
			{
				logErrorMessage(SnmpUtils.getString("Error : Column index")+" "+ columnsPolled.elementAt(j) +" "+SnmpUtils.getString("not found in Table"));
				return;
			}
			else if (((Integer)columnsPolled.elementAt(j)).intValue() >= columns.size())
			{
				columnsPolled.removeElementAt(j);
			}
		}

		// columns is rebuilt in columnsPolled order. Example: columns a, b, c with columnsPolled
		// 2, 0 becomes c, a.
		Vector newColumns = new Vector();

		for(int j = 0; j< columnsPolled.size(); j++)
		{
			newColumns.addElement(columns.elementAt(((Integer)columnsPolled.elementAt(j)).intValue()));
		}

		columns = newColumns;
	}

	/**
	 * Compares a freshly read table t with the cached tableData: a range event covers rows that
	 * one side has and the other lacks, then each row both share is compared cell by cell. An
	 * empty or null t instead fires one event carrying a snapshot of the whole cache, in the form
	 * selected by DATA_TYPE.
	 */
	protected void checkDifferences(Vector t)
	{

		if((t!=null) && (t.size()>0))
		{
			if((tableData!=null) && (tableData.size() > 0) )
			{
				if(t.size() < tableData.size())
				{
					// Cached rows from t.size() to tableData.size()-1 have no counterpart in t;
					// with 5 cached rows and 3 new ones the range is 3 to 4.
					genTableEvent(new SnmpTableEvent(this, null, t.size(), tableData.size()-1, -1, 1));
				}
				else if(t.size() > tableData.size())
				{
					// New rows from tableData.size() to t.size()-1 are past the end of the cache;
					// with 3 cached and 5 new the range is 3 to 4.
					genTableEvent(new SnmpTableEvent(this, null, tableData.size(), t.size()-1, -1, 2));
				}

				// Only positions present in both tables are compared.
				for(int i = 0; (i < t.size()) && (i<tableData.size()); i++)
				{
					compareRow(i, t);
				}
			}
			else
			{
				genTableEvent(new SnmpTableEvent(this, null, 0, t.size()-1, -1, 2));
			}
		}
		else 
		{
			if((tableData!=null) && (tableData.size() > 0) )
			{
				if(DATA_TYPE == STRING_DATA)
				{
					// The snapshot width comes from the first cached row; each cell becomes its
					// variable's toString(), or null when the cell holds no variable.
					String[][] v = new String[tableData.size()][getRowFromArray(0).length];

					for(int i =0; i < tableData.size(); i++)
					{
						for(int j =0; j < (getRowFromArray(i)).length; j++)
						{
							SnmpVar varb = getRowFromArray(i)[j].getVariable();
							if(varb ==null)
								v[i][j] = null;
							else
								v[i][j] = varb.toString();
						}
					}

					genTableEvent(new SnmpTableEvent(this, (Object)v, 0, tableData.size()-1, -1, 1));
				}
				else if(DATA_TYPE == SNMP_VARIABLE_DATA)
				{
					SnmpVar[][] v = new SnmpVar[tableData.size()][getRowFromArray(0).length];

					for(int i =0; i < tableData.size(); i++)
					{
						for(int j =0; j < (getRowFromArray(i)).length; j++)
						{
							v[i][j] = getRowFromArray(i)[j].getVariable(); 
						}
					}

					genTableEvent(new SnmpTableEvent(this, (Object)v, 0, tableData.size()-1, -1, 1));
				}
				else if(DATA_TYPE == SNMP_VARIABLE_BINDING_DATA)
				{
					// The cached Vector itself is passed here, so listeners see later changes made
					// to it.
					genTableEvent(new SnmpTableEvent(this, (Object)tableData, 0, tableData.size()-1, -1, 1));
				}

			}
		}
	}
	/**
	 * Returns whichever of a and b is lower in OID order, comparing element by element from
	 * position index up to a.length; when all compared elements are equal, b is returned. b must
	 * have at least a.length elements. Example from index 0: a = 1.3.2 and b = 1.3.5 returns a; a
	 * = 1.4 and b = 1.2 returns b.
	 */
	private int[] compare(int[] a,int[] b,int index)
	{
		boolean ia=false;
		for(int i=index;i<a.length;i++)
		{
			if(a[i]<b[i])
			{
				ia=true;
				break;
			}
			else if(b[i]<a[i])
			{	
				ia=false;
				break;
			}
		}
		if(ia)
			return a;
		else
			return b;
	}

	/**
	 * Compares cached row t with row t of table across the width of the first cached row, using
	 * toTagString to compare values. Each differing cell, including a cell that is null on only
	 * one side, fires its own code 3 event over the range tableData.size() to table.size()-1,
	 * carrying no data.
	 */
	protected void compareRow(int t, Vector table)
	{
		for(int i = 0; i< (getRowFromArray(0)).length; i++)
		{
			if(getRowFromArray(t)[i]==null)
			{
				if(getRow(t, table)[i] != null)
				{
					genTableEvent(new SnmpTableEvent(this, null, tableData.size(), table.size()-1, -1, 3));	
				}

			}
			else if((getRow(t, table)[i]==null) || (!getRow(t, table)[i].toTagString().equals(getRowFromArray(t)[i].toTagString())) )
			{
				genTableEvent(new SnmpTableEvent(this, null, tableData.size(), table.size()-1, -1, 3));
			}
		}
	}

	/**
	 * Delets the row identified by the oid given in the varbind. The command is sent in a SNMP-SET message.
	 * @param oid  the row identifier oid
	 */
		 
	public void deleteRow(String oid)
	{
	
		if (logString == null) {
			StringBuffer tempStrBuf = new StringBuffer();
			tempStrBuf.append(printStr).append(" SnmpTable : ");
			logString = tempStrBuf.toString();
		}
		String methodStr = null;
		long start = 0l;
		long end = 0l;
		if ((clientID != 0) && (logFlag))
		{
			StringBuffer tempStrBuf = new StringBuffer();
			tempStrBuf.append(logString).append("deleteRow(String) : ");
			methodStr = tempStrBuf.toString();
			logType = loggerImpl.getLoggingType();
			switch(logType)
			{
				case 2:
					((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("OID : ").append(oid).toString(), 1);
					break;

				case 3 :
					start = System.currentTimeMillis();
					break;
			}
		}
		
			// The SET PDU and the row OID go to reqHandler.deleteRow together with isEntryStatus
			// as loaded by getTableColumns.
			SnmpPDU pdu = getPdu(SnmpAPI.SET_REQ_MSG);
		SnmpPDU resp = null;
		try
		{
			// The response is kept only to tell a reply from a timeout.
			resp = reqHandler.deleteRow(session, pdu, mibOps, oid, isEntryStatus);
		}
		catch (SnmpException e)
		{
			// Only a missing MIB node gets its own error code; every SnmpException is recorded in
			// the error fields and none is rethrown.
			if (e.getMessage().indexOf(SnmpUtils.getString("Error : MIB node unavailable for OID")) != -1)
			{
				errorCode = ErrorMessages.MIB_NODE_UNAVAIL;
				error = ErrorMessages.getErrorString(errorCode);
				if ((clientID != 0) && (logFlag))
				{
					switch (logType)
					{
						case 2:
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("MIB node unavailable for : ").append(oid).toString(), 1);
							break;

						case 3:
							end = System.currentTimeMillis();
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
							break;
					}
				}
			}
			else
			{
				setErrorMessage(e,pdu);
				if ((clientID != 0) && (logFlag))
				{
					switch (logType)
					{
						case 2:
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append(e.getMessage()).toString(), 1);
							break;

						case 3:
							end = System.currentTimeMillis();
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
							break;
					}
				}
			}
			return;
		}
		
		
		// A null response is treated as a timeout: errorCode becomes REQ_TIMEDOUT and
		// genTimeoutEvent is called with the request.
		if (resp == null)
		{
			errorCode = ErrorMessages.REQ_TIMEDOUT;
			error = ErrorMessages.getErrorString(errorCode);
			exceptionCode = 0;
			genTimeoutEvent(pdu);
			if ((clientID != 0) && (logFlag))
			{
				switch (logType)
				{
					case 2:
						((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Request timed out").toString(), 1);
						break;

					case 3:
						end = System.currentTimeMillis();
						((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
						break;
				}
			}
			return;
		}
		// On success errorCode is left as it was before the call; deleteTableRow instead sets
		// SNMP_ERR_NOERROR.
		if ((clientID != 0) && (logFlag))
		{
			switch (logType)
			{
				case 2:
					((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Returning").toString(), 1);	
					break;

				case 3:
					end = System.currentTimeMillis();
					((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
					break;
			}
		}
	}

		/**
		* Delets the row identified by the oid given in the varbind. The command is sent in a SNMP-SET message.
		* @param oid  the row identifier oid
		* @throws DataException  if some error occurs during set
		*/
		 	
	public void deleteTableRow(String oid) throws DataException
	{
		if (logString == null) {
			StringBuffer tempStrBuf = new StringBuffer();
			tempStrBuf.append(printStr).append(" SnmpTable : ");
			logString = tempStrBuf.toString();
		}
		String methodStr = null;
		long start = 0l;
		long end = 0l;
		if ((clientID != 0) && (logFlag))
		{
			StringBuffer tempStrBuf = new StringBuffer();
			tempStrBuf.append(logString).append("deleteTableRow(String) : ");
			methodStr = tempStrBuf.toString();
			logType = loggerImpl.getLoggingType();
			switch(logType)
			{
				case 2:
					((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("OID : ").append(oid).toString(), 1);
					break;

				case 3 :
					start = System.currentTimeMillis();
					break;
			}
		}
		
		SnmpPDU pdu = getPdu(SnmpAPI.SET_REQ_MSG);
		SnmpPDU resp = null;
		try
		{
			// Sends the same request as deleteRow, but reports two failure kinds by exception.
			resp = reqHandler.deleteRow(session, pdu, mibOps, oid, isEntryStatus);
		}
		catch (SnmpException e)
		{
			// A missing MIB node and a no-such-name error are rethrown as DataException; any other
			// SnmpException is only recorded and the method returns.
			if (e.getMessage().indexOf(SnmpUtils.getString("Error : MIB node unavailable for OID")) != -1)
			{
				errorCode = ErrorMessages.MIB_NODE_UNAVAIL;
				error = ErrorMessages.getErrorString(errorCode);
				if ((clientID != 0) && (logFlag))
				{
					switch (logType)
					{
						case 2:
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("MIB node unavailable for : ").append(oid).toString(), 1);
							break;

						case 3:
							end = System.currentTimeMillis();
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
							break;
					}
				}
				throw (new DataException(SnmpUtils.getString("Error : MIB node unavailable for OID") ));
			}
			else if (e.getMessage().indexOf(SnmpUtils.getString("Error : No such name")) != -1)
			{
				errorCode = ErrorMessages.SNMP_ERR_NOSUCHNAME;
				error = ErrorMessages.getErrorString(errorCode);
				if ((clientID != 0) && (logFlag))
				{
					switch (logType)
					{
						case 2:
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Throwing DataException : No such name").toString(),  1);
							break;

						case 3:
							end = System.currentTimeMillis();
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
							break;
		 			}
				}
				throw (new DataException(SnmpUtils.getString("Error : No such name") ));
			}
			else
			{
				setErrorMessage(e,pdu);
				if ((clientID != 0) && (logFlag))
				{
					switch (logType)
					{
						case 2:
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append(e.getMessage()).toString(), 1);
							break;

						case 3:
							end = System.currentTimeMillis();
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
							break;
					}
				}
			}
			return;
		}
		if (resp == null)
		{
			errorCode = ErrorMessages.REQ_TIMEDOUT;
			error = ErrorMessages.getErrorString(errorCode);
			exceptionCode = 0;
			genTimeoutEvent(pdu);
			if ((clientID != 0) && (logFlag))
			{
				switch (logType)
				{
					case 2:
						((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Request timed out").toString(), 1);
						break;

					case 3:
						end = System.currentTimeMillis();
						((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
						break;
				}
			}
			return;
		}
		// A reply with a non-zero error status leaves errorCode as it was.
		if (resp.getErrstat() == 0)
		{
			errorCode = ErrorMessages.SNMP_ERR_NOERROR;
			error = ErrorMessages.getErrorString(errorCode);
		}
		if ((clientID != 0) && (logFlag))
		{
			switch (logType)
			{
				case 2:
					((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Returning").toString(), 1);	
					break;

				case 3:
					end = System.currentTimeMillis();
					((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
					break;
			}
		}
		return;
	}

	/**
	 * Walks the table with GET-BULK requests, each asking every column for up to getMaxRepetitions
	 * successors. Each response is split by instance into rows that are appended to tableData or
	 * replace the cached row at the same position, and oidList advances so the next request
	 * continues after the last row seen. The walk ends on a timeout, when a row's last column
	 * leaves its column OID, or when a request yields fewer rows in total than were asked for.
	 */
	private void doGetBulk(SnmpPDU pdu) throws Exception
	{
		if (logString == null) {
			StringBuffer tempStrBuf = new StringBuffer();
			tempStrBuf.append(printStr).append(" SnmpTable : ");
			logString = tempStrBuf.toString();
		}
		String methodStr = null;
		long start = 0l;
		long end = 0l;
		if ((clientID != 0) && (logFlag))
		{
			StringBuffer tempStrBuf = new StringBuffer();
			tempStrBuf.append(logString).append("doGetBulk(SnmpPDU) : ");
			methodStr = tempStrBuf.toString();
			logType = loggerImpl.getLoggingType();
			switch(logType)
			{
				case 2:
					((LoggerImpl)loggerImpl).out(methodStr, 3);
					break;

				case 3:
					start = System.currentTimeMillis();
					break;
			}
		}
		pdu.setCommand(SnmpAPI.GETBULK_REQ_MSG);
		pdu.setMaxRepetitions(getMaxRepetitions());
		// pdu_org keeps the column root OIDs, because pdu's varbinds are replaced by the latest
		// OIDs after each round and no longer show which column a varbind belongs to.
		SnmpPDU pdu_org=pdu.copy();
		// In a GET-BULK PDU the error-index field carries max-repetitions, so this caps the
		// repetitions at MAX_NUM_ROWS when that is the smaller number.
		if((MAX_NUM_ROWS)<getMaxRepetitions())
			pdu.setErrindex(MAX_NUM_ROWS);

		SnmpVarBind[] row = null;
		boolean flag=false;   //holes are detected only from the first response
		// Instances already turned into rows by earlier requests of this walk; a later response
		// that repeats them adds no second row.
		Vector instances = new Vector();
		// Number of requests sent in this walk, compared below with the rows stored.
		int count=0;
		// Number of holes recorded so far in this walk.
		int k=0;
		// rowtry starts at -1 from performOperations, so the first request handles row 0; the
		// rowtry-- at the end of each round undoes this header's increment so that row numbers
		// continue without a gap.
		while (rowtry++ < (MAX_NUM_ROWS - 1) ) 
		{ 	
			isNotInSubTree=false;
			count++;
			SnmpPDU resp = getSNMPResponse(pdu);
			if(resp == null)
				break;
			
			Hashtable tbl = new Hashtable();
			Vector iList = new Vector();
			// Allocated once and kept across walks; only its first holesCount entries are read.
			if(holes==null)
			{
				holes=new int[oidList.length];
			}
			if(!flag)
			{
				// The first entries of a GET-BULK response form the first repetition, one per
				// requested column, so position i pairs with column i; a column whose first
				// successor already lies outside it is recorded as a hole.
				for(int i=0;i<(pdu.getVariableBindings().size());i++)
				{
					SnmpOID reqoid=pdu_org.getVariableBinding(i).getObjectID();
					SnmpOID respoid=resp.getVariableBinding(i).getObjectID();
					if(!isInSubTree(reqoid,respoid))
					{
						holes[k]=i;
						k++;
					}
				}
			}	
			flag=true;
			// When no table OID was set, it is taken from the parent node of the first requested
			// column that is not an index.
			if(tableOID==null)
			{
				for(int i=0;i<pdu_org.getVariableBindings().size();i++)
				{
					SnmpOID oid=pdu_org.getVariableBinding(i).getObjectID();
						if(!mibOps.getMibNode(oid).isIndex())
						{
							MibNode mnNode =mibOps.getMibNode(pdu_org.getVariableBinding(i).getObjectID());			 				
							int[] parentOid = mnNode.getParent().getOID();
							
							tableOID = new SnmpOID(parentOid);
							break;
					
						}
				}
			}
			
			int ins=0;
			// Every varbind in the response is examined; one without a MIB node is skipped, and
			// the rest are kept only if they lie under tableOID, are index columns, or lie under
			// parentTableOID.
			while (ins < resp.getVariableBindings().size())
			{	
				SnmpOID oid = resp.getVariableBinding(ins).getObjectID();
				if(mibOps.getMibNode(oid)==null)  //Not within MIB tree ...
				{
					ins++;
					continue;
				}
				if (!(isInSubTree(tableOID, oid)) && !mibOps.getMibNode(oid).isIndex()
					&& !(parentTableOID != null && (isInSubTree(parentTableOID, oid) || mibOps.getMibNode(oid).isIndex())))
				{
					ins++;
					continue;
				}
				// The instance part of the OID identifies the row the varbind belongs to.
				String in = (mibOps.getInstanceString(resp.getVariableBinding(ins).getObjectID()));
				
				// iList collects this response's row instances, each once, leaving out index
				// columns and instances already stored by earlier requests.
				if (!iList.contains(in) && !(instances.contains(in)) && !(mibOps.getMibNode(oid).isIndex())) 
				{
					iList.add(in);
				}

				// A varbind whose own error index is non-zero goes into no row, although its
				// instance may still have been counted in iList.
				if (resp.getVariableBinding(ins).getErrindex() == 0)
				{
					tbl.put(resp.getVariableBinding(ins), in);
				}
				ins++;
			}

			// Selection sort of iList into ascending OID order: compare returns the lower of the
			// pair, and when that is the entry at j the two swap, so position i ends with the
			// lowest remaining instance. Example: 3, 1, 2 becomes 1, 3, 2 at i = 0 and 1, 2, 3 at
			// i = 1; for j equal to i an entry swaps with itself.
			for(int i=0;i<iList.size()-1;i++)
			{
				for(int j=i;j<=iList.size()-1;j++)
				{
					String tmp=(String)iList.elementAt(i);
					int[] a=(new SnmpOID(tmp)).toIntArray();
					String tmp1=(String)iList.elementAt(j);
					int[] b=(new SnmpOID(tmp1)).toIntArray();
					int[] c=compare(a,b,0);
					SnmpOID m=new SnmpOID(c);
					if((m.toString()).equals(tmp1))
					{
						iList.remove(j);
						iList.add(j,tmp);
						iList.remove(i);
						iList.add(i,tmp1);
					}
				}
			}

		
			// At most maxRepetitions instances are kept, the lowest ones after sorting; the rest
			// are not stored from this response.
			if(iList.size() > pdu.getMaxRepetitions()) 
			{
				int j=pdu.getMaxRepetitions();
				while(j < iList.size())
				{
					iList.remove(j);
				}
			}
			// The kept instances are remembered for the rest of the walk.
			for (int i = 0; i < iList.size(); i++) 
				instances.addElement(iList.elementAt(i));

			int i=0;
			while(i < iList.size())
			{	
				Vector list = new Vector();
				// tbl is a Hashtable keyed by varbind, so a row's varbinds are found by scanning
				// all of them for an OID text ending with the instance text.
				for(Enumeration vbs = tbl.keys(); vbs.hasMoreElements() ; )				
				{
					SnmpVarBind vb = (SnmpVarBind)vbs.nextElement();
					if((vb.getObjectID().toString()).endsWith((String)iList.elementAt(i)))
						list.addElement(vb);
				}	
				// One slot per requested column, so a column with no varbind for this instance
				// stays null.
				row = new SnmpVarBind[oidList.length];

				// Each column takes the first varbind under its root OID, and that varbind's OID
				// becomes the column's next starting point in oidList.
				for (int j = 0; j < oidList.length; j++)
				{
					for (int cnt = 0; cnt < list.size(); cnt++) 
					{
						if (isInSubTree(pdu_org.getVariableBinding(j).getObjectID(), ((SnmpVarBind)list.elementAt(cnt)).getObjectID())) 
						{
							row[j] = (SnmpVarBind)list.elementAt(cnt);
						    oidList[j] = (row[j].getObjectID()) ;
							break;
						}
					}
				}
				int tmpCnt = iList.size();
				int index = oidList.length -1;
				SnmpVar lastColVal = SnmpVar.createVariable(" ",(byte) 4);
				// When the last column's varbind has moved past its column OID in colOIDs the walk
				// is treated as finished: this row is not stored and rowtry stays at the number of
				// rows stored.
				if ((row[index] != null) && !(isInSubTree((int[])colOIDs.elementAt(index) , row[index].getObjectID())))
				{
					isNotInSubTree=true;
					break;
				}
				// With not-accessible index columns, their values are derived from the first
				// non-null cell of the row, so the row must hold at least one non-null cell.
				if(cnam!=null && cnam.size()>0)
				{
					int j=0;
					while(row[j]==null)
					{
						j++;
					}
					noAccessIndex.addElement(reqHandler.doGetNotAccessibleIndex(cnam,row[j],mibOps));
		
				}
				
				// A position not yet cached is appended; an existing position is replaced in place
				// with a code 3 event, so repeated polls update the cache position by position.
				if (tableData == null || tableData.size() <= rowtry) 
				{
					// Example of this layout: with index names A and B and three columns, the
					// stored row is A, B, c0, c1, c2; each index varbind's OID is the index name
					// plus the row's instance, and its value is created by the index syntax from
					// reqHandler.getIndexValues.
					if (((hasAugments || hasExternalIndex || hasNotAccessibleIndex)) && (columnsPolled == null)) 
					{
						                                        int t=0;
                                        while(row[t]==null)
                                        {
                                                        t++;
                                        }

					// t is the first non-null cell; its OID supplies the row's instance and,
					// through its parent node, the entry's index names.
					SnmpOID nodeoid=(row[t].getObjectID());;
					
					MibNode child = mibOps.getMibNode(nodeoid);
					MibNode parent = child.getParent();
					Vector indexName = parent.getIndexNames();
					SnmpVarBind[] ncdu = new SnmpVarBind[row.length + indexName.size()];
					
					int J = 0;
					int c = 0;

					for(c = 0; c < (indexName.size()); c++)
					{
						SnmpOID oid = mibOps.getSnmpOID(indexName.elementAt(c).toString() + mibOps.getInstanceString(row[t].getObjectID()));
                        LeafSyntax ls1 = mibOps.getLeafSyntax(oid);
                		// getIndexValues returns the row's index values by position, and entry c
                		// is used for index name c.
                		Object[] tmp1 = reqHandler.getIndexValues(mibOps,row[t]);
                        ncdu[c] = new SnmpVarBind(oid, ls1.createVariable((String)tmp1[c]));
					}

					for( J = 0; J < row.length; J++)
					{
						ncdu[c] = row[J];
						c++;
					}
					tableData.addElement(ncdu);  
						SnmpVarBind[] temp = (SnmpVarBind[])tableData.elementAt(0);
					} 
					else if (columnsPolled != null)
					{ 
						   int t=0;
					   while(row[t]==null)
						  {
							t++;
						}
					
					SnmpOID nodeoid=(row[t].getObjectID());;
					MibNode child = mibOps.getMibNode(nodeoid);
					MibNode parent = child.getParent();
					Vector indexName = parent.getIndexNames();
					SnmpVarBind[] ncdu = new SnmpVarBind[columnsPolled.size()];
					SnmpVarBind[] polledOids = new SnmpVarBind[indexName.size()];

					int J = 0;
					int c = 0;
					for(c = 0; c < (indexName.size()); c++)
					{
						SnmpOID oid = mibOps.getSnmpOID(indexName.elementAt(c).toString() + mibOps.getInstanceString(row[t].getObjectID()));
                        LeafSyntax ls1 = mibOps.getLeafSyntax(oid);
                		Object[] tmp1 = reqHandler.getIndexValues(mibOps,row[t]);
                        polledOids[c] = new SnmpVarBind(oid, ls1.createVariable((String)tmp1[c]));
					}
					c=0;
					for(c = 0; c < (columnsPolled.size() - row.length); c++)
					{
						 ncdu[c] = polledOids[((Integer)columnsPolled.elementAt(c)).intValue()];
					}

					for( J = 0; J < row.length; J++)
					{
						ncdu[c] = row[J];
						c++;
					}
					tableData.addElement(ncdu);
				}
					else 
					{
						tableData.addElement(row);  
					}

				// The event carries the plain column row even when an extended row with index
				// cells was stored.
				genTableEvent(new SnmpTableEvent(this, (Object)row, rowtry, rowtry, -1, 1));
			}
				else
				{
					// Replacement keeps the cache size unchanged; the event below reports the
					// single position.
					tableData.removeElementAt(rowtry);
					tableData.insertElementAt(row, rowtry);
					genTableEvent(new SnmpTableEvent(this, (Object)row, rowtry, rowtry, -1, 3));
				}
			i++;
			rowtry++;
		    }
			// The next request is rebuilt from oidList after the rows are stored.
			pdu.getVariableBindings().removeAllElements();
			int ix =rowtry-1;
			// Column OIDs still null are filled from this poll's rows, newest first, so the next
			// request resumes every column from its last known instance.
			for (int h =ix; h > 0 ; h --)
			{
				SnmpVarBind[] vb = (SnmpVarBind[])tableData.elementAt(h);
				int hh = 0;
				for (int j = 0; j < oidList.length;j++)
				{
					if ((vb[j] != null) && ( oidList[j] == null) )
					{
						oidList[j] = (vb[j].getObjectID());
					}
				}

				for (int j = 0; j < oidList.length;j++)
				{
					if (oidList[j] == null)
					{
						hh = 1;
					}
				}
				// hh stays 0 only when every column already has an OID, which ends the scan early.
				if (hh == 0)
				{
					break;
				}
			}
			          					// A walk that has stored fewer rows than count *
			          					// maxRepetitions is treated as having reached the end of
			          					// the table. Example with maxRepetitions 10: 7 rows after
			          					// one request gives 7 < 10 and ends the walk, while 10
			          					// rows gives 10 < 10 false and another request follows.
			          					if(rowtry< (count*pdu.getMaxRepetitions()))
                        isNotInSubTree=true;


			for (int j = 0; j < oidList.length;j++)
			{
				// One null-valued varbind per column forms the next GET-BULK request.
				pdu.addNull(oidList[j]);
			}
			if(isNotInSubTree)
				break;
			// Undoes the increment the loop header is about to repeat, so the next row keeps the
			// following index.
			rowtry--;
		}
		// Holes are published only when the walk ends.
		holesCount=k;
		if ((clientID != 0) && (logFlag))
		{
			switch (logType)
			{
				case 2:
					((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Returning").toString(), 3);	
					break;

				case 3:
					end = System.currentTimeMillis();
					((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
					break;
			}
		}
		return;
	}

	/**
	 * Walks the table with one GET-NEXT request per row. Each response is cut back to the lowest
	 * instance among its columns, so a column that skipped ahead gets a null cell and resends its
	 * previous OID, which keeps sparse columns on the same row. The walk ends on a timeout, when
	 * no column returns anything new under its root, or once rowtry passes MAX_NUM_ROWS.
	 */
	private void doGetNext(SnmpPDU pdu) throws Exception
	{
		SnmpPDU RequestPdu;
		if (logString == null) {
			StringBuffer tempStrBuf = new StringBuffer();
			tempStrBuf.append(printStr).append(" SnmpTable : ");
			logString = tempStrBuf.toString();
		}
		String methodStr = null;
		long start = 0l;
		long end = 0l;
		if ((clientID != 0) && (logFlag))
		{
			StringBuffer tempStrBuf = new StringBuffer();
			tempStrBuf.append(logString).append("doGetNext(SnmpPDU) : ");
			methodStr = tempStrBuf.toString();
			logType = loggerImpl.getLoggingType();
			switch(logType)
			{
				case 2:
					((LoggerImpl)loggerImpl).out(methodStr, 3);
					break;

				case 3 : 
					start = System.currentTimeMillis();
					break;
			}
		}

		pdu.setCommand(SnmpAPI.GETNEXT_REQ_MSG);

		SnmpVarBind[] row = null;
		isNotInSubTree=false;
		// The MIB's columns for the table, less any not-accessible index columns, are what the
		// request is compared with below.
		MibNode node1=mibOps.getMibNode(tableOID);
		Vector v=new Vector();
	
		if(node1!=null)		
			v=node1.getTableItems();
		String[] indexNotAccess=this.getNotAccessibleIndexColumns();
		if(indexNotAccess!=null)
					for(int i=0;i<indexNotAccess.length;i++)
					{
						if(v.contains(indexNotAccess[i]))
							v.remove(indexNotAccess[i]);
					}
		
		//When all table columns are requested, the reference PDU is built from the MIB columns
		if (pdu.getVariableBindings().size() == v.size())
		{
			// RequestPdu keeps the column root OIDs for the subtree tests while pdu's varbinds
			// advance; when the request is not for every column, pdu's current varbinds serve as
			// the roots.
			RequestPdu=pdu.copyWithoutVarbinds(); 
			for(int i=0;i<v.size();i++)
			{
				RequestPdu.addNull(mibOps.getSnmpOID((String)v.elementAt(i)));
			}
		}

	else
		RequestPdu = pdu.copy();

	// len is where instance arcs begin in a column OID, so compare below skips the column prefix.
	// It is the OID length of the last index column in the leading run of index columns, or of the
	// first column when that is not an index. Example: column 1.3.6.1.2.1.2.2.1.2 has 10 arcs, so
	// arcs from position 10 on are compared.
	int len=0;			
	for(int i=0;i<RequestPdu.getVariableBindings().size();i++)
	{
		SnmpOID oid=RequestPdu.getVariableBinding(i).getObjectID();
		if(!mibOps.getMibNode(oid).isIndex())
		{
			break;
		}
		else
			len=oid.toIntArray().length;	
	}
	if(len==0)
		len=RequestPdu.getVariableBinding(0).getObjectID().toIntArray().length;

	int j=0,k=0;;
		// rowtry is -1 on entry; when the loop ends through a break it holds the index of the row
		// not obtained, which is the number of rows stored.
		while (rowtry++ < MAX_NUM_ROWS) 
		{ 	
			// pdu_temp keeps the OIDs sent in this request, so a column with nothing for the
			// current row can resend the same OID next time.
			SnmpPDU pdu_temp=pdu.copy();
			
			SnmpPDU resp = getSNMPResponse(pdu);
			
			if (resp == null) 
				break;
			Vector rvb = new Vector();
			if(holes==null)
			{
				holes=new int[oidList.length];
			}
			for(int i=0;i<pdu.getVariableBindings().size();i++)
			{
				SnmpOID v1=resp.getVariableBinding(i).getObjectID();
				SnmpOID v2=RequestPdu.getVariableBinding(i).getObjectID();
				String a=pdu.getVariableBinding(i).getObjectID().toString();
					
					// A varbind counts as new data when it is still under its column root and
					// either differs from the OID that was sent or the request was a GET.
					if(isInSubTree(v2,v1)&&(!a.equals(v1.toString())||pdu.getCommand()==SnmpAPI.GET_REQ_MSG))
					{
						rvb.addElement(resp.getVariableBinding(i));

					}
					else if(j==0)
					{
						// Holes come from the first response only. In the indexed-row layout the
						// position is shifted by the number of index names of the returned node's
						// parent, since such rows begin with index cells.
						if(hasAugments ||hasExternalIndex|| hasNotAccessibleIndex)
						holes[k]=i+mibOps.getMibNode(v1).getParent().getIndexNames().size();
						else
							holes[k]=i;
						k++;
						
					}
			
			
			}
					
			if (rvb.size() == 0)
			{ //Got the entire row or got different set of Objecttypes
				break;
			}
			
			// From here on j is 1, so later responses record no holes.
			j=1;

			int len1 = resp.getVariableBindings().size();
			row  = new SnmpVarBind[len1];
			// oidList is replaced for the next request; run() restores the original column list
			// from its saved copy after each pass.
			oidList = new SnmpOID[len1];

			int i = 0, cnt = 0;

		
			// keep the lowest instance among the returned columns
			int[] iList2 = ((SnmpVarBind)rvb.elementAt(0)).getObjectID().toIntArray();
			for(i = 1; i < (rvb.size()); i++) 
			{ 
				SnmpOID oid = ((SnmpVarBind)rvb.elementAt(i)).getObjectID();
				int[] iList1 = oid.toIntArray();
				if(!mibOps.getMibNode(oid).isIndex())
				{
					iList2 = compare(iList2,iList1,len);
				}
			}
			// Instance text of the lowest returned OID; every column's cell is checked against it
			// below.
			String instance = mibOps.getInstanceString(new SnmpOID(iList2));
			pdu.getVariableBindings().removeAllElements();
			// Cells are taken position by position. Example: column A returns A.1 and column B
			// returns B.2 because B has no row 1; the lowest instance is 1, so B's cell is null
			// and B resends its previous OID, and the next request returns B.2 again for row 2.
			for(Enumeration e = resp.getVariableBindings().elements(); e.hasMoreElements(); )
			{
				SnmpOID oid1=RequestPdu.getVariableBinding(cnt).getObjectID();
				SnmpOID oid2=resp.getVariableBinding(cnt).getObjectID();
				if(isInSubTree(oid1,oid2))
				{
					row[cnt] = (SnmpVarBind)e.nextElement();
					oidList[cnt] = row[cnt].getObjectID(); 
					if(!(oidList[cnt].toString().endsWith(instance))&& !mibOps.getMibNode(oidList[cnt]).isIndex())
					{
						row[cnt] = null;
						oidList[cnt] = pdu_temp.getVariableBinding(cnt).getObjectID();
					}

					pdu.addNull(oidList[cnt]);
				}
				else
				{
					// A varbind outside its column means the column is exhausted; it keeps
					// resending its last OID and its cell stays null.
					row[cnt] = null;
					oidList[cnt] = pdu_temp.getVariableBinding(cnt).getObjectID();
					e.nextElement();
					pdu.addNull(oidList[cnt]);
				}
				
				cnt++;
			}
			SnmpVar lastColVal = SnmpVar.createVariable(" ",(byte) 4);
		
			cnt = 0;
			holesGot=true;


			if( isNotInSubTree)
				break;

			if(cnam!=null && cnam.size()>0)
				{
					int p=0;
					while(row[p]==null)
					{
						p++;
					}
					noAccessIndex.addElement(reqHandler.doGetNotAccessibleIndex(cnam,row[p],mibOps));
		
				}
				
			// Storage follows the same rules as doGetBulk: append with index cells, with the
			// columnsPolled selection, or as the plain row; an existing position is replaced.
			if (tableData == null || tableData.size() <= (rowtry)) 
			{
				if (((hasAugments || hasExternalIndex || hasNotAccessibleIndex) && (columnsPolled == null)))
				{ 
					int t=0;
					while(row[t]==null)
					{
						t++;
					}
					
					SnmpOID nodeoid=(row[t].getObjectID());

					MibNode child = mibOps.getMibNode(nodeoid);
					MibNode parent = child.getParent();
					Vector indexName = parent.getIndexNames();
					SnmpVarBind[] ncdu = new SnmpVarBind[row.length + indexName.size()];

                                        int J = 0;
                                        int c = 0;

                                        for(c = 0; c < (indexName.size()); c++)
                                        {
                                              SnmpOID oid = mibOps.getSnmpOID(indexName.elementAt(c).toString() + mibOps.getInstanceString(row[t].getObjectID()));
                                                LeafSyntax ls1 = mibOps.getLeafSyntax(oid);
                                                Object[] tmp1 = reqHandler.getIndexValues(mibOps,row[t]);
                                                ncdu[c] = new SnmpVarBind(oid, ls1.createVariable((String)tmp1[c]));
                                        }

                                        for( J = 0; J < row.length; J++)
                                        {
                                                ncdu[c] = row[J];
                                                c++;
                                        }
	
										tableData.addElement(ncdu);
                }
					else if (columnsPolled != null)
				{ 
						   int t=0;
					   while(row[t]==null)
						  {
							t++;
						}
					
					SnmpOID nodeoid=(row[t].getObjectID());;
					MibNode child = mibOps.getMibNode(nodeoid);
					MibNode parent = child.getParent();
					Vector indexName = parent.getIndexNames();
					SnmpVarBind[] ncdu = new SnmpVarBind[columnsPolled.size()];
					SnmpVarBind[] polledOids = new SnmpVarBind[indexName.size()];

					int J = 0;
					int c = 0;
					for(c = 0; c < (indexName.size()); c++)
					{
						SnmpOID oid = mibOps.getSnmpOID(indexName.elementAt(c).toString() + mibOps.getInstanceString(row[t].getObjectID()));
                        LeafSyntax ls1 = mibOps.getLeafSyntax(oid);
                		Object[] tmp1 = reqHandler.getIndexValues(mibOps,row[t]);
                        polledOids[c] = new SnmpVarBind(oid, ls1.createVariable((String)tmp1[c]));
					}
					c=0;
					for(c = 0; c < (columnsPolled.size() - row.length); c++)
					{
							 ncdu[c] = polledOids[((Integer)columnsPolled.elementAt(c)).intValue()];
					}

					for( J = 0; J < row.length; J++)
					{
						ncdu[c] = row[J];
						c++;
					}
					tableData.addElement(ncdu); 
                }

					else
				{
					tableData.addElement(row);
				}
			}
			else 
			{
				tableData.removeElementAt(rowtry);
				tableData.insertElementAt(row, rowtry);
				genTableEvent(new SnmpTableEvent(this, (Object)row, rowtry, rowtry, -1, 3));
				// continue skips the append event below, since the replacement has already fired
				// its code 3 event.
				continue;
			}
			
			genTableEvent(new SnmpTableEvent(this, (Object)row, rowtry, rowtry, -1, 1));
		}
		// Holes are published only when the walk ends.
		holesCount=k;
		if ((clientID != 0) && (logFlag))
		{
			switch (logType)
			{
				case 2:
					((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Returning").toString(), 3);	
					break;

				case 3:
					end = System.currentTimeMillis();
					((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
					break;
			}
		}
		return;
	}

	protected void finalize() throws Throwable
	{
		if (logString == null) {
			StringBuffer tempStrBuf = new StringBuffer();
			tempStrBuf.append(printStr).append(" SnmpTable : ");
			logString = tempStrBuf.toString();
		}
		String methodStr = null;
		long start = 0l;
		long end = 0l;
		if ((clientID !=0 ) && (logFlag))
		{
			StringBuffer tempStrBuf = new StringBuffer();
			tempStrBuf.append(logString).append("finalize() : ");
			methodStr = tempStrBuf.toString();
			logType = loggerImpl.getLoggingType();
			switch(logType)
			{
				case 2:
					((LoggerImpl)loggerImpl).out(methodStr, 3);
					break;

				case 3 :
					start = System.currentTimeMillis();
					break;
			}
		}
		// Clearing thisThread ends the loop of a thread started by startPollingTable at its next
		// check.
		thisThread = null;
		super.finalize();
		if ((clientID != 0) && (logFlag))
		{
			switch(logType)
			{
				case 2:
					((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Returning : No response received").toString(), 3);
					break;

				case 3:
					end = System.currentTimeMillis();
					((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 3);
					break;
			}
		}
	}

	/**
	 * Calls tableChanged on each registered listener in registration order, synchronously on the
	 * calling thread, which during polling is the poll thread. An exception thrown by a listener
	 * propagates out of this method and the remaining listeners are not called.
	 */
	protected void genTableEvent(SnmpTableEvent te)
	{
		if (logString == null) {
			StringBuffer tempStrBuf = new StringBuffer();
			tempStrBuf.append(printStr).append(" SnmpTable : ");
			logString = tempStrBuf.toString();
		}
		String methodStr = null;
		long start = 0l;
		long end = 0l;
		if ((clientID != 0) && (logFlag))
		{
			StringBuffer tempStrBuf = new StringBuffer();
			tempStrBuf.append(logString).append("genTableEvent(SnmpTableEvent) : ");
			methodStr = tempStrBuf.toString();
			logType = loggerImpl.getLoggingType();
			switch(logType)
			{
				case 2:
					((LoggerImpl)loggerImpl).out(methodStr, 2);
					break;

				case 3:
					start = System.currentTimeMillis();
					break;
			}
		}
		SnmpTableListener listener = null;
		// With no listeners the method returns after tracing only.
		if (tableListeners.size() == 0)
		{
			if ((clientID != 0) && (logFlag))
			{
				switch (logType)
				{
					case 2:
						((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("No table listeners regiestered : Returning").toString(), 2);
						break;

					case 3:
						end = System.currentTimeMillis();
						((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 2);
						break;
				}
			}

			return;
		}
		for (Enumeration enumObj = tableListeners.elements(); enumObj.hasMoreElements();)
		{
			listener = (SnmpTableListener)enumObj.nextElement();
			listener.tableChanged(te);
		}
		if ((clientID != 0) && (logFlag))
		{
			switch (logType)
			{
				case 2:
					((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Returning").toString(), 2);
					break;

				case 3:
					end = System.currentTimeMillis();
					((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 2);
					break;
			}
		}
	}

	
	/**
	  * returns the data value of the specified cell.
	  * may be one of the following :
	  * String, if DATA_TYPE is STRING_DATA
	  * SnmpVariable or SnmpVar, if DATA_TYPE is SNMP_VARIABLE_DATA
	  * SnmpVariableBinding, if DATA_TYPE is SNMP_VARIABLE_BINDING_DATA
	  * @param oid oid using which the instance should be retrieved.
	  * @param row row index of retrieved cell value.
	  * @param col column index of retrieved cell value.
	  * @return value of the cell as String or SnmpVar variable or SnmpVariableBinding variable
	  * depending on the DATA_TYPE
	  */
	public Object getCellValue(String oid, int row, int col)
	{
		if (logString == null) {
			StringBuffer tempStrBuf = new StringBuffer();
			tempStrBuf.append(printStr).append(" SnmpTable : ");
			logString = tempStrBuf.toString();
		}
		String methodStr = null;
		long start = 0l;
		long end = 0l;
		if ((clientID != 0) && (logFlag))
		{
			StringBuffer tempStrBuf = new StringBuffer();
			tempStrBuf.append(logString).append("getCellValue(String, int, int) : ");
			methodStr = tempStrBuf.toString();
			logType = loggerImpl.getLoggingType();
			switch(logType)
			{
				case 2:
					((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("OID : ").append(oid).append(" rowIndex : ").append(row).append(" columnIndex : ").append(col).toString(), 1);
					break;

				case 3:
					start = System.currentTimeMillis();
					break;
		
			}
		}
		
		SnmpPDU pdu = null;	
		try
		{
			// Each call reloads the column metadata for oid and updates SnmpTarget's object list
			// without starting a poll thread; a DataException from it ends in the catch below and
			// a null return.
			setTableOIDWoStart(oid);
			if(columns == null)
			{
				if ((clientID != 0) && (logFlag))
				{
					switch (logType)
					{
				 		case 2:
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Returning null : No columns").toString(), 1);
							break;

						case 3:
							end = System.currentTimeMillis();
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
							break;
					}
				}
				return null;
			}

			if(col <0 || col >= columns.size())
			{
				logErrorMessage(SnmpUtils.getString("Error : Column index")+ " "+col+" "+SnmpUtils.getString("not found in Table"));
				if ((clientID != 0) && (logFlag))
				{
					switch (logType)
					{
						case 2:
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Column index not found in table : ").append(col).append(" Returning null").toString(), 1);
							break;

						case 3:
							end = System.currentTimeMillis();
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
							break;
					}
				}
				return null;
			}
			pdu = getPdu(SnmpAPI.GET_REQ_MSG);
			// The row index is turned into an instance string by reqHandler.getInstance, queried
			// on the first column; the cell is then read from the agent at that instance, not from
			// tableData.
			String instance = reqHandler.getInstance(session, pdu, mibOps, columns.elementAt(0).toString(), row);
			if (instance == null)
			{
				if ((clientID != 0) && (logFlag))
				{
					switch (logType)
					{
				 		case 2:
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Returning null : No response received").toString(), 1);
							break;

						case 3:
							end = System.currentTimeMillis();
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
							break;
					}
				}
				return null;
			}
			SnmpVarBind  value = reqHandler.getValue(session, pdu, mibOps, columnNames[col], instance);
			if (value != null)
			{
				// A DATA_TYPE outside the three constants, such as 0, which setDataType accepts,
				// matches no branch and the method ends with a null return.
				if (DATA_TYPE == STRING_DATA)
				{
					SnmpVar sv = value.getVariable();
					if (sv == null)
					{
						if ((clientID != 0) && (logFlag))
						{
							switch (logType)
							{
								case 2:
									((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Value is null : Returning null").toString(), 1);
									break;

								case 3:
									end = System.currentTimeMillis();
									((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms ").toString(), 1);
									break;
							}
						}
						return null;
					}
					String s = mibOps.toString(sv,value.getObjectID());
					if ((clientID != 0) && (logFlag))
					{
						switch (logType)
						{
							case 2:
								((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Returning String data : ").append(s).toString(), 1);
								break;

							case 3:
								end = System.currentTimeMillis();
								((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms ").toString(), 1);
								break;
						}
					}
					return s;
				}
				else if (DATA_TYPE == SNMP_VARIABLE_DATA)
				{
					SnmpVar sv = value.getVariable();
					if ((clientID != 0) && (logFlag))
					{
						switch (logType)
						{
							case 2:
								((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Returning Variable data : ").append(sv.toString()).toString(), 1);
								break;

							case 3:
								end = System.currentTimeMillis();
								((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms ").toString(), 1);
								break;
					 		}
						}
					return sv;
				}
				else if (DATA_TYPE == SNMP_VARIABLE_BINDING_DATA)
				{
					if ((clientID != 0) && (logFlag))
					{
						switch (logType)
						{
							case 2:
								((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Returning Varbind data : ").append(value.toString()).toString(), 1);
								break;

							case 3:
								end = System.currentTimeMillis();
								((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms ").toString(), 1);
								break;
						}
					}
					return (Object)value;
				}
			}
		}
		catch(Exception e)
		{
			setErrorMessage(e,pdu);
			logErrorMessage(SnmpUtils.getString("Error :")+" "+e);
			if ((clientID != 0) && (logFlag))
			{
				switch (logType)
				{
					case 2:
						((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Exception occurred : ").append(e.getMessage()).append(" Returning null").toString(), 1);
						break;

					case 3:
						end = System.currentTimeMillis();
						((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms ").toString(), 1);
						break;
				}
			}
			return null;
		}

		if ((clientID != 0) && (logFlag))
		{
			switch (logType)
			{
				case 2:
					((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Returning null : No response received").toString(), 1);
					break;

				case 3:
					end = System.currentTimeMillis();
					((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms ").toString(), 1);
					break;
			}
		}
		return null;
	}

	
	/**
	  * returns the values of the column retrieved from the agent as an array.
	  * @param columnIndex the index of the column.
	  * @return array of values of the column.
	  */
	public String[] getColumn(int columnIndex)
	{
		if (logString == null) {
			StringBuffer tempStrBuf = new StringBuffer();
			tempStrBuf.append(printStr).append(" SnmpTable : ");
			logString = tempStrBuf.toString();
		}
		String methodStr = null;
		long start = 0l;
		long end = 0l;
		if ((clientID != 0) && (logFlag))
		{
			StringBuffer tempStrBuf = new StringBuffer();
			tempStrBuf.append(logString).append("getColumn(int) : ");
			methodStr = tempStrBuf.toString();
			logType = loggerImpl.getLoggingType();
			switch(logType)
			{
				case 2:
					((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("ColumnIndex : ").append(columnIndex).toString(), 1);
					break;

				case 3:
					start = System.currentTimeMillis();
					break;
			}
		}
		if(columns == null)
		{
			SnmpAPI.debugPrintHigh(SnmpUtils.getString("Error : Table OID not specified. "));
			if ((clientID != 0) && (logFlag))
			{
				switch (logType)
				{
					case 2:
						((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("OID not specified : Returning null").toString(), 1);
						break;

					case 3:
						end = System.currentTimeMillis();
						((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
						break;
				}
			}
			return null;
		}

		if(columnIndex < 0 || columnIndex >= columns.size())
		{
			logErrorMessage(SnmpUtils.getString("ColumnIndex ")+" "+ columnIndex +" "+ SnmpUtils.getString("not found in table"));
			if ((clientID != 0) && (logFlag))
			{
				switch (logType)
				{
					case 2:
						((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("ColumnIndex not found in table : Returning null").toString(), 1);
						break;

					case 3:
						end = System.currentTimeMillis();
						((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
						break;
				}
			}
			return null;
		}
		SnmpPDU pdu = null;
		// Delegates to getColumn(String) with the column's name, so the values come from the agent
		// rather than the cache.
		String[] column = getColumn((String)columns.elementAt(columnIndex));
		if (column == null)
		{
			if ((clientID != 0) && (logFlag))
			{
				switch (logType)
				{
					case 2:
						((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Returning null - Request timed out").toString(), 1);
						break;

					case 3:
						end = System.currentTimeMillis();
						((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
						break;
				}
			}
		}
		if ((clientID != 0) && (logFlag))
		{
			switch (logType)
			{
				case 2:
					if ((column != null) && (column.length > 0))
					{
						StringBuffer tempStrBuf = new StringBuffer(column[0]);
						for (int i=1;i<column.length;++i)
						{
							tempStrBuf.append(" ").append(column[i]);
						}
						((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Returning : ").append(tempStrBuf.toString()).toString(), 1);
					}
					else
					{
						((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Returning : ").append(column).toString(), 1);
					}
					break;

				case 3:
					end = System.currentTimeMillis();
					((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
					break;
			}
		}
		return column;
	}

	
	/**
	  * returns the values of the column retrieved from the agent as an array.
	  * @param columnName name of the column as in MIB tree.
	  * @return array of entries of the columns.
	  */
	public String[] getColumn(String columnName)
	{
		if (logString == null) {
			StringBuffer tempStrBuf = new StringBuffer();
			tempStrBuf.append(printStr).append(" SnmpTable : ");
			logString = tempStrBuf.toString();
		}
		String methodStr = null;
		long start = 0l;
		long end = 0l;
		if ((clientID != 0) && (logFlag))
		{
			StringBuffer tempStrBuf = new StringBuffer();
			tempStrBuf.append(logString).append("getColumn(String) : ");
			methodStr = tempStrBuf.toString();
			logType = loggerImpl.getLoggingType();
			switch(logType)
			{
				case 2:
					((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("ColumnName : ").append(columnName).toString(), 1);
					break;

				case 3:
				start = System.currentTimeMillis();
					break;
			}
		}
		
		SnmpPDU pdu = null;
		pdu = getPdu(SnmpAPI.GETNEXT_REQ_MSG);
		String[] column = null;
		try
		{
			// reqHandler.getColumn is given a GET-NEXT PDU and the column name; a null result is
			// recorded as a timeout to targetHost.
			column = reqHandler.getColumn(session, pdu, mibOps, columnName);
			if(column == null)
			{
				errorCode = ErrorMessages.REQ_TIMEDOUT;
				error = ErrorMessages.getErrorString(errorCode) + SnmpUtils.getString("to")+ " "+targetHost;
				exceptionCode = 0;
				if ((clientID != 0) && (logFlag))
				{
					switch (logType)
					{
			 			case 2:
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Returning null - Request timed out").toString(), 1);
							break;

						case 3:
							end = System.currentTimeMillis();
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
							break;
					}
				}
				return null;
			}
		}
		catch(Exception e)
		{
			String message = e.getMessage();
			// These tests use fixed English texts, unlike addRow; both report an invalid column
			// OID, but only this one also records the error through setErrorMessage.
			if (message.indexOf("Not a column") != -1)
			{
				logErrorMessage(SnmpUtils.getString("Invalid Column OID."));
				setErrorMessage(e,pdu);
				if ((clientID != 0) && (logFlag))
				{
					switch (logType)
					{
						case 2:
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Invalid Column OID : Returning null").toString(), 1);
							break;

						case 3:
							end = System.currentTimeMillis();
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
							break;
					}
				}
				return null;
			}
			else if (message.indexOf("Invalid Column OID") != -1)
			{
				logErrorMessage(SnmpUtils.getString("Invalid Column OID."));
				if ((clientID != 0) && (logFlag))
				{
					switch (logType)
					{
						case 2:
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Invalid Column OID : Returning null").toString(), 1);
							break;

						case 3:
							end = System.currentTimeMillis();
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
							break;
					}
				}
				return null;
			}
			setErrorMessage(e,pdu);
			if ((clientID != 0) && (logFlag))
			{
				switch (logType)
				{
					case 2:
						((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append(e.getMessage()).append("Returning null").toString(), 1);
						break;

					case 3:
						end = System.currentTimeMillis();
						((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
						break;
				}
			}
			return null;
		}
		if ((clientID != 0) && (logFlag))
		{
			switch (logType)
			{
				case 2:
					if ((column != null) && (column.length > 0))
					{
						StringBuffer tempStrBuf = new StringBuffer(column[0]);
						for (int i=1; i<column.length; ++i)
						{
							tempStrBuf.append(" ").append(column[i]);
						}
						((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Returning : ").append(tempStrBuf.toString()).toString(), 1);
					}
					else
					{
						((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Returning : ").append(column).toString(), 1);
					}
					break;

				case 3:
					end = System.currentTimeMillis();
					((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
					break;
			}
		}
		
		return column;                                    
	}

	/**	
	  * Returns the class of the column specified by the column Index as specified in getColumn
	  * if the class is not specified as in java.*, the java.awt.TextField still returned as the class of the column.
	  * @param columnIndex The index of the column of which the cell class is needed.
	  * @return class of the column.
	  */
	public Class getColumnClass(int columnIndex)
	{
		// columns must already be loaded, since the range check reads its size.
		if(columnIndex<0 || columnIndex >= columns.size() )		//outside the columns of the table
		{
			logErrorMessage(SnmpUtils.getString("Error : Column index")+" "+ columnIndex +" "+SnmpUtils.getString("not found in Table"));
			return null;
		}
		try
		{
			if(columnClass == null)  
			{			//If the Class has not been set, return TextField as the Class
				// A missing class would throw and end in the null return below.
				return Class.forName("java.awt.TextField");
			}
			return columnClass[columnIndex];
		} catch (Exception e)
		{
			return null;
		}
	}

	/** Returns the number of columns in the table.
	  * @return the number of columns in the table.
	  */
	public int getColumnCount()
	{
		// Checked in order: no table at all gives 0, loaded columns give their count, otherwise
		// the width of the first cached row, else 0.
		if((tableOID == null) && (columns == null))
		{
			SnmpAPI.debugPrintHigh(SnmpUtils.getString("Error : Table OID not specified. "));

			return 0;		//if tableOID is not yet specified
		}
		if ((columns != null) && (columns.size() > 0)) 
		{
			return columns.size();		//columns were set in setObjectIdList
		}
		if((tableData!=null) && (tableData.size() > 0) )
		{
			return getRowFromArray(0).length;
		}
		return 0;
	}

	/** 
	  * Returns the MibNode corresponding to the column .
	  * @param columnIndex The index of the column in the table.
	  */

	public MibNode getColumnMibNode(int columnIndex)
	{
		if(columnIndex<0 || columnIndex >= columns.size())
		{	//outside the columns of the table
			logErrorMessage(SnmpUtils.getString("Error : Column index")+" "+ columnIndex +" "+SnmpUtils.getString("not found in Table"));
			return null;
		}
		if(nodes==null)
		{			//If the MibNodes have not been set, return null
			return null;
		}
		if (columnIndex >= nodes.size()) 
		{			//The column index is probably nonexisting
			return null;
		}
		return (MibNode)nodes.elementAt(columnIndex);
	}

	/** 
	  * Returns the MIB Name of the column as specified by the columnIndex, or returns unset if the Name is not yet set.
	  */
	public String getColumnName(int columnIndex)
	{
		if(columnIndex<0 || columnIndex >= columns.size()) //outside the columns of the table 
		{
			logErrorMessage(SnmpUtils.getString("Error : Column index")+" "+ columnIndex +" "+SnmpUtils.getString("not found in Table"));
			return null;
		}
		if(columnNames==null) 
		{			//If the Mibname has not been set, return 'unset'
			return "unset";
		}
		// The name is read from columns, which holds the same names as columnNames after
		// getTableColumns.
		return (String)columns.elementAt(columnIndex);
	}
	
	/**
	* Returns the data type which is used.
	* The returned value is any of the following:
	* SnmpTable.STRING_DATA - if the data type of cells is String
	* SnmpTable.SNMP_VARIABLE_DATA - if the data type of the cell is SMI SnmpVariable
	* SnmpTable.SNMP_VARIABLE_BINDING_DATA - if the data type of the cell is SnmpVariableBinding
	*/

	public int getDataType()
	{
		return DATA_TYPE;
	}


	public int[] getHoles()
	{
		// Returns a copy of the first holesCount entries, so callers cannot change the poller's
		// array; before any walk has ended, or after a reset, the result is an empty array.
		int[] holes1=new int[holesCount];
		for(int t=0;t<holesCount;t++)
		{
			holes1[t]=holes[t];
		}
		return holes1;
	}

	/**
	* Returns the indices or external index associated with this table.
	* @return  the indices of this table
	*/
	public String[][] getIndices()
	{
		// Independent of polling: walks the first column with its own GET-NEXT requests, up to
		// getMaxNumRows responses.
		if(columns == null)	//No indices as columns are not set yet
			return null;
	
		SnmpOID firstColOID=oidList[0];
		int cnt=0;
		Vector indx=new Vector();
		SnmpPDU pdu;
		pdu = getPdu(SnmpAPI.GETNEXT_REQ_MSG);
		pdu.addNull(firstColOID);
		while(cnt++ < getMaxNumRows())
		{ 			//to retrieve continuously
			SnmpPDU resp = getSNMPResponse(pdu);
			if(resp == null)
				break;
		
		 	SnmpOID rcdu = ((SnmpVarBind)resp.getVariableBindings().elementAt(0)).getObjectID();
		 	
			// The walk stops on a timeout or when the response has left the first column.
			if(!isInSubTree(firstColOID, rcdu))
			{
				break;
			}
			
			pdu.getVariableBindings().removeAllElements();
			pdu.addNull(rcdu);
			// Each step's index values come from reqHandler.getIndexValues for the returned
			// varbind.
			Object[] values = reqHandler.getIndexValues(mibOps, ((SnmpVarBind)resp.getVariableBindings().elementAt(0)));
			indx.addElement(values);
		}

		if(indx.isEmpty())
		{
			return null;
		}
		// The width of the result is taken from the first row's index count.
		String[][] index = new String[indx.size()][((Object[])indx.elementAt(0)).length];
		for(int i = 0; i < indx.size(); i++)
		{
			Object[] indices = (Object[])indx.elementAt(i);
			for(int j =0; j < indices.length; j++)
			{
				index[i][j] = (String)indices[j]; 
			}
		}
		return index;
	}

	public String[][] getNotAccessibleIndex()
	{
		String[][] nAIndex=null;
		if(noAccessIndex.size()>0)
		{
			// Rows come from noAccessIndex, one per row of the last walk, and the width from cnam;
			// each value is converted with toString.
			nAIndex=new String[noAccessIndex.size()][cnam.size()];
			for(int i=0;i<noAccessIndex.size();i++)
			{
				Object[] indices = (Object[])noAccessIndex.elementAt(i);
				for(int j =0; j < indices.length; j++)
				{
				nAIndex[i][j] = indices[j].toString(); 
				}
			}
			return nAIndex;
		}
		return null;
	}

	public String[] getNotAccessibleIndexColumns()
	{
		String[] nAIndex=null;
		// Returns null rather than an empty array when the table has no such columns.
		if(cnam!=null && cnam.size()>0)
		{
			nAIndex=new String[cnam.size()];
			for(int i=0;i<cnam.size();i++)
			{
				nAIndex[i]=(String)cnam.elementAt(i);
			}
			return nAIndex;
		}
		return null;
	}
	
	/**
	 * Returns the performSets option.
	 * @return perform sets value.
	 */
		
	public boolean getPerformSets()
	{
		return performSets;
	}
	
	/**
	 * Switch on/off to perform SNMP set operation .By default the value is set to true.
	 * @param pset true to perform the SnmpSet operation
	 */
		
	public void getPerformSets(boolean pset)
	{
		// Writes performSets; getPerformSets() reads it back.
		performSets = pset ;
	}
	
	/**
	* Returns the polling interval in seconds. By default the value is o seconds.
	* @return (tablePollInterval /1000) value of the poling interval
	*/
	
	public int getPollInterval()
	{
		// pollInterval is held in milliseconds, so 5000 reads back as 5.
		return (pollInterval / 1000);
	}

	/**
	* returns the current retrieval mode used for the table.
	* @return RETRIEVAL_MODE of the table.
	*/
	public boolean getRetrievalMode()
	{
		return RETRIEVAL_MODE;
	}

	/**
	  * returns the data value of the specified row.
	  * may be one of the following :
	  * String, if DATA_TYPE is STRING_DATA
	  * SnmpVariable or SnmpVar, if DATA_TYPE is SNMP_VARIABLE_DATA
	  * SnmpVariableBinding, if DATA_TYPE is SNMP_VARIABLE_BINDING_DATA
	  * @param rowIndex The index of the row to be retrieved .
	  * @return the data value at the specified row contained in the table.
	  */
	public SnmpVarBind[] getRow(int rowIndex)
	{
		if (logString == null) {
			StringBuffer tempStrBuf = new StringBuffer();
			tempStrBuf.append(printStr).append(" SnmpTable : ");
			logString = tempStrBuf.toString();
		}
		String methodStr = null;
		long start = 0l;
		long end = 0l;
		if ((clientID != 0) && (logFlag))
		{
			StringBuffer tempStrBuf = new StringBuffer();
			tempStrBuf.append(logString).append("getRow(int) : ");
			methodStr = tempStrBuf.toString();
			logType = loggerImpl.getLoggingType();
			switch(logType)
			{
				case 2:
					((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Index : ").append(rowIndex).toString(), 1);
					break;

				case 3:
					start = System.currentTimeMillis();
					break;
			}
		}
		
		SnmpPDU pdu = null;
		// Only negative indices are rejected locally; the row is read from the agent, not from the
		// cache.
		if ((rowIndex) < 0)	//Row out of table
		{
			logErrorMessage(SnmpUtils.getString("Error : Row index ")+" "+ rowIndex +" "+SnmpUtils.getString(" not found in Table"));
			if ((clientID != 0) && (logFlag))
			{
				switch (logType)
				{
					case  2:
						((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("RowIndex : ").append(rowIndex).append(" not found in Table : Returning null").toString(), 1);
						break;

					case 3:
						end = System.currentTimeMillis();
						((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
						break;
				}
			}
			return null;
		}
		if(columns == null)
		{
			SnmpAPI.debugPrintHigh(SnmpUtils.getString("Error : Table OID not specified. "));
			if ((clientID != 0) && (logFlag))
			{
				switch (logType)
				{
					case 2:
						((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("OID not specified : Returning null").toString(), 1);
						break;

					case 3:
						end = System.currentTimeMillis();
						((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
						break;
				}
			}
			return null;		//if tableOID is not yet specified
		}
		pdu = getPdu(SnmpAPI.GETNEXT_REQ_MSG);			
		try
		{
			// The row index is resolved to an instance on the first column, then every column is
			// read at that instance by reqHandler.getRow.
			String instance = reqHandler.getInstance(session, pdu, mibOps, columnNames[0], rowIndex);
			if (instance == null)
			{
				if ((clientID != 0) && (logFlag))
				{
					switch (logType)
					{
						case 2:
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Returning null : No response received").toString(), 1);
							break;

						case 3:
							end = System.currentTimeMillis();
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
							break;
				 	}
				}
				return null;
			}
			Vector vec = reqHandler.getRow(session, pdu, mibOps, columns, instance);
			if(vec != null)
			{
				SnmpVarBind[] rowData = new SnmpVarBind[vec.size()];
				for(int i=0;i< vec.size();i++)
				{
					rowData[i] =  (SnmpVarBind)vec.elementAt(i);
				}
				if ((clientID != 0) && (logFlag))
				{
					switch (logType)
					{
						case 2:
							StringBuffer tempStrBuf = new StringBuffer(rowData[0].toString()) ;
							for (int i=1;i<rowData.length;++i)
							{
								tempStrBuf.append(" ").append(rowData[i].toString());
							}
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Returning : ").append(tempStrBuf.toString()).toString(), 1);
							break;

						case 3:
							end = System.currentTimeMillis();
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
							break;
					}
				}
				return rowData;
			}
			errorCode = ErrorMessages.REQ_TIMEDOUT;
			error = ErrorMessages.getErrorString(errorCode)+SnmpUtils.getString("to")+ " "+targetHost;
			exceptionCode = 0;
			if ((clientID != 0) && (logFlag))
			{
				switch (logType)
				{
					case 2:
						((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Returning null : Request timed out").toString(), 1);
						break;

					case 3:
						end = System.currentTimeMillis();
						((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
						break;
				}
			}
			return null;
		}catch(Exception e)
		{
			setErrorMessage(e,pdu);
			if ((clientID!=0) && (logFlag))
			{
				switch (logType)
				{
					case 2:
						((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append(e.getMessage()).append(" Returning null").toString(), 1);
						break;

					case 3:
						end = System.currentTimeMillis();
						((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
						break;
				}
			}
			return null;
		}
	}

	/**
	 * Range-checked row access into any table Vector; compareRow uses it for the newly read table.
	 */
	SnmpVarBind[] getRow(int rowIndex, Vector data)
	{
		if (rowIndex < 0 || rowIndex >= data.size())
		{ 	//Row out of table
			logErrorMessage(SnmpUtils.getString("Error : Row index ")+" "+ rowIndex +" "+SnmpUtils.getString(" not found in Table"));
			return null;
		}

		return (SnmpVarBind[])data.elementAt(rowIndex);
	}

	/**
	* Where colName is the name of the column and instance is the index used to identify the row. The formats of colName and instance can be in any of the following styles:
    * 1. The complete name of the column and instance as in the MIB tree "colName.instance"s, eg." CpmCPUBusyPer5sec.1"
	* 2. The complete OID of the column and instance as in the MIB tree "colOID.instance" ,eg."1.3.6.1.4.1.47.1.1.1.1.1.3 "
	* 3. Only column name or OID and not the instance,
	* eg."CpmCPUBusyPer5sec", "1.3.6.1.4.1.47.1.1.1.1.3"
	* 4. Column name and instance as in the MIB tree "colName.instance",eg " CpmCPUBusyPer5sec.1"
	* RowIndex should be specified in the form of integer, ranging from 0,1,2...
	* @param colName name of the column identifying the row
	* @param rowInstance instance of the column identifying the row
	* @return array containing the values of a row
	*/ 
	
	public String[] getRow(String colName, String rowInstance)
	{
		if (logString == null) {
			StringBuffer tempStrBuf = new StringBuffer();
			tempStrBuf.append(printStr).append(" SnmpTable : ");
			logString = tempStrBuf.toString();
		}
		String methodStr = null;
		long start = 0l;
		long end = 0l;
		if ((clientID != 0) && (logFlag))
		{
			StringBuffer tempStrBuf = new StringBuffer();
			tempStrBuf.append(logString).append("getRow(String,String) : ");
			methodStr = tempStrBuf.toString();
			logType = loggerImpl.getLoggingType();
			switch(logType)
			{
				case 2:
					((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("OID : ").append(colName).append(" Index : ").append(rowInstance).toString(), 1);
					break;

				case 3:
					start = System.currentTimeMillis();
					break;
			}
		}
		SnmpPDU pdu=null;
		try
		{
			// Loads the column metadata of the table containing colName without starting polling;
			// the row is then read by instance with a GET.
			setTableOIDWoStart(colName);

		
		pdu = getPdu(SnmpAPI.GET_REQ_MSG);
		Vector rvec = reqHandler.getRow(session, pdu, mibOps, columns, rowInstance);
		if (rvec != null) 
		{
			String[] rdata = new String[rvec.size()];
			for(int i=0; i< rvec.size(); i++) 
			{
				rdata[i] = rvec.elementAt(i).toString();
				if(rdata[i] != null) 
				{
					if (mibOps != null) 
					{
						SnmpVarBind var = (SnmpVarBind)rvec.elementAt(i);
						LeafSyntax ls = getMibOperations().getLeafSyntax(var.getObjectID());
						// PhysAddress and MacAddress values are rendered as the OID, a colon and
						// the octets from toByteString instead of the plain varbind text.
						if ((ls.getName().equals("PhysAddress")) || (ls.getName().equals("MacAddress"))) 
						{
							rdata[i] = var.getObjectID().toString() + ": "+ ((SnmpString)var.getVariable()).toByteString();
						}
					}
				}
			}
			if ((clientID != 0) && (logFlag))
			{
				switch (logType)
				{
					case 2:
						StringBuffer tempStrBuf = new StringBuffer(rdata[0]);
						for (int i=1;i<rdata.length;++i)
						{
							tempStrBuf.append(" ").append(rdata[i]);
						}
						((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Returning : ").append(tempStrBuf.toString()).toString(), 1);
						break;

					case 3:
						end = System.currentTimeMillis();
						((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
						break;
				}
			}
			return rdata;
		} 
		errorCode = ErrorMessages.REQ_TIMEDOUT;
		error = ErrorMessages.getErrorString(errorCode)+SnmpUtils.getString("to")+ " "+targetHost;
		exceptionCode = 0;
		if ((clientID != 0) && (logFlag))
		{
			switch (logType)
			{
				case 2:
					((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Returning null : Request timed out").toString(), 1);
					break;

				case 3:
					end = System.currentTimeMillis();
					((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
					break;
			}
		}
		return null;
		}
		catch(Exception e)
		{
				if(e.getMessage().indexOf("NULL value returned.") != -1) 
				{
					logErrorMessage(SnmpUtils.getString("Error : Row instance ")+" "+ rowInstance +" "+SnmpUtils.getString(" not found in Table"));
					if ((clientID != 0) && (logFlag))
					{
						switch (logType)
						{
							case 2:
								((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Rowindex : ").append(rowInstance).append(" not found in table : Returning null").toString(), 1);
								break;

							case 3:
								end = System.currentTimeMillis();
								((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
								break;
						}
					}
					return null;
				}
				else if(e.getMessage().indexOf("Column not implemented.") != -1) 
				{
					logErrorMessage(SnmpUtils.getString("Error : Table column is not implemented. "));
					if ((clientID != 0) && (logFlag))
					{
						switch (logType)
						{
							case 2:
								((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Table column not implemented : Returning null").toString(), 1);
								break;

							case 3:
								end = System.currentTimeMillis();
								((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
								break;
						}
					}
					return null;
				}
				else if (e.getMessage().indexOf("Not a TableOID") != -1) 
				{
					logErrorMessage(SnmpUtils.getString("Error : Invalid Table OID ")); 
					if ((clientID != 0) && (logFlag)) 
					{
						switch (logType) 
						{
							case 2: 
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Invalid Table OID : Returning null").toString(), 1);
								break;

							case 3:
								end = System.currentTimeMillis();
								((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
								break;
					 	}
					 }
					return null;
				}
				setErrorMessage(e, pdu);
				 if ((clientID != 0) && (logFlag))
				{
					switch (logType)
					{
						case 2:
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append(e.getMessage()).append(" : Returning null").toString(), 1);
							break;

						case 3:
							end = System.currentTimeMillis();
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
							break;
					}
				}
				return null;
		}
	}

	/**
	 * No range check here: callers must pass indices inside the cached table and row.
	 */
	SnmpVarBind getRowCol(int rowIndex, int columnIndex)
	{
		SnmpVarBind[] row = (SnmpVarBind[])tableData.elementAt(rowIndex);
		return row[columnIndex];
	}
	/** 
	  * returns the total no.of rows in the Table.
	  * @return the total no.of rows in the Table.
	  * Retrieval of all the rows in the table should be complete before retrieving this value for the correct value of no.of rows.
	  */
	public int getRowCount()
	{
		if((tableData!=null) && (tableData.size() > 0) )
		{
			return tableData.size();
		}
		return 0;
	}

	/**
	 * Range-checked access to a cached row; an out-of-range index logs an error and returns null.
	 */
	SnmpVarBind[] getRowFromArray(int rowIndex)
	{
		if (rowIndex < 0 || rowIndex >= tableData.size())
		{ 	//Row out of table
			logErrorMessage(SnmpUtils.getString("Error : Row index ")+" "+ rowIndex +" "+SnmpUtils.getString(" not found in Table"));
			return null;
		}
		return (SnmpVarBind[])tableData.elementAt(rowIndex);
	}
	
	/**
	 * Loads the column list either from a table OID (with oidList null) or from explicit column
	 * names (with tableOID null) through reqHandler.getTableItems, then builds the per-column MIB
	 * nodes, OIDs, syntaxes and editable flags that the rest of the class indexes by column
	 * position.
	 */
	private void getTableColumns(String tableOID, String[] oidList) throws DataException
	{
		if (logString == null) {
			StringBuffer tempStrBuf = new StringBuffer();
			tempStrBuf.append(printStr).append(" SnmpTable : ");
			logString = tempStrBuf.toString();
		}
		String methodStr = null;
		long start = 0l;
		long end = 0l;
		if ((clientID != 0) && (logFlag))
		{
			StringBuffer tempStrBuf = new StringBuffer();
			tempStrBuf.append(logString).append("getTableColumns(String, String[] ) : ");
			methodStr = tempStrBuf.toString();
			logType = loggerImpl.getLoggingType();
			switch(logType)
			{
				case 2:
					if (oidList != null)
					{
						StringBuffer tempStrBuf2 = new StringBuffer(oidList[0]);
						for (int i=1;i<oidList.length;++i)
						{
							tempStrBuf2.append(" ").append(oidList[i]);
						}
						((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("OID : ").append(tableOID).append(" oidlist : ").append(tempStrBuf2.toString()).toString(), 3);
					}
					else
						((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("OID : ").append(tableOID).append(" oidlist : null").toString(), 3);
					break;

				case 3:
					start = System.currentTimeMillis();
					break;
			}
		}
		// columns is reset first, so a failure before getTableItems returns leaves an empty list
		// rather than the previous table's columns.
		columns = new Vector();
		Vector ocolumns = new Vector();
		try
		{
			Object[] tableInfo = reqHandler.getTableItems(tableOID, oidList, mibOps);
			// tableInfo holds the columns at 0, the not-accessible index names at 1, a column list
			// at 3 and the external indices at 4.
			columns = (Vector)tableInfo[0];
			if ((Vector)tableInfo[3] == null)
			{
				for (int i=0; i< oidList.length; ++i)
				{
					ocolumns.addElement(oidList[i]);
				}
			}
			else
			{
				ocolumns = (Vector)tableInfo[3];
			}
			cnam=(Vector)tableInfo[1];
			externalIndices = (Vector)tableInfo[4];
		}
		catch(Exception e)
		{
			String errorMessage = e.getMessage();
			// An exception without a message returns quietly, leaving columns empty and the
			// earlier columnNames, nodes and syntax in place.
			if (errorMessage == null)
			{
				if ((clientID != 0) && (logFlag))
				{
					switch(logType)
					{
						case 2:
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Exception message is null : Returning").toString(), 3);
							break;

						case 3:
							end = System.currentTimeMillis();
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 3);
							break;
					}
				}
				return;
			}
			// Recognised messages set a specific errorCode; in every case the exception is
			// rethrown as DataException with its own message.
			if (errorMessage.indexOf("Error : MIB node unavailable for OID") != -1)
			{
				errorCode = ErrorMessages.MIB_NODE_UNAVAIL;
				error = ErrorMessages.getErrorString(errorCode);
			}
			if(errorMessage.indexOf("Error: Invalid Table OID") != -1)
			{
				errorCode = ErrorMessages.INVALID_TABLE_OID;
				error = ErrorMessages.getErrorString(errorCode);
			}
			if ((clientID != 0) && (logFlag))
			{
				switch(logType)
				{
					case 2:
						((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Throwing DataException : ").append(error).toString(), 3);
						break;

					case 3:
						end = System.currentTimeMillis();
						((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 3);
						break;
			  		}
			}
			throw(new DataException(errorMessage));
		}
		if(columnsPolled != null)
		{
			// columnsPolled is applied before the per-column data below is built, so positions in
			// columnNames, nodes and editable follow the narrowed list.
			adjustColumns();
		}
		
		if(externalIndices != null && externalIndices.size() > 0)
		{
			isAugmentedTable = true;
		}
		num_col=columns.size();
		SnmpOID oid = null;
		nodes=new Vector();
		colOIDs = new Vector();
		syntax=new Vector();

		// With no columns the method returns here, leaving nodes, colOIDs and syntax empty and
		// columnNames and editable as an earlier call left them.
		if(columns.size()==0)
		{
			return;
		}
		columnNames = new String[columns.size()]; 

		editable = new boolean[columns.size()];
		for(int i=0; i<columns.size();i++)
		{
			oid = mibOps.getSnmpOID((String)columns.elementAt(i)); 
			nodes.addElement(mibOps.getMibNode(oid));	
			colOIDs.addElement(((MibNode)nodes.elementAt(i)).getOID());
			columnNames[i] = (String)columns.elementAt(i);
			MibNode node=((MibNode)nodes.elementAt(i));
			if(node!=null)
			{
				syntax.addElement(((MibNode)nodes.elementAt(i)).getSyntax());
				String syntax_name=syntax.elementAt(i).toString();
				// The condition holds only for EntryStatus syntax; a RowStatus column leaves
				// isEntryStatus unchanged.
				if((syntax_name.equals("RowStatus") || syntax_name.equals("EntryStatus")) &&  (syntax.elementAt(i).toString().equals("EntryStatus")))
				{
					isEntryStatus=true;
				}
				if(node.isWriteable())
				{
					editable[i] = true;
				}
			}
		}

				 // The first column's index nodes are checked; while shifting is false a missing
				 // first index node throws, otherwise its grandparent in the MIB tree becomes
				 // augmentedTableoid.
				 Vector v1= ((MibNode)nodes.elementAt(0)).getIndexes(mibOps);
				 if(shifting==false)
				 {
					MibNode node1=(MibNode)v1.elementAt(0);
					if(node1==null)
					{	
						errorCode = ErrorMessages.EXT_INDEX_UNAVAIL;
						error = ErrorMessages.getErrorString(errorCode);
						if ((clientID != 0) && (logFlag))
						{
							switch (logType)
							{
								case 2:
									((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Throwing DataException : External index not found").toString(), 3);
									break;

								case 3:
									end = System.currentTimeMillis();
									((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 3);
							}
						}
						throw(new DataException(SnmpUtils.getString("Error : External Index for Table not found.")+" "+tableOID));
					}
					augmentedTableoid=node1.getParent().getParent().toString();
				 } 
				 if ((clientID != 0) && (logFlag))
				 {
					switch (logType)
					{
						case 2:
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Returning").toString(), 1);
							break;

						case 3:
							end = System.currentTimeMillis();
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
							break;

					}
				}
	}
			
	/** 
	  * Returns the OID of the table .
	  * @return the OID of the table .
	  */
	public String getTableOID()
	{
		// isName, set in setTableOIDWoStart, picks the form: mibOps.toString(tableOID) when that
		// text contained the string the caller gave, otherwise the SnmpOID's own text. An unset
		// table gives an empty string.
		if (tableOID != null)
		{
			if (isName)
				return tableOID.toString();
			return mibOps.toString(tableOID);
		}
		SnmpAPI.debugPrintHigh(SnmpUtils.getString("Error : Table OID not specified. "));
		return "";
	}
	
	/**
	  * This method returns the value of the cell in rows and columns.
	  * rowIndex should be >= 0 and < row.count, columnIndex should be >= 0 and < column.count
	  */
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		if (logString == null) {
			StringBuffer tempStrBuf = new StringBuffer();
			tempStrBuf.append(printStr).append(" SnmpTable : ");
			logString = tempStrBuf.toString();
		}
		String methodStr = null;
		long start = 0l;
		long end = 0l;
		if ((clientID != 0) && (logFlag))
		{
			StringBuffer tempStrBuf = new StringBuffer();
			tempStrBuf.append(logString).append("getValueAt(int, int) : ");
			methodStr = tempStrBuf.toString();
			logType = loggerImpl.getLoggingType();
			switch(logType)
			{
				case 2:
					((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("rowIndex : ").append(rowIndex).append(" columnIndex : ").append(columnIndex).toString(), 1);
					break;

				case 3:
					start = System.currentTimeMillis();
					break;
			}
		}
		// Reads only the cached tableData filled by polling; no request is sent. An out-of-range
		// row logs an error here and ends in the null return below.
		SnmpVarBind[] row = getRowFromArray(rowIndex);
		if (columns == null)
		{
			SnmpAPI.debugPrintHigh(SnmpUtils.getString("Error : Table OID not specified. "));
			if ((clientID != 0) && (logFlag))
			{
				switch (logType)
				{
					case 2:
						((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Table OID not specified : Returning null").toString(), 1);
						break;

					case 3:
						end = System.currentTimeMillis();
						((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
						break;
				}
			}
			return null;		//if tableOID is not yet specified
		}
		if(columnIndex<0 || columnIndex >= columns.size())
		{
			logErrorMessage(SnmpUtils.getString("Error : Column index")+" "+ columnIndex +" "+SnmpUtils.getString("not found in Table"));
			if ((clientID != 0) && (logFlag))
			{
				switch (logType)
				{
					case 2:
						((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Column index not found in table : ").append(columnIndex).append(" Returning null").toString(), 1);
						break;

					case 3:
						end = System.currentTimeMillis();
						((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
						break;
				}
			}
			return null;
		}

		// A short row, a null cell or an unknown DATA_TYPE all fall through to the null return at
		// the end.
		if (row != null && row.length > columnIndex && row[columnIndex] !=null)
		{
			if (DATA_TYPE == STRING_DATA)
			{
				SnmpVar sv = row[columnIndex].getVariable();
				if (sv == null)
				{
					if ((clientID != 0) && (logFlag))
					{
						switch (logType)
						{
							case 2:
								((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Value is null : Returning null").toString(), 1);
								break;

							case 3:
								end = System.currentTimeMillis();
								((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms ").toString(), 1);
								break;
					 	}
					}
					return null;
				}
				String s = mibOps.toString(sv,row[columnIndex].getObjectID());
				if ((clientID != 0) && (logFlag))
				{
					switch (logType)
					{
						case 2:
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Returning String data : ").append(s).toString(), 1);
							break;

						case 3:
							end = System.currentTimeMillis();
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
							break;
					}
				}
				return s;
			}
			else if (DATA_TYPE == SNMP_VARIABLE_DATA)
			{
				SnmpVar sv = row[columnIndex].getVariable();
				if ((clientID != 0) && (logFlag))
				{
					switch (logType)
					{
						case 2:
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Returning Variable data : ").append(sv.toString()).toString(), 1);
							break;

						case 3:
							end = System.currentTimeMillis();
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
							break;
					}
				}
				return sv;
			}
			else if (DATA_TYPE == SNMP_VARIABLE_BINDING_DATA)
			{
				if ((clientID != 0) && (logFlag))
				{
					switch (logType)
					{
						case 2:
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Returning Varbind data : ").append(row[columnIndex].toString()).toString(), 1);
							break;

						case 3:
							end = System.currentTimeMillis();
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
							break;
					}
				}
				return (Object)row[columnIndex];
			}
		}
		if ((clientID != 0) && (logFlag))
		{
			switch (logType)
			{
				case 2:
					((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Returning null : No response received").toString(), 1);
					break;

				case 3:
					end = System.currentTimeMillis();
					((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms ").toString(), 1);
					break;
			}
		}
		return null;
	}


	/** 
	  * To determine whether the cell is editable.
	  * @param row the selected row in the table.
	  * @param column the selected column in the table.
	  * @return boolean indicating whether the column is writeable.
	  */
	public boolean isCellEditable(int row, int column)
	{
		// Answers from the editable flags built in getTableColumns; the row only has to exist in
		// the cache.
		if(row < 0 || row >= tableData.size())
		{
			logErrorMessage(SnmpUtils.getString("Error : Row index ")+" "+ row +" "+SnmpUtils.getString(" not found in Table"));
			return false;
		}
		if(column<0 || column >= columns.size())
		{ //outside the columns of the table
			logErrorMessage(SnmpUtils.getString("Error : Column index")+" "+ column +" "+SnmpUtils.getString("not found in Table"));
			return false;
		}
		if(editable == null)
			return false;
		return (editable[column]);
		
	}
	
	private void performOperations(SnmpPDU pdu) throws Exception
	{
		if (logString == null) {
			StringBuffer tempStrBuf = new StringBuffer();
			tempStrBuf.append(printStr).append(" SnmpTable : ");
			logString = tempStrBuf.toString();
		}
		String methodStr = null;
		long start = 0l;
		long end = 0l;
		if ((clientID != 0) && (logFlag))
		{
			StringBuffer tempStrBuf = new StringBuffer();
			tempStrBuf.append(logString).append("performOperations(SnmpPDU) : ");
			methodStr = tempStrBuf.toString();
			logType = loggerImpl.getLoggingType();
			switch(logType)
			{
				case 2:
					StringBuffer tempStrBuf1 = new StringBuffer();
					tempStrBuf1.append(methodStr).append("Command : ").append(pdu.getCommand()).append(" Host : ").append(pdu.getRemoteHost()).append(" Port : ").append(pdu.getRemotePort()).append(" Timeout : ").append(pdu.getTimeout()).append(" Retries : ").append(pdu.getRetries());
					tempStrBuf1.append(" Varbind size : ").append(pdu.getVariableBindings().size()).append(" Version : ").append(pdu.getVersion());
					((LoggerImpl)loggerImpl).out(tempStrBuf1.toString(), 3);
					break;

				case 3:
					start = System.currentTimeMillis();
					break;
			}
		}
		// The not-accessible index list and rowtry are reset first, since both retrieval loops
		// count rows from rowtry = -1; cached rows stay so they are updated in place.
		noAccessIndex.removeAllElements();
		rowtry = -1;
		// GET-BULK needs a session version other than SNMPv1; every other case uses GET-NEXT.
		if(!RETRIEVAL_MODE && getSnmpVersion()!=SnmpAPI.SNMP_VERSION_1)
		{
			doGetBulk(pdu);
		}
		else 
		{
				doGetNext(pdu);
		}
		// rowtry now equals the rows seen in this walk; cached rows past it are removed one at a
		// time at that same index, each with a code 2 event. Example: 10 cached rows and 7 seen
		// gives three removals at index 7.
		int cnt = tableData.size() - rowtry;
		while(cnt > 0)
		{
			cnt--;
			tableData.removeElementAt(rowtry);
			genTableEvent(new SnmpTableEvent(this, null, rowtry, rowtry, -1, 2));
		}
		if ((clientID != 0) && (logFlag))
		{
			switch (logType)
			{
				case 2:
					((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Returning").toString(), 3);	
					break;

				case 3:
					end = System.currentTimeMillis();
					((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
					break;
			}
		}
	}

	/** 
	  * Refreshes the table by retrieving all the columns that were retrieved during the SetObjectIDList , using a get-request.
	  * This method uses the same columns retrieved during the SetObjectIDList().
	  */
	public void refreshTable()
	{
		if (logString == null) {
			StringBuffer tempStrBuf = new StringBuffer();
			tempStrBuf.append(printStr).append(" SnmpTable : ");
			logString = tempStrBuf.toString();
		}
		String methodStr = null;
		long start = 0l;
		long end = 0l;
		if ((clientID != 0) && (logFlag))
		{
			StringBuffer tempStrBuf = new StringBuffer();
			tempStrBuf.append(logString).append("refreshTable() : ");
			methodStr = tempStrBuf.toString();
			logType = loggerImpl.getLoggingType();
			switch(logType)
			{
				case 2:
					((LoggerImpl)loggerImpl).out(methodStr, 1);
					break;

				case 3:
					start = System.currentTimeMillis();
					break;
			}
		}
		
		try
		{
			// setTableOID reloads the columns and already starts a poll thread; the
			// startPollingTable call below replaces it as thisThread, so the first thread leaves
			// its loop at its next check.
			setTableOID(getTableOID());
		} 
		catch(DataException de)
		{
			if ((clientID != 0) && (logFlag))
			{
				switch (logType)
				{
					case 2:
						((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("DataException : ").append(de.getMessage()).toString(), 1);
						break;

					case 3:
						end = System.currentTimeMillis();
						((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
						break;
				}
			}
		}
		// Polling restarts even after a DataException, using whatever column settings remain.
		startPollingTable();	//Starting the Thread...
		if ((clientID != 0) && (logFlag))
		{
			switch (logType)
			{
				case 2:
					((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Returning").toString(), 1);		
					break;

				case 3:
					end = System.currentTimeMillis();
					((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
					break;
			}
		}
	}

		/**
		  * Removes the table listener. A Snmp table listeners listens for cell change events.
		  * @param tableListener the repective table listener.
		*/
	public void removeSnmpTableListener(SnmpTableListener tableListener)
	{
		if (!tableListeners.contains(tableListener))
		{
			logErrorMessage(SnmpUtils.getString("Error : No such Listener available. "));
		}

		// Each pass removes one occurrence while the Vector shrinks; with the listener registered
		// twice among three entries, passes 0 and 1 remove both.
		for(int i = 0; i< tableListeners.size(); i++)
		{
			tableListeners.removeElement(tableListener);
		}
	}

	
	/**
	* Thread to poll a table
	*/
	public void run()
	{
		// Holes from an earlier run are cleared before the first walk.
		holesCount=0;
		if(oidList==null)	//If queries have not been set, do not go ahead
			return;
		// The retrieval methods overwrite or replace oidList while walking; this copy restores the
		// column roots after every pass so each poll starts from the top of the table.
		SnmpOID[] tmpoidlist=oidList.clone();
		SnmpVarBind[] row = null;
		SnmpPDU pdu = null;
		// GET-BULK is not sent over SNMPv1, so that mode falls back to GET-NEXT with a logged
		// notice.
		if(!RETRIEVAL_MODE && getSnmpVersion()==SnmpAPI.SNMP_VERSION_1)
		{
			logErrorMessage(SnmpUtils.getString("No GetBulk request in V1 .Sending GetNext request"));
		}
		if(!RETRIEVAL_MODE && getSnmpVersion()!=SnmpAPI.SNMP_VERSION_1)
		{
			pdu = getPdu(SnmpAPI.GETBULK_REQ_MSG);
		}else
		{				
			pdu = getPdu(SnmpAPI.GETNEXT_REQ_MSG);
		}
		// A thread started by startPollingTable runs while it is still the current one, so a
		// replaced or stopped thread leaves the loop; a direct call of run() polls until polling
		// is stopped. A zero pollInterval ends either through the check below.
		boolean started = thisThread == Thread.currentThread();
		while(started ? thisThread == Thread.currentThread() : !stopped)
		{
			// Each pass starts from a copy of the PDU settings without the previous pass's
			// varbinds.
			if(pdu.getVariableBindings().size()> 0) 
			{
				pdu = pdu.copyWithoutVarbinds();
			}
			for(int i=0; i<oidList.length; i++)
			{
				pdu.addNull(oidList[i]);
			}
			try
			{
				// With protocol 1 a pass is skipped silently when there is no target host, no
				// first column OID or no MIB node; with any other protocol only options must be
				// set.
				if (protocol == 1) 
				{
					if((targetHost == null) || (targetHost.trim().equals(""))) 
					{
					}
					else if((oidList == null) || (oidList[0] == null))			//No OIDs
					{
					}
					else if(nodes.size() == 0)
					{//Not able to get columns
					}
					else
					{
						performOperations(pdu);
					}
				}
				else
				{
					if(options==null){}
					else
						performOperations(pdu);
				}
				oidList=tmpoidlist.clone();
				// After each completed pass listeners get a code 3 event with rows -1 and the
				// extra true argument.
				genTableEvent(new SnmpTableEvent(this, null, -1, -1, -1, 3, true));
				if(pollInterval <= 0)	//comes here if stopPolling is called
					return;
				// pollInterval is in milliseconds.
				Thread.sleep(pollInterval);
			}
			catch(Exception e)
			{
				// Any failure, including an interrupted sleep above, is printed and logged;
				// oidList is restored and polling continues after the interval unless the interval
				// is zero.
				e.printStackTrace(); //for debugging
				logErrorMessage(SnmpUtils.getString("Error in SnmpTable Bean :")+" "+e);
				oidList=tmpoidlist.clone();
				if(pollInterval <= 0)
					return;
				try
				{
					Thread.sleep(pollInterval);
				}
				catch(InterruptedException ie)
				{
				}
				continue;
			}
		}
	}

	
	/**
	  * Sets the data value for the specified cell.
	  * @param oid oid using which the instance should be retrieved by issuing a snmp getnext command.
	  * @param value data value that should be set in the cell.
	  * @param rowIndex the row index of the cell whose value is to be set.
	  * @param columnIndex the column index of the cell whose value is to be set.
	  */
	public void setCellValue(String oid, Object value, int rowIndex, int columnIndex)
	{
		if (logString == null) {
			StringBuffer tempStrBuf = new StringBuffer();
			tempStrBuf.append(printStr).append(" SnmpTable : ");
			logString = tempStrBuf.toString();
		}
		String methodStr = null;
		long start = 0l;
		long end = 0l;
		if ((clientID != 0) && (logFlag))
		{
			StringBuffer tempStrBuf = new StringBuffer();
			tempStrBuf.append(logString).append("setValueAt(String, Object, int, int) : ");
			methodStr = tempStrBuf.toString();
			logType = loggerImpl.getLoggingType();
			switch(logType)
			{
				case 2:
					((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("OID : ").append(oid).append(" Value : ").append(value).append(" rowIndex : ").append(rowIndex).append(" columnIndex : ").append(columnIndex).toString(), 1);
					break;

				case 3:
					start = System.currentTimeMillis();
					break;
		
			}
		}
		SnmpPDU pdu = null;
		try
		{
			// Reloads column metadata for oid as getCellValue does; a DataException goes to the
			// outer catch and only records the error.
			setTableOIDWoStart(oid);
			if(columns == null)
			{
				if ((clientID != 0) && (logFlag))
				{
					switch (logType)
					{
						case 2:
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Table OID not specified : Returning").toString(), 1);
							break;

						case 3:
							end = System.currentTimeMillis();
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
							break;
					}
				}
				return;		//if tableOID is not yet specified
			}

			if(columnIndex<0 || columnIndex >= columns.size())
			{
				logErrorMessage(SnmpUtils.getString("Error : Column index")+ " "+columnIndex+" "+SnmpUtils.getString("not found in Table"));
				if ((clientID != 0) && (logFlag))
				{
					switch (logType)
					{
						case 2:
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Column index not found in table : ").append(columnIndex).append(" Returning").toString(), 1);
							break;

						case 3:
							end = System.currentTimeMillis();
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
							break;
					}
				}
				return;
			}

			if(!performSets)
			{
				if ((clientID != 0) && (logFlag))
				{
					switch (logType)
					{
						case 2:
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Value cannot be set for this field : Returning").toString(), 1);
							break;

						case 3:
							end = System.currentTimeMillis();
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms ").toString(), 1);
							break;
					}
				}
				return;
			}
			LeafSyntax syn = (LeafSyntax)syntax.elementAt(columnIndex);

			pdu = getPdu(SnmpAPI.SET_REQ_MSG);
			// The row index is resolved to an instance through the first column, and the target
			// OID below is the column name, a dot and that instance.
			String instance = reqHandler.getInstance(session, pdu, mibOps, columns.elementAt(0).toString(), rowIndex);
			if (instance == null)
			{
				if ((clientID != 0) && (logFlag))
				{
					switch (logType)
					{
						case 2:
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Returning null : No response received").toString(), 1);
							break;

						case 3:
							end = System.currentTimeMillis();
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
							break;
					}
				}
				return;
			}
			SnmpVar sv = null;
			try
			{
				// value must be a String; a failed cast or conversion is logged here.
				sv = syn.createVariable((String)value);
			}catch(Exception e)
			{

				logErrorMessage(SnmpUtils.getString("Invalid data for Table :")+" "+ value +": "+e);
				if ((clientID != 0) && (logFlag))
				{
					switch (logType)
					{
						case 2:
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Invalid data for Table : ").append(value).append(" Returning").toString(), 1);
							break;

						case 3:
							end = System.currentTimeMillis();
							((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
							break;
			  		}
				}
			}
			SnmpOID temp = mibOps.getSnmpOID((String)columns.elementAt(columnIndex) + "." + instance);
			SnmpVarBind var = new SnmpVarBind(temp, sv);
			// reqHandler.setValue sends the SET; tableData is not updated, so cached values change
			// only at the next poll.
			reqHandler.setValue(session, pdu, mibOps, var, syn, value);
		}catch(Exception e)
		{
			setErrorMessage(e,pdu);
			if ((clientID != 0) && (logFlag))
			{
				switch (logType)
				{
					case 2:
						((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append(e.getMessage()).append(" Returning").toString(), 1);
						break;

					case 3:
						end = System.currentTimeMillis();
						((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
						break;
				}
			}
			return;
		}
	}

	/** 
	  * Set the columns that have to be polled
	  * @param colPolled Vector that contains the columns given as indexes to columns.
	  */
	
	public void setColumnsPolled(Vector colPolled)
	{
		// TO DO: Checking for validation for values added to the vector
		this.columnsPolled = colPolled;
	}

	/** 
	  * The data representation to be used for the cells in the table.
	  * Valid values are one of the following :
	  * SnmpTable.STRING_DATA - data type for representing cells is String
	  * SnmpTable.SNMP_VARIABLE_DATA - data type for representing cells is an object of SnmpVariable
	  * SnmpTable.SNMP_VARIABLE_BINDING_DATA - data type for representing cells is an object of
	  * SnmpVariableBinding
	  * @param dataType indicating the above data type constants.
	  */

	public void setDataType(int dataType)
	{
		// Accepts 0 through 3; 0 is not one of the three constants, and getValueAt and
		// getCellValue return null for it.
		if(dataType < 0 || dataType > 3)
		{
  			logErrorMessage(SnmpUtils.getString("Error : No such DataType. "));
			return;
		}
		DATA_TYPE = dataType;
	}

	/**
	   * Sets the list of objectIds, that are to be retrieved, where oidNames contains names of objectids
	   * Columns can be retrieved by specifying their MIB names,
	   * eg. { MGMT_InHCOct, MGMT_OutHCOct } for getting 2 columns separately.
   	   * Once the columns are set, get these columns by using the getColumn(String) method.
	   * Columns can be retrieved by specifying any of the following columns :
	   * Specify only column name/OID, eg. "ifInBroadcastPkts"/"1.3.6.1.2.1.2.10"
	   * Specify column name.instance "ifTable.0" 
	   */

	public void setObjectIDList(String[] oidNames)
	{
		// Loads the named columns, then starts a new poll thread that replaces any running one.
		setObjectIDListWoStart(oidNames);  
		startPollingTable();
	}

	void setObjectIDListWoStart(String[] oidNames)
	{
		if(oidNames == null)
			return;
		try
		{
			// Errors are only logged; super.setObjectIDList then receives columnNames, which still
			// holds an earlier load's names when this load failed or found no columns.
			getTableColumns(null, oidNames);	//table OID not set !
		} catch (DataException e)
		{
			logErrorMessage(e.toString());
		}
		super.setObjectIDList(columnNames);
		}


/** 
  * Sets the various parameters of the table , together with an OID.
  * @param host name of the host. If supplied as null, 
  * the host is not set..
  * @param mib names of the MibModules, separated by space or comma.. The MibModules should be predefined. If supplied as null, the MibModules are not set..
  * @param OID OID of the table.
  * @see #setTableOID
	*/

	public void setParams(String host, String mib, String oid)
	{
		if (logString == null) {
			StringBuffer tempStrBuf = new StringBuffer();
			tempStrBuf.append(printStr).append(" SnmpTable : ");
			logString = tempStrBuf.toString();
		}
		String methodStr = null;
		long start = 0l;
		long end = 0l;
		if ((clientID != 0) && (logFlag))
		{
			StringBuffer tempStrBuf = new StringBuffer();
			tempStrBuf.append(logString).append("setParams(String, String, String) : ");
			methodStr = tempStrBuf.toString();
			logType = loggerImpl.getLoggingType();
			switch(logType)
			{
				case 2:
					((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Host : ").append(host).append(" Mib : ").append(mib).append(" OID : ").append(oid).toString(), 1);
					break;

				case 3:
					start = System.currentTimeMillis();
					break;
			}
		}
		// Each argument is applied only when non-null; the OID only loads columns and does not
		// start polling.
		if (host != null) {
			setTargetHost(host);
		}
		if (mib != null) {
			setMibModules(mib);
		}
		if (oid != null) {
			try
			{
				setTableOIDWoStart(oid);
			} catch (DataException e) {
				logErrorMessage(e.toString());
			}
		}
		if ((clientID != 0) && (logFlag))
		{
			switch (logType)
			{
				case 2:
					((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Returning").toString(), 1);	
					break;

				case 3:
					end = System.currentTimeMillis();
					((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms ").toString(), 1);
					break;
			}
		}
	}
		
	/**
	  * This method sets the polling interval (seconds) used  with the bean.
	  */

	public void setPollInterval(int seconds)
	{
		// Stored in milliseconds. 0 is accepted and makes the poll thread stop after one pass;
		// seconds above 2147483 overflow the int product, and 2147484 seconds, for example, gives
		// a negative interval, which run() treats like 0.
		if(seconds < 0)
		{
			logErrorMessage(SnmpUtils.getString("Error : Polling interval cannot be negative. "));
			return;
		}
		pollInterval = seconds * 1000;
	}

	/**
	* Selects the table retrieval model. By default it is true, which uses GET-NEXT.
	* @param tmode true - to use GET-NEXT, false - to use GET-BULK (not available with SNMPv1)
	*/

	public void setRetrievalMode(boolean tmode)
	{
		RETRIEVAL_MODE = tmode; 
	}

	/**
	 * Gives SnmpTarget the OIDs directly, skipping this class's setObjectIDList, which would load
	 * columns and start polling.
	 */
	void setSuperObjectIDList(String[] oidNames)
	{
		super.setObjectIDList(oidNames);
	}

	/**	
	* Get the columns specified by the Table OID the method
	* Only the starting OID of the table is needed, 
	* and THE ENDING ZERO "0" should be omitted.	
	* For eg. if the complete OID of a column is 
	* 1.3.6.1.2.1.2.2.1.1.1, the starting OID 
	* of the column is "1.3.6.1.2.1.2.2.1.1", and IGNORING THE .1 at the end..	
	* @param oid OID of the table to be retrieved.
	* @throws DataException if table OID does not exist or the whole
	* table is not implemented.	
	* @see #setTableOIDWoStart	
	*/	

	public void setTableOID(String oid) throws DataException
	{
		if (logString == null) {
			StringBuffer tempStrBuf = new StringBuffer();
			tempStrBuf.append(printStr).append(" SnmpTable : ");
			logString = tempStrBuf.toString();
		}
		String methodStr = null;
		long start = 0l;
		long end = 0l;
		if ((clientID != 0) && (logFlag))
		{
			StringBuffer tempStrBuf = new StringBuffer();
			tempStrBuf.append(logString).append("setTableOID(String) : ");
			methodStr = tempStrBuf.toString();
			logType = loggerImpl.getLoggingType();
			switch(logType)
			{
				case 2:
					((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("OID : ").append(oid).toString(), 1);
					break;

				case 3:
					start = System.currentTimeMillis();
					break;
			}
		}
		// Holes from an earlier table are cleared first; a DataException from setTableOIDWoStart
		// propagates and no thread is started.
		holesCount=0;
		setTableOIDWoStart(oid);
		startPollingTable();
		if ((clientID != 0) && (logFlag))
		{
			switch (logType)
			{
				case 2:
					((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Returning").toString(), 1);	
					break;

				case 3:
					end = System.currentTimeMillis();
					((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
					break;
			}
		}

	}

	public void setTableOIDWoStart(String oid) throws DataException
	{
		// Columns load first, so an unknown table throws before tableOID changes.
		getTableColumns(oid, null);
		tableOID = mibOps.getSnmpOID(oid);
		// If the MIB cannot resolve oid, tableOID becomes null and SnmpTarget's object list is
		// left as it was.
		if(tableOID == null)
		{
			return;
		}
		// isName is false when mibOps.toString(tableOID) contains the text the caller passed and
		// true otherwise; getTableOID uses it to return the OID in the matching form.
		if((mibOps.toString(tableOID)).indexOf(oid)!=-1)
		{
			isName=false;
		}
		else
			isName=true;
		 
		super.setObjectIDList(columnNames);
	}
	

	/**
	  * Sets the data value for the specified cell in the table.
	  */
	public void setValueAt(Object aValue, int rowIndex, int columnIndex)
	{
		if (logString == null) {
			StringBuffer tempStrBuf = new StringBuffer();
			tempStrBuf.append(printStr).append(" SnmpTable : ");
			logString = tempStrBuf.toString();
		}
		String methodStr = null;
		long start = 0l;
		long end = 0l;
		if ((clientID != 0) && (logFlag))
		{
			StringBuffer tempStrBuf = new StringBuffer();
			tempStrBuf.append(logString).append("setValueAt(Object, int, int) : ");
			methodStr = tempStrBuf.toString();
			logType = loggerImpl.getLoggingType();
			switch(logType)
			{
				case 2:
					((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Value : ").append(aValue).append(" rowIndex : ").append(rowIndex).append(" columnIndex : ").append(columnIndex).toString(), 1);
					break;

				case 3:
					start = System.currentTimeMillis();
					break;
			}
		}
		if(columns == null)
		{
			SnmpAPI.debugPrintHigh(SnmpUtils.getString("Error : Table OID not specified. "));
			if ((clientID != 0) && (logFlag))
			{
				switch (logType)
				{
					case 2:
						((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Table OID not specified : Returning").toString(), 1);
						break;

					case 3:
						end = System.currentTimeMillis();
						((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
						break;
				}
			}
			return;		//if tableOID is not yet specified
		}

		if(columnIndex<0 || columnIndex >= columns.size())
		{
			logErrorMessage(SnmpUtils.getString("Error : Column index")+" "+columnIndex+" "+SnmpUtils.getString("not found in Table"));
			if ((clientID != 0) && (logFlag))
			{
				switch (logType)
				{
					case 2:
						((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Column index not found in table : ").append(columnIndex).append(" Returning").toString(), 1);
						break;

					case 3:
						end = System.currentTimeMillis();
						((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
						break;
				}
			}
			return;
		}
		if(!performSets)
		{
			if ((clientID != 0) && (logFlag))
			{
				switch (logType)
				{
					case 2:
						((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Value cannot be set for this field : Returning").toString(), 1);
						break;

					case 3:
						end = System.currentTimeMillis();
						((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms ").toString(), 1);
						break;
				}
			}
			return;
		}
		// syntax is indexed by column position and is used to convert aValue for that column.
		LeafSyntax syn = (LeafSyntax)syntax.elementAt(columnIndex);

		SnmpVarBind[] row = getRowFromArray(rowIndex); 
		if (row == null)
		{
			if ((clientID != 0) && (logFlag))
			{
				switch (logType)
				{
					case 2:
						((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Returning : ").append(error).toString(), 1);
						break;

			 		case 3:
						end = System.currentTimeMillis();
						((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
						break;
				}
			}
			return;
		}
		// The cached varbind already carries the cell's full OID, so no instance lookup is needed,
		// unlike setCellValue.
		SnmpVarBind var = row[columnIndex];

		SnmpPDU pdu=getPdu(SnmpAPI.SET_REQ_MSG);
		SnmpVar sv = null;
		try
		{
			// reqHandler.setValue returns the variable it set; on success that variable is written
			// into the cached cell, so getValueAt shows it before the next poll.
			sv = reqHandler.setValue(session, pdu, mibOps, var, syn, aValue);
		}
		catch(Exception exp)
		{
			setErrorMessage(exp,pdu);
			if ((clientID != 0) && (logFlag))
			{
				switch (logType)
				{
					case 2:
						((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Exception occurred : ").append(exp.getMessage()).append(" Returning").toString(), 1);
						break;

					case 3:
						end = System.currentTimeMillis();
						((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
						break;
				}
			}
			return;
		}
		((SnmpVarBind[])tableData.elementAt(rowIndex))[columnIndex].setVariable(sv);
		if ((clientID != 0) && (logFlag))
		{
			switch (logType)
			{
				case 2:
					((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Returning").toString(), 1);
					break;

				case 3:
					end = System.currentTimeMillis();
					((LoggerImpl)loggerImpl).out(new StringBuffer(methodStr).append("Total time taken : ").append((end-start)).append(" ms").toString(), 1);
					break;
			}
		}
	}

	protected void showErrorMessage(String errMsg)
	{
		// Error display is routed to logErrorMessage.
		logErrorMessage(errMsg);
	}


	/**
	  * Polling isrestarted with the updated table Oids
	  */

	public void startPollingTable()
	{
		// The old thread is not interrupted or joined; once thisThread refers to the new thread,
		// the old one finishes its current pass and sleep and then leaves its loop. pollInterval
		// and stopped are not reset here, so after stopPollingTable a restart does a single pass
		// until setPollInterval is called again.
		if (thisThread != null && thisThread.isAlive())		//A Thread has been started
			thisThread = null;
		thisThread = new Thread(this);
		thisThread.start();
	}

	/**	
	  * 	This method stops polling the table 
	 */

	public void stopPollingTable()
  	{
		// The three steps cover both kinds of loop: a zero interval ends the thread after its
		// current pass, a null thisThread ends a started thread at its next check, and stopped
		// ends a run() that was called directly.
		setPollInterval(0);
		thisThread = null;
		stopped = true;
	}

}

/*
 * Turns delete and update actions on a configured set of tables into SQL text and appends each
 * statement as one line to one of two files in the server's tmp directory. onMessage filters a
 * persistence message by table, takes its delete actions and then its update actions, and hands
 * them to processDelete and processUpdate, which build WHERE and SET clauses through convert and,
 * on a converted collector, processIDForConvertedDS. writeQueryList later closes a file, pushes it
 * through SyncUtil and reopens it empty. Each file has a lock object guarding its stream and its
 * pending flag, so appends and pushes on the same file never interleave.
 */
package com.adventnet.la.enterprise.dc;

import com.adventnet.db.persistence.metadata.ColumnDefinition;
import com.adventnet.db.persistence.metadata.TableDefinition;
import com.adventnet.db.persistence.metadata.util.MetaDataUtil;
import com.adventnet.la.enterprise.EnterpriseException;
import com.adventnet.la.enterprise.EnterpriseStartUpUtil;
import com.adventnet.mfw.message.MessageListener;
import com.adventnet.persistence.ActionInfo;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.OperationInfo;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DeleteUpdateNotificationListener implements MessageListener
{
	private static final Logger LOGGER = Logger.getLogger(DeleteUpdateNotificationListener.class.getName());
    /**
     * Used only as the lock for deleteFOS and isDeleteAvail; the update side has its own lock, so
     * delete and update files can be written at the same time.
     */
    private Object deletSQLs = null;
    private FileOutputStream deleteFOS = null;
    //Whether persisted delete queries are pending to be synced
    boolean isDeleteAvail = false;
    /**
     * Directory built from the server.home system property; both query files live here.
     */
    private String dirLoc = System.getProperty("server.home")+File.separator+"server"+File.separator+"tmp";

    private Object updateSQLs=null;
    private FileOutputStream updateFOS = null;
    //Whether persisted update queries are pending to be synced
    boolean isUpdateAvail = false;
    /**
     * Replaced by the constructor's argument; only actions on table names in this set are turned
     * into SQL.
     */
    private HashSet listOfTables = new HashSet();

    private String deleteSQLStore = "deleteSQLs.dat";
    private String updateSQLStore = "updateSQLs.dat";

    /**
     * Maps a table name to the single column whose values processIDForConvertedDS remaps; starts
     * empty and is swapped wholesale by setFKTableVsColumnMap.
     */
    private HashMap delUpdateFKTablesMap = null;
    
    /**
     * DBType defaults to mysql; only the value mssql switches convert to N'...' strings and
     * '1'/'0' booleans.
     */
    private boolean isMssql = "mssql".equals(System.getProperty("DBType","mysql"));
    /**
     * Both files are opened in append mode, which also sets the pending flags when a file already
     * holds bytes, so queries left from an earlier run still get synced. The collection must be a
     * HashSet or the cast throws.
     */
    public DeleteUpdateNotificationListener(Collection tableList) throws EnterpriseException
    {
        this.deletSQLs = new Object();
        this.delUpdateFKTablesMap = new HashMap();
        this.deleteFOS = this.getCreatedFileOutputStream(this.deleteSQLStore,true);

        this.updateSQLs = new Object();
        this.updateFOS = this.getCreatedFileOutputStream(this.updateSQLStore,true);
        this.listOfTables = (HashSet)tableList;
    }

    /**
     * Creates the tmp directory if absent, then opens the named file. In append mode an existing
     * non-empty file marks its store as pending: the delete flag for the delete store name, the
     * update flag for any other name. Any failure while opening the stream is wrapped in
     * EnterpriseException.
     */
    private FileOutputStream getCreatedFileOutputStream(String childName,boolean isAppendMode) throws EnterpriseException
    {
        FileOutputStream fos = null;
        try
        {
            File tmpDir = new File(this.dirLoc);
            if(!tmpDir.exists())
            {
                tmpDir.mkdir();
            }

            File fileName = new File(this.dirLoc, childName);
            if((fileName != null && fileName.exists()) && isAppendMode)
            {
                FileInputStream fis = null;
                try
                {
                	fis = new FileInputStream(fileName);
                    if(fis.available() > 0)
                    {
                        if(childName.equals(this.deleteSQLStore))
                        {
                            this.isDeleteAvail = true;
                        }
                        else
                        {
                            this.isUpdateAvail = true;
                        }
                    }
                }
                catch(Exception e)
                {
                	e.printStackTrace();
                }
                finally
                {
                	try
                    {
                		fis.close();
                    }
                    catch(Exception ee)
                    {
                        ee.printStackTrace();
                    }
                }
            }
            fos = new FileOutputStream(fileName,isAppendMode);
            return fos;
        }
        catch(Exception e)
        {
            e.printStackTrace();
            throw new EnterpriseException("Problem while creating file"+childName+" to persist the update/delete queries",e);
        }
    }

	/**
	 * Appends a ready-made delete statement without building it; nothing happens unless
	 * isCustomNotf is the string "true" and op is "del". For example {isCustomNotf=true, op=del,
	 * delQ=<sql>} writes <sql> as one line of the delete file under the delete lock.
	 */
	public void handleResDelete(HashMap customDelMap)
	{
		String isCustomCreated = (String)customDelMap.get("isCustomNotf");
		if("true".equals(isCustomCreated)){
			try{
					String sql = (String) customDelMap.get("delQ");
					String operation = (String) customDelMap.get("op");
					if("del".equals(operation)){
						synchronized(this.deletSQLs)
						{
							this.persistQuery(this.deleteFOS,sql);
							this.isDeleteAvail = true;
						}
					}
			}
			catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
	
    /**
     * The message must be an OperationInfo; a wrong type or any later failure is caught and
     * printed, so a bad message is dropped rather than stopping the listener.
     */
    public void onMessage(Object msg)
    {
        if(msg == null)
		{
			return;
		}
        try
        {
            OperationInfo opInfo = (OperationInfo) msg;
            String tables = null;
            if(this.isNull(opInfo))
            {
                LOGGER.log ( Level.FINER," OperationInfo is NULL");
                return;
            }
            DataObject dobj = opInfo.getDataObject ( );
            LOGGER.log ( Level.FINER, " DO from OpInfo is -->  {0} ",dobj);
            // tables is always null here, so the decision rests only on the table names the
            // OperationInfo reports.
            boolean flag = this.shouldProcess(opInfo,tables);
            if (! flag)
            {
                LOGGER.log ( Level.FINER,"RETURNING: DO Contained Tables --> " + dobj.getTableNames ( ));
                return;
            }
            // Deletes are handled before updates for the same message; the codes 1 and 2 select
            // the branch in auditOperation.
            HashMap actionsForOperation = ((WritableDataObject)dobj).getActionsFor( "delete" );
            LOGGER.log ( Level.FINER, "onMessage() actionsForDelete is -->  {0} ", actionsForOperation);
            if (! this.isNull(actionsForOperation) )
            {
                this.auditOperation(actionsForOperation,1);
            }
            actionsForOperation = ((WritableDataObject)dobj).getActionsFor( "update" );
            LOGGER.log ( Level.FINER, "onMessage() actionsForUpdate is --> {0}",actionsForOperation);
            if(! this.isNull(actionsForOperation))
            { 
                this.auditOperation(actionsForOperation,2);
            }
        }
        catch(Exception exp)
        {
            exp.printStackTrace();
        }
    }

    /**
     * Returns true as soon as any table involved is in listOfTables. For example tables [A, B]
     * with listOfTables {B} stops at B and returns true; an empty list returns false.
     */
    private boolean shouldProcess(OperationInfo dobj,String tableNames) throws DataAccessException
    {
        long start = System.currentTimeMillis();
        boolean toReturn = false;
        List tables = null;
        if(dobj != null)
        {
            LOGGER.log(Level.FINER,"DO NOT NULL ::::::: "+tableNames);
            tables = dobj.getTableNames();
            // An empty name list from the OperationInfo falls back to parsing tableNames, which
            // gives an empty list when it is null.
            tables  = tables.size() == 0 ? this.getTableList(tableNames) : tables;
        }
        else
        {
            LOGGER.log(Level.FINER,"DO NULL ::::::: ");
            tables = this.getTableList(tableNames);
        }
        LOGGER.log(Level.FINER,"FINALLLY LIST OF TABLENAME IS ::::::: {0}",tables);
        int size = tables != null ? tables.size() : -1;
        for(int i=0;i<size;i++)
        {
            String tableName = (String)tables.get(i);
            toReturn = this.listOfTables.contains(tableName);
            if(toReturn)
            {
                break;
            }
        }
        long totalTimeTaken = System.currentTimeMillis()-start;
        return toReturn;
    }

    /**
     * Splits on commas and strips the first and last character of each piece, so "'A','B'" becomes
     * [A, B]; null input gives an empty list.
     */
    private List getTableList(String tables)
    {
        List toReturn = new ArrayList();
        if(tables != null)
        {
            String[] list = tables.split(",");
            for(int i=0;i<list.length;i++)
            {
                String name = list[i];
                name = name.substring(1,name.length()-1);
                toReturn.add(name);
            }
        }
        return toReturn;
    }

    private boolean isNull(Object toTest)
    {
        return toTest == null;
    }
    /**
     * Walks the table-to-actions map and skips tables not configured and null action lists; an
     * operation code other than 1 or 2 does nothing.
     */
    private void auditOperation(HashMap actionsForOperation,int operation)
    {
        Set keyValuePair = actionsForOperation.entrySet();
        Iterator itr = keyValuePair.iterator();
        while(itr.hasNext())
        {
            Map.Entry pair = (Map.Entry)itr.next();
            String tableName = (String)pair.getKey();
            List listOfActionInfos = (List)pair.getValue();
            if(this.listOfTables.contains(tableName) && listOfActionInfos != null)
            {
                if(operation==1)
                {
                    this.processDelete(tableName,listOfActionInfos);
                }
                else if(operation == 2)
                {
                    this.processUpdate(tableName,listOfActionInfos);
                }
            }
        }

    }

    /**
     * Builds one DELETE per table for all deleted rows. With a single primary-key column the rows
     * become an IN list, e.g. ids 1, 2, 3 give DELETE FROM T WHERE ID IN (1,2,3). With a composite
     * key each row becomes an AND group joined by OR, e.g. WHERE A=1 AND B=2 OR A=3 AND B=4.
     */
    private void processDelete(String tableName,List listOfActionInfos)
    {
        int size = listOfActionInfos != null ? listOfActionInfos.size() : -1;
        if(size <= 0)
        {
            LOGGER.log(Level.INFO, "processDelete() SIZE LESS THAN ZERO. RETURNING");
            return;
        }
        StringBuffer sb = new StringBuffer("DELETE FROM ");
        sb.append(tableName);
        sb.append(" WHERE ");
        boolean hasMultipleCriteria = size == 1;
        boolean hasMultiplePKs = false;
        boolean firstTime = true;
        List pkCols = null;
        int noOfPkCols = -1;
        for(int i=0;i<size; i++)
        {
            ActionInfo acInfo = (ActionInfo)listOfActionInfos.get(i);
            Row deletedRow = (Row)acInfo.getValue();
            // Key columns and their count come from the first row and are reused for every later
            // row of the list.
            pkCols = pkCols == null ? deletedRow.getPKColumns() : pkCols;
            noOfPkCols = noOfPkCols == -1 ? pkCols.size() : noOfPkCols;
            if(noOfPkCols == 1)
            {
                String columnName = (String)pkCols.get(0);
                // Here the value is converted before remapping, so remapping sees the converted
                // form; non-character, non-timestamp, non-boolean values pass through convert
                // unchanged.
                Object value = this.checkColumnTypeAndEscapeIfNeeded(columnName,deletedRow);
                if(value != null)
                {
                	value = this.processIDForConvertedDS(tableName, columnName, value);
                    if(firstTime)
                    {
                        sb.append(columnName);
                        sb.append(" IN (");
                    }
                    //Separate every value after the first one with a comma.
                    sb = (firstTime == false) ? sb.append(",") : sb;
                    sb.append(value);
                    firstTime = false;
                }
            }
            else
            {
                hasMultiplePKs = true;
                // isDeleted true makes the clause use the row's current values, and appendWhere
                // false because WHERE is already in the buffer.
                String criteria = this.formWhereClause(tableName,deletedRow,false,true);
                if(criteria != null)
                {
                    sb = firstTime ? sb : sb.append(" OR ");
                    sb.append(criteria);
                    firstTime = false;
                }
            }
        }
        // Only the IN-list form opened a parenthesis, so only it is closed.
        if(!hasMultiplePKs) sb.append(")");
        LOGGER.log ( Level.FINE, "FINAL DELETE SQL FORMED IS {0}", sb.toString() );
        // Holding the lock keeps this append from landing between the close and reopen done in
        // writeQueryList.
        synchronized(this.deletSQLs)
        {
            this.persistQuery(this.deleteFOS,sb.toString());
            this.isDeleteAvail = true;
        }
    }
    /**
     * Maps codes 0 to 7 to SQL comparison operators (=, !=, LIKE, NOT LIKE, >=, >, <=, <); any
     * other code gives null.
     */
    private String getComparator(int comparator){
     	String toReturn = null;
     	switch(comparator)
     	{
     		case 0:
     				return "=";
     		case 1:
     				return "!=";
     		case 2:
     				return " LIKE ";
     		case 3:
     				return " NOT LIKE ";
     		case 4:
     				return " >= ";
     		case 5:
     				return ">";
     		case 6:
     				return " <= ";
     		case 7:
     				return " < ";
     	}
     	return toReturn;
     }
     
    /**
     * Emits one UPDATE per modified row, e.g. " UPDATE T SET NAME='x' WHERE ID=5".
     */
    private void processUpdate(String tableName,List listOfActionInfos)
    {
        int size = listOfActionInfos.size();
        for(int i=0;i<size; i++)
        {
            ActionInfo acInfo = (ActionInfo)listOfActionInfos.get(i);
            Row modifiedRow = (Row)acInfo.getValue();
            // The WHERE clause uses original key values, so a row whose key itself changed is
            // still matched by its old key.
            String whereCriteria = this.formWhereClause(tableName,modifiedRow);
            String setPartOfUpdate = this.getSetClauseForUpdateQuery(modifiedRow);
            if(setPartOfUpdate == null)
            {
                // A row that yields no SET clause is skipped; the remaining rows in this list are
                // still processed.
                continue;
            }
            StringBuffer sb = new StringBuffer(" UPDATE ");
            sb.append(tableName);
            sb.append(setPartOfUpdate);
            sb.append(whereCriteria);
            LOGGER.log(Level.FINE,"FINAL UPDATE SQL IS {0}",sb.toString());
            synchronized(this.updateSQLs)
            {
                this.persistQuery(this.updateFOS,sb.toString());
                this.isUpdateAvail = true;
            }
        }
    }
    /**
     * Writes the text in the platform default charset plus a newline; an IOException is only
     * printed, and callers still set the pending flag.
     */
    private void persistQuery(OutputStream streamToWrite,String toPersist)
    {
        try
        {
            streamToWrite.write(toPersist.getBytes());
            streamToWrite.write('\n');
        }
        catch(IOException ioExp)
        {
            ioExp.printStackTrace();
        }
    }
    private String formWhereClause(String tableName,Row row)
    {
        return this.formWhereClause(tableName,row,true,false);
    }
    /**
     * For each key column the original value is preferred unless isDeleted, falling back to the
     * current value; null values are left out. For key (A, B) with A=1 and B="x", appendWhere true
     * gives " WHERE A=1 AND B='x'". No key list, or all key values null, returns null.
     */
    private String formWhereClause(String tableName,Row row,boolean appendWhere,boolean isDeleted)
    {
        List pkCols = row.getPKColumns();
        if(pkCols == null)
        {
            LOGGER.log(Level.INFO,"NO PK COLUMN for TABLE "+row.getTableName());
            return null;
        }
        int size = pkCols.size();
        boolean appendAnd = false;
        StringBuffer sb = null;
        for(int i=0;i<size;i++)
        {
            String cName = (String)pkCols.get(i);
            Object cValue = isDeleted == false ? row.getOriginalValue(cName) : row.get(cName);
            cValue = cValue == null ? row.get(cName) : cValue;
            if(cValue != null)
            {
            	cValue = this.processIDForConvertedDS(tableName, cName, cValue);
                // The buffer is created lazily so an all-null key yields null rather than a bare "
                // WHERE ".
                if(sb == null) sb = new StringBuffer(appendWhere ? " WHERE " : "");
                if(appendAnd) sb.append(" AND ");
                sb.append(cName);
                sb.append("=");
                sb.append(this.checkColumnTypeAndEscapeIfNeeded(cValue,cName,row));
                appendAnd = true;
            }
        }
        return sb != null ? sb.toString() : null;
    }

    /**
     * Changed column indices are 1-based: names are read at index-1 while values are read by
     * index. For changed columns NAME="x" and AGE=null the result is " SET NAME='x', AGE=NULL".
     */
    private String getSetClauseForUpdateQuery(Row row)
    {
        int[] indexsModified = row.getChangedColumnIndex();
        if(indexsModified != null)
        {
            int size = indexsModified.length;
            StringBuffer sb = new StringBuffer(" SET ");
            boolean appendComma = false;
            for(int i=0;i<size;i++)
            {
                int index = indexsModified[i];
                // Name lookup shifts the 1-based index down to the 0-based column list.
                String modifiedColumnName = row.getColumns().get(index-1);
                Object modifiedValue = row.get(index);
                // Null new values are written as NULL, so such a column is cleared in the
                // generated UPDATE.
                if(modifiedValue == null)
                {
                    LOGGER.log(Level.INFO,"Column Value NULL, while updating ROW for Table "+row.getTableName()+" and Column "+modifiedColumnName);
                    if(appendComma)
                    {
                        sb.append(", ");
                    }
                    sb.append(modifiedColumnName);
                    sb.append("=NULL");
                    appendComma = true;
                }
                else
                {
                    if(appendComma)
                    {
                        sb.append(", ");
                    }
                    sb.append(modifiedColumnName);
                    sb.append("=");
                    sb.append(this.checkColumnTypeAndEscapeIfNeeded(modifiedColumnName,row));
                    appendComma = true;
                }
           }
            String toReturn = sb.toString();
            // A result of length 5 is just " SET ", meaning no column was changed, so null
            // is returned and no UPDATE is built.
            return toReturn.length() == 5 ? null : toReturn;
        }
        return null;
    }

    /**
     * Reads the current value of the column from the row, then converts it by the row's column
     * type.
     */
    private Object checkColumnTypeAndEscapeIfNeeded(String columnName, Row row)
    {
        Object value = row.get(columnName);
        return this.checkColumnTypeAndEscapeIfNeeded(value,columnName,row);
    }

    private Object checkColumnTypeAndEscapeIfNeeded(Object value, String columnName,Row row)
    {
        String type = row.getColumnType(columnName);
        return this.convert(columnName,type, value);
    }
    
    /**
     * Takes the column type from table metadata instead of the row; any lookup failure is printed
     * and gives null.
     */
    private Object checkColumnTypeAndEscapeIfNeeded(String tableName, String columnName,Object value)
    {
    	try {
			TableDefinition tbDef = MetaDataUtil.getTableDefinitionByName(tableName);
			ColumnDefinition colDef = tbDef.getColumnDefinitionByName(columnName);
			return this.convert(columnName,colDef.getDataType(), value);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
    }
    
    /**
     * Turns a value into SQL literal text by column type. Any type containing CHAR is quoted with
     * quotes doubled, backslashes doubled, CR and LF written as \r and \n, and NUL dropped, so
     * O'Brien becomes 'O''Brien'. TIMESTAMP and BOOLEAN are quoted via their string form; other
     * types are returned as they are.
     */
    private Object convert(String columnName, String columnType, Object value) 
    { 
	    if ( columnType.indexOf("CHAR") > -1 ) 
	    {
	        // Character columns are expected to hold String values; anything else fails this cast.
	        String strValue = (String)value;
	        StringBuffer buffer = new StringBuffer();
	
	        StringCharacterIterator iterator = new StringCharacterIterator(strValue);
	        char character =  iterator.current();
	        while (character != java.text.CharacterIterator.DONE )
	        {
	              if (character == '\'') 
	              {
	                buffer.append("''");
	              } 
	              else if (character == '\\') 
	              {
	                 buffer.append("\\\\");
	              }
	              else if (character == '\r') 
	              {
	                   buffer.append("\\r");
	              }
	              else if (character == '\n') 
	              {
	                   buffer.append("\\n");
	              }
	              else if (character == 0) 
	              {
	                   //NUL characters are dropped
	              }
	              else 
	              {
	                 buffer.append(character);
	              }
	              character = iterator.next();
	          }
	          strValue = buffer.toString();
		  if(isMssql)
		  {
			  return "N'" + strValue + "'";
		  }
		  return "'" + strValue +"'";
	    } 
	    else 
	    { 
	    	if(isMssql && ( 
					columnType.equals("BOOLEAN")
					)
			)
			{
	    		// On mssql a boolean is written as '1' or '0' instead of its true/false text.
	    		return (((boolean)value) ? "'1'" : "'0'");
			}
			else if(
				columnType.equals("TIMESTAMP") ||
				columnType.equals("BOOLEAN")
			)
			{
				return "'" + value +"'";
			}
			else
			{    		
	    		return value; 
			}
	    } 
 }
    
    /**
     * Mode 1 syncs the delete file and mode 2 the update file, each only when its flag shows
     * pending queries. The stream is closed before pushData reads the file, and the lock blocks
     * new appends until the stream is reopened.
     */
    void writeQueryList(int mode,OutputStream out)
    {
        if(mode == 1 && this.isDeleteAvail)
        {
            synchronized(this.deletSQLs)
            {
                try
                {
                    String fileName = this.dirLoc + File.separator + this.deleteSQLStore;
                    LOGGER.log(Level.FINE, "writeQueryList() File Name is ---> {0} ", fileName );
                    this.deleteFOS.close();
                    LOGGER.log(Level.INFO, "writeQueryList() Closing the delete stream ...");
                    SyncUtil.getInstance().pushData(null, fileName, out);
                    // The stream is reopened without append so the file starts empty after a
                    // successful push. If the push throws, the stream is reopened in append mode
                    // and the pending flag stays set.
                    LOGGER.log(Level.INFO, "writeQueryList() Finished syncing ... !! ");
                    // The stream is reopened without append so the file starts empty after a
                    // successful push. If the push throws, the stream is reopened in append mode
                    // and the pending flag stays set.
                    this.deleteFOS = this.getCreatedFileOutputStream(this.deleteSQLStore,false);
                    this.isDeleteAvail = false;
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                    try
                    {
                        this.deleteFOS = this.getCreatedFileOutputStream(this.deleteSQLStore,true);
                    }
                    catch(Exception ee)
                    {
                        ee.printStackTrace();
                    }
                }
            }
        }
        else if (mode == 2 && this.isUpdateAvail)
        {
            synchronized(this.updateSQLs)
            {
                try
                {
                    String fileName = this.dirLoc + File.separator + this.updateSQLStore;
                    this.updateFOS.close();
                    
                    SyncUtil.getInstance().pushData(null, fileName, out);
                    // Same reset as the delete branch: the update file is emptied and its flag
                    // cleared only after pushData returns.
                    this.updateFOS = this.getCreatedFileOutputStream(this.updateSQLStore,false);
                    this.isUpdateAvail = false;
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                    try
                    {
                        this.updateFOS = this.getCreatedFileOutputStream(this.updateSQLStore,true);
                    }
                    catch(Exception ee)
                    {
                        ee.printStackTrace();
                    }
                }
            }
        }
    }
    /**
     * On a converted collector, values of the mapped column for this table are shifted by the
     * collector start ID. With startID 1000000, 5 becomes 1000005 and -5 becomes 5 + 1000000 +
     * 100000 = 1100005. Any exception, such as a value that is not a Long, is printed and the
     * original value is returned.
     */
    private Object processIDForConvertedDS(String tableName,String cName,Object cValue)
    {
    	try
        {
    	if(EnterpriseStartUpUtil.isConvertedCollector())
        {
        	LOGGER.log(Level.FINER,"TableName :::::::: "+tableName+" ColumnName :::::::: "+cName+" ColumnValue ::::: "+cValue);
        	if(cName.equals((String)this.delUpdateFKTablesMap.get(tableName)))
            {
            	long startID = EnterpriseStartUpUtil.getCollectorStartID();
            	LOGGER.log(Level.FINER,"Collector startID :::::::: "+startID);
            	long oldCValue = (Long)cValue;
            	long newCValue = oldCValue < 0 ? -oldCValue + startID + startID/10 : oldCValue + startID;
            	cValue = new Long(newCValue);
            }
            LOGGER.log(Level.FINER,"Updated ColumnValue :::::: "+cValue);
        }
    	}catch(Exception e)
        {
    		e.printStackTrace();
        }
    	return cValue;
    }
    /**
     * Replaces the table-to-column map used by processIDForConvertedDS; later remappings read the
     * new map.
     */
    public void setFKTableVsColumnMap(HashMap map)
    {
    	this.delUpdateFKTablesMap = map;
    }
}

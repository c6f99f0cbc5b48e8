/*
 * Keeps a cursor over fixed string rows: index 0 is before the first row, 1 to rowCount are rows,
 * and rowCount+1 is after the last. getString reads the row at index-1 and throws at either end
 * position.
 */
package com.adventnet.snmp.snmp2;

import com.adventnet.utils.SnmpUtils;

import java.sql.SQLException;

/** For Internal Use only. ResultSet backed by in-memory column names and string rows.
 */
class ResultSetImpl extends ResultSetAdapter {
    String [] columnNames ;
    String [][] values ;
    /**
     * rowCount is 0 when the data is null.
     */
    int index = 0, rowCount ;

    ResultSetImpl ( String [] colNames , String [][] data ){
		columnNames = colNames ;
		values = data ;
		if ( data == null ) rowCount = 0 ;
		else rowCount = values.length  ;
    }
    
    /**
     * On an empty set the cursor does not move.
     */
    public void afterLast() throws SQLException
    {
	if ( rowCount > 0 )
	    index = rowCount+1 ;
    }

    public void beforeFirst() throws SQLException
    {
	index = 0 ;
    }

    public boolean first() throws SQLException
    {
	if ( rowCount > 0 ) {
	    index = 1 ;
	    return true ;
	}
	return false ;
    }
    
    /**
     * Case-insensitive and the first match wins; -1 means a null name or no match, -2 means there
     * are no column names. The result is 0-based.
     */
    int getColumnIndex(String columnName)
    {
	if ( columnName == null ) return -1; 
	if ( columnNames == null ) return -2; 
	for ( int i =0 ; i < columnNames.length ; i++ )
	    if ( columnNames[i].equalsIgnoreCase(columnName))
		return i ;
	return -1 ;
    }
	

    public int getRow() throws SQLException
    {
	return index ;
    }

    /**
     * The column index is 1-based, as in JDBC, hence the i-1.
     */
    public String getString(int i) throws SQLException
    {
	if ( columnNames == null ) 
	    throw new SQLException ( SnmpUtils.getString("No Columns Present in this ResultSet")  );
	if ( i<1 || i > columnNames.length )
	    throw new SQLException ( SnmpUtils.getString("Invalid ColumnIndex: ") + " " + i );
	if ( isBeforeFirst() || isAfterLast()  )
	    throw new SQLException ( SnmpUtils.getString("No Valid row specified")) ;
	else 
	    return values[index-1][i-1] ;
    }

    public String getString(String columnName) throws SQLException
    {
	int i = getColumnIndex ( columnName ) ;
	if ( i == -1 )
	    throw new SQLException (SnmpUtils.getString("Invalid ColumnName: ") + " " + columnName);
	if ( i == -2 )
	    throw new SQLException ( SnmpUtils.getString("No Columns Present in this ResultSet")  );
	if ( isBeforeFirst() || isAfterLast()  )
	    throw new SQLException ( SnmpUtils.getString("No Valid row specified")) ;
	else 
	    return values[index-1][i] ;
    }

    public boolean isAfterLast() throws SQLException
    {
	return index == rowCount+1 ;
    }

    public boolean isBeforeFirst() throws SQLException
    {
	return index == 0 ;
    }

    public boolean isFirst() throws SQLException
    {
	return index == 1 ;
    }

    public boolean isLast() throws SQLException
    {
	return index == rowCount ;
    }

    /**
     * On an empty set index becomes 0, the before-first position, and false is returned.
     */
    public boolean last() throws SQLException
    {
	index = rowCount ;
	if ( rowCount > 0 )
	    return true ;
	return false ;
    }

    /**
     * With 2 rows, next moves to 1 and 2 and returns true, then to 3, after the last row, and
     * returns false; later calls stay at 3. On an empty set the first call moves to 1, the
     * after-last position.
     */
    public boolean next() throws SQLException
    {
	if ( index < rowCount ){
	    index++ ;
	    return true ;
	}
	else if ( index == rowCount ){
	    index++ ;
	    return false ;
	}
	else return false ;
    }
}

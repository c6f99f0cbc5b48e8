package com.adventnet.utils;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Contract for connecting to, querying and updating one database, and for describing its tables
 * through DatabaseTableParams.
 */
public interface DatabaseOperations
{
	/**
	 * If the current database access requires password
	 * encryption, then it should return true.
	 */
	public boolean isPasswordEncryptionNeeded();
	/**
	 * This method connects to a database 
	 * using the specified 
	 * <code>classname</code>,
	 * <code>url</code> <code>user</code> and 
	 * <code>password</code>. If the connection fails
	 * due to <code>URL</code> invalid,
	 * a <code>java.sql.SQLException</code> is thrown.
	 * If the class specified is not found, then a
	 * <code>java.lang.ClassNotFoundException</code>
	 * is thrown.
	 * @param classname Name of the class that defines the
	 * driver
	 * @param url URL of the database
	 * @param user Name of the user who can access
	 * database
	 * @param password Password for allowing
	 * access to <code>user</code>
	 * @in the inparams:classname,url,user,password
	 * @out no output
	 * @throws java.sql.SQLException Thrown when there are
	 * some database errors like invalid connection
	 * parameters.
	 * @throws java.lang.ClassNotFoundException Thrown
	 * when the specified class does not exist
	 */
	public void connectDB(String classname,String url,String user,
		String password) throws SQLException,ClassNotFoundException;
	/**
	 * Disconnects from a database.
	 * @throws java.sql.SQLException Thrown when there are
	 * some database errors.
	 */
	public void closeDB() throws SQLException;
	/**
	 * Queries from a database and gives the query
	 * result to <code>java.sql.ResultSet</code>
	 * This method is typically used to obtain information
	 * from a database table.
	 * @param query The query string which needs to be 
	 * executed
	 * @in the inparam:query
	 * @out out from the base:result
	 * @throws java.sql.SQLException Thrown when there are
	 * some database errors.
	 */
	public ResultSet queryDB(String query) throws SQLException;
	
	/**
	 * This updates the database, typically by creating
	 * a table or adding/editing the values of a table
	 * @param statement An SQL statement to update the database,
	 * typically,creates a table,adds /edits values of a table
	 * @in the inparam:statement
	 * @out from the base: count
	 * @throws java.sql.SQLException Thrown due to database errors
	 */
	public int updateDB(String statement) throws SQLException;
	
	/**
	 * This returns an object of type <code>DatabaseTableParams</code>
	 * for the different kinds of tables. The number of tables
	 * to be used will be defined by each individual specific operations.
	 * @param index The index that specifies which table's params 
	 * are to be returned
	 * @in the inparam:index
	 * @return <code>DatabaseTableParams</code>
	 * @out out from the base:result
	 * @see DatabaseTableParams
	 */
	public DatabaseTableParams getTableParams(int index);
	
}

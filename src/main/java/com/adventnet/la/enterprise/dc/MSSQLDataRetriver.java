/*
 * Moves table rows between SQL Server and delimited text files by building bcp.exe command lines
 * and running them as child processes. Connection settings are read from database_params.conf
 * under server.dir into the public fields the first time either export or import needs them.
 * Export builds a queryout command whose where clause comes from getCriteria. Import disables each
 * table's constraints, runs a bcp in command, deletes the file and turns the constraints back on.
 * Every command goes through executeCommand, which holds ServerUtil.BCPLOCK, copies the process
 * output to a log and turns a nonzero exit code into a RuntimeException.
 */
package com.adventnet.la.enterprise.dc;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.la.enterprise.EnterpriseException;
import com.adventnet.la.util.ResourceCheckerUtil;
import com.adventnet.la.util.ServerUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MSSQLDataRetriver extends AbstractDataRetriver
{
	private static final Logger LOGGER= Logger.getLogger(MSSQLDataRetriver.class.getName());
	
	public HashMap dbparams = new HashMap();
	public String dbserver = null;
	public String dbname = null;
	public String dbuser = null;
	public String dbpass = null;
	public boolean isWinAuthType = false;
	
	public void setDBParams()
	{
		// The settings are read from the "eventlog" section of
		// server.dir/conf/database_params.conf.
		String xmlFilePath =System.getProperty("server.dir")+File.separator+"conf"+File.separator+"database_params.conf";
		dbparams = ResourceCheckerUtil.getConstraints(xmlFilePath,"eventlog");

		if (dbparams!=null)
		{
			// bcp's -S takes "host,port", so DBServer "db1" and DBPort "1433" give "db1,1433"; a
			// missing key is concatenated as the text "null".
			dbserver = (String)dbparams.get("DBServer")+","+(String)dbparams.get("DBPort");
			dbname = (String)dbparams.get("DBName");
			dbuser = (String)dbparams.get("DBUser");
			dbpass = (String)dbparams.get("DBPass");
			// An empty password keeps the quoted -P argument as "" instead of the text "null".
			if(dbpass == null){
			    dbpass = "";
			}
			// Windows authentication comes from a system property, not the conf file, and makes
			// both commands use -T instead of -U/-P.
			isWinAuthType = "true".equals(System.getProperty("isWinAuthType", "false"));
		}
	}

	@Override
	public void selectDataToOutfile(String tableName, String criteriaColumn, long[] dataBetween,String fileName) throws EnterpriseException
	{
	    this.selectDataToOutfile("select * from ",tableName, criteriaColumn, dataBetween, fileName);
	}

	@Override
	public void selectDataToOutfile(String query,String tableName, String criteriaColumn, long[] dataBetween, String fileName) throws EnterpriseException
	{
		// The settings are loaded lazily on first use, and loaded again while the conf file
		// yields null.
		if ( dbparams == null || dbparams.size() == 0 )
		{
			setDBParams();
		}

		// The table is qualified as dbname.dbo.table both for the criteria and for the query text.
		String criteria = getCriteria(dbname+".dbo."+tableName, criteriaColumn, dataBetween);
		// The query and the criteria are wrapped in double quotes so bcp takes them as one
		// argument; ..\bin is relative, so the process working directory must be the server's
		// bin-level folder.
		StringBuffer sb = new StringBuffer("cmd /c ..\\bin\\bcp.exe \"");
		sb.append(query); 
		sb.append(dbname+".dbo."+tableName);
		sb.append("  where ");
		sb.append(criteria+"\" ");
		sb.append(" queryout ");
		sb.append("\""+fileName+"\"");
		sb.append(" -S "+dbserver);
		if(isWinAuthType) {
			sb.append(" -T ");
		} else {
			sb.append(" -U "+dbuser);
	    	sb.append(" -P \""+dbpass+"\"");
		}
		// The field terminator |**| and the row terminator |**|**| plus newline match the ones
		// loadDataIntoDB uses, so files written here can be loaded back.
		sb.append(" -t \"|**|\"");
		sb.append(" -r \"|**|**|\\n\"");
		sb.append(" -e ..\\logs\\dataouterr.txt -c -q");
		LOGGER.log(Level.FINER,"SQL formed is "+maskPassword(sb.toString()));
	        	
		executeCommand(sb.toString());
	}

	@Override
	public void loadDataIntoDB(LinkedHashMap tablenameVsFileNameToLoad) throws EnterpriseException
	{
		if ( dbparams == null || dbparams.size() == 0 )
		{
			setDBParams();
		}

		RelationalAPI rapi = RelationalAPI.getInstance();
		Connection con = null;
		Statement stmt = null;
		


		try
		{	
			con = rapi.getConnection();
			stmt = con.createStatement();

			// LinkedHashMap keys iterate in insertion order, so tables load in the order the
			// caller put them.
			Iterator itr = tablenameVsFileNameToLoad.keySet().iterator();
			
			while (itr.hasNext())
			{
				String tableName = (String)itr.next();
				String fileToDump = (String)tablenameVsFileNameToLoad.get(tableName);
				LOGGER.log(Level.FINER,"About to load data into TABLE "+tableName+" using file "+fileToDump);

				// A table without a file is skipped before its constraints are touched.
				if (fileToDump==null)
				{
					continue;
				}
				else 
				{
					// A failure here is printed and the loop moves on; if bcp fails,
					// executeCommand throws before the file is deleted and before CHECK CONSTRAINT
					// runs.
					try
					{
						File tmpFile = new File(fileToDump);
						String filePath = tmpFile.getCanonicalPath();
						filePath =filePath.replace('\\','/');

						String sql = null;
						// NOCHECK CONSTRAINT ALL stops foreign key and check constraints being
						// tested during the bulk insert.
						stmt.execute("ALTER TABLE "+tableName+" NOCHECK CONSTRAINT ALL");

						if(isWinAuthType) {
							// -E keeps the identity values in the file rather than generating new
							// ones.
							sql = "cmd /c ..\\bin\\bcp.exe "+dbname+".dbo."+tableName+" in \""+filePath+"\" -S " + dbserver + " -T -t \"|**|\" -r \"|**|**|\\n\" -e ..\\logs\\datainerr.txt -c -q -E";
						} else {
							sql = "cmd /c ..\\bin\\bcp.exe "+dbname+".dbo."+tableName+" in \""+filePath+"\" -S " + dbserver +" -U "+ dbuser+" -P \""+dbpass+"\" -t \"|**|\" -r \"|**|**|\\n\" -e ..\\logs\\datainerr.txt -c -q -E";
						}
						LOGGER.log(Level.FINER,"SQL to execute is --> " +maskPassword(sql));

						executeCommand(sql);

						deleteTempFile(fileToDump);

						stmt.execute("ALTER TABLE "+tableName+" CHECK CONSTRAINT ALL");
					}
					catch (Exception exp)
					{
						exp.printStackTrace();
					}
				}
			}

		}
		catch (Exception exp)
		{
			exp.printStackTrace();
		}
		finally
		{
			try
			{
				if (stmt != null)
				{
					stmt.close();
				}
			}
			catch (Exception exp)
			{
				stmt = null;
			}
			try
			{
				if (con != null)
				{
					con.close();
				}
			}
			catch (Exception exp)
			{
				con = null;
			}
		}
	}

	// Hides the bcp password argument before a command is written to the log
	private String maskPassword(String command)
	{
		if (isWinAuthType)
		{
			return command;
		}
		// Only the exact -P argument is replaced: with dbpass "abc", ` -P "abc"` becomes ` -P
		// "****"`.
		return command.replace(" -P \""+dbpass+"\"", " -P \"****\"");
	}

	private void executeCommand(String command)
	{
		
		// The lock is taken before the try, so the unlock in finally always matches a held lock.
		ServerUtil.BCPLOCK.lock();
		BufferedReader in = null;
		FileOutputStream fos  = null;
		
		try 
		{
			int c;
			// The stream is opened without append, so the log holds only the output of the last
			// command run.
			fos = new FileOutputStream(System.getProperty("server.dir")+File.separator+"logs"+File.separator+"dataretrive.log");
			Process p = Runtime.getRuntime().exec(command);
			
			in = new BufferedReader(new InputStreamReader(p.getInputStream()));
			
			// Standard output is drained to end of stream before waitFor, so the process exit code
			// is read only after all of its output has been copied.
			while( (c=in.read())!= -1)
			{
				fos.write(c);
			}
			int exitCode = p.waitFor();
			if (exitCode != 0)
			{
				throw new RuntimeException("bcp exited with status "+exitCode);
			}
		}
		catch (Exception ex)
		{
			LOGGER.log(Level.INFO,"Error while executing query to fetch data");
			ex.printStackTrace();
			// Every failure, including a nonzero exit, leaves as an unchecked RuntimeException,
			// not an EnterpriseException.
			throw new RuntimeException("Error while executing bcp", ex);
		}
		finally
		{
			ServerUtil.BCPLOCK.unlock();
			if (in!=null)
			{
				try
				{
					in.close();
				}
				catch (Exception exp1)
				{
				}
			}
			if (fos!= null)
			{
				try
				{
					fos.close();
				}
				catch (Exception exp1)
				{
				}
			}
		}
	}
}

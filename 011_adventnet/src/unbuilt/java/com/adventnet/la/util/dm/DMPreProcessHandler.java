/*
 * Runs a pre-process: its process SQL is executed once, once per row of a single iterating query,
 * or once per step of a pluggable iterative handler, with each row's columns first bound into the
 * task config as named parameters. Every SQL text first has its $#name# placeholders filled from
 * the process config or the task config, and a statement that cannot be fully filled is skipped.
 * Results of the process SQL are written back into the task config, so later statements and
 * processes can read them. Per-iteration transactions are used only when the task does not already
 * hold one.
 */
package com.adventnet.la.util.dm;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.la.util.QueryUtil;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.postgresql.util.PGobject;

public class DMPreProcessHandler implements DMProcessHandlerInterface {
	private static final Logger LOGGER = Logger.getLogger(DMPreProcessHandler.class
			.getName());
	private static Logger logger;
	/**
	 * Set once per class load from the DBType system property (default "mysql"); decides whether
	 * executeSQL rewrites each statement through the MSSQL handler.
	 */
	private static boolean isMssql;
	DMProcessConfig config = null;
	DMTaskConfig taskConfig = null;
	DMTask task = null;
	/**
	 * Captures the name in $#name#; a name may not contain whitespace, '#' or '^', so "select *
	 * from $#tbl#" yields the group "tbl".
	 */
	String findPattern = "\\$#([^\\s^#]+)#";
	Pattern p = null;
	
	static {
		logger = Logger.getLogger(DMPreProcessHandler.class.getName());
		String DBType = System.getProperty("DBType", "mysql");
		isMssql = "mssql".equals(DBType);

	}
	public DMPreProcessHandler() {
            p = Pattern.compile(findPattern);
    }
    
	/**
	 * Must be called before executeProcess, which dereferences all three fields.
	 */
	public void setConfig(DMProcessConfig config, DMTaskConfig taskConfig,
			DMTask task) {
		this.config = config;
		this.taskConfig = taskConfig;
		this.task = task;
	}

	public void executeProcess() throws Exception {
		ResultSet rs = null;
		Connection con = null;
		Statement stmt = null;
		// Stores the process's abort flag in the task's abort holder before any SQL runs.
		task.abort.set(new Boolean(config.abort));
		long intime = System.currentTimeMillis();
		logger.log(Level.FINE, "Entering pre-process [{0}]", config.getName());
		LinkedHashMap queries = config.getItSQL();
		DMIterativeHandlerInterface itHandler = null;
		Vector handlerParams = null;
		boolean swapTableName = false;
	String tableNameToReplace = null;
	String tableNameToReplaceWith = null;
	  tableNameToReplace = (String)taskConfig.getParameter("TableName_To_Replace");
	if(tableNameToReplace != null ) 
	{
		tableNameToReplaceWith = (String)taskConfig.getParameter("TableName_To_Replace_With");
		LOGGER.log(Level.INFO, "DMPreProcessHandler: TableName_To_Replace is -->"+taskConfig.getParameter("TableName_To_Replace"));
		swapTableName = true;
	}
		try {
			// Because && binds tighter than ||, this runs the process SQL once when there is no
			// it-SQL map at all, or when the map is empty and no handler is configured.
			if (queries == null || queries.keySet().size() == 0
					&& !config.hasItHandler()) {
				executeSQL(config.getProcessSQL());
			} else if (!config.hasItHandler() && queries.keySet().size() == 1) {
				String sql = null;
				RelationalAPI rapi = RelationalAPI.getInstance();
				con = rapi.getConnection();
				stmt = con.createStatement();
				Iterator it = queries.keySet().iterator();
				sql = (String) it.next();
				Vector params = (Vector) queries.get(sql);
				sql = replaceVariables(sql, params);
				// An unresolved placeholder makes replaceVariables return null, and then nothing
				// in this branch runs.
				if (sql != null) {
					rs = QueryUtil.executeQuery(config.getName(),stmt, sql);
					int size = params.size();
					int count = 0;
					Vector rsValues = getValues(rs);
					for (int l = 0; l < rsValues.size(); l++) {
						Vector row = (Vector) rsValues.get(l);
						for (int i = 0; i < size; i++) {
							String key = (String) params.elementAt(i);
							// Columns are bound to names by position: the i-th name gets the i-th
							// value of the row, and a row shorter than the name list throws.
							taskConfig.setParameter(key, row.get(i));
						}
						long intime3 = System.currentTimeMillis();
						logger.log(Level.FINE,
								"Executing iteration for pre-process [{0}] count [{1}]",
								new Object[] { config.getName(),
										new Integer(++count) });
						try {
							// Each row gets its own transaction unless the task already runs in
							// one (task_tx); on failure it is rolled back and the exception ends
							// the whole pre-process.
							if (!task.task_tx) {
								((DMTask) task).txn.begin();
							}
							executeSQL(config.getProcessSQL());
							if (!task.task_tx) {
								((DMTask) task).txn.commit();
							}
						} catch (Exception e) {
							if (!task.task_tx) {
								((DMTask) task).txn.rollback();
							}
							throw e;
						}
						logger.log(Level.FINE,
								"Time taken for iteration for pre-process [{0}]  count [{1}] is [{2}]",
								new Object[] { config.getName(), new Integer(count),
										new Long(System.currentTimeMillis()
												- intime3) });
					}
				}
			} else if (config.hasItHandler()) {
				String sql = null;
				RelationalAPI rapi = RelationalAPI.getInstance();
				con = rapi.getConnection();
				stmt = con.createStatement();

				// The handler's class name is also a key in the it-SQL map, and its vector holds
				// the parameter names the handler fills.
				String handler = config.getItHandler();

				// Cloned so the truncation below leaves the config's map alone; setSize(2) keeps
				// the first two names and pads with null if fewer were given.
				handlerParams = (Vector) ((Vector) queries.get(handler)).clone();
				handlerParams.setSize(2);
				handlerParams.trimToSize();
				Iterator it = queries.keySet().iterator();
				// Finds the first key that is not the handler; if every key is the handler, sql
				// ends as null and the handler alone drives iteration.
				while (it.hasNext()) {
					sql = (String) it.next();
					if (sql.equals(handler)) {
						sql = null;
					} else {
						break;
					}
				}
				// Created by reflection, so the class needs an accessible no-argument constructor.
				itHandler = (DMIterativeHandlerInterface) Class
						.forName(handler).newInstance();
				itHandler.setConfig(config, taskConfig, task);
				itHandler.setParameters(handlerParams);

				if (sql != null) {
					Vector params = (Vector) ((Vector) queries.get(sql)).clone();
					// Names the handler fills are removed, so the remaining names line up with the
					// query's result columns.
					params.removeAll(handlerParams);
					sql = replaceVariables(sql, params);
					if (sql == null) {
						// Returning here still runs the finally block below.
						return;
					}
					rs = QueryUtil.executeQuery(config.getName(),stmt, sql);
					int size = params.size();
					int count = 0;
					Vector rsValues = getValues(rs);
					for (int l = 0; l < rsValues.size(); l++) {
						Vector row = (Vector) rsValues.get(l);
						for (int i = 0; i < size; i++) {
							String key = (String) params.elementAt(i);
							taskConfig.setParameter(key, row.get(i));
						}
						// For each outer row the handler is stepped until exhausted and then
						// reset, so the process SQL runs once per row and step pair.
						while (itHandler.next()) {
							int size1 = handlerParams.size();
							for (int j = 0; j < size1; j++) {
								String key = (String) handlerParams
										.elementAt(j);
								Object result = itHandler.getObject(j);
								taskConfig.setParameter(key, result);
							}
							long intime3 = System.currentTimeMillis();
							LOGGER
									.log(Level.FINE,
											"Executing iteration for process [{0}] count [{1}]",
											new Object[] {
													config.getName(),
													new Integer(++count) });
							try {
								if (!task.task_tx) {
									((DMTask) task).txn.begin();
								}
								executeSQL(config.getProcessSQL());
								if (!task.task_tx) {
									((DMTask) task).txn.commit();
								}
							} catch (Exception e) {
								if (!task.task_tx) {
									((DMTask) task).txn.rollback();
								}
								throw e;
							}
							LOGGER
									.log(Level.FINE,
											"Time taken for iteration for process [{0}]  count [{1}] is [{2}]",
											new Object[] {
													config.getName(),
													new Integer(count),
													new Long(System
															.currentTimeMillis()
															- intime3) });
						}
						itHandler.reset();
					}
				} else {
					int count = 0;
					while (itHandler.next()) {
						int size = handlerParams.size();
						for (int i = 0; i < size; i++) {
							String key = (String) handlerParams.elementAt(i);
							Object result = itHandler.getObject(i);
							taskConfig.setParameter(key, result);
						}
						long intime3 = System.currentTimeMillis();
						LOGGER.log(Level.FINE,
								"Executing iteration for process [{0}] count [{1}]",
								new Object[] { config.getName(),
										new Integer(++count) });
						try {
							if (!task.task_tx) {
								((DMTask) task).txn.begin();
							}
							executeSQL(config.getProcessSQL());
							if (!task.task_tx) {
								((DMTask) task).txn.commit();
							}
						} catch (Exception e) {
							if (!task.task_tx) {
								((DMTask) task).txn.rollback();
							}
							throw e;
						}
						LOGGER
								.log(Level.FINE,
										"Time taken for iteration for process [{0}]  count [{1}] is [{2}]",
										new Object[] {
												config.getName(),
												new Integer(count),
												new Long(System
														.currentTimeMillis()
														- intime3) });
					}
					itHandler.reset();

				}
			} else {
				// More than one it-SQL without a handler is only logged; no SQL runs.
				LOGGER.log(Level.FINER,
						"Unsupported: only one it-sql is supported");
			}
		} catch (Exception e) {
			throw e;
		} finally {
			// After iterating, the handler's two parameters are overwritten with its minimum and
			// maximum as strings, but only where a value is already set; a null parameter stays
			// null.
			if (config.hasItHandler() && handlerParams != null
					&& itHandler != null && handlerParams.size() == 2) {
				LOGGER.log(Level.FINE, "DMPreProcessHandler: Element One is {0} and Element Two is {1}",new Object[]{taskConfig.getParameter((String) handlerParams.elementAt(0)),taskConfig.getParameter((String) handlerParams.elementAt(1))});
				if (taskConfig.getParameter((String) handlerParams.elementAt(0)) != null)
					taskConfig.setParameter((String) handlerParams.elementAt(0), itHandler
						.getMinVal()+"");
				if (taskConfig.getParameter((String) handlerParams.elementAt(1)) != null)
					taskConfig.setParameter((String) handlerParams.elementAt(1), itHandler
						.getMaxVal()+"");	
			}
			try {
				if (rs != null) {
					rs.close();
				}
				if (con != null) {
					con.close();
				}
				if (stmt != null) {
					stmt.close();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		logger.log(Level.FINE, "Time taken for pre-process [{0}] is [{1}]",
				new Object[] { config.getName(),
						new Long(System.currentTimeMillis() - intime) });

	}

	/**
	 * Runs each query of the map in insertion order, each with its own list of names for its
	 * results; an empty map does nothing.
	 */
	protected void executeSQL(LinkedHashMap queries) throws Exception {
        String sql = null;
        if (queries.size() == 0) {
                return;
        }
		Connection con= null;
        ResultSet rs = null;
		Statement stmt = null;

        try {
        	RelationalAPI rapi = RelationalAPI.getInstance();
			MssqlProcessHandler mssqlHandler = MssqlProcessHandler.getInstance();
			con = rapi.getConnection();

			stmt = con.createStatement();
			Iterator i = queries.keySet().iterator();
			while (i.hasNext()) {
				sql = (String) i.next();
				Vector params = (Vector) queries.get(sql);
				sql = replaceVariables(sql, params);
				// A query with an unfilled placeholder is skipped while the others still run.
				if (sql == null) {
						continue;
				}
				// In high-flow mode, table names in the SQL are rewritten from the task config
				// before any MSSQL rewrite.
				sql = (HighFlowConfig.isHighFlow()) ? SplittedTableCruncherHelper.modifiyTableName(sql, taskConfig): sql;
				if (isMssql) {
					sql = mssqlHandler.handleSQL(sql);
				}
				// Statements the MSSQL handler marks as unique are not run as queries:
				// memory-table ones only publish the table name and SQL as parameters, and the
				// rest run as updates whose failures are printed without stopping the loop.
				if(mssqlHandler.isUniqueMSSQLQuery()) {
					if(mssqlHandler.isMemoryQuery()) {
						String memTableName = mssqlHandler.getDMMemoryTableName();
						updateDMMemoryParams(params, memTableName, sql);
						continue;
					} else {
						try {
							QueryUtil.executeUpdate(config.getName(),stmt, sql);
						} catch(Exception exp) {
							exp.printStackTrace();
						}
						continue;
					}
				}
				rs = QueryUtil.executeQuery(config.getName(),stmt, sql);
                extractResults(params, rs);
				rs.close();
            }
        } catch (Exception ex) {
                throw ex;
        } finally {
			try {
				if (con!= null) {
					con.close();
				}
                if (rs != null) {
                        rs.close();
                }
				if (stmt != null) {
						stmt.close();
				}
            } catch (Exception ex) {
               ex.printStackTrace();
            }
        }
    }

	/**
	 * Reads every row into a vector of column values; PGobject values are replaced by their string
	 * form.
	 */
	protected Vector getValues(ResultSet rs) throws Exception {
		Vector vect = new Vector();
		int columnCount = rs.getMetaData().getColumnCount();
		while (rs.next()) {
			Vector row = new Vector();
			for (int i = 1; i <= columnCount; i++) {
				Object result = rs.getObject(i);
				if (result instanceof PGobject) {
					result = rs.getString(i);
				}
				row.add(result);
			}
			vect.add(row);
		}
		return vect;
	}

	protected void extractResults(Vector params, ResultSet rs) throws Exception {
		int size = params.size();
		// The cursor is advanced once without checking, so the query must return at least one row
		// with at least as many columns as names.
		rs.next();
		for (int i = 0; i < size; i++) {
			String key = (String) params.elementAt(i);
			Object result = rs.getObject(i + 1);
			taskConfig.setParameter(key, result);
		}
	}

	protected void updateDMMemoryParams(Vector params, String memTableName, String sql) {
		int size = params.size();
		for (int i = 0; i < size; i++) {
			String key = (String) params.elementAt(i);
			// The name "tableName" receives the memory table name, and every other name receives
			// the SQL text itself.
			if(key.equals("tableName")) {
				taskConfig.setParameter(key, memTableName);
				} else {
					taskConfig.setParameter(key, sql);
				}

			}
	}
	
    /**
     * Values come from the process config first, then the task config. The value is inserted
     * literally, so '$' or '\' in it is kept as is.
     */
    protected String replaceVariables(String sql, Vector params) {
        if (sql == null) {
                return null;
        }
        String unProcessed = sql;
        StringBuffer sb    = new StringBuffer();
        Matcher m          = p.matcher(unProcessed);
        // With tbl = "T1", "select * from $#tbl#" becomes "select * from T1"; text between matches
        // is copied unchanged.
        while (m.find()) {
            String toBeReplaced = m.group(1);
            Object replacement = (String) config.getParameter(toBeReplaced);
            if (replacement == null) {
                    replacement = taskConfig.getParameter(toBeReplaced);
            }
            if (replacement == null) {
                    LOGGER.log(Level.FINER, " Unable To Get Values for :: {0}     :: while processing SQL  ::{1}",new Object[]{toBeReplaced, sql});
                    // One unresolved name makes the whole statement null, which callers treat as
                    // skip.
                    return null;
            }
            m.appendReplacement(sb,Matcher.quoteReplacement(replacement.toString()));
        }
        m.appendTail(sb);
        String processed = sb.toString();
        // A blank result falls back to the input text.
        if (processed == null || processed.trim().equals("")) {
            processed = unProcessed;
        }
        return processed;
    }

}

/*
 * Caches signature names from four IPFIX lookup tables (applications, attacks, viruses and
 * spywares), holding one IPFixStaticFlowThread object per table in objMap. The constructor fills
 * idMap with flow-set ids mapped to table names, then loads up to MAX_CAP rows for every ENT_ID
 * found in each table into that table's thread object. Incoming flow records go through the
 * handle*Flow methods, which pull a signature id and name out of a field array and pass them to
 * the table's thread object via callFlowThread. The get*Name methods read the same cache first,
 * fall back to a database query, and store any hit back into the cache.
 */
package com.adventnet.fa.server.lc;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.Range;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class IPFIXStaticFlowHandler {

	private static final Logger LOGGER = Logger
			.getLogger(IPFIXStaticFlowHandler.class.getName());

	/**
	 * Used only to reach enum constants whose ordinal() gives each field's index in a flow's data
	 * array.
	 */
	private static IPFIXTemplate.IPFIX_IDS ipfix_ids;

	/**
	 * Built lazily by getInstance.
	 */
	private static IPFIXStaticFlowHandler ipfixHandler = null;

	/**
	 * Maps a flow-set id (autoboxed Integer) to a table name; callFlowThread looks it up with the
	 * same autoboxed int.
	 */
	private Map idMap = null;
	/**
	 * Maps a table name to its thread object; an entry exists only for a table that had rows at
	 * load time or has since received a flow.
	 */
	private Map objMap = null;

	public IPFIXStaticFlowHandler() {
		idMap = new HashMap();
		objMap = new HashMap();
		// Only these four flow-set ids are accepted by callFlowThread; any other id is dropped.
		idMap.put(261, "IPFIXApplications");
		idMap.put(264, "IPFIXAttacks");
		idMap.put(265, "IPFIXViruses");
		idMap.put(266, "IPFIXSpywares");
		// Loading runs inside the constructor, so the first getInstance call blocks until all four
		// tables have been read.
		this.loadDBinMemory();
	}

	/**
	 * Synchronized so that concurrent first callers build one instance and load the tables once.
	 */
	public static synchronized IPFIXStaticFlowHandler getInstance() {
		if (ipfixHandler == null) {
			ipfixHandler = new IPFIXStaticFlowHandler();
		}
		return ipfixHandler;
	}

	/**
	 * Runs one DISTINCT ENT_ID query per table over a single shared Statement, then one more query
	 * per ENT_ID through getRowsFromDB. An exception thrown anywhere ends the loop, and the tables
	 * not yet reached are left unloaded.
	 */
	private void loadDBinMemory() {
		ResultSet rs = null;
		Connection con = null;
		Statement stmt = null;
		DataObject doo = null;
		if (idMap != null) {
			try {
				con = RelationalAPI.getInstance().getConnection();
				stmt = con.createStatement();
				String query = null;
				Iterator itr = idMap.values().iterator();
				while (itr.hasNext()) {
					String table = (String) itr.next();
					query = "SELECT DISTINCT(ENT_ID) FROM " + table;
					// Executing again on the same Statement closes the previous table's result
					// set, so only the last one is left for the finally block.
					rs = stmt.executeQuery(query);
					// isBeforeFirst is true only when the result has at least one row. An empty
					// table gets no thread object here; callFlowThread creates it later.
					if (rs.isBeforeFirst()) {
						IPFixStaticFlowThread thrd = new IPFixStaticFlowThread(
								table);
						objMap.put(table, thrd);
						while (rs.next()) {
							doo = this.getRowsFromDB(table, rs.getInt(1));
							if (doo != null && !doo.isEmpty()) {
								thrd.populateDataMap(table, doo);
							}
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					if (stmt != null) {
						stmt.close();
					}
					if (con != null) {
						con.close();
					}
					if (rs != null) {
						rs.close();
					}
				} catch (Exception ee) {
					ee.printStackTrace();
				}
			}
		}
	}

	/**
	 * Selects every column of the rows whose ENT_ID equals ent_id, keeping only the first MAX_CAP
	 * rows through Range(1, MAX_CAP). On failure it logs a warning and returns null, which
	 * loadDBinMemory skips.
	 */
	private DataObject getRowsFromDB(String tableName, int ent_id) {
		DataObject dbData = null;
		SelectQuery selectquery = null;

		try {
			selectquery = new SelectQueryImpl(new Table(tableName));
			selectquery.addSelectColumn(new Column(tableName, "*"));
			selectquery.setCriteria(new Criteria(new Column(tableName,
					"ENT_ID"), ent_id, QueryConstants.EQUAL));
			selectquery.setRange(new Range(1, IPFixStaticFlowThread.MAX_CAP));
			dbData = DataAccess.get(selectquery);
		} catch (Exception exp) {
			String msg = "Exception while load details from table " + tableName;
			LOGGER.log(Level.WARNING, msg, exp);
		}

		return dbData;
	}

	/**
	 * Resolves the flow-set id to its table, returning silently for unknown ids. It creates the
	 * table's thread object on first use, so flows for a table that was empty at load time are
	 * still recorded.
	 */
	private void callFlowThread(int flowSetId, int id, String name, int entId) {
		String table = (String) idMap.get(flowSetId);
		if (table == null) {
			return;
		}
		IPFixStaticFlowThread thrd = (IPFixStaticFlowThread) objMap.get(table);
		if (thrd == null) {
			thrd = new IPFixStaticFlowThread(table);
			objMap.put(table, thrd);
		}
		thrd.updateSignatures(flowSetId, id, name, entId);
	}

	/**
	 * An application's cached name is its name and category joined by a comma, the same
	 * "name,category" form that getApplName builds on a cache miss. A non-numeric signature id
	 * field makes the Integer constructor throw NumberFormatException to the caller.
	 */
	public void handleAppFlow(String[] data, int flowSetId, int entId) {
		int sig_id = new Integer(data[ipfix_ids.APP_SIG_ID.ordinal()]);
		String name = data[ipfix_ids.APP_NAME.ordinal()] + ","
				+ data[ipfix_ids.APP_CAT.ordinal()];
		this.callFlowThread(flowSetId, sig_id, name, entId);

	}

	/**
	 * Follows the same path as handleAppFlow but caches the name field alone.
	 */
	public void handleAttackFlow(String[] data, int flowSetId, int entId) {
		int sig_id = new Integer(data[ipfix_ids.IPS_SIG_ID.ordinal()]);
		String name = data[ipfix_ids.IPS_NAME.ordinal()];
		this.callFlowThread(flowSetId, sig_id, name, entId);

	}

	public void handleVirusFlow(String[] data, int flowSetId, int entId) {
		int sig_id = new Integer(data[ipfix_ids.GAV_SIG_ID.ordinal()]);
		String name = data[ipfix_ids.VIRUS_NAME.ordinal()];
		this.callFlowThread(flowSetId, sig_id, name, entId);

	}

	public void handleSpywareFlow(String[] data, int flowSetId, int entId) {
		int sig_id = new Integer(data[ipfix_ids.ASPY_SIG_ID.ordinal()]);
		String name = data[ipfix_ids.ASPY_NAME.ordinal()];
		this.callFlowThread(flowSetId, sig_id, name, entId);

	}

	/**
	 * Returns null when the applications table has no thread object, because the database fallback
	 * sits inside that check. On a cache miss it matches APPLICATION_ID and ENT_ID and joins the
	 * first row's name and category. It then calls updateMap so later calls hit the cache.
	 * Exceptions are printed and yield null.
	 */
	public String getApplName(int id, int entId) {
		String signame = null;
		DataObject doo = null;
		try {
			IPFixStaticFlowThread flowThrd = (IPFixStaticFlowThread) objMap
					.get("IPFIXApplications");
			if (flowThrd != null) {
				signame = flowThrd.getSigName(id, entId);
				if (signame == null) {
					Criteria crt = new Criteria(new Column(
							"IPFIXApplications", "APPLICATION_ID"), id,
							QueryConstants.EQUAL);
					crt = crt.and(new Criteria(new Column("IPFIXApplications",
							"ENT_ID"), entId, QueryConstants.EQUAL));
					doo = DataAccess.get("IPFIXApplications", crt);
					if (!doo.isEmpty()) {
						signame = doo.getFirstValue(
								"IPFIXApplications", "APPLICATION_NAME")
								+ ","
								+ doo.getFirstValue("IPFIXApplications",
										"APPLICATION_CAT");
						flowThrd.updateMap(id, signame, entId);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return signame;
	}

	/**
	 * Same cache-then-database lookup as getApplName, matching ATTACK_SIG_ID and returning
	 * ATTACK_NAME alone.
	 */
	public String getAttackName(int id, int entId) {
		String signame = null;
		DataObject doo = null;
		try {
			IPFixStaticFlowThread flowThrd = (IPFixStaticFlowThread) objMap
					.get("IPFIXAttacks");
			if (flowThrd != null) {
				signame = flowThrd.getSigName(id, entId);
				if (signame == null) {
					Criteria crt = new Criteria(new Column("IPFIXAttacks",
							"ATTACK_SIG_ID"), id, QueryConstants.EQUAL);
					crt = crt.and(new Criteria(new Column("IPFIXAttacks",
							"ENT_ID"), entId, QueryConstants.EQUAL));
					doo = DataAccess.get("IPFIXAttacks", crt);
					if (!doo.isEmpty()) {
						signame = (String) doo.getFirstValue("IPFIXAttacks",
								"ATTACK_NAME");
						flowThrd.updateMap(id, signame, entId);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return signame;
	}

	/**
	 * Same lookup as getAttackName, keyed by VIRUS_SIG_ID and returning VIRUS_NAME.
	 */
	public String getVirusName(int id, int entId) {
		String signame = null;
		DataObject doo = null;
		try {
			IPFixStaticFlowThread flowThrd = (IPFixStaticFlowThread) objMap
					.get("IPFIXViruses");
			if (flowThrd != null) {
				signame = flowThrd.getSigName(id, entId);
				if (signame == null) {
					Criteria crt = new Criteria(new Column("IPFIXViruses",
							"VIRUS_SIG_ID"), id, QueryConstants.EQUAL);
					crt = crt.and(new Criteria(
							new Column("IPFIXViruses", "ENT_ID"), entId,
							QueryConstants.EQUAL));
					doo = DataAccess.get("IPFIXViruses", crt);
					if (!doo.isEmpty()) {
						signame = (String) doo.getFirstValue("IPFIXViruses",
								"VIRUS_NAME");
						flowThrd.updateMap(id, signame, entId);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return signame;
	}

	/**
	 * Same lookup as getAttackName, keyed by SPY_SIG_ID and returning SPY_NAME.
	 */
	public String getSpywareName(int id, int entId) {
		String signame = null;
		DataObject doo = null;
		try {
			IPFixStaticFlowThread flowThrd = (IPFixStaticFlowThread) objMap
					.get("IPFIXSpywares");
			if (flowThrd != null) {
				signame = flowThrd.getSigName(id, entId);
				if (signame == null) {
					Criteria crt = new Criteria(new Column("IPFIXSpywares",
							"SPY_SIG_ID"), id, QueryConstants.EQUAL);
					crt = crt.and(new Criteria(new Column("IPFIXSpywares",
							"ENT_ID"), entId, QueryConstants.EQUAL));
					doo = DataAccess.get("IPFIXSpywares", crt);
					if (!doo.isEmpty()) {
						signame = (String) doo.getFirstValue("IPFIXSpywares",
								"SPY_NAME");
						flowThrd.updateMap(id, signame, entId);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return signame;
	}

	/**
	 * Stops only the thread objects already in objMap; a flow that arrives later through
	 * callFlowThread creates a fresh one.
	 */
	public void shutdown() {
		Iterator it = objMap.values().iterator();
		while (it.hasNext()) {
			IPFixStaticFlowThread thrd = (IPFixStaticFlowThread) it.next();
			thrd.shutdown();
		}
	}
}

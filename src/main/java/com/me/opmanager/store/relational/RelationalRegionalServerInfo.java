/*
 * Maps RegionalServerInfo objects onto the RegionalServerInfo table, with each row keyed by name
 * and ownerName. init prepares the select, insert, update and delete statements once and keeps
 * their IDs in static fields shared by every instance. The getStatementsFor methods later fetch
 * those statements by ID, bind values from the object's Properties and append them to the vector
 * the superclass returns. init therefore has to run before any statement method, while
 * fillProperties loads a row's Properties into an object.
 */
package com.me.opmanager.store.relational;

import com.adventnet.management.transaction.PreparedStatementWrapper;
import com.adventnet.nms.store.DBInterface;
import com.adventnet.nms.store.relational.RelationalAPI;
import com.adventnet.nms.store.relational.RelationalManagedObject;
import com.adventnet.nms.store.relational.RelationalUtil;
import com.adventnet.nms.util.NmsLogMgr;
import com.me.opmanager.extranet.remote.services.common.model.RegionalServerInfo;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Properties;
import java.util.Vector;

/**
 * Persistence of regional server info.
 */
public class RelationalRegionalServerInfo extends RelationalManagedObject {

	/**
	 * Set at the end of the first init; later calls, even with another RelationalAPI, keep the
	 * statement IDs prepared by the first.
	 */
	static boolean initialized = false;
	static int psIDForGet;
	static int psIDForAdd;
	static int psIDForDelete;
	static int psIDForUpdate;

	public void init(RelationalAPI relapi) {
		super.init(relapi);
		if (initialized) return;
		String prepareSqlStringForGet = "select * from RegionalServerInfo where ( ( "
		    + RelationalUtil.getAlias("name")
		    + " = ? ) AND ( "
		    + RelationalUtil.getAlias("ownerName")
		    + " = ? ))";
		psIDForGet = relapi.getPreparedStatementID(prepareSqlStringForGet);
		// The insert lists no columns, so its 15 placeholders follow the table's column order, and
		// getStatementsForAdd must bind them in that order.
		String prepareSqlStringForAdd = "insert into RegionalServerInfo values (  ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )";
		psIDForAdd = relapi.getPreparedStatementID(prepareSqlStringForAdd);
		// Parameters 1 to 13 follow the SET clause order, and 14 and 15 are the name and ownerName
		// key; getStatementsForUpdate binds them in that sequence.
		String prepareSqlStringForUpdate = "update RegionalServerInfo set "
		    + RelationalUtil.getAlias("ipAddress")
		    + " = ?,"
		    + RelationalUtil.getAlias("timeDiff")
		    + " = ?,"
		    + RelationalUtil.getAlias("timeZone")
		    + " = ?,"
		    + RelationalUtil.getAlias("osName")
		    + " = ?,"
		    + RelationalUtil.getAlias("lastUpdateTime")
		    + " = ?,"
		    + RelationalUtil.getAlias("dnsName")
		    + " = ?,"
		    + RelationalUtil.getAlias("readInterval")
		    + " = ?,"
		    + RelationalUtil.getAlias("writeInterval")
		    + " = ?,"
		    + RelationalUtil.getAlias("startID")
		    + " = ?,"
		    + RelationalUtil.getAlias("natName")
		    + " = ?,"
		    + RelationalUtil.getAlias("natPort")
		    + " = ?,"
		    + RelationalUtil.getAlias("natProtocol")
		    + " = ?,"        
		    + RelationalUtil.getAlias("isInstallation")
		    + " = ? where ( ( "
		    + RelationalUtil.getAlias("name")
		    + " = ? ) AND ( "
		    + RelationalUtil.getAlias("ownerName")
		    + " = ? ))";
		psIDForUpdate = relapi.getPreparedStatementID(prepareSqlStringForUpdate);			
		String prepareSqlStringForDelete = "delete from RegionalServerInfo where ( ( "
		    + RelationalUtil.getAlias("name")
		    + " = ? ) AND ( "
		    + RelationalUtil.getAlias("ownerName")
		    + " = ? ))";
		psIDForDelete = relapi.getPreparedStatementID(prepareSqlStringForDelete);
		initialized = true;
	}

	/**
	 * Returns false without changing the object when p is null or has no name. Otherwise it copies
	 * the key fields and attaches the whole Properties object, so later add and update calls read
	 * from it.
	 */
	public boolean fillProperties(DBInterface dbObj, Properties p) {
		RegionalServerInfo obj = (RegionalServerInfo) dbObj;
		if (p != null && p.getProperty("name") != null) {
			obj.setName(p.getProperty("name"));
			obj.setOwnerName(p.getProperty("ownerName"));
			obj.setProperties(p);
			return true;
		}
		return false;
	}

	/**
	 * args[0] is the name and args[1] the ownerName. If binding throws SQLException, the failure
	 * is logged and the statement is left out of the returned vector.
	 */
	public Vector getStatementsForGet(String[] args) {
		Vector v = super.getStatementsForGet(args);
		// fetchPreparedStatement looks up the statement prepared in init, so psIDForGet must
		// already be set.
		PreparedStatementWrapper ps = relapi.fetchPreparedStatement(psIDForGet);
		PreparedStatement preparedStatementForGet = ps.getPreparedStatement();
		if (preparedStatementForGet != null) {
			try {
				preparedStatementForGet.setString(1, args[0]);
				preparedStatementForGet.setString(2, args[1]);
				v.addElement(ps);
			} catch (SQLException sqle) {
				NmsLogMgr.MISCERR.fail("Exception setting prepared statement for RegionalServerInfo " + args[0] + ":" + sqle, null);
			}
		}
		return v;
	}

	/**
	 * This method and the three fillCustomProperties overloads only delegate to the superclass.
	 */
	public Vector getCustomStatements(DBInterface dbObj, String[] returnVal) {
		return super.getCustomStatements(dbObj, returnVal);
	}

	public void fillCustomProperties(DBInterface dbObj, java.sql.ResultSet rs, String tableName) {
		super.fillCustomProperties(dbObj, rs, tableName);
	}

	public void fillCustomProperties(DBInterface dbObj, java.sql.ResultSet rs, java.sql.PreparedStatement prstmt) {
		super.fillCustomProperties(dbObj, rs, prstmt);
	}

	public void fillCustomProperties(DBInterface dbObj, java.sql.ResultSet rs, int type) {
		super.fillCustomProperties(dbObj, rs, type);
	}

	public Vector getStatementsForAdd(DBInterface dbObj) {
		RegionalServerInfo obj = (RegionalServerInfo) dbObj;
		Vector v = super.getStatementsForAdd(dbObj);
		PreparedStatementWrapper ps = relapi.fetchPreparedStatement(psIDForAdd);
		PreparedStatement preparedStatementForAdd = ps.getPreparedStatement();
		// A null prepared statement leaves the vector exactly as the superclass built it.
		if (preparedStatementForAdd != null) {
			Properties p = obj.getProperties();
                    // isInstallation is stored as exactly true or false: any value other than the
                    // string true, including a missing one, becomes false.
                    String isInst = "false";
                    if (p.getProperty("isInstallation") != null && p.getProperty("isInstallation").equals("true")){
                        isInst = "true";
                    }
			try {
				preparedStatementForAdd.setString(1, db2str(p.getProperty("name")));
				preparedStatementForAdd.setString(2, db2str(p.getProperty("ownerName")));
				preparedStatementForAdd.setString(3, db2str(p.getProperty("ipAddress")));
				// Numeric properties must be present and parse as long. Otherwise Long.parseLong
				// throws NumberFormatException, which propagates past the SQLException handler
				// below.
				preparedStatementForAdd.setLong(4, Long.parseLong(p.getProperty("timeDiff")));
				preparedStatementForAdd.setString(5, db2str(p.getProperty("timeZone")));
				preparedStatementForAdd.setString(6, db2str(p.getProperty("osName")));
				preparedStatementForAdd.setLong(7, Long.parseLong(p.getProperty("lastUpdateTime")));
				preparedStatementForAdd.setString(8, db2str(p.getProperty("dnsName")));
				preparedStatementForAdd.setLong(9, Long.parseLong(p.getProperty("readInterval")));
				preparedStatementForAdd.setLong(10, Long.parseLong(p.getProperty("writeInterval")));
				preparedStatementForAdd.setLong(11, Long.parseLong(p.getProperty("startID")));
                    // In the insert, isInstallation sits at position 12, before the NAT fields; in
                    // the update it comes after them.
                    preparedStatementForAdd.setString(12, db2str(isInst));
                    preparedStatementForAdd.setString(13, db2str(p.getProperty("natName")));
                    preparedStatementForAdd.setLong(14, Long.parseLong(p.getProperty("natPort")));
                    preparedStatementForAdd.setString(15, db2str(p.getProperty("natProtocol")));
                    // The wrapper is added only after all 15 values are bound, so a binding
                    // failure drops the insert from the vector.
                    v.addElement(ps);
                }
			catch (SQLException sqle) {
				NmsLogMgr.MISCERR.fail("Exception setting preparedStatement for RegionalServerInfo :" + sqle, sqle);
			}
		}
		return v;
	}

	public Vector getStatementsForDelete(DBInterface dbObj) {
		RegionalServerInfo obj = (RegionalServerInfo) dbObj;
		Vector v = super.getStatementsForDelete(dbObj);
		PreparedStatementWrapper ps = relapi.fetchPreparedStatement(psIDForDelete);
		PreparedStatement preparedStatementForDelete = ps.getPreparedStatement();
		if (preparedStatementForDelete != null) {
			try {
				obj.getProperties();
				// The key comes from the object's own name and ownerName fields, which
				// fillProperties sets, rather than from its Properties.
				preparedStatementForDelete.setString(1, db2str(obj.getName()));
				preparedStatementForDelete.setString(2, db2str(obj.getOwnerName()));
				v.addElement(ps);
			}
			catch (SQLException sqle) {
				NmsLogMgr.MISCERR.fail("Exception setting preparedStatement for RegionalServerInfo :" + sqle, null);
			}
		}
		return v;
	}

	public Vector getStatementsForUpdate(DBInterface dbObj) {
		RegionalServerInfo obj = (RegionalServerInfo) dbObj;
		Vector v = super.getStatementsForUpdate(dbObj);
		PreparedStatementWrapper ps = relapi.fetchPreparedStatement(psIDForUpdate);
		PreparedStatement preparedStatementForUpdate = ps.getPreparedStatement();
		if (preparedStatementForUpdate != null) {
			Properties p = obj.getProperties();
			try {
				preparedStatementForUpdate.setString(1, db2str(p.getProperty("ipAddress")));
				preparedStatementForUpdate.setLong(2, Long.parseLong(p.getProperty("timeDiff")));
				preparedStatementForUpdate.setString(3, db2str(p.getProperty("timeZone")));
				preparedStatementForUpdate.setString(4, db2str(p.getProperty("osName")));
				preparedStatementForUpdate.setLong(5, Long.parseLong(p.getProperty("lastUpdateTime")));
				preparedStatementForUpdate.setString(6, db2str(p.getProperty("dnsName")));
				preparedStatementForUpdate.setLong(7, Long.parseLong(p.getProperty("readInterval")));
				preparedStatementForUpdate.setLong(8, Long.parseLong(p.getProperty("writeInterval")));
				preparedStatementForUpdate.setLong(9, Long.parseLong(p.getProperty("startID")));
                    preparedStatementForUpdate.setString(10, db2str(p.getProperty("natName")));
                    preparedStatementForUpdate.setLong(11, Long.parseLong(p.getProperty("natPort")));
                    preparedStatementForUpdate.setString(12, db2str(p.getProperty("natProtocol")));
                    // isInstallation is bound as stored, without the true/false normalization the
                    // insert applies.
                    preparedStatementForUpdate.setString(13, db2str(p.getProperty("isInstallation")));
                    // The last two parameters fill the WHERE clause, so only the row matching both
                    // name and ownerName is updated.
                    preparedStatementForUpdate.setString(14, db2str(p.getProperty("name")));
                    preparedStatementForUpdate.setString(15, db2str(p.getProperty("ownerName")));
                    v.addElement(ps);
                }
			catch (SQLException sqle) {
				NmsLogMgr.MISCERR.fail("Exception setting preparedStatement for RegionalServerInfo :" + sqle, sqle);
			}
		}
		return v;
	}

}

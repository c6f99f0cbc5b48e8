/*
 * Runs the database reads for rule reordering of one device, whose rID is fixed at construction.
 * getRuleDetailsDO returns the device's resolved rules with their policy names, ordered by policy
 * and rule ID. getAnomalyDetailsDO returns its Redundancy, Correlation and Generalization
 * anomalies. getHitCountDetailsDS sums hit counts per rule name from a caller-named table. Each
 * method prints any exception and returns null, so callers must check for null.
 */
package com.adventnet.fa.server.ruleReorder;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.DataSet;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.Query;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;

public class RuleReorderDAO {

	private Long rID;
	/**
	 * Holds the DataObject from the latest get call; each call overwrites it.
	 */
	private DataObject doo;  

	public RuleReorderDAO(Long rID) {
		this.rID = rID;
	}

	/*
	 * DataObject contains RuleDetails and Policy Details
	 */
	public DataObject getRuleDetailsDO() {
		SelectQuery dbQuery = new SelectQueryImpl(Table.getTable("RuleDetails"));
		dbQuery.addSelectColumn(new Column("RuleDetails", "RULEID")); //0
		dbQuery.addSelectColumn(new Column("RuleDetails", "RULENAME")); //1
		dbQuery.addSelectColumn(new Column("RuleDetails", "POLICYID")); //2
		dbQuery.addSelectColumn(new Column("RuleDetails", "DETAILED_SRC")); //3
		dbQuery.addSelectColumn(new Column("RuleDetails", "DETAILED_DST")); //4
		dbQuery.addSelectColumn(new Column("RuleDetails", "GROUPED_PORTS")); //5
		dbQuery.addSelectColumn(new Column("RuleDetails", "ACTION"));  //6

		// An inner join, so rules without a matching PolicyDetails row are left out.
		Join join1 = new Join("RuleDetails", "PolicyDetails", new String[] { "POLICYID" }, new String[] { "POLICYID" }, Join.INNER_JOIN);
		dbQuery.addJoin(join1);
		dbQuery.addSelectColumn(new Column("PolicyDetails", "POLICYID"));
		dbQuery.addSelectColumn(new Column("PolicyDetails", "POLICYNAME"));

		// Rows are kept only when SRC_INT and DST_INT are set, RID is this device and
		// IS_UNRESOLVED_DATA is false; all four conditions are ANDed.
		Criteria c1 = (new Criteria(new Column("RuleDetails", "SRC_INT"), null, QueryConstants.NOT_EQUAL));
		Criteria c2 = c1.and(new Criteria(new Column("RuleDetails", "DST_INT"), null, QueryConstants.NOT_EQUAL));
		Criteria c = c2.and(new Criteria(new Column("RuleDetails", "RID"), rID, QueryConstants.EQUAL));
		Criteria c4 = (new Criteria(new Column("RuleDetails", "IS_UNRESOLVED_DATA"), Boolean.FALSE, QueryConstants.EQUAL));
		c = c4.and(c);
		dbQuery.setCriteria(c);
		// Sorting by POLICYID then RULEID keeps each policy's rules together and in ID order.
		dbQuery.addSortColumn(new SortColumn("RuleDetails", "POLICYID", true));
		dbQuery.addSortColumn(new SortColumn("RuleDetails", "RULEID", true));

		try {
			doo = DataAccess.get(dbQuery);
			
			return doo;
		} catch (DataAccessException e) {
			e.printStackTrace();
		}

		return null;
	}

	/*
	 * DataObject contains all the anomalies ( = Redundancy, Correlation, Generalization)  
	 */
	public DataObject getAnomalyDetailsDO() {
		SelectQuery dbQuery = new SelectQueryImpl(Table.getTable("AnomalyDetails"));
		dbQuery.addSelectColumn(new Column("AnomalyDetails", "AnomalyPK"));
		dbQuery.addSelectColumn(new Column("AnomalyDetails", "RULEID"));
		dbQuery.addSelectColumn(new Column("AnomalyDetails", "RULESET"));
		dbQuery.addSelectColumn(new Column("AnomalyDetails", "ANOMALYTYPE"));
		// The three type tests are ORed together and the result is ANDed with the device test, so
		// any of the three types counts but only for this rID.
		Criteria c1 = (new Criteria(new Column("AnomalyDetails", "ANOMALYTYPE"), "Redundancy", QueryConstants.EQUAL));
		Criteria c2 = c1.or(new Criteria(new Column("AnomalyDetails", "ANOMALYTYPE"), "Correlation", QueryConstants.EQUAL));
		Criteria c3 = c2.or(new Criteria(new Column("AnomalyDetails", "ANOMALYTYPE"), "Generalization", QueryConstants.EQUAL));
		Criteria c = c3.and(new Criteria(new Column("AnomalyDetails", "RID"), rID, QueryConstants.EQUAL));

		dbQuery.setCriteria(c);

		try {
			doo = DataAccess.get(dbQuery);
			
			return doo;
		} catch (DataAccessException e) {
			e.printStackTrace();
		}

		return null;
	}
	
	
	/*
	 * Fetches the summed hit count of each rule of this device from the given table
	 */
	public DataSet getHitCountDetailsDS(String tableName) {
		DataSet ds = null;
		try {
			SelectQuery dbQuery = new SelectQueryImpl(Table.getTable(tableName));
			dbQuery.addSelectColumn(new Column(tableName, "RID"));
			dbQuery.addSelectColumn(new Column(tableName, "RULENAME"));
			// Grouping by RID and RULENAME under a single-RID filter gives one row per rule name,
			// holding RID, RULENAME and the SUM of COUNT in that order, sorted by rule name;
			// generateHitCount reads positions 2 and 3.
			dbQuery.addSelectColumn(new Column(tableName, "COUNT").summation());
			Criteria c = new Criteria(new Column(tableName, "RID"), rID, QueryConstants.EQUAL);
			dbQuery.setCriteria(c);
			dbQuery.addSortColumn(new SortColumn(tableName, "RULENAME", true));
			dbQuery.addGroupByColumn(new Column(tableName, "RID"));
			dbQuery.addGroupByColumn(new Column(tableName, "RULENAME"));

			// The DataSet is returned open; the caller must close it, as generateHitCount does in
			// its finally.
			ds = RelationalAPI.getInstance().executeQuery((Query) dbQuery, RelationalAPI.getInstance().getConnection());

		} catch (Exception e) {
			// Any failure here gives a null return.
			e.printStackTrace();
		}
		return ds;
	}
}

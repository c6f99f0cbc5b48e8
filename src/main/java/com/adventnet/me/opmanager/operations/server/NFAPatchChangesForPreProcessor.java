/*
 * Answers environment questions for patch preprocessing through a lazily created singleton: the
 * configured NetFlow working mode, whether the edition is NetFlow, and whether any collector is
 * internal. The working mode is read from conf/netflow/nfa.properties under PureUtils.rootDir and
 * cached in the instance, and both the central and standalone checks use it. The collector check
 * queries the Collector_Properties table on every call.
 */
package com.adventnet.me.opmanager.operations.server;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.nms.util.PureUtils;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.io.File;
import java.io.FileInputStream;
import java.util.Iterator;
import java.util.Properties;
import java.util.logging.Logger;

public class NFAPatchChangesForPreProcessor {
	private static NFAPatchChangesForPreProcessor nfaPatchChangesForPreProcessor = null;
	private static final Logger LOGGER = Logger
			.getLogger(NFAPatchChangesForPreProcessor.class.getName());
	/**
	 * -1 means the mode has not been read yet. It stays -1 if loading fails, so the next call
	 * reads the file again.
	 */
	private int workingMode = -1;

	public static NFAPatchChangesForPreProcessor getInstance() {
		if (nfaPatchChangesForPreProcessor != null) {
			return nfaPatchChangesForPreProcessor;
		}
		// The unlocked check above skips locking once the instance exists; this recheck under the
		// class lock ensures concurrent first callers create only one instance.
		synchronized (NFAPatchChangesForPreProcessor.class) {
			if (nfaPatchChangesForPreProcessor == null) {
				nfaPatchChangesForPreProcessor = new NFAPatchChangesForPreProcessor();
			}
		}
		return nfaPatchChangesForPreProcessor;

	}

	private NFAPatchChangesForPreProcessor() {

	}

	private int getWorkingMode() {

		if (workingMode != -1) {
			return workingMode;
		}
		LOGGER.info("Getting working mode from nfa.properties");

		String opmPath = PureUtils.rootDir + File.separator + "conf"
				+ File.separator + "netflow" + File.separator
				+ "nfa.properties";
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(opmPath);
			Properties p = new Properties();
			p.load(fis);
			// A missing WORKING_MODE key makes parseInt throw, which is caught below and leaves
			// the mode at -1, so both mode checks then return false.
			workingMode = Integer.parseInt(p.getProperty("WORKING_MODE"));
		} catch (Exception ee) {
			ee.printStackTrace();
		} finally {
			try {
				if (fis != null) {
					fis.close();
				}
			} catch (Exception ee) {
				ee.printStackTrace();
			}
		}
		LOGGER.info("NFA workingmode: " + workingMode);
		return workingMode;
	}

	public boolean isNFACentralServer() {

		return (getWorkingMode() == 1 ? true : false);
	}

	public boolean isNFAStandaloneInstallation() {
		return (0 == getWorkingMode());
	}

	public boolean isNetFlow() {
		String edition = System.getProperty("proType");
		// The edition comes from the proType system property; a null value matches neither string
		// and gives false.
		if ("NETFLOW".equals(edition) || "NFADE".equals(edition)) {
			return true;
		}
		return false;
	}
	
	public boolean isInternalCollecor() {
		try {
			String collProp = "Collector_Properties"; // No I18N
			String collID = "COLLECTOR_ID"; // No I18N
			String[] collIDs = { collID };

			SelectQuery confSel = new SelectQueryImpl(new Table(collProp));
			confSel.addSelectColumn(new Column(collProp, "*")); // No I18N
			confSel.addSortColumn(new SortColumn(
					new Column(collProp, collID), true));
			DataObject confDataObj = DataAccess.get(confSel);
			Iterator confIter = confDataObj.getRows(collProp);

			// Rows arrive in ascending COLLECTOR_ID order, and the first row flagged internal
			// returns true; an empty table or a DataAccessException returns false.
			while (confIter.hasNext()) {
				Row colPropRow = (Row) confIter.next();
				boolean isInternalColl = (Boolean) colPropRow
						.get("IS_INTERNAL_COLL");
				LOGGER.info("isInternal collector=="+isInternalColl);
				if(isInternalColl) {
					return true;
				}
			}
		} catch (DataAccessException e) {
			e.printStackTrace();
		}
		return false;
	}

}

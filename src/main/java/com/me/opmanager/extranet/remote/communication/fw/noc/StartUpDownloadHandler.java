/*
 * Collects the configuration tables that are sent to a probe and packs them into one communication
 * DataObject. The single instance is created once through getInstance. Its constructor reads table
 * names from download-do.conf in the conf directory, and in the MSP edition it also adds three
 * file and folder monitor tables. Each constructDO call then gathers the matching UVHValues rows,
 * each listed table, selected ConfFile rows and interface template rows into one persistence data
 * object. When setup or reading fails, constructDO returns an XML element holding the stored error
 * text instead.
 */
package com.me.opmanager.extranet.remote.communication.fw.noc;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.QueryConstructionException;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.nms.util.FileConstants;
import com.adventnet.nms.util.NmsUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;
import com.adventnet.start.checks.FileCorruptionHandler;
import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.DataObjectUtil;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.utils.common.XmlParseUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.w3c.dom.Element;

public class StartUpDownloadHandler {

	/**
	 * Created lazily by getInstance; getInstance is synchronized, so the constructor runs at most
	 * once per class load.
	 */
	private static StartUpDownloadHandler sendDO = null;
	/**
	 * Stays null when the conf file is missing, and constructDO then skips the data read and
	 * returns the error element.
	 */
	private List<String> tableNames;
	/**
	 * Holds the last failure message; nothing clears it, and constructDO only looks at it after
	 * the data path fails or is skipped.
	 */
	private String error = null;

	private StartUpDownloadHandler() {
		String fileLoc = FileConstants.CONF_DIR + "download-do.conf";
		File file = new File(fileLoc);
		// Returning here leaves tableNames null, so every later constructDO call returns this
		// message.
		if (!file.exists()) {
			error = "Error : The file download-do.conf file is not present under conf directory. Fix this and restart the Central Server.";
			DistributedLogManager.DISTERR.log(error, 1);
			return;
		}
		this.tableNames = new ArrayList<>();
		try {
			try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(file)))) {
				String line;
				while ((line = br.readLine()) != null) {
					// Each non-blank line not starting with # is one table name, kept in file
					// order; duplicates are not removed.
					line = line.trim();
					if (!line.trim().equals("") && !(line.startsWith("#")))
						this.tableNames.add(line);
				}
			}
			if(NmsUtil.isMSPEdition){
				this.tableNames.add("filemonitors");
				this.tableNames.add("filemonitortemplates");
				this.tableNames.add("foldermonitors");
			}
			// Querying the first listed table checks the list early: an empty file makes get(0)
			// throw, and an unknown table fails the query, and both land in the catch below.
			SelectQuery sq = new SelectQueryImpl(new Table(this.tableNames.get(0)));
			sq.addSelectColumn(new Column(this.tableNames.get(0), "*"));
			DataAccess.get(sq);
			DistributedLogManager.DISTERR.log("DOs to be transfered to probe : " + this.tableNames, 4);
		} catch (Exception e) {
			error = "Error while parsing download-do.conf file : " + e.getMessage();
			DistributedLogManager.DISTERR.fail(error, e);
			// A parse failure is also reported to the file corruption handler under code 1033.
			FileCorruptionHandler.getInstance().handleError(1033);
		}
	}
	
	public static synchronized StartUpDownloadHandler getInstance() {
		if (sendDO == null) {
			sendDO = new StartUpDownloadHandler();
		}
		return sendDO;
	}
	
	public DataObject constructDO() {
		try {
			if (this.tableNames != null) {
				com.adventnet.persistence.DataObject dObj = new WritableDataObject();
				// Only UVHValues rows whose TABLE_NAME is one of the listed tables are taken.
				Criteria uvhCriteria = new Criteria(new Column("UVHValues", "TABLE_NAME"), this.tableNames.toArray(), QueryConstants.IN);
				com.adventnet.persistence.DataObject uvhDO = DataAccess.get("UVHValues", uvhCriteria);
				dObj.append(uvhDO);
				// Tables are appended in list order, after the UVHValues rows.
				for (String tableName : this.tableNames) {
					com.adventnet.persistence.DataObject temp = DataAccess.get(tableName,(Row) null);
					dObj.append(temp);
				}
				appendConfFileDO(dObj);
				appendInterfaceTemplateDO(dObj);
				DistributedLogManager.DISTOUT.log("StartUPDownloadHandler.constructDO() -- dObj ---> "+dObj, 3);
				return DataObjectUtil.getDataObject(dObj);
			}
		} catch (Exception e) {
			this.error = "Error while Creating DO from the tables defined in download-do.conf file.: " + e.getMessage();
			DistributedLogManager.DISTERR.fail(this.error, e);
		}
		if (this.error != null) {
			// The message goes under key Error, is turned into an Error node, and that node is
			// wrapped as a document element for sending.
			Properties toRet = new Properties();
			toRet.setProperty("Error", this.error);
			Element elt = XmlParseUtil.createNodeFromProperties(toRet, "Error");
			Element element = XmlParseUtil.createDocElement(elt);
			return DataObjectUtil.getDataObject(element);
		}
		return null;
	}

	private void appendConfFileDO(com.adventnet.persistence.DataObject obj) throws DataAccessException, QueryConstructionException {
		SelectQuery query = new SelectQueryImpl(new Table("ConfFile"));
		query.addSelectColumn(new Column("ConfFile", "*"));
		// Thirteen ConfFile rows are picked by URL suffix, so the match holds whatever directory
		// comes before conf/OpManager/do.
		Criteria crit = new Criteria(new Column("ConfFile", "URL"), "conf/OpManager/do/CustomFieldType.xml", QueryConstants.ENDS_WITH)
				.or(new Criteria(new Column("ConfFile", "URL"), "conf/OpManager/do/GraphInfoData.xml", QueryConstants.ENDS_WITH))
				.or(new Criteria(new Column("ConfFile", "URL"), "conf/OpManager/do/criteriaoptions.xml", QueryConstants.ENDS_WITH))
				.or(new Criteria(new Column("ConfFile", "URL"), "conf/OpManager/do/WMIData.xml", QueryConstants.ENDS_WITH))
				.or(new Criteria(new Column("ConfFile", "URL"), "conf/OpManager/do/ApplicationServices.xml", QueryConstants.ENDS_WITH))
				.or(new Criteria(new Column("ConfFile", "URL"), "conf/OpManager/do/IntfTemplateDefinition.xml", QueryConstants.ENDS_WITH))
				.or(new Criteria(new Column("ConfFile", "URL"), "conf/OpManager/do/SysLogRules.xml", QueryConstants.ENDS_WITH))
				.or(new Criteria(new Column("ConfFile", "URL"), "conf/OpManager/do/ScriptMonitor.xml", QueryConstants.ENDS_WITH))
				.or(new Criteria(new Column("ConfFile", "URL"), "conf/OpManager/do/ProcessTemplates.xml", QueryConstants.ENDS_WITH))
				.or(new Criteria(new Column("ConfFile", "URL"), "conf/OpManager/do/TrapProcessorDetails.xml", QueryConstants.ENDS_WITH))
				.or(new Criteria(new Column("ConfFile", "URL"), "conf/OpManager/do/GraphInfoData_Storage.xml", QueryConstants.ENDS_WITH))
				.or(new Criteria(new Column("ConfFile", "URL"), "conf/OpManager/do/GraphAlternativeOIDs.xml", QueryConstants.ENDS_WITH))
				.or(new Criteria(new Column("ConfFile", "URL"), "conf/OpManager/do/IPMIMonitoring.xml", QueryConstants.ENDS_WITH));
		query.setCriteria(crit);
		// Rows are ordered by FILEID.
		SortColumn sort=new SortColumn(new Column("ConfFile", "FILEID"),true);
		query.addSortColumn(sort);
		com.adventnet.persistence.DataObject dataObject = DataAccess.get(query);
		obj.append(dataObject);
	}

	private void appendInterfaceTemplateDO(com.adventnet.persistence.DataObject obj) throws DataAccessException {
		SelectQuery query = new SelectQueryImpl(new Table("InterfaceIDMapper", "InterfaceIDMapper"));
		query.addSelectColumn(new Column("InterfaceIDMapper", "*"));
		query.addSelectColumn(new Column("InterfaceDefinitionTemplate", "*"));
		query.addSelectColumn(new Column("IntfMonitorValues", "*"));
		query.addSelectColumn(new Column("IntfTempUtilThreshold", "*"));
		query.addSelectColumn(new Column("IntfTempErrorThreshold", "*"));
		query.addSelectColumn(new Column("IntfTempDiscThreshold", "*"));
		// These are left joins from InterfaceIDMapper, but the TYPEID criteria below still drop
		// mapper rows with no template row, since a null TYPEID fails BETWEEN.
		Join join = new Join("InterfaceIDMapper", "InterfaceDefinitionTemplate", new String[] { "ID" },
				new String[] { "TYPEID" }, Join.LEFT_JOIN);
		Join join1 = new Join("InterfaceIDMapper", "IntfMonitorValues", new String[] { "ID" }, new String[] { "ID" }, Join.LEFT_JOIN);
		Join join2 = new Join("InterfaceIDMapper", "IntfTempUtilThreshold", new String[] { "ID" }, new String[] { "ID" }, Join.LEFT_JOIN);
		Join join3 = new Join("InterfaceIDMapper", "IntfTempErrorThreshold", new String[] { "ID" }, new String[] { "ID" }, Join.LEFT_JOIN);
		Join join4 = new Join("InterfaceIDMapper", "IntfTempDiscThreshold", new String[] { "ID" }, new String[] { "ID" }, Join.LEFT_JOIN);
		query.addJoin(join);
		query.addJoin(join1);
		query.addJoin(join2);
		query.addJoin(join3);
		query.addJoin(join4);
		// The two BETWEEN ranges are inclusive: TYPEID 272 or 277 is kept, and 275 is dropped.
		Criteria crit = new Criteria(new Column("InterfaceDefinitionTemplate", "TYPEID"), new Long[] { 1l, 272l }, QueryConstants.BETWEEN);
		crit = crit.or(new Criteria(new Column("InterfaceDefinitionTemplate", "TYPEID"), new Long[] { 277l, 296l }, QueryConstants.BETWEEN));
		query.setCriteria(crit);
		try{
			// If rendering the SQL for the log fails, the error is only printed and the fetch
			// still runs.
			DistributedLogManager.DISTOUT.log("StartUPDownloadHandler.appendInterfaceTemplateDO() -- query ---> "+RelationalAPI.getInstance().getSelectSQL(query), 3);
		}catch(Exception ex){ex.printStackTrace();}
		obj.append(DataAccess.get(query));
	}
	
}

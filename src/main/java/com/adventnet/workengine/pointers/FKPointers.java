/*
 * Builds foreign-key pointer records for a list of table definitions: one Fk_Pointers row per
 * cross-table foreign key, with a Pointer_Fk_Attributes row per column pair. Each pointer is
 * persisted and the persisted results go to FKPaths.constructFKPaths. Before a list is processed,
 * modules that its tables reference across module boundaries are processed first through a
 * recursive call. The static tablesInProgress list, filled before that recursion and emptied in a
 * finally block, keeps the recursion from entering a module whose tables are already being
 * handled.
 */
package com.adventnet.workengine.pointers;

import com.adventnet.db.persistence.metadata.ColumnDefinition;
import com.adventnet.db.persistence.metadata.DataDictionary;
import com.adventnet.db.persistence.metadata.ForeignKeyColumnDefinition;
import com.adventnet.db.persistence.metadata.ForeignKeyDefinition;
import com.adventnet.db.persistence.metadata.MetaDataException;
import com.adventnet.db.persistence.metadata.PrimaryKeyDefinition;
import com.adventnet.db.persistence.metadata.TableDefinition;
import com.adventnet.db.persistence.metadata.util.MetaDataUtil;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.workengine.util.PersistenceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class FKPointers {

	// names of tables whose module dependencies are currently being built
	private static final List tablesInProgress = new ArrayList();

	public static void constructFKPointers(List tableList) throws DataAccessException, MetaDataException {
		// pointers of modules referenced from other modules are built first
		List names = getAllTables(tableList);
		// Names are registered before recursing so nested calls can see them, and removed in
		// finally so an exception does not leave them blocking later runs.
		tablesInProgress.addAll(names);
		try
		{
			constructFKPointersForModuleDependency(tableList);
		}
		finally
		{
			tablesInProgress.removeAll(names);
		}
		
		// Runs only after dependent modules are done; tables whose foreign key list is null get no
		// pointers.
		Iterator it = tableList.iterator();
		while (it.hasNext()) {
			TableDefinition td = (TableDefinition) it.next();
			String tableName = td.getTableName();
			List fkList = td.getForeignKeyList();
			if (fkList != null) {
				List returnList = createFKPointer(tableName, fkList);
				List addedList = addFKPointersToDB(returnList);
				FKPaths.constructFKPaths(addedList);
			}
		}
	}

	public static void constructFKPointersForModuleDependency(List tableList) throws DataAccessException, MetaDataException{
		List modules = dependencyCheck(tableList);
		// For each module whose tables are referenced from another module's table, pointers are
		// built first, unless some row already has an origin table from that module. The recursion
		// stops once a module's pointers exist in Fk_Pointers or its tables are already being built.
		if (!modules.isEmpty())
		{
			for (int i = 0; i < modules.size(); i++)
			{
				String moduleName = (String) modules.get(i);
				List moduleTables = getAllTables(MetaDataUtil.getDataDictionary(moduleName).getTableDefinitions());
				// A module is skipped if any one of its tables already appears as a pointer
				// origin, so a module with only some pointers built still counts as done.
				if (!isPointersCreated(moduleName) && Collections.disjoint(moduleTables, tablesInProgress))
				{
					List localTableList = new ArrayList();
					DataDictionary dd = MetaDataUtil.getDataDictionary(moduleName);
					localTableList = dd.getTableDefinitions();
					constructFKPointers(localTableList);
				}
			}
		}

	}

	/**
	 * Gathers every table name of the module and asks whether any of them is already a pointer
	 * origin.
	 */
	public static boolean isPointersCreated(String moduleName) throws MetaDataException, DataAccessException
	{	
		List tableNameList = new ArrayList();
		List tableList = new ArrayList();
		DataDictionary dd = MetaDataUtil.getDataDictionary(moduleName);
		tableList = dd.getTableDefinitions();
		Iterator it = tableList.iterator();
		while (it.hasNext())
		{
			TableDefinition td = (TableDefinition) it.next();
			String tableName = td.getTableName();
			tableNameList.add(tableName);
		}
		return isInFkPointerTables(tableNameList);
	}

	public static boolean isInFkPointerTables(List tableNameList) throws DataAccessException
	{
		// The not-equal condition against the literal keeps only rows whose origin table differs
		// from it; the read goes through the cached persistence.
		Criteria ct = new Criteria(Column.getColumn("Fk_Pointers", "POINTER_ORIGIN_TABLE"), "!", QueryConstants.NOT_EQUAL);
		DataObject pathDO = PersistenceUtil.getCachedPersistence().get("Fk_Pointers", ct);
		if (pathDO.containsTable("Fk_Pointers"))
		{
			Iterator tableNames = pathDO.get("Fk_Pointers", "POINTER_ORIGIN_TABLE");
			while (tableNames.hasNext())
			{
				String tableName = (String) tableNames.next();
				// Returns on the first match; an empty name list or no Fk_Pointers rows gives
				// false.
				if (tableNameList.contains(tableName))
					return true;
			}
		}
		return false;
	}

	/**
	 * Returns the master-table modules of foreign keys whose slave table lies in another module,
	 * without duplicates, in first-seen order; e.g. a table in module m1 with a key to a table in
	 * m2 adds m2.
	 */
	public static List dependencyCheck(List tableList) throws MetaDataException
	{
		List moduleList = new ArrayList();
		Iterator it = tableList.iterator();
		while (it.hasNext())
		{
			TableDefinition td = (TableDefinition) it.next();
			List fkList = td.getForeignKeyList();
			if (fkList != null)
			{
				Iterator innerItr = fkList.iterator();
				while (innerItr.hasNext())
				{
					ForeignKeyDefinition fkDef = (ForeignKeyDefinition) innerItr.next();
					String originTable = fkDef.getSlaveTableName();
					String destinationTable = fkDef.getMasterTableName();
					String originModName = MetaDataUtil.getModuleNameOfTable(originTable);
					String destModName = MetaDataUtil.getModuleNameOfTable(destinationTable);
					if (!originModName.equals(destModName))
					{
						String moduleName = MetaDataUtil.getModuleNameOfTable(destinationTable);
						if (!moduleList.contains(moduleName))
							moduleList.add(moduleName);

					}
				}
			}
		}
		return moduleList;
	}

	public static List createFKPointer(String tableName, List fkList) throws DataAccessException {
		List fkPointerList = new ArrayList();
		Iterator it = fkList.iterator();
		while (it.hasNext())
		{
			Row fkRow = null;
			ForeignKeyDefinition fkDef = (ForeignKeyDefinition) it.next();
			String originTable = fkDef.getSlaveTableName();
			String destinationTable = fkDef.getMasterTableName();
			DataObject pointerObject = null;
			// Only keys owned by this table produce a pointer, and self-references are excluded; a
			// table with one key to another table and one to itself yields one DataObject.
			if (originTable.equals(tableName) && ((!originTable.equals(destinationTable))))
			{
				fkRow = new Row("Fk_Pointers");
				fkRow.set("POINTER_ORIGIN_TABLE", originTable);
				fkRow.set("POINTER_DESTINATION_TABLE", destinationTable);
				pointerObject = PersistenceUtil.getPersistence().constructDataObject();
				pointerObject.addRow(fkRow);
				// Each pointer gets its own DataObject holding the pointer row plus its attribute
				// rows, so it is persisted as one unit.
				constructPointerFKAttributes(fkDef, pointerObject, fkRow);
			}
			if (pointerObject != null)
			{
				fkPointerList.add(pointerObject);
			}
		}
		return fkPointerList;

	}

	public static DataObject constructPointerFKAttributes(ForeignKeyDefinition fkDef, DataObject pointerObject, Row pointerRow) throws DataAccessException
	{
		List fkColumns = fkDef.getForeignKeyColumns();
		Iterator its = fkColumns.iterator();
		while (its.hasNext())
		{
			ForeignKeyColumnDefinition fkcd = (ForeignKeyColumnDefinition) its.next();
			ColumnDefinition localColumnDefinition = fkcd.getLocalColumnDefinition();
			ColumnDefinition referenceColumnDefinition = fkcd.getReferencedColumnDefinition();
			String localColumnName = localColumnDefinition.getColumnName();
			String referenceColumnName = referenceColumnDefinition.getColumnName();
			Row fkToPointer = new Row("Pointer_Fk_Attributes");
			// Links the attribute row to the pointer through whatever POINTER_ID the pointer row
			// holds at this point, inside the same DataObject.
			fkToPointer.set("POINTER_ID", pointerRow.get("POINTER_ID"));
			fkToPointer.set("FK_ATTRIBUTE", localColumnName);
			fkToPointer.set("FK_REF_ATTRIBUTE", referenceColumnName);
			pointerObject.addRow(fkToPointer);
			try
			{
				TableDefinition td = MetaDataUtil.getTableDefinitionByName(referenceColumnDefinition.getTableName());
				PrimaryKeyDefinition pdf = td.getPrimaryKey();
				List pkList = pdf.getColumnList();
				// Marks the pointer unique when the referenced column is the whole primary key or
				// is unique; with a two-column key (A,B), a reference to A alone leaves the flag
				// unset. Once set it is never cleared, so any one qualifying column in a
				// multi-column key is enough.
				if ((referenceColumnDefinition.isKey() && pkList.size() == 1) || (referenceColumnDefinition.isUnique()))
				{
					pointerRow.set("IS_POINTER_UNIQUE", new Boolean(true));
					pointerObject.updateRow(pointerRow);
				}
			}
			catch (MetaDataException me)
			{
				// Metadata lookup failures are rethrown as DataAccessException so callers handle a
				// single exception type here.
				throw new DataAccessException(me);
			}
		}
		return pointerObject;
	}

	/**
	 * Collects table names in list order.
	 */
	private static List getAllTables(List tableList)
	{
		List tableNames = new ArrayList();

		for (int i = 0; i < tableList.size(); i++)
		{
			TableDefinition tableDefinition = (TableDefinition) tableList.get(i);
			tableNames.add(tableDefinition.getTableName());
		}

		return tableNames;
	}

	public static List addFKPointersToDB(List pointerList) throws DataAccessException
	{
		List addedFKPointersList = new ArrayList();
		Iterator it = pointerList.iterator();
		while (it.hasNext())
		{
			DataObject toBeAdded = (DataObject) it.next();
			// Each DataObject is added separately, so if a later add fails, earlier ones stay
			// stored and the exception propagates. The list keeps the objects returned by add, in
			// input order, and these are what FKPaths receives.
			toBeAdded = PersistenceUtil.getPersistence().add(toBeAdded);
			addedFKPointersList.add(toBeAdded);
		}
		return addedFKPointersList;
	}

}

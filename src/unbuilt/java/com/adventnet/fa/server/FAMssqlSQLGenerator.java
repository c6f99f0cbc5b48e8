/*
 * Overrides MSSQL type mapping for CHAR columns so they use Unicode types, and leaves every other
 * data type to the parent generator.
 */
package com.adventnet.fa.server;

import com.adventnet.db.adapter.mssql.MssqlSQLGenerator;
import com.adventnet.db.persistence.metadata.ColumnDefinition;
import com.adventnet.ds.query.QueryConstructionException;

public class FAMssqlSQLGenerator extends MssqlSQLGenerator {
		
	public String getDBDataType(ColumnDefinition colDef) throws QueryConstructionException 
	{
		String dType = colDef.getDataType();
		String sqlType = null;
		if ("CHAR".equals(dType)) 
		{
			int mxLength = colDef.getMaxLength();
			// A length over 4000 or -1 becomes NTEXT, 0 becomes NVARCHAR(50), and any other length
			// is kept; for example, 255 gives NVARCHAR(255).
			if (mxLength > 4000 || mxLength == -1) {
				sqlType = "NTEXT";
			} else {
				sqlType = mxLength == 0 ? "NVARCHAR(50)" : ("NVARCHAR(" + mxLength + ")");
			}
		} 
		else 
		{
			sqlType = super.getDBDataType(colDef);
		}
		return sqlType;
	}
	
}

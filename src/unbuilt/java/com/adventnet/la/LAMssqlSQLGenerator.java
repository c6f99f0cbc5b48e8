package com.adventnet.la;

import com.adventnet.db.adapter.mssql.MssqlSQLGenerator;
import com.adventnet.db.persistence.metadata.ColumnDefinition;
import com.adventnet.ds.query.QueryConstructionException;

public class LAMssqlSQLGenerator extends MssqlSQLGenerator
{
	/**
     * Return the data type for the given ColumnDefinition Objects.
     * @param colDef metadata of the column
     * @return data type
     */
    @Override
    public String getDBDataType(ColumnDefinition colDef) throws QueryConstructionException
    {
        String dType = colDef.getDataType();
	    if("CHAR".equals(dType))
		{
		    int mxLength = colDef.getMaxLength();
				//Lengths above 4000 or unbounded lengths are mapped to NTEXT
			if( mxLength > 4000 || mxLength == -1)
			{
			    return "NTEXT";
			}
			else if( mxLength == 0 )
			{
			    return "NVARCHAR(50)";
			}
			return "NVARCHAR("+mxLength+")";
		}
		return super.getDBDataType(colDef);
    }
}

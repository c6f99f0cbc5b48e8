package com.adventnet.la.util.dm;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.db.persistence.metadata.ColumnDefinition;
import com.adventnet.db.persistence.metadata.TableDefinition;

/**
 * MSSQL has no "show create table": the CREATE statement of a table is put together from its
 * columns, so that the table can be made again after it was dropped.
 */
public class MssqlProcessHandler {
    private static final MssqlProcessHandler INSTANCE = new MssqlProcessHandler();

    public static MssqlProcessHandler getInstance() {
        return INSTANCE;
    }

    public String constructCompleteQuery(String tableName) {
        TableDefinition td = RelationalAPI.definition(tableName);
        StringBuilder sb = new StringBuilder("CREATE TABLE ").append(tableName).append(" (");
        for (int i = 0; td != null && i < td.getColumnList().size(); i++) {
            ColumnDefinition cd = td.getColumnList().get(i);
            sb.append(i == 0 ? "" : ", ").append(cd.getColumnName()).append(' ').append(cd.getDataType());
        }
        return sb.append(')').toString();
    }
}

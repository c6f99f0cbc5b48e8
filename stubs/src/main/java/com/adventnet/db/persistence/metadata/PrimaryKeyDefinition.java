/* Stand-in for the maker's persistence framework (schema metadata): a table's primary key columns. */
package com.adventnet.db.persistence.metadata;

import java.util.ArrayList;
import java.util.List;

public class PrimaryKeyDefinition implements java.io.Serializable {
    private final List<String> columnList = new ArrayList<String>();

    public List<String> getColumnList() { return columnList; }
}

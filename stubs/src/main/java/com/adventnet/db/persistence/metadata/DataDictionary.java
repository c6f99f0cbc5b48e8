/* Stand-in for the maker's persistence framework (schema metadata): the tables of a module. */
package com.adventnet.db.persistence.metadata;

import java.util.ArrayList;
import java.util.List;

public class DataDictionary implements java.io.Serializable {
    private final String name;
    private final List<TableDefinition> tableDefinitions = new ArrayList<TableDefinition>();

    public DataDictionary(String name) { this.name = name; }

    public String getName() { return name; }

    public List<TableDefinition> getTableDefinitions() { return tableDefinitions; }
}

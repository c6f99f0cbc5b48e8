/*
 * Stand-in for the maker's persistence framework (schema metadata): a foreign key of a slave
 * table onto a master table.
 */
package com.adventnet.db.persistence.metadata;

import java.util.ArrayList;
import java.util.List;

public class ForeignKeyDefinition implements java.io.Serializable {
    private String name;
    private String masterTableName;
    private String slaveTableName;
    private final List<ForeignKeyColumnDefinition> columns = new ArrayList<ForeignKeyColumnDefinition>();

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getMasterTableName() { return masterTableName; }

    public void setMasterTableName(String masterTableName) { this.masterTableName = masterTableName; }

    public String getSlaveTableName() { return slaveTableName; }

    public void setSlaveTableName(String slaveTableName) { this.slaveTableName = slaveTableName; }

    public List<ForeignKeyColumnDefinition> getForeignKeyColumns() { return columns; }

    public List<ForeignKeyColumnDefinition> getFkColumns() { return columns; }

    public void addForeignKeyColumns(ForeignKeyColumnDefinition c) { columns.add(c); }
}

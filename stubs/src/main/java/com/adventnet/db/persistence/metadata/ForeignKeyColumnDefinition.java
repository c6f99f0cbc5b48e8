/* Stand-in for the maker's persistence framework (schema metadata): one column pair of a foreign key. */
package com.adventnet.db.persistence.metadata;

public class ForeignKeyColumnDefinition implements java.io.Serializable {
    private ColumnDefinition localColumnDefinition;
    private ColumnDefinition referencedColumnDefinition;

    public ColumnDefinition getLocalColumnDefinition() { return localColumnDefinition; }

    public void setLocalColumnDefinition(ColumnDefinition c) { this.localColumnDefinition = c; }

    public ColumnDefinition getReferencedColumnDefinition() { return referencedColumnDefinition; }

    public void setReferencedColumnDefinition(ColumnDefinition c) { this.referencedColumnDefinition = c; }
}

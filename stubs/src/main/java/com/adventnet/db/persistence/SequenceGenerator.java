/* Stand-in for the maker's persistence framework: a generator of key values, named "Table.COLUMN". */
package com.adventnet.db.persistence;

public abstract class SequenceGenerator {
    protected String name;

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    /** The next value of the sequence. */
    public abstract Object nextValue();
}

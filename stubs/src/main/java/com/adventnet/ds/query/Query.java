/* Stand-in for the maker's persistence framework (query layer): the common type of queries. */
package com.adventnet.ds.query;

public interface Query extends java.io.Serializable, Cloneable {
    Criteria getCriteria();
    void setCriteria(Criteria criteria);
}

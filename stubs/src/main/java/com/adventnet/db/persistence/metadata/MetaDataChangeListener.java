/* Stand-in for the maker's persistence framework: told before and after the schema changes. */
package com.adventnet.db.persistence.metadata;

public interface MetaDataChangeListener {
    void preMetaDataChange(MetaDataPreChangeEvent event);

    void metaDataChanged(MetaDataChangeEvent event);
}

/* Stand-in for the maker's persistence framework: the key generators of the serial columns, by "Table.COLUMN". */
package com.adventnet.persistence.internal;

import com.adventnet.db.persistence.LongSequenceGenerator;
import com.adventnet.db.persistence.SequenceGenerator;
import com.adventnet.db.persistence.metadata.ColumnDefinition;
import com.adventnet.db.persistence.metadata.TableDefinition;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SequenceGeneratorRepository {
    private static final Map<String, SequenceGenerator> GENERATORS = new ConcurrentHashMap<String, SequenceGenerator>();

    private SequenceGeneratorRepository() {
    }

    public static SequenceGenerator get(String name) {
        return GENERATORS.computeIfAbsent(name.toLowerCase(), k -> {
            SequenceGenerator g = new LongSequenceGenerator();
            g.setName(name);
            return g;
        });
    }

    /** Makes the generators of the table's serial columns. */
    public static void initGeneratorValues(TableDefinition td) {
        for (ColumnDefinition cd : td.getColumnList()) {
            if (cd.isGenerated()) get(td.getTableName() + "." + cd.getColumnName());
        }
    }
}

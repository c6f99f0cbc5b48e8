/*
 * Stand-in for the maker's network configuration manager (com.adventnet.ncm.util), which no registry serves:
 * the persistence it works through.
 */
package com.adventnet.ncm.util;

import com.adventnet.persistence.Persistence;

public class NCMLookupUtil {
    private static final NCMLookupUtil INSTANCE = new NCMLookupUtil();
    private final Persistence persistence = new Persistence() {
    };

    public static NCMLookupUtil getInstance() {
        return INSTANCE;
    }

    public Persistence getPersistence() {
        return persistence;
    }
}

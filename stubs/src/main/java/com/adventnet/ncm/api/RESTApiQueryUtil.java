/*
 * Stand-in for the maker's network configuration manager (com.adventnet.ncm.api), which no registry serves:
 * helpers of its REST API.
 */
package com.adventnet.ncm.api;

public class RESTApiQueryUtil {
    private static final RESTApiQueryUtil INSTANCE = new RESTApiQueryUtil();

    public static RESTApiQueryUtil getInstance() {
        return INSTANCE;
    }

    public Long[] getLongArray(String[] values) {
        Long[] l = new Long[values.length];
        for (int i = 0; i < values.length; i++) l[i] = Long.valueOf(values[i].trim());
        return l;
    }
}

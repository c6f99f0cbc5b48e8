/*
 * Stand-in for the maker's network configuration manager (com.adventnet.ncm.api), which no registry serves:
 * helpers of its REST API.
 */
package com.adventnet.ncm.api;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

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

    /** Request values given as a JSON array or a comma-separated list. */
    public List getAsLongList(String value) {
        List<Long> list = new ArrayList<Long>();
        if (value == null) return list;
        if (value.trim().startsWith("[")) {
            JSONArray array = new JSONArray(value.trim());
            for (int i = 0; i < array.length(); i++) list.add(Long.valueOf(String.valueOf(array.get(i))));
        } else {
            for (String v : value.split(",")) if (!v.trim().isEmpty()) list.add(Long.valueOf(v.trim()));
        }
        return list;
    }

    /** A parameter's values given as a JSON array or comma-separated. */
    public String[] getAsStringArray(String value) {
        if (value == null) return new String[0];
        if (!value.trim().startsWith("[")) return value.split(",");
        org.json.JSONArray array = new org.json.JSONArray(value.trim());
        String[] values = new String[array.length()];
        for (int i = 0; i < values.length; i++) values[i] = String.valueOf(array.get(i));
        return values;
    }
}

// Stand-in for the host configuration manager's (NCM) REST query utilities: request values given
// as a JSON array or a comma-separated list.
package com.adventnet.ncm.api;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class RESTApiQueryUtil {
    private static final RESTApiQueryUtil INSTANCE = new RESTApiQueryUtil();

    public static RESTApiQueryUtil getInstance() {
        return INSTANCE;
    }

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
}

// Stand-in for the host configuration manager's (NCM) API utilities: a reply map as JSON (nested
// maps and lists become objects and arrays).
package com.adventnet.ncm.api;

import java.util.Map;

import org.json.JSONObject;

public class APIUtil {
    private static final APIUtil INSTANCE = new APIUtil();

    public static APIUtil getInstance() {
        return INSTANCE;
    }

    public JSONObject mapToJSONObject(Map map) {
        return new JSONObject(map);
    }
}

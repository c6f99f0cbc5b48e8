package com.adventnet.fa.server.api;

import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;

/**
 * JSON helpers of the API handlers.
 */
public class FwJsonUtil {
	private static FwJsonUtil instance = null;

	public static synchronized FwJsonUtil getInstance() {
		if (instance == null) {
			instance = new FwJsonUtil();
		}
		return instance;
	}

	/** A list of maps, lists or values as a JSON array (maps become objects). */
	public static JSONArray listToJSONArray(List list) {
		return new JSONArray(list);
	}

	public static JSONObject mapToJSONObject(Map map) {
		return new JSONObject(map);
	}

	/** {"key":"message"} as a string. */
	public static String keyMessToJSON(String key, String message) {
		return new JSONObject().put(key, message).toString();
	}

	/** Every request parameter, name to its (first) value. */
	public static HashMap getAllRequestParamMap(HttpServletRequest request) {
		HashMap map = new HashMap();
		for (Enumeration e = request.getParameterNames(); e.hasMoreElements();) {
			String name = (String) e.nextElement();
			map.put(name, request.getParameter(name));
		}
		return map;
	}

	/** The list's values joined by commas. */
	public static String getListAsString(List list) {
		return getStringFrmCollection(list);
	}

	public static String getStringFrmCollection(Collection values) {
		StringBuilder sb = new StringBuilder();
		for (Iterator it = values.iterator(); it.hasNext();) {
			sb.append(it.next());
			if (it.hasNext()) {
				sb.append(",");
			}
		}
		return sb.toString();
	}

	/** The message of an add/edit/delete of <name>, by its status ("success" or other). */
	public static String getActionStatus(String mode, String status, String name) {
		return name + " " + mode + ("success".equals(status) ? " succeeded" : " failed");
	}

	/** The report building block row of that name. */
	public static DataObject getRBBDO(String rbbName) throws Exception {
		return DataAccess.get("ReportBuildingBlock",
				new Criteria(new Column("ReportBuildingBlock", "RBBNAME"), rbbName, QueryConstants.EQUAL));
	}
}

package com.adventnet.fa.server.api.handler;

import com.adventnet.fa.server.api.FWAApiRequestParams;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONObject;

/**
 * The live traffic API: each version's handler answers an interface's bandwidth (rid or
 * interfaceID, report period) in its own form.
 */
public abstract class LiveTrafficApiHandler extends DefaultApiHandler {

	public abstract void getFWAInterfaceBandwidthData(FWAApiRequestParams params, HttpServletRequest request, HttpServletResponse response);

	/** The reply of a request that failed: its parameters with the message, as an error. */
	public JSONObject generateErrorResponse(JSONObject jsonParams, String message) {
		JSONObject error = new JSONObject(jsonParams.toString());
		error.put("isSuccess", false);
		error.put("errorMsg", message);
		return error;
	}
}

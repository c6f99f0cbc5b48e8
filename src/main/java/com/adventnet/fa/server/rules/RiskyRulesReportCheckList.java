/*
 * Reads a risk-analysis criteria JSON file from the server conf directory once, in the static
 * initializer, and keeps its "riskSections" and "columnDetailsForUI" arrays in static fields. If
 * the file is missing or unreadable, the error is printed and both arrays stay empty. Callers get
 * the shared arrays directly or, through getVendorRiskyRulesCheckList, a per-device selection of
 * sections.
 */
package com.adventnet.fa.server.rules;

import com.adventnet.me.itom.framework.fos.ITOMFosUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class RiskyRulesReportCheckList {
	
	private static String filePath = ITOMFosUtil.getInstance().getSharedPathOrHomeDir() + File.separator + "server" + File.separator + "conf"+ File.separator + "RiskAnalysisValidationCriteria.json";
	/**
	 * Both arrays are declared before the static block, so their empty initializers run first and
	 * the block's assignments are not overwritten.
	 */
	private static JSONArray riskyRulesCheckList = new JSONArray();
	private static JSONArray columnsForRiskReport = new JSONArray();
	static {
		InputStream is = null;
		  try {
		    is = new FileInputStream(filePath);
		    String fileContent = IOUtils.toString(is, "UTF-8");
		    JSONObject jsonObject = new JSONObject(fileContent);
		    if(jsonObject.has("riskSections")) {
		    riskyRulesCheckList = jsonObject.getJSONArray("riskSections");
		    }
		    if(jsonObject.has("columnDetailsForUI")) {
		    columnsForRiskReport = jsonObject.getJSONArray("columnDetailsForUI");
		    }
		    }
		    catch(Exception e) {
		    	e.printStackTrace();
		    }
		  finally {
		    try {
		      if (is != null) {
		        is.close();
		      }
		    } catch (IOException e) {
		      // An exception thrown from the static initializer makes class loading fail with
		      // ExceptionInInitializerError.
		      throw new RuntimeException(e);
		    }
		  }
		
	}
	
	
	/**
	 * Returns the shared array itself, so changes made by a caller are seen by every later caller.
	 */
	public static JSONArray getRiskyRulesCheckList() {
		return riskyRulesCheckList;
	}

	public static JSONArray getcolumnsForRiskReport() {
		return columnsForRiskReport;
	}

	private static final RiskyRulesReportCheckList INSTANCE = new RiskyRulesReportCheckList();

	/** The check list itself is read once, when the class is first used. */
	public static RiskyRulesReportCheckList getInstance() {
		return INSTANCE;
	}

	/**
	 * The risk sections that apply to the vendor: those whose supportedDevices name it (or "all")
	 * and whose excludeDevices do not, as for the report's columns.
	 */
	public static JSONArray getVendorRiskyRulesCheckList(String deviceType) {
		// Built fresh on each call, but it holds the same section objects as the shared list.
		JSONArray vendorList = new JSONArray();
		for (int i = 0; i < riskyRulesCheckList.length(); i++) {
			JSONObject section = riskyRulesCheckList.getJSONObject(i);
			// Exclusion wins: a section with supportedDevices ["all"] and excludeDevices ["X"] is
			// left out for deviceType "x", since matching ignores case.
			if (names(section, "supportedDevices", deviceType) && !names(section, "excludeDevices", deviceType)) {
				vendorList.put(section);
			}
		}
		return vendorList;
	}

	private static boolean names(JSONObject section, String key, String deviceType) {
		// A missing or non-array key counts as no match, so a section without supportedDevices is
		// never selected. A null deviceType matches only "all".
		JSONArray devices = section.optJSONArray(key);
		for (int i = 0; devices != null && i < devices.length(); i++) {
			if ("all".equalsIgnoreCase(devices.getString(i)) || devices.getString(i).equalsIgnoreCase(deviceType)) {
				return true;
			}
		}
		return false;
	}
}

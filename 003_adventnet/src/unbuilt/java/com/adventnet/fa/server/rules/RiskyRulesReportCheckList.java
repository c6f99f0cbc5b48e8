/*
 * Loads the "riskSections" array once, when the class is initialized, from
 * RiskAnalysisValidationCriteria.json under server/conf in the shared path or home directory, and
 * getRiskyRulesCheckList returns that same array object to every caller. If the file is missing or
 * unreadable, or the key is absent, the stack trace is printed and the list stays empty instead of
 * failing class loading.
 */
package com.adventnet.fa.server.rules;

import com.adventnet.me.itom.framework.fos.ITOMFosUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public class RiskyRulesReportCheckList {
	private static String filePath = ITOMFosUtil.getInstance().getSharedPathOrHomeDir()+ File.separator + "server"+File.separator+"conf"+File.separator+"RiskAnalysisValidationCriteria.json";
	private static JSONArray riskyRulesCheckList=new JSONArray();

	static {
	InputStream is = null;
		    try {
			is = new FileInputStream(filePath);
			String fileContent = IOUtils.toString(is, "UTF-8");
		    JSONObject jsonObject = new JSONObject(fileContent);
	    	if (jsonObject.has("riskSections")){
	    		riskyRulesCheckList = new JSONArray(jsonObject.getJSONArray("riskSections"));
	    	}
		    } catch (Exception e) {
				e.printStackTrace();
	       } finally {
				IOUtils.closeQuietly(is);
	       }
    }

    public static JSONArray getRiskyRulesCheckList(){
    	return riskyRulesCheckList;
    }
}

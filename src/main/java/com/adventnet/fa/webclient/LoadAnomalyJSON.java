/*
 * Returns a stored anomaly JSON text file as the response body. It reads
 * server.dir/server/configData/<rID>/<resourceName>_Anomaly_JSON.txt line by line and writes the
 * joined text. Any exception, including a missing file, is written instead as a JSON object with
 * an error field. Returning null tells Struts the response is already written.
 */
package com.adventnet.fa.webclient;

import com.adventnet.la.util.ProductBundle;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadAnomalyJSON extends Action {
    private static final Logger LOGGER = Logger.getLogger(LoadAnomalyJSON.class.getName());

    ResourceBundle bundle = ProductBundle.getInstance().getBundle();

    public ActionForward execute(
            ActionMapping mapping,
            ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response)
            throws JSONException, IOException {
        try {
            String rID = request.getParameter("rID");
            String resourceName = request.getParameter("resourceName");
            String path =
                    System.getProperty("server.dir")
                            + File.separator
                            + "server"
                            + File.separator
                            + "configData"
                            + File.separator
                            + rID;

            String fileName = File.separator + resourceName + "_Anomaly_JSON.txt";

            File baseDir = new File(System.getProperty("server.dir") + File.separator + "server" + File.separator + "configData");
            File jsonFile = new File(path + fileName);
            // The built path is canonicalized and must lie strictly below configData. An rID or
            // resourceName containing .. that leads outside it throws here, and the error goes out
            // as JSON.
            if (!jsonFile.getCanonicalPath().startsWith(baseDir.getCanonicalPath() + File.separator)) {
                throw new IOException("Invalid resource path");
            }

            try (BufferedReader file = new BufferedReader( new FileReader(jsonFile))) {

            String val = "";
            StringBuffer jsonData = new StringBuffer();

            // readLine drops line terminators, so lines are joined with no separator between them.
            while ((val = file.readLine()) != null) {
                jsonData.append(val);
            }

            response.getWriter().write(jsonData.toString());
            // The reader is closed on every path, including when writing fails.
            }

        } catch (Exception ee) {
            ee.printStackTrace();
            JSONObject errorJson = new JSONObject();
            errorJson.put("error", ee.getMessage());
            response.getWriter().write(errorJson.toString());
        }
        // No forward is returned.
        return null;
    }
}

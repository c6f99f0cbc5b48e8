/*
 * Runs as a background thread that sends a service-pack patch file from this server to one
 * collector over HTTP. The constructor builds the collector's sumClient servlet URL from the base
 * URL and the action code. run() acts only on the "UP" code: it finds the patch file for the
 * current service pack under server.home/Patch and hands it to upgrade(). upgrade() picks the
 * collector's key, issues the POST with a streaming body, and then copies the file into that
 * stream. revert() instead posts a revert version with an empty form.
 */
package com.adventnet.la.enterprise;

import HTTPClient.HttpOutputStream;
import HTTPClient.NVPair;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.tools.update.installer.UpdateManager;

import java.io.File;
import java.io.FileInputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SUMServer extends Thread{

    private static final Logger LOGGER = Logger.getLogger(SUMServer.class.getName());
    private String servletUrl = "/servlet/sumClient";
    private String baseURL="";
    private String completeURL="";
    /**
     * Action code sent as the "process" query value; run() does work only when it is "UP".
     */
    private String todo ="";
    private long collectorID=0;

    public SUMServer(String baseURL,long collectorID,String todo){
        this.baseURL=baseURL;
        this.collectorID=collectorID;
        this.todo=todo;
        completeURL=baseURL+servletUrl+"?process="+todo;
    }

    @Override
    public void run(){
        try{
            // UpdateManager is rooted at the server.home system property with "conf" as its first
            // argument, and it supplies the patch file name for the running service pack.
            UpdateManager umgr = new UpdateManager("conf",System.getProperty("server.home"));
            // Any code other than "UP" makes the thread end without contacting the collector.
            if(todo.equals("UP")){
                String ppm = System.getProperty("server.home")+File.separator+"Patch"+File.separator+umgr.getPatchFileName(UpdateManager.getCurrentServicePackVersion());
                upgrade(ppm);
            }
        }catch(Exception e){
            System.out.println("Err in SumServer Thread");
            e.printStackTrace();
        }
    }
    private void revert(String revertVersion){
        revertVersion=revertVersion.trim();
        // A blank version after trimming means nothing is reverted, so no request is made.
        if(revertVersion==null || "".equals(revertVersion))
        {
            System.out.println("There is no patch uninstallation in Admin, so i leave collector untouched");
            return;
        }
        try{
            // Appends to the completeURL field itself, so any later use of this instance carries
            // the revertVer parameter too.
            completeURL=completeURL+"&revertVer="+revertVersion;
            NVPair nvpair1 = new NVPair("Pragma", "no-cache");
            NVPair headers[] = {nvpair1};
            NVPair[] formArray = new NVPair[]{};
            HTTPUtil.getInstance().Post(new Long(collectorID), completeURL, formArray, headers);
        }catch(Exception e){
            System.out.println("BuildCompatibility: ERROR Unable to connect to collector using URL: "+baseURL);
            e.printStackTrace();
        }
    }

    private void upgrade(String ppm) {
            try {
                File file = new File(ppm);
                // A missing patch file ends the upgrade before any lookup or network call.
                if (!file.exists()) {
                    System.out.println("BuildCompatibility: Patch file does not exist ::" + ppm);
                    return;
                }
                // The stream declares the file size as its content length, so exactly that many
                // bytes must be written before it is closed.
                HttpOutputStream outStream = new HttpOutputStream((int) file.length());
                FileInputStream fis = new FileInputStream(file);
                try {
                    String tok=null;
                    // The SUMChange configuration row chooses which collector column supplies the
                    // key. When it is present and "true" the key is ACCESS_KEY, otherwise it is
                    // UID.
                    DataObject sumObj = DataAccess.get("SystemConfigurations", new Criteria(new Column("SystemConfigurations", "CONF_NAME"), "SUMChange", 0));
                    if (!sumObj.isEmpty() && "true".equals(sumObj.getFirstValue("SystemConfigurations", "CONF_VALUE"))) {
                        tok=(String) AdminServerUtil.getInstance().getCollectorDetails(collectorID).get("ACCESS_KEY");
                    } else {
                        tok=(String) AdminServerUtil.getInstance().getCollectorDetails(collectorID).get("UID");
                    }
                    // Without a key no request is sent, and the open file is closed here because
                    // the copy block below is skipped.
                    if(tok==null){
                        LOGGER.log(Level.INFO, " Found no APIKey for this collector. So returing without sending Patch");
                        fis.close();
                        return;
                    }
                    NVPair nvpair1 = new NVPair("Pragma", "no-cache");
                    NVPair nvpair2 = new NVPair("name",tok);
                    NVPair headers[] = {nvpair1,nvpair2};
                    // The POST is issued before any body bytes exist; the file contents reach the
                    // collector through outStream in the copy loop below.
                    HTTPUtil.getInstance().Post(new Long(collectorID), completeURL, outStream, headers);
                }catch(Exception e){
                    System.out.println("BuildCompatibility: ERROR when I connect collector using URL: "+baseURL);
                    e.printStackTrace();
                    fis.close();
                    return;
                }
                try {
                    // Copies in 1024-byte chunks; each write passes only the c bytes actually
                    // read.
                    byte b[] = new byte[1024];
                    int c;
                    while ( (c = fis.read(b)) != -1) {
                        outStream.write(b, 0, c);
                    }
                    outStream.flush();
                    System.out.println("BuildCompatibility: Patch file has been sent " + ppm);
                } catch (Exception ex) {
                    LOGGER.log(Level.SEVERE, "BuildCompatibility: Failed to send patch file " + ppm + " to collector " + collectorID, ex);
                } finally {
                    // Both streams are closed even if copying fails; the "has been sent" line
                    // prints only on success.
                    fis.close();
                    outStream.close();
                }
            } catch (Exception ex) {
                // Catches failures outside the inner blocks, such as opening the file or closing a
                // stream during an early return.
                ex.printStackTrace();
            }

    }
}

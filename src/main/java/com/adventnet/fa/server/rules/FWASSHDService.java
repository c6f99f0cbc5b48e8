/*
 * Starts an SSH server when the service starts, but only if premium features are shown and the
 * sshd status setting is not "false", and records success in a static flag. On stop it shuts the
 * server down; create and destroy do nothing.
 */
package com.adventnet.fa.server.rules;

import com.adventnet.fa.server.FirewallLicenseManager;
import com.adventnet.fa.server.FirewallStatusNotifier;
import com.adventnet.mfw.service.Service;
import com.adventnet.persistence.DataObject;

import java.util.logging.Level;
import java.util.logging.Logger;

public class FWASSHDService implements Service{
    private static final Logger LOGGER = Logger.getLogger(FWASSHDService.class.getName());
    /**
     * Set to true only after FWASSHD.main returns without throwing; this class never resets it.
     */
    public static boolean sshdStatus=false;
    public void create(DataObject dobj) throws Exception { 
    
    }
    
    public void start() throws Exception {
    
    try{
         
         String sshdEnable = FirewallStatusNotifier.getInstance().getStatusConfigurations("sshd");
         FirewallLicenseManager.getInstance();
         boolean isPremium = FirewallLicenseManager.showPremiumFeatures();
         // A missing setting or any other value counts as enabled; only the exact string "false"
         // turns it off.
         if((isPremium) &&!("false".equals(sshdEnable)))
         {
         LOGGER.log(Level.INFO, "Starting SSHD Server");
         FWASSHD.main((new String[0])); 
         sshdStatus=true;
         LOGGER.log(Level.INFO, "SSHD Service initiated successfully..");
         }
         else
            LOGGER.log(Level.INFO, "SSHD Service is not started since its professional version (or) as per user request..");
         
      } catch(Exception e) {
        // Start failures are logged and printed but not rethrown, so the service start itself does
        // not fail.
        LOGGER.log(Level.INFO, "While starting SSHD Service problem has been occured..");

         e.printStackTrace();
      }  
    
    }
    
    public void stop() throws Exception {
    LOGGER.log(Level.FINER, "Stop Service called in SSD Service ");
      // Stop checks FWASSHD's own running flag, not sshdStatus.
      if(FWASSHD.scpServerRunningStatus)
      {
      FWASSHD.getInstance().shutdown();
    }
    }
    public void destroy() throws Exception {
    
    }
}

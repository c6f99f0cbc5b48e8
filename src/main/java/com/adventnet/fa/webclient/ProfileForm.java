package com.adventnet.fa.webclient;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.struts.action.ActionForm;

/**
 * Form Class for Adding or Editing Profile Details.
 *
 */
public class ProfileForm extends ActionForm
{
    private static final Logger LOGGER = Logger.getLogger(ProfileForm.class.getName());

    /**
     * holds value of property profileName.
     */
    private String profileName;
    /**
     *holds value of property All Syslog sever configured.
     */
    private String allSyslogServersConfigured;
    /**
     *holds value of property DNS Cache size to be used by Resolver.
     */
    private String dnsCacheSize;
    /**
     * To know whether Host Name of the devices should be resolved or not
     */
    private boolean shouldResolveHostNames;
    /**
     * To know whether for hosts whose Host Names could not be resolved, some other extra effort should be made or not
     */
    private boolean resolveHostNameForUnResolvedIPs;
    /**
     * To know whether Host Names should be resolved via cache or not
     */
    private boolean resolveHostNameForIPsViaCache;

    /**
     *Constructor 
     */
    public ProfileForm()
    {
        LOGGER.log(Level.FINER,"DEBUG  Inside ProfileForm constructor ");
    }

    /**
     * Getter for property profileName.
     * @return Value of property profileName.
     */
    public String getProfilename()
    {
        return this.profileName;
    }

    /**
     * Setter for property profileName.
     * @param newProfileName New value of property profileName.
     */
    public void setProfilename(String newProfileName)
    {
        // Logs the old profile name, because the field is logged before it is assigned.
        LOGGER.log(Level.FINER,"DEBUG: ProfileForm --  {0}",profileName);
        this.profileName=newProfileName;
    }

    public void setAllsyslogservers(String status){
        LOGGER.log(Level.FINER,"DEBUG [ProfileForm] All_Syslog_Servers_Configured ---> {0}",status);
        this.allSyslogServersConfigured = status;
    }

    public String getAllsyslogservers(){
        return this.allSyslogServersConfigured;
    }

    public void setDnscachesize(String size){
        LOGGER.log(Level.FINER,"DEBUG [ProfileForm] Cache Size for DNS is -->  {0}",size);
        this.dnsCacheSize = size;
    }

    public String getDnscachesize(){
        return this.dnsCacheSize;
    }

    /**
     * Options are only logged and never stored, so getDnsconfig always returns an empty array.
     */
    public void setDnsconfig(String[] options){
        LOGGER.log(Level.FINER,"DEBUG [ProfileForm] DNS Configurations are -->   {0}",options);
        if(options != null){
         int size = options.length;
         for(int i=0; i< size; i++){
           String  temp = options[i];
           LOGGER.log(Level.FINER,"DEBUG: [ProfileForm] Value Set is  {0}",temp);
         }
       }
    }

    /**
     * Always returns an empty array whatever was set, so no option shows as preselected.
     */
    public String[] getDnsconfig(){
        return new String[0];
    }

    /**
     * Setter To set the Value for syslog servers selected
     * @param list Selected Syslog Servers
    */
    public void setSyslogservers(String[] list){
        LOGGER.log(Level.FINER,"DEBUG [ProfileForm] SysLogServer List is -->  {0}",list);
        if(list != null){
         int size = list.length;
         for(int i=0; i< size; i++){
           String  temp = list[i];
           LOGGER.log(Level.FINER,"DEBUG: [ProfileForm] Value Set is  {0}",temp);
         }
       }

    }
    /**
     * To get Value for the syslog server selected
     * @return Selected  syslog Servers.
    */
    public String[] getSyslogservers(){
        return new String[0];
    }

}

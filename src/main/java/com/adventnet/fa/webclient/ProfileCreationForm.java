package com.adventnet.fa.webclient;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.struts.action.ActionForm;
import org.apache.struts.upload.FormFile;

/**
 * Form class for adding/editing a Report Profile
 */
public class ProfileCreationForm extends ActionForm 
{
    private static final Logger LOGGER = Logger.getLogger(ProfileCreationForm.class.getName());
    private FormFile homeImage;
    private FormFile footImage;
    /**
     * Report Profile Name
     */
    String profilename;
    
    /**
     * List of names of all SysLog Servers
     */
    String allSysLogServers;
    
    /**
     * Names of SysLog Servers selected for this profile
     */
    String[] sysLogServerName;
    
    /**
     * List of Firewalls to be associated with the Profile 
     */
    String[] firewallName;
    
    /**
     * Whether the report profile should be scheduled.
     */
    String shouldSchedule;
    
    /**
     * Mail IDs to which the report(s) for this profile is to be sent
     */
    String mailIds;
    
    /**
     * Subject of the mail message sent as part of scheduling.
     */
    String reportSub;
    
    String note;
    
    /**
     * Whether the report is to be sent via mail.
     */
    String email;
    
    /**
     * Whether the report is to be sent via ftp.
     */
    String ftp;
    
    /**
     * Where the report is to be saved.
     */
    String saveReportAs;
    
    /**
     *Format of the report.
     */
    String reportType;
    
    /**
     * Names of reports picked for this profile.
     */
    String selectedReports = null;
    
    /**
     * Previously selected report(s)
     */
    String prevSelectedReports = null;
    
    /**
     * Names of Included filters.
     */
    String selectedInFilters;
    
    /**
     * Names of Excluded filters if any.
     */
    String selectedOutFilters;
    
    /**
     * Previous Selection Report Type
     */
    String deleteReportType;
    
    /**
     * Boolean Value Set as String
     */
    String firewallSelectionStatus;
    
    String reportId = null;
    
    /**
     * Report Task Type.
     */
    String taskType = null;
    
    /**
     * Task type held before the latest setTaskType call; isTaskTypeChanged compares against it.
     */
    String prevTaskType = null;
    
    /**
     * Profile Type
     */
    String profileType = null;
    
    /**
     * Creates a new ProfileCreationForm
     */
    public ProfileCreationForm(){
      super();
      this.reset();
    }
    
    /**
     * Gets value of the Profile Name property.
     * @return profile name of this Profile
     */
    public String getProfilename(){
        return profilename;
    }
    
    /**
     * Sets value of the Profile Name property.
     * @param newProfilename new profile name for this Profile.
     */
    public void setProfilename(String newProfilename){
        profilename=newProfilename;
    }
    
    public void setHomeImage(FormFile file)
    {
        this.homeImage=file;
    }
    
    public FormFile getHomeImage()
    {
        return this.homeImage;
    }
    
    public void setFootImage(FormFile file)
    {
        this.footImage=file;        
    }
    
    public FormFile getFootImage()
    {
        return this.footImage;
    }
    
    public void setReportId(String value)
    {
        this.reportId = value;
    }
    
    public String getReportId()
    {
        return this.reportId;
    }
    
    /**
     * Gets value of the All SysLogServers property.
     * @return a list of names of all SysLog Servers
     */
    public String getAllSysLogServers(){
        return this.allSysLogServers;
    }
    
    /**
     * Sets value of the All SysLogServers property.
     * @param newAllSysLogServers a list of all SysLog Server names
     */
    public void setAllSysLogServers(String newAllSysLogServers){
        allSysLogServers = newAllSysLogServers;
    }
    
    /**
     * Gets value of the sysLogServerName property.
     * @return list of SysLogServers to which this profile is associated.
     */
    public String[] getSysLogServerName(){
        return sysLogServerName;
    }
    
    /**
     * Sets value of the sysLogServerName property.
     * @param newSysLogServerName list of SysLogServers to be associated with this
     * profile.
     */
    public void setSysLogServerName(String[] newSysLogServerName){
        sysLogServerName=newSysLogServerName;
    }
    
    /**
     * Gets value of the taskType property.
     * @return task type of the task associated with this profile
     */
    public String getTaskType(){
        return taskType;
    }
    
    /**
     * Sets value of the taskType property and remembers the previous one.
     * @param newTaskType new task type for the task associated with this profile.
     */
    public void setTaskType(String newTaskType){
      // On the first set the previous value becomes the new one, so a fresh form reports no change
      // once a non-null type is given.
      if(taskType != null){
         prevTaskType = taskType;
      }
      else{
          prevTaskType = newTaskType;
      }
      taskType = newTaskType;
    }
    
    /**
     * Gets value of the firewall property.
     * @return list of firewalls which are selected to be associated with this Profile
     */
    public String[] getFirewallName(){
        return firewallName;
    }
    
    /**
     * Sets value of the Firewall property.
     * @param newFirewall new list of Firewalls to be associated with this Profile. Only the
     * names of the Firewalls are in this array
     */
    public void setFirewallName(String[] newFirewall){
        firewallName = newFirewall;
    }
    
    /**
     * Sets value of the InFilter property.
     * @param inFilters list of Filters to be included as a String
     */
    public void setSelectedInFilters(String inFilters){
        this.selectedInFilters = inFilters;
    }
    
    /**
     * Gets value of the InFilter property
     * @return a list of include filters as String
     */
    public String getSelectedInFilters(){
        return selectedInFilters;
    }
    
    public void setSelectedOutFilters(String outFilters){
        this.selectedOutFilters = outFilters;
    }
    
    public String getSelectedOutFilters(){
        return selectedOutFilters;
    }
    
    /**
     * Splits the comma-separated include list; null gives an empty list, and StringTokenizer drops
     * empty pieces, so "a,,b" gives [a, b].
     */
    public List getInclude_filters(){
        List list = new ArrayList();
        if(this.selectedInFilters == null)
            return list;
        StringTokenizer token = new StringTokenizer(this.selectedInFilters,",");
        while(token.hasMoreTokens()){
            list.add(token.nextToken());
        }
        return list;
    }
    
    /**
     * Same splitting as getInclude_filters, applied to the exclude list.
     */
    public List getExclude_filters(){
        List list = new ArrayList();
        if(this.selectedOutFilters == null)
            return list;
        StringTokenizer token = new StringTokenizer(this.selectedOutFilters,",");
        while(token.hasMoreTokens()){
            list.add(token.nextToken());
        }
        return list;
    }
    
    public String getSelectedReports(){
        return this.selectedReports;
    }
    
    /**
     * Sets the selected Report for this profile.
     */
    public void setSelectedReports(String newSelectedReports){
        // Keeps the prior selection; on the first set the previous value equals the new one, as
        // with setTaskType.
        if(selectedReports != null){
          prevSelectedReports = selectedReports;
        }
        else{
          prevSelectedReports = newSelectedReports;
        }
        selectedReports = newSelectedReports;
    }
    
    /**
     * To check whether the task type of the report being modified or added is changed or not.
     * @return <code>false</code> ,if taskType is set and equals the previous one; <code>true</code> otherwise
     */
    public boolean isTaskTypeChanged()
    {
      LOGGER.log(Level.FINER," TASKTYPE IN ISTASKTYEP CHANGE =={0} PREVTASKTYPE =={1}",new Object[]{taskType,prevTaskType});
      // A null taskType always counts as changed, even when prevTaskType is also null.
      if(taskType!=null && taskType.equals(prevTaskType))
         return false;
      else
         return true;      
    }
    
    /**
     * To check whether the report selected is changed or not.
     */
    public boolean isReportSelectionChanged(){
      // Always reports a change, so callers always treat the report selection as modified.
      return true;    
    }
    
    public String getDeleteReportType(){
        return this.deleteReportType;
    }
    
    public void setDeleteReportType(String deleteReportType){
         this.deleteReportType = deleteReportType;    
    }
    
    /**
     * Joins include and exclude filters into one list; both fields must be non-null or equals
     * throws a NullPointerException. For "a,b" and "c" the result is [a, b, c].
     */
    public List getDeleteFiltersList(){
        String filters = null;
        if(!selectedInFilters.equals("")){
          filters = selectedInFilters;
        }
        if(!selectedOutFilters.equals("")){
          // With no include filters the prefix becomes "", so the exclude list is used alone
          // without a leading comma.
          filters = (filters != null)?(filters+","):("");
          filters +=selectedOutFilters;
        }
        
        List list = new ArrayList();
        if(filters == null)
          return list;
        StringTokenizer token = new StringTokenizer(filters,",");
        while(token.hasMoreTokens()){
            list.add(token.nextToken());
        }
        return list;    
    }
    
    /**
     * Gets value of the Report Type property.
     * @return report type of this Profile.
     */
    public String getReportType(){
        return reportType;
    }
    
    /**
     * Sets value of the Report Type property.
     * @param newReportType report type of this profile.
     */
    public void setReportType(String newReportType){
        reportType = newReportType;
    }
    
    /**
     * Gets value of the Save Report property.
     * @return where this report is to be saved.
     */
    public String getSaveReportAs(){
        return saveReportAs;
    }
    
    /**
     * Sets value of the Save Report property.
     */
    public void setSaveReportAs( String newSaveReportAs){
        saveReportAs = newSaveReportAs;
    }
    
    /**
     * Gets value of the Ftp property.
     * @return whether this profile(s) is to be sent via FTP.
     */
    public String getFtp(){
        return ftp;
    }
    
    /**
     * Sets value of the Ftp property.
     */
    public void setFtp(String newFtp){
        ftp=newFtp;
    }
    
    /**
     * Gets value of the Email property.
     * @return whether this profile(s) is to be sent via Email.
     */
    public String getEmail(){
        return email;
    }
    
    /**
     * Sets value of the Email property.
     */
    public void setEmail( String newEmail){
        email=newEmail;
    }
    
    /**
     * Gets value of the mailIds property.
     */
    public String getMailIds(){
        return mailIds;
    }
    
    /**
     * Sets value of the mailIds property.
     */
    public void setMailIds(String newMailIds){
        mailIds=newMailIds;
    }
    
    /**
     * Gets value of the reportSub property.
     */
     public String getReportSub(){
        return reportSub;
    }
    
    /**
     * Sets value of the reportSub property.
     */
    public void setReportSub(String sub){
        reportSub=sub;
    }
    
    /**
     * Gets value of the Note property.
     */
    
    public String getNote(){
        return note;
    }
    
    public void setNote(String note){
        this.note = note;
    }
    
    /**
     * Gets the Should Schedule property.
     * @return whether this profile is to be scheduled, as String
     */
    public String getShouldSchedule() {
        return shouldSchedule;
    }
    
    /**
     * Sets the Should Schedule property.
     * @param newShouldSchedule whether the profile is to be scheduled, as String
     */
    public void setShouldSchedule(String newShouldSchedule) {
        shouldSchedule = newShouldSchedule;
    }
    
    /** 
     * Set Value for the Firewall Selection Status
     * @param status "true" OR "false" As String
     */ 
     public void setFirewallSelectionStatus(String status){
          this.firewallSelectionStatus = status;
     }
    
    /**
     * Get Value for the Firewall Selection Status
     * @return "true" OR "false" As String
     */
     public  String getFirewallSelectionStatus(){
         return this.firewallSelectionStatus ;
     }
    
    
    /**
     * Set Profile Type.
     */
     public void setProfileType(String type){
         this.profileType = type;   
     }
     
    
    /**
     * Get the Profile Type
     * @return Profile Type
     */
     public String getProfileType(){
         return this.profileType;
     }
            
    /**
     * Called from the constructor to clear every field; profileType, deleteReportType and the two
     * images are not cleared here.
     */
    public void reset()
    {
         
         profilename=null;
         taskType=null;
         prevTaskType= null;
         allSysLogServers=null;
         sysLogServerName = null;
         firewallName = null;
         shouldSchedule=null;
         mailIds=null;
         reportSub=null;
         note = null;
         email=null;
         ftp=null;
         saveReportAs=null;
         selectedReports=null;
         selectedInFilters=null;
         selectedOutFilters = null;
         firewallSelectionStatus = null;
         prevSelectedReports=null;
         reportId = null;
    }
}

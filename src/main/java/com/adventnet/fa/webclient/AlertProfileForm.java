/*
 * Holds the state of an alert profile add or edit page for a Struts action. It covers profile
 * identity, filter criteria as value and condition pairs, notification settings, script upload
 * fields, and dropdown option lists with localized labels. reset loads the message bundle for the
 * request locale and rebuilds the label lists through init, so it must run before prepareForEdit,
 * whose helpers also read the bundle. prepareForEdit narrows option lists from the current
 * selections: report type sets measures, measure sets threshold units, time criterion sets time
 * thresholds, time threshold sets query intervals, and query interval sets notification
 * frequencies.
 */
package com.adventnet.fa.webclient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

/**
 * Struts calls reset and then fills properties from request parameters through the setters, so
 * field initializers are the values a fresh bean starts with. Any field that reset does not touch
 * keeps its previous value from one post to the next.
 */
public class AlertProfileForm extends ActionForm {
    
    /**
     * Null until reset runs; init and every assign helper call getString on it, so using them
     * before reset throws NullPointerException.
     */
    ResourceBundle bundle = null;

    /**
     * Rebuilds every localized label list on each reset and sets profileType back to the first
     * entry of profileTypes, "Alert", before Struts applies the posted parameters. A posted
     * profileType therefore overrides it, and a post without one ends with "Alert". Each getString
     * throws MissingResourceException if its key is absent from the bundle.
     */
    private void init(){
        // The keys are read in this fixed order, which decides the position of each report label
        // in the list.
        defaultReportLabels = Arrays.asList(bundle.getString("Anomaly.TrafficReport"),bundle.getString("Anomaly.AttackReport"),bundle.getString("Anomaly.VirusReport"),bundle.getString("Anomaly.VPNReport"),bundle.getString("Anomaly.URLReport"),bundle.getString("Anamoly.RuleReport"),bundle.getString("Anomaly.EventReport"));
        // Five measure labels in the same order as the initial subReportTypes values, so index i
        // of one names index i of the other, e.g. index 3 is Hits in both.
        subReportLabels = Arrays.asList(bundle.getString("Anomaly.TotalTraffic"), bundle.getString("Anomaly.SentTraffic"), bundle.getString("Anomaly.ReceivedTraffic"), bundle.getString("Anomaly.Hits"), bundle.getString("Anomaly.Duration"));
        // Six labels in the same order as the six subCritTypes values.
        subCritLabels = Arrays.asList(bundle.getString("Anomaly.all"),bundle.getString("Anomaly.anySRC") ,bundle.getString("Anomaly.anyDEST"), bundle.getString("Anomaly.anyProtocol"), bundle.getString("Anomaly.Transaction.SRC.DST"), bundle.getString("Anomaly.Transaction.SRC.DST.PROTO"));
        // Five labels in the same order as the five timeValues entries.
        timeLabels=Arrays.asList(bundle.getString("Anomaly.NoCriteria"),bundle.getString("Anomaly.WorkingHours"),bundle.getString("Anomaly.NonWorkingHours"),bundle.getString("Anomaly.WeekDays"),bundle.getString("Anomaly.WeekEnds"));
        // Five labels in the same order as the five defaultConditions entries, so "isn't" at index
        // 1 pairs with the Anomaly.isnot text.
        conditionLabels = Arrays.asList(bundle.getString("Anomaly.is"),bundle.getString("Anomaly.isnot") ,bundle.getString("Anomaly.contains"), bundle.getString("Anomaly.startswith"), bundle.getString("Anomaly.endswith"));
        // Eight labels from 1 Hour to 30 Days, each built as a number plus a translated unit word,
        // e.g. "6 " followed by the Hours text. assignTimeThresholds later replaces this list with
        // one chosen by timeValue.
        timeThresholdLabels = Arrays.asList("1 "+ bundle.getString("Anomaly.Hour"), "2 "+bundle.getString("Anomaly.Hours") ,"6 "+ bundle.getString("Anomaly.Hours"),"12 "+ bundle.getString("Anomaly.Hours"), "1 "+ bundle.getString("Anomaly.Day"), "7 "+ bundle.getString("Anomaly.Days"), "14 "+ bundle.getString("Anomaly.Days"),"30 "+ bundle.getString("Anomaly.Days"));
        // Two labels, 15 and 30 minutes, the same set assignQueryIntervals produces for the
        // default timeThreshold of "1 Hour".
        queryIntervalLabels = Arrays.asList("15 "+ bundle.getString("Anomaly.Mins"), "30 "+bundle.getString("Anomaly.Mins"));
        // Unit labels stay literal rather than translated and match the default sumThresholdUnits
        // list entry for entry.
        sumThresholdUnitLabels = Arrays.asList("MB", "GB", "KB");
        // Four labels in the same order as advNotiTimers: Day, Week, Month, Custom.
        advNotiTimerLabels  = Arrays.asList(bundle.getString("Anomaly.ThisDay"),bundle.getString("Anomaly.ThisWeek"),bundle.getString("Anomaly.ThisMonth"),bundle.getString("Anomaly.CustomPeriod"));
        // Three labels, index-aligned with the three profileTypes values set on the next line.
        profileTypeLabels = Arrays.asList(bundle.getString("AddAlert.NormalAlertReport"),bundle.getString("AddAlert.AnomalyAlertReport"), bundle.getString("AddAlert.BandwidthAlertReport"));
        profileTypes = Arrays.asList("Alert", "Anomaly", "Bandwidth");
        profileType = (String) profileTypes.get(0);
    }

    
    public void reset(ActionMapping mapping, HttpServletRequest request) {
        // Looking the bundle up on every request lets the labels follow the request's locale.
        // ResourceBundle falls back to the base MessageResources bundle when no locale-specific
        // one exists, and throws MissingResourceException when none is found.
        bundle = ResourceBundle.getBundle("MessageResources",request.getLocale());
        init();
        // The bean is kept in the session: unchecked boxes post nothing, so the methods are cleared
        // here and each post keeps only its own; so are the step (action), the mode and the edited
        // profile's id, which a link or a new profile's post does not send.
        mailSelected = smsselected = runScriptSelected = null;
        action = mode = profileId = null;
    }
    
    /**
     * Returning null tells Struts there are no validation errors, so every post reaches the action
     * without any field being checked here.
     */
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
        return null;
    }

    /**
     * Holds the uploaded script from a multipart post; reset does not clear it.
     */
    private FormFile scriptFile;
    public void setScriptFile(FormFile file) {
        scriptFile = file;
    }
    public FormFile getScriptFile() {
        return scriptFile;
    }

    /**
     * Cleared to null in reset, so it stays null for a request unless that request sets it again;
     * mailSelected and smsselected follow the same rule.
     */
    String runScriptSelected = null;
    public void setRunScriptSelected(String selected) {
        runScriptSelected = selected;
    }
    public String getRunScriptSelected() {
        return runScriptSelected;
    } 

    /**
     * scriptFName, args, editScript and scriptArgs are plain string holders; nothing in this class
     * reads them apart from their own accessors.
     */
    String scriptFName; 
    public void setScriptFName(String fname) {
        scriptFName = fname;
    }
    public String getScriptFName() {
        return scriptFName;
    } 

    String args;
    public void setArgs(String args) {
        this.args = args;
    }
    public String getArgs() {
        return args;
    } 

    /**
     * An int property, so it starts at 0 rather than null.
     */
    int deviceCount;
    public void setDeviceCount(int deviceCount) {
        this.deviceCount = deviceCount;
    }
    public int getDeviceCount() {
        return deviceCount;
    } 

    String editScript;
    public void setEditScript(String script) {
        editScript = script;
    }
    public String getEditScript() {
        return editScript;
    }

    String scriptArgs = null;
    public void setScriptArgs(String selected) {
        scriptArgs = selected;
    }
    public String getScriptArgs() {
        return scriptArgs;
    }    

    /***********************************************************
     * action determines which portion of the request processing
     * is done
     **********************************************************/
    String action = null;
    /**
     * Cleared in reset, so a request that sends no action sees null rather than the step of the
     * previous post.
     */
    public String getAction() {
        return action;
    }
    public void setAction(String action) {
        this.action = action;
    }

    //newRequest is used to decide whether a Request has to be treated as
    //a new request from the Page or from passed parameter
    String newRequest = null;
    /**
     * Unlike action and mode, newRequest is not cleared in reset, so a value set earlier stays
     * until something overwrites it.
     */
    public String getNewRequest() {
        return newRequest;
    }
    public void setNewRequest(String req) {
        newRequest = req;
    }

    //Mode to decide whether Add or Edit
    String mode = null;
    /**
     * Cleared in reset together with action and profileId, so a request without a mode sees null.
     */
    public String getMode() {
            return mode;
    }
    public void setMode(String mode) {
        this.mode = mode;
    }
    
    /**
     * Starts as "dash", and reset never restores it, so once changed it stays changed for the life
     * of the bean.
     */
    String ref = "dash";
    public String getRef() {
        return ref;
    }
    public void setRef(String ref) {
        this.ref = ref;
    }

    /**
     * Not cleared in reset; a previous name remains until a new value is set.
     */
    String profileName = null;
    public String getProfileName() {
        return profileName;
    }
    public void setProfileName(String newProfileName) {
        profileName = newProfileName;
    }

    String junkName = null;
    public String getJunkName() {
        return junkName;
    }
    public void setJunkName(String junkName) {
        this.junkName = junkName;
    }

    /**
     * List of AlertProfileNames (String) that are configured within the system.
     */
    List profileNames = new ArrayList();
    /**
     * Starts as an empty ArrayList, so the getter returns an empty list rather than null until the
     * setter is given something else. The setter stores the caller's list itself, not a copy.
     */
    public List getProfileNames() {
        return profileNames;
    }

    public void setProfileNames(List list) {
        profileNames = list;
    }

    String profileId = null;
    public String getProfileId() {
        return profileId;
    }
    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    /**
     * Both device sets start null rather than empty, so code that iterates them must check for
     * null first; the setters keep the passed set itself.
     */
    Set<String> selectedDevices = null;    
    public Set<String> getSelectedDevices() {
        return selectedDevices;
    }
    public void setSelectedDevices(Set<String> firewalls) {
        selectedDevices = firewalls;
    }

    Set<String> allDevices = null;    
    public Set<String> getAllDevices() {
        return allDevices;
    }
    public void setAllDevices(Set<String> firewalls) {
        allDevices = firewalls;
    }

    /**
     * Event count and minutes stay as strings; nothing here parses or range-checks them.
     */
    String eventCount = null;
    public String getEventCount() {
        return eventCount;
    }
    public void setEventCount(String newEventCount) {
        eventCount = newEventCount;
    }
    String timeInMinutes = null;
    public String getTimeInMinutes() {
        return timeInMinutes;
    }
    public void setTimeInMinutes(String time) {
        timeInMinutes = time;
    }
    /**
     * Defaults to "allFw" and is not touched by reset.
     */
    String applyThresholdFor = "allFw";
    public String getApplyThresholdFor() {
        return applyThresholdFor;
    }
    public void setApplyThresholdFor(String newApplyThresholdFor) {
        applyThresholdFor = newApplyThresholdFor;
    }

    /**
     * Overwritten with "Alert" by init on every reset, so this null initializer only holds before
     * the first reset.
     */
    String profileType = null;
    public void setProfileType(String type) {
        profileType = type;
    }
    public String getProfileType() {
        return profileType;
    }

    /************************************************************
     * profileTypes - List of Alert, Anomaly, Bandwidth         *
     ***********************************************************/
    List profileTypes = null;
    /**
     * Replaced in init on every reset, so a list given to this setter only lasts until the next
     * reset.
     */
    public void setProfileTypes(List list) {
        profileTypes = list;
    }
    public List getProfileTypes() {
        return profileTypes;
    }

    List profileTypeLabels = null;
    /**
     * Like profileTypes, replaced by init on every reset.
     */
    public void setProfileTypeLabels(List list) {
        profileTypeLabels = list;
    }
    public List getProfileTypeLabels() {
        return profileTypeLabels;
    }

    //mailId is a string of email id(s), single or comma separated
    String mailId = null;
    /**
     * Stored exactly as entered; nothing here splits the comma-separated addresses or checks them.
     */
    public void setMailId(String mailid) {
        mailId = mailid;
    }
    public String getMailId() {
        return mailId;
    }

    //mailselected is used to hide or show the mail textBox in the jsp
    String mailSelected = null;
    /**
     * Cleared in reset together with smsselected and runScriptSelected, so each post carries only
     * its own choice.
     */
    public void setMailSelected(String selected) {
        mailSelected = selected;
    }
    public String getMailSelected() {
        return mailSelected;
    }

    /**
     * Subject text, stored as given and not cleared by reset.
     */
    String alertSub = null;
    public void setAlertSub(String subject) {
        alertSub = subject;
    }
    public String getAlertSub() {
        return alertSub;
    }
    
    //alertArg is a string of comment(s)
    String alertArg = null;

    public void setAlertArg(String alertArg) {
        this.alertArg = alertArg;
    }
    public String getAlertArg() {
        return alertArg;
    }

    String anomalyArg = null;
    public void setAnomalyArg(String anomalyArg) {
        this.anomalyArg = anomalyArg;
    }
    public String getAnomalyArg() {
        return anomalyArg;
    }

    String bwArg = null;
    public void setBwArg(String bwArg) {
        this.bwArg = bwArg;
    }
    public String getBwArg() {
        return bwArg;
    }

    /**
     * Stored as given; reset does not clear it.
     */
    String comment = null;
    public void setComment(String comment) {
        this.comment = comment;
    }
    public String getComment() {
        return comment;
    }

    String smsno = null;
    /**
     * smsno is stored as text and is not checked to be numeric.
     */
    public void setSmsno(String smsno) {
        this.smsno = smsno;
    }

    public String getSmsno() {
        return smsno;
    }

    //used for showing the SMS textbox
    String smsselected = null;
    /**
     * Cleared in reset like mailSelected, so it is null unless the current request sets it.
     */
    public void setSmsselected(String smsselected) {
        this.smsselected = smsselected;
    }

    public String getSmsselected() {
        return smsselected;
    }

    /**
     * Starts as an empty list; the setter keeps the caller's list reference.
     */
    List existingProfiles = new ArrayList();
    public void setExistingProfiles(List profiles) {
        existingProfiles = profiles;
    }

    public List getExistingProfiles() {
        return existingProfiles;
    }

    //Criticality of the Generated Alert
    String criticality = "High";
    /**
     * Defaults to "High" and survives reset. anomalyCriticality holds a separate value with the
     * same default, so changing one leaves the other unchanged.
     */
    public String getCriticality() {
        return criticality;
    }
    public void setCriticality(String  criticality) {
        this.criticality = criticality;
    }

    //alertOwner -- Admin's Email Id or Admin username
    String alertOwner = "admin";
    /**
     * alertOwner and anomalyAlertOwner both default to "admin" but are independent fields.
     */
    public String getAlertOwner() {
        return alertOwner;
    }
    public void setAlertOwner(String alertOwner) {
        this.alertOwner = alertOwner;
    }

    String anomalyAlertOwner = "admin";
    public String getAnomalyAlertOwner() {
        return anomalyAlertOwner;
    }
    public void setAnomalyAlertOwner(String anomalyAlertOwner) {
        this.anomalyAlertOwner = anomalyAlertOwner;
    }

    //Criticality of the Generated Alert for Anomaly Alert Profile
    String anomalyCriticality = "High";
    /**
     * Independent of criticality; both start at "High".
     */
    public String getAnomalyCriticality() {
        return anomalyCriticality;
    }
    public void setAnomalyCriticality(String  criticality) {
        anomalyCriticality = criticality;
    }

    /**************************************************************
     * reportType - Rule Report, Attack Report, Virus Report,
     * VPN Report, URL Report and Traffic Report
     *************************************************************/
    String reportType = "Traffic Report";
    /**
     * The default "Traffic Report" matches none of the named branches in assignSubReportsList, so
     * it receives the five traffic measures from the else branch.
     */
    public String getReportType() {
        return reportType;
    }
    public void setReportType(String type) {
        reportType = type;
    }

    /***********************************************************
     * list of default report types
     **********************************************************/
    private List defaultReports = Arrays.asList("Traffic Report", "Attack Report", "Virus Report", "VPN Report", "URL Report", "Rule Report");
    /**
     * These are the strings assignSubReportsList compares reportType against; e.g. "Rule Report"
     * selects Hits and Denied Requests.
     */
    public List getDefaultReports() {
        return defaultReports;
    }
    //set internal values.
    public void setDefaultReports (List list) {
        // Replaces the list reference; unlike the label list, nothing rebuilds this list on reset.
        defaultReports = list;
    }
 
    /**
     * Rebuilt by init on every reset, so a list set here lasts only until the next reset.
     */
    private List defaultReportLabels = null;
    public List getDefaultReportLabels() {
        return defaultReportLabels;
    }
    public void setDefaultReportLabels (List list) {
        defaultReportLabels = list;
    }

    /***********************************************************
     * list of subreports types
     **********************************************************/
    private List subReportTypes =  Arrays.asList("Total Traffic", "Sent Traffic", "Received Traffic", "Hits", "Duration");
    /**
     * Starts with the same five measures assignSubReportsList gives the default report type, and
     * prepareForEdit replaces it.
     */
    public List getSubReportTypes() {
        return subReportTypes;
    }
    public void setSubReportTypes(List list) {
        subReportTypes = list;
    }

    private List subReportLabels = null;
    /**
     * Set by init on reset and replaced again by assignSubReportsList with labels matching the new
     * measures.
     */
    public List getSubReportLabels() {
        return subReportLabels;
    }
    public void setSubReportLabels(List list) {
        subReportLabels = list;
    }

    /**
     * The default "Total Traffic" contains "Traffic", so assignSumThresholdUnits offers MB, GB and
     * KB. assignSubReportsList narrows the list of measures but never changes this selection.
     */
    String subReportType = "Total Traffic";
    public String getSubReportType() {
        return subReportType;
    }
    public void setSubReportType(String value) {
        subReportType = value;
    }

    /***********************************************************
     * list of subreports criticality
     **********************************************************/
    private List subCritTypes = Arrays.asList("All", "AnySRC", "AnyDEST", "AnyProtocol", "Transaction(SRC,DST)", "Transaction(SRC,DST,PRO)");
    /**
     * Six criteria values, index-aligned with the six labels init builds.
     */
    public List getSubCritTypes() {
        return subCritTypes;
    }
    public void setSubCritTypes(List list) {
        subCritTypes = list;
    }

    private List subCritLabels = null;
    public List getSubCritLabels() {
        return subCritLabels;
    }
    public void setSubCritLabels(List list) {
        subCritLabels = list;
    }


    /**
     * Defaults to "All", the first of subCritTypes.
     */
    String subCritType = "All";
    public String getSubCritType() {
        return subCritType;
    }
    public void setSubCritType(String value) {
        subCritType = value;
    }

    /***********************************************************
     * List of Time thresholds
     **********************************************************/    
    String timeThreshold = "1 Hour";
    /**
     * Default "1 Hour"; assignQueryIntervals turns it into the choices 15 Mins and 30 Mins.
     */
    public String getTimeThreshold() {
        return timeThreshold;
    }
    public void setTimeThreshold(String value) {
        timeThreshold = value;
    }

    /**
     * Ten entries, the same set assignTimeThresholds produces for "No Criteria".
     */
    List timeThresholds = Arrays.asList("1 Hour","2 Hours","6 Hours", "12 Hours", "1 Day", "7 Days", "14 Days","30 Days", "This Week", "This Month");
    public List getTimeThresholds() {
        return timeThresholds;
    }
    public void setTimeThresholds(List list) {
        timeThresholds = list;
    }
    /**
     * Holds eight labels after init; assignTimeThresholds then replaces it with a list as long as
     * the values it picks.
     */
    List timeThresholdLabels = null;
    public List getTimeThresholdLabels() {
        return timeThresholdLabels;
    }
    public void setTimeThresholdLabels(List list) {
        timeThresholdLabels = list;
    }
    
    /***********************************************************
     * Threshold
     **********************************************************/   
    String sumThreshold = null;
    /**
     * Kept as text with no parsing; its unit is held separately in sumThresholdUnit.
     */
    public String getSumThreshold() {
        return sumThreshold;
    }
    public void setSumThreshold(String value) {
        sumThreshold = value;
    }

    /***********************************************************
     * query Interval
     **********************************************************/
    String queryInterval = null;
    /**
     * Starts null; assignNotiFrequencies maps each of its eight recognized interval strings to a
     * list of frequencies.
     */
    public String getQueryInterval() {
        return queryInterval;
    }
    public void setQueryInterval(String value) {
        queryInterval = value;
    }

    /**
     * Six initial values; prepareForEdit replaces them with the subset assignQueryIntervals picks
     * for timeThreshold.
     */
    List queryIntervals = Arrays.asList("15 Mins", "30 Mins", "1 Hour", "2 Hours", "6 Hours", "12 Hours");
    public List getQueryIntervals() {
        return queryIntervals;
    }
    public void setQueryIntervals(List list) {
        queryIntervals = list;
    }

    List queryIntervalLabels = null;
    /**
     * Two labels after init, then replaced by assignQueryIntervals together with queryIntervals.
     */
    public List getQueryIntervalLabels() {
        return queryIntervalLabels;
    }
    public void setQueryIntervalLabels(List list) {
        queryIntervalLabels = list;
    }


    /***********************************************************
     * List of Default Conditions
     **********************************************************/
    List  defaultConditions = Arrays.asList("is", "isn't", "contains", "starts with", "ends with");
    /**
     * Five condition strings, index-aligned with the conditionLabels that init builds.
     */
    public List getDefaultConditions() {
        return defaultConditions;
    }

    public void setDefaultConditions (List list) {       
        defaultConditions = list;
    }

    List conditionLabels = null;
    public List getConditionLabels() {
        return conditionLabels;
    }
    public void setConditionLabels(List list) {
        conditionLabels = list;
    }
   

    /***********************************************************
     * Source (Host/User/IP) and Condition
     **********************************************************/
    private String sourceValue = null;
    /**
     * Each criterion in the blocks below is a value plus a condition. Nothing in this class checks
     * that a condition is one of defaultConditions or that a value is non-empty.
     */
    public String getSourceValue() {
        return sourceValue;
    }
    public void setSourceValue(String value) {
        sourceValue = value;
    }

    /**
     * Starts null, unlike timeCondition, which starts as "is".
     */
    private String sourceCondition = null;
    public String getSourceCondition() {
        return sourceCondition;
    }
    public void setSourceCondition(String value) {
        sourceCondition = value;
    }

    /***********************************************************
     * Destination (Host/User/IP) and Condition
     **********************************************************/
    private String destinationValue = null;
    public String getDestinationValue() {
        return destinationValue;
    }
    public void setDestinationValue(String value) {
        destinationValue = value;
    }

    private String destinationCondition = null;
    public String getDestinationCondition() {
        return destinationCondition;
    }
    public void setDestinationCondition(String value) {
        destinationCondition = value;
    }

    /***********************************************************
     * protocol and Condition
     **********************************************************/
    private String protocolValue = null;
    /**
     * Stored as given; the protocol condition is a separate field.
     */
    public String getProtocolValue() {
        return protocolValue;
    }
    public void setProtocolValue(String value) {
        protocolValue = value;
    }

    private String protocolCondition = null;
    public String getProtocolCondition() {
        return protocolCondition;
    }
    public void setProtocolCondition(String value) {
        protocolCondition = value;
    }


    /***********************************************************
     * Rule and Condition
     **********************************************************/
    private String ruleValue = null;
    /**
     * Stored as given with its own condition below.
     */
    public String getRuleValue() {
        return ruleValue;
    }
    public void setRuleValue(String value) {
        ruleValue = value;
    }

    private String ruleCondition = null;
    public String getRuleCondition() {
        return ruleCondition;
    }
    public void setRuleCondition(String value) {
        ruleCondition = value;
    }

    /***********************************************************
     * Attack and Condition
     **********************************************************/
    private String attackValue = null;
    public String getAttackValue() {
        return attackValue;
    }
    public void setAttackValue(String value) {
        attackValue = value;
    }

    private String attackCondition = null;
    public String getAttackCondition() {
        return attackCondition;
    }
    public void setAttackCondition(String value) {
        attackCondition = value;
    }

    /***********************************************************
     * Virus and Condition
     **********************************************************/
    private String virusValue = null;
    /**
     * Stored as given; the virus condition is a separate field.
     */
    public String getVirusValue() {
        return virusValue;
    }
    public void setVirusValue(String value) {
        virusValue = value;
    }

    private String virusCondition = null;
    public String getVirusCondition() {
        return virusCondition;
    }
    public void setVirusCondition(String value) {
        virusCondition = value;
    }

    /***********************************************************
     * VPN Tunnel
     **********************************************************/
    private String vpnValue = null;
    /**
     * Tunnel and group tunnel values are kept apart, each with its own condition field below, so
     * setting one leaves the other untouched.
     */
    public String getVpnValue() {
        return vpnValue;
    }
    public void setVpnValue(String value) {
        vpnValue = value;
    }

    /***********************************************************
     * VPN Group Tunnel
     **********************************************************/
    private String groupVpnValue = null;
    public String getGroupVpnValue() {
        return groupVpnValue;
    }
    public void setGroupVpnValue(String value) {
        groupVpnValue = value;
    }

    /***********************************************************
     * VPN Tunnel Condition
     **********************************************************/
    private String vpnCondition = null;
    public String getVpnCondition() {
        return vpnCondition;
    }
    public void setVpnCondition(String value) {
        vpnCondition = value;
    }

    /***********************************************************
     * VPN Group Tunnel Condition
     **********************************************************/
    private String groupVpnCondition = null;
    /**
     * Pairs with groupVpnValue, not with vpnValue.
     */
    public String getGroupVpnCondition() {
        return groupVpnCondition;
    }
    public void setGroupVpnCondition(String value) {
        groupVpnCondition = value;
    }

    /***********************************************************
     * URL and Condition
     **********************************************************/
    private String urlValue = null;
    /**
     * Stored as given; nothing here parses it as a URL.
     */
    public String getUrlValue() {
        return urlValue;
    }
    public void setUrlValue(String value) {
        urlValue = value;
    }

    private String urlCondition = null;
    public String getUrlCondition() {
        return urlCondition;
    }
    public void setUrlCondition(String value) {
        urlCondition = value;
    }

    /***********************************************************
     * APP and Condition
     **********************************************************/
     private String appValue = null;
     public String getAppValue() {
        return appValue;
     }
     public void setAppValue(String value) {
        appValue = value;
     }

    private String appCondition = null;
    public String getAppCondition() {
        return appCondition;
    }
    public void setAppCondition(String value) {
        appCondition = value;
    }

 
    /***********************************************************
     * Message and Condition
     **********************************************************/
     private String messageValue = null;
     public String getMessageValue() {
        return messageValue;
     }
     public void setMessageValue(String value) {
        messageValue = value;
     }

    private String messageCondition = null;
    public String getMessageCondition() {
        return messageCondition;
    }
    public void setMessageCondition(String value) {
        messageCondition = value;
    }

 /***********************************************************
     * Severity
     **********************************************************/
     private String severityValue = null;
     /**
      * Severity is a free string here; no list of allowed severities exists in this class.
      */
     public String getSeverityValue() {
        return severityValue;
     }
     public void setSeverityValue(String value) {
        severityValue = value;
     }

    private String severityCondition = null;
    public String getSeverityCondition() {
        return severityCondition;
    }
    public void setSeverityCondition(String value) {
        severityCondition = value;
    }

    /***********************************************************
     * category
     **********************************************************/
     private String categoryValue = null;
     public String getCategoryValue() {
        return categoryValue;
     }
     public void setCategoryValue(String value) {
        categoryValue = value;
     }

    private String categoryCondition = null;
    public String getCategoryCondition() {
        return categoryCondition;
    }
    public void setCategoryCondition(String value) {
        categoryCondition = value;
    }

    /***********************************************************
     * user and Condition for SSLVPN Client
     **********************************************************/
     private String userValue = null;
     /**
      * User value and condition are stored like the other criteria, with no check on either.
      */
     public String getUserValue() {
        return userValue;
     }
     public void setUserValue(String value) {
        userValue = value;
     }

    private String userCondition = null;
    public String getUserCondition() {
        return userCondition;
    }
    public void setUserCondition(String value) {
        userCondition = value;
    }


    /***********************************************************
     * Notification Frequency
     **********************************************************/
    String notiFrequency = "1";
    /**
     * Stored as text with default "1"; nothing here checks it against notiFrequencies.
     */
    public String getNotiFrequency() {
        return notiFrequency;
    }
    public void setNotiFrequency(String value) {
        notiFrequency = value;
    }
    /**
     * Six initial entries; assignNotiFrequencies replaces them based on queryInterval.
     */
    List notiFrequencies = Arrays.asList("15 Mins", "30 Mins", "1 Hour", "2 Hours", "6 Hours", "12 Hours");
    public List getNotiFrequencies() {
        return notiFrequencies;
    }
    public void setNotiFrequencies(List list) {
        notiFrequencies = list;
    }

    /***********************************************************
     * Sum Threshold Units
     **********************************************************/
    String sumThresholdUnit = "MB";
    /**
     * Defaults to "MB", the first unit offered for traffic measures.
     */
    public String getSumThresholdUnit() {
        return sumThresholdUnit;
    }
    public void setSumThresholdUnit(String unit) {
        sumThresholdUnit = unit;
    }

    /**
     * Replaced by assignSumThresholdUnits with the unit family of the current measure.
     */
    List sumThresholdUnits = Arrays.asList("MB", "GB", "KB");
    public List getSumThresholdUnits() {
        return sumThresholdUnits;
    }
    public void setSumThresholdUnits(List list) {
        sumThresholdUnits = list;
    }

    /**
     * Holds literal MB, GB and KB after init; for Duration or count measures,
     * assignSumThresholdUnits puts translated words here.
     */
    List sumThresholdUnitLabels = null;
    public List getSumThresholdUnitLabels() {
        return sumThresholdUnitLabels;
    }
    public void setSumThresholdUnitLabels(List list) {
        sumThresholdUnitLabels = list;
    }

    /**
     * Null by default. Null equals none of the named criteria, so assignTimeThresholds then offers
     * the shortest list, 1 Hour through 1 Day.
     */
    private String timeValue = null;
    public String getTimeValue() {
        return timeValue;
     }
     public void setTimeValue(String value) {
        timeValue = value;
     }

    /**
     * Defaults to "is", unlike the other condition fields, which start null.
     */
    private String timeCondition = "is";
    public String getTimeCondition() {
        return timeCondition;
      }
    public void setTimeCondition(String value) {
        timeCondition = value;
      }

    /**
     * Five time criteria, index-aligned with timeLabels from init.
     */
    List timeValues = Arrays.asList("No Criteria", "Working Hours", "Non Working Hours", "Week Days", "Week Ends");
    public List getTimeValues() {
        return timeValues; 
    }
    public void setTimeValues(List list) {
        timeValues = list;
    }

    List timeLabels = null;
    public List getTimeLabels() {
        return timeLabels;
    }
    public void setTimeLabels(List list) {
        timeLabels = list;
    }
    
    String thresholdQuery = null;
    /**
     * Only stored and returned; nothing in this class builds or reads the query.
     */
    public void setThresholdQuery(String query) {
        thresholdQuery = query;
    }

    public String getThresholdQuery() {
        return thresholdQuery;
    }

    //NotificationTimer
    private Boolean advNotifierSelected = Boolean.FALSE;
    /**
     * A Boolean object, so it starts FALSE but can be set to null. Unboxing a null value throws
     * NullPointerException, so Boolean.TRUE.equals is the null-tolerant test.
     */
    public void setAdvNotifierSelected(Boolean selected) {
        advNotifierSelected = selected;
    }

    public Boolean getAdvNotifierSelected() {
        return advNotifierSelected;
    }

    /**
     * Days, hours and minutes default to "0" as strings; nothing here parses them or limits their
     * range.
     */
    private String notificationDays = "0";
    public void setNotificationDays(String days) {
        notificationDays = days;
    }

    public String getNotificationDays() {
        return notificationDays;
    }
    private String notificationHours = "0";
    public void setNotificationHours(String hours) {
        notificationHours = hours;
    }

    public String getNotificationHours() {
        return notificationHours;
    }
    private String notificationMins = "0";
    public void setNotificationMins(String mins) {
        notificationMins = mins;
    }

    public String getNotificationMins() {
        return notificationMins;
    }

    /**
     * Four labels from init, in the same order as advNotiTimers.
     */
    private List advNotiTimerLabels = null;
    public List getAdvNotiTimerLabels() {
       return advNotiTimerLabels;
    }
    public void setAdvNotiTimerLabels(List list) {
        advNotiTimerLabels = list;
    }



    //advNotiTimer (Day/Week/Month/Custom)
    private String advNotiTimer = null;
    /**
     * Starts null rather than taking the first of advNotiTimers.
     */
    public String getAdvNotiTimer() {
        return advNotiTimer;
    }
    public void setAdvNotiTimer(String advNotiTimer) {
        this.advNotiTimer = advNotiTimer;
    }

    /**
     * Day, Week, Month, Custom, matching the label order init builds.
     */
    private List advNotiTimers = Arrays.asList("Day", "Week", "Month", "Custom");
    public List getAdvNotiTimers() {
        return advNotiTimers;
    }
    public void setAdvNotiTimers(List advNotiTimers) {
        this.advNotiTimers = advNotiTimers;
    }

    /**
     * Requires reset to have run, since every helper reads bundle. Each helper reads one selection
     * and rewrites only option lists, never a selection, so their order does not change the
     * result. A selection missing from its new list is left as it is.
     */
    public void prepareForEdit() {
        assignSubReportsList();
        assignTimeThresholds();
        assignSumThresholdUnits();
        assignQueryIntervals();
        assignNotiFrequencies();
    }


    /********************************************************************
     * Based on the time value the time threshold values
     * are determined
     ********************************************************************/
    private void assignTimeThresholds() {
        // Chooses value and label arrays of equal length from timeValue. "No Criteria" gives ten
        // thresholds up to This Month, "Week Days" and "Week Ends" give seven, and any other value
        // gives five ending at 1 Day. That includes Working Hours, Non Working Hours and null.
        String[] array = null;
        String[] labels = null;
        // The string literal is the receiver, so a null timeValue reaches the else branch instead
        // of throwing.
        if ("No Criteria".equals(timeValue)) {
           array = new String[]{"1 Hour", "2 Hours", "6 Hours", "12 Hours", "1 Day", "7 Days", "14 Days", "30 Days", "This Week", "This Month"};
           // Ten labels, one per value above, in the same order.
           labels = new String[]{"1 "+ bundle.getString("Anomaly.Hour"), "2 "+bundle.getString("Anomaly.Hours") ,"6 "+ bundle.getString("Anomaly.Hours"),"12 "+ bundle.getString("Anomaly.Hours"), "1 "+ bundle.getString("Anomaly.Day"), "7 "+ bundle.getString("Anomaly.Days"), "14 "+ bundle.getString("Anomaly.Days"),"30 "+ bundle.getString("Anomaly.Days"), bundle.getString("Anomaly.ThisWeek"), bundle.getString("Anomaly.ThisMonth")};
        } else if("Week Days".equals(timeValue) || "Week Ends".equals(timeValue)) {
           // The weekday and weekend criteria drop 7 Days through 30 Days but keep This Week and
           // This Month.
           array = new String[]{"1 Hour", "2 Hours", "6 Hours", "12 Hours", "1 Day", "This Week", "This Month"};
           labels = new String[]{"1 "+ bundle.getString("Anomaly.Hour"), "2 "+bundle.getString("Anomaly.Hours") ,"6 "+ bundle.getString("Anomaly.Hours"),"12 "+ bundle.getString("Anomaly.Hours"), "1 "+ bundle.getString("Anomaly.Day"), bundle.getString("Anomaly.ThisWeek"), bundle.getString("Anomaly.ThisMonth")};
        } else {
           // E.g. timeValue "Working Hours" yields 1 Hour, 2 Hours, 6 Hours, 12 Hours and 1 Day.
           array = new String[]{"1 Hour", "2 Hours", "6 Hours", "12 Hours", "1 Day"};
           labels = new String[]{"1 "+ bundle.getString("Anomaly.Hour"), "2 "+bundle.getString("Anomaly.Hours") ,"6 "+ bundle.getString("Anomaly.Hours"),"12 "+ bundle.getString("Anomaly.Hours"), "1 "+ bundle.getString("Anomaly.Day")};
        }
       // Arrays.asList returns fixed-size views over the arrays, so calling add or remove on these
       // lists throws UnsupportedOperationException.
       List list = Arrays.asList(array);
       setTimeThresholds(list);
       setTimeThresholdLabels(Arrays.asList(labels));
    }


    /********************************************************************
     * Based on the queryInterval values the notification frequency value
     * is determined
     ********************************************************************/
    private void assignNotiFrequencies() {
        // Expects queryInterval to be one of the eight strings tested below, since each branch
        // supplies the array passed to Arrays.asList. Each list starts at the interval itself, so
        // no frequency offered is shorter than the query interval.
        String[] array = null;
        if ("15 Mins".equals(queryInterval)) {
           // E.g. "15 Mins" offers 15 Mins, 30 Mins, 1 Hour and 2 Hours.
           array = new String[]{"15 Mins", "30 Mins", "1 Hour", "2 Hours"};
        } else if("30 Mins".equals(queryInterval)) {
           array = new String[]{"30 Mins", "1 Hour", "2 Hours", "3 Hours"};
        } else if("1 Hour".equals(queryInterval)) {
           array = new String[]{"1 Hour", "2 Hours", "3 Hours", "4 Hours", "5 Hours", "6 Hours"};
        } else if("2 Hours".equals(queryInterval)) {
           // "2 Hours" steps by two hours: 2, 4, 6, 8, 10 and 12 Hours.
           array = new String[]{"2 Hours", "4 Hours", "6 Hours", "8 Hours", "10 Hours", "12 Hours"};
        } else if("4 Hours".equals(queryInterval)) {
           array = new String[]{"4 Hours", "8 Hours", "12 Hours", "1 Day"};
        } else if("6 Hours".equals(queryInterval)) {
           array = new String[]{"6 Hours", "12 Hours", "1 Day", "2 Days"};
        } else if("12 Hours".equals(queryInterval)) {
           array = new String[]{"12 Hours", "1 Day", "2 Days", "4 Days"};
        } else if("1 Day".equals(queryInterval)) {
           // "1 Day" offers each whole day from 1 to 7.
           array = new String[]{"1 Day", "2 Days", "3 Days", "4 Days", "5 Days", "6 Days", "7 Days"};
        }
        // No label list is built for notification frequencies; only the values are replaced.
        List list = Arrays.asList(array);
        setNotiFrequencies(list);
    }


    /********************************************************************
     * Based on time threshold the query interval values are determined
     ********************************************************************/

    private void assignQueryIntervals() {
       // Expects timeThreshold to be one of the thirteen strings tested below, since each branch
       // supplies the arrays. Every interval offered is shorter than the threshold window it
       // serves, and the value and label arrays always match in length.
       String[] array = null;
       String[] labels = null;
       if ("1 Hour".equals(timeThreshold)) {
           array = new String[]{"15 Mins", "30 Mins"};
           // For the default "1 Hour" threshold, the result is 15 and 30 minutes, the same pair
           // init already labels.
           labels = new String[]{"15 "+ bundle.getString("Anomaly.Mins"), "30 "+bundle.getString("Anomaly.Mins")};
       } else if("2 Hours".equals(timeThreshold)) {
           array = new String[]{"15 Mins", "30 Mins", "1 Hour"};
           labels = new String[]{"15 "+ bundle.getString("Anomaly.Mins"), "30 "+bundle.getString("Anomaly.Mins"), "1 "+bundle.getString("Anomaly.Hour")};
       } else if("4 Hours".equals(timeThreshold)) {
           array = new String[]{"30 Mins", "1 Hour", "2 Hours"};
           labels = new String[]{"30 "+ bundle.getString("Anomaly.Mins"), "1 "+bundle.getString("Anomaly.Hour"), "2 "+bundle.getString("Anomaly.Hours")};
       } else if("6 Hours".equals(timeThreshold)) {
           array = new String[]{"30 Mins", "1 Hour", "2 Hours"};
           labels = new String[]{"30 "+ bundle.getString("Anomaly.Mins"), "1 "+bundle.getString("Anomaly.Hour"), "2 "+bundle.getString("Anomaly.Hours")};
       } else if("12 Hours".equals(timeThreshold)) {
           // E.g. "12 Hours" offers 1, 2 and 6 hours.
           array = new String[]{"1 Hour", "2 Hours", "6 Hours"};
           labels = new String[]{"1 "+ bundle.getString("Anomaly.Hour"), "2 "+bundle.getString("Anomaly.Hours"), "6 "+bundle.getString("Anomaly.Hours")};
       } else if("1 Day".equals(timeThreshold)) {
           array = new String[]{"1 Hour", "2 Hours", "6 Hours", "12 Hours"};
           labels = new String[]{"1 "+ bundle.getString("Anomaly.Hour"), "2 "+bundle.getString("Anomaly.Hours"), "6 "+bundle.getString("Anomaly.Hours"), "12 "+bundle.getString("Anomaly.Hours")};
       } else if("2 Days".equals(timeThreshold)) {
           array = new String[]{"1 Hour", "2 Hours", "6 Hours", "12 Hours", "1 Day"};
           labels = new String[]{"1 "+ bundle.getString("Anomaly.Hour"), "2 "+bundle.getString("Anomaly.Hours"), "6 "+bundle.getString("Anomaly.Hours"), "12 "+bundle.getString("Anomaly.Hours"), "1 "+bundle.getString("Anomaly.Day")};
       } else if("4 Days".equals(timeThreshold)) {
           // From 4 Days through This Month, every branch offers the same three intervals: 6
           // Hours, 12 Hours and 1 Day.
           array = new String[]{"6 Hours", "12 Hours", "1 Day"};
           labels = new String[]{"6 "+ bundle.getString("Anomaly.Hours"), "12 "+bundle.getString("Anomaly.Hours"), "1 "+bundle.getString("Anomaly.Day")};
       } else if("7 Days".equals(timeThreshold)) {
           array = new String[]{"6 Hours", "12 Hours", "1 Day"};
           labels = new String[]{"6 "+ bundle.getString("Anomaly.Hours"), "12 "+bundle.getString("Anomaly.Hours"), "1 "+bundle.getString("Anomaly.Day")};
       } else if("14 Days".equals(timeThreshold)) {
           array = new String[]{"6 Hours", "12 Hours", "1 Day"};
           labels = new String[]{"6 "+ bundle.getString("Anomaly.Hours"), "12 "+bundle.getString("Anomaly.Hours"), "1 "+bundle.getString("Anomaly.Day")};
       } else if("30 Days".equals(timeThreshold)) {
           array = new String[]{"6 Hours", "12 Hours", "1 Day"};
           labels = new String[]{"6 "+ bundle.getString("Anomaly.Hours"), "12 "+bundle.getString("Anomaly.Hours"), "1 "+bundle.getString("Anomaly.Day")};
       } else if("This Week".equals(timeThreshold)) {
           array = new String[]{"6 Hours", "12 Hours", "1 Day"};
           labels = new String[]{"6 "+ bundle.getString("Anomaly.Hours"), "12 "+bundle.getString("Anomaly.Hours"), "1 "+bundle.getString("Anomaly.Day")};
       } else if("This Month".equals(timeThreshold)) {
           array = new String[]{"6 Hours", "12 Hours", "1 Day"};
           labels = new String[]{"6 "+ bundle.getString("Anomaly.Hours"), "12 "+bundle.getString("Anomaly.Hours"), "1 "+bundle.getString("Anomaly.Day")};
       }
       // Both lists are fixed-size views that replace the previous lists in full.
       List list = Arrays.asList(array);
       setQueryIntervals(list);
       setQueryIntervalLabels(Arrays.asList(labels));
    }


    /********************************************************************
     * Based on subReportType which is the Measure, identify suitable
     * units for Threshold
     ********************************************************************/
    private void assignSumThresholdUnits() {
          // The measure text decides the unit family. Any subReportType containing "Traffic" gets
          // byte units; exactly "Duration" gets time units. Anything else, such as Hits or Denied
          // Requests, gets the single unit "times". subReportType must be non-null because indexOf
          // is called on it directly.
          String[] array = null;
          String[] labels = null;
          // indexOf is a case-sensitive substring test, so Total, Sent and Received Traffic all
          // match, but a lowercase "traffic" would fall to the else branch.
          if (subReportType.indexOf("Traffic") > -1) {
              array = new String[]{"MB", "GB", "KB"};
              labels = new String[]{"MB", "GB", "KB"};
          } else if (subReportType.equals("Duration")) {
              // Values stay as fixed lowercase English words, while only the labels come from the
              // bundle.
              array = new String[]{"secs", "mins", "hours", "days"};
              labels = new String[]{bundle.getString("Anomaly.secs"),bundle.getString("Anomaly.mins"),bundle.getString("Anomaly.hours"),bundle.getString("Anomaly.days")};
          } else {
              array = new String[]{"times"};
              labels = new String[]{bundle.getString("Anomaly.times")};
          }
          // Units and labels are replaced together, so their positions stay aligned.
          setSumThresholdUnits(Arrays.asList(array));
          setSumThresholdUnitLabels(Arrays.asList(labels));
    }


    /********************************************************************
     * Based on the report type which is the Dimension, identify suitable
     * "Measures <subReportTypes>"
     ********************************************************************/
    private void assignSubReportsList() {
       // reportType picks the measures. Rule Report gives Hits and Denied Requests; Attack, Virus
       // and Event Report give only Hits; VPN and URL Report give five measures. Any other value,
       // including the default "Traffic Report" and null, gives the five traffic measures. Value
       // and label arrays have equal length in every branch.
       String[] actionArray = null;
       String[] actionLabels = null;
       // The string literal is the receiver, so a null reportType reaches the else branch without
       // throwing.
       if ("Rule Report".equals(reportType)) {
           actionArray = new String[]{"Hits", "Denied Requests"};
           actionLabels = new String[]{bundle.getString("Anomaly.Hits"), bundle.getString("Anomaly.DeniedRequests")};
       } else if ("Attack Report".equals(reportType)) {
           actionArray = new String[]{"Hits"};
           actionLabels = new String[]{bundle.getString("Anomaly.Hits")};
       } else if ("Virus Report".equals(reportType)) {
           actionArray = new String[]{"Hits"};
           actionLabels = new String[]{bundle.getString("Anomaly.Hits")};
       } else if ("VPN Report".equals(reportType)) {
           // VPN Report offers the same five measures, in the same order, as the else branch.
           actionArray = new String[] {"Total Traffic", "Sent Traffic", "Received Traffic", "Hits", "Duration"};
           actionLabels = new String[]{bundle.getString("Anomaly.TotalTraffic"),bundle.getString("Anomaly.SentTraffic"), bundle.getString("Anomaly.ReceivedTraffic"), bundle.getString("Anomaly.Hits"), bundle.getString("Anomaly.Duration")};
       } else if ("URL Report".equals(reportType)) {
           // URL Report offers the same five measures as VPN but with Hits moved to the front, so
           // index 0 is Hits here.
           actionArray = new String[]{"Hits", "Total Traffic", "Sent Traffic", "Received Traffic", "Duration"};
           actionLabels = new String[]{bundle.getString("Anomaly.Hits"), bundle.getString("Anomaly.TotalTraffic"),bundle.getString("Anomaly.SentTraffic"), bundle.getString("Anomaly.ReceivedTraffic"), bundle.getString("Anomaly.Duration")};
       } else if ("Event Report".equals(reportType)) {
           actionArray = new String[]{"Hits"};
           actionLabels = new String[]{bundle.getString("Anomaly.Hits")};
       } else {
           actionArray = new String[]{"Total Traffic", "Sent Traffic", "Received Traffic", "Hits", "Duration"};
           actionLabels= new String[]{bundle.getString("Anomaly.TotalTraffic"),bundle.getString("Anomaly.SentTraffic"), bundle.getString("Anomaly.ReceivedTraffic"), bundle.getString("Anomaly.Hits"), bundle.getString("Anomaly.Duration")};
       }
       // Only the lists change. subReportType keeps its old value even if the new list lacks it:
       // e.g. "Total Traffic" stays selected after switching to Attack Report, and
       // assignSumThresholdUnits still sees it.
       setSubReportTypes(Arrays.asList(actionArray));
       setSubReportLabels(Arrays.asList(actionLabels));
    }
}

/*
 * Holds integer codes named after modules and operations, grouped into ranges from 219 to 230, 318
 * to 380, 400 to 409, 450, 530 to 536 and 550 to 558. Values are not declared in numeric order, so
 * a new code must be checked against the whole list, not just the last line. Where these values
 * serve as ListenerRegistration notification types, each must stay unique, because listeners are
 * keyed by the value's decimal string and a second registration for one value is rejected.
 */
package com.me.opmanager.extranet.remote.communication.fw;

public interface ModuleRegistrationID {

    /**
     * Interface fields are implicitly static and final, so these are compile-time constants copied
     * into the classes that use them; changing a value needs those classes recompiled.
     */
    public static final int DEVICETEMPLATE_CONFIG_EDITDELETE = 219;
    public static final int SYSLOG_EDIT = 220;
    public static final int EVENTLOGEDIT = 221;
    public static final int TRAPEDIT = 222;
    public static final int CATEGORYADDITION = 223;
    public static final int CATEGORYDELETION = 224;
    public static final int CENTRALSTANDBYDETAILS = 225;
    public static final int SCRIPTMONITORUPDATE = 229;
    /**
     * 228 is declared after 229; the order of declarations has no effect on the values.
     */
    public static final int SCRIPTMONITORDELETE = 228;
    public static final int PPM_DOWNLOAD_REQUEST = 230;
    public static final int MICKEY_DATAOBJECT = 318;
    public static final int DEVICETEMPLATE_CONFIG_ADD = 319;
    public static final int DEVICETEMPLATE_CONFIG_GRAPHADDITION = 320;
    public static final int CUSTOMFIELD_ADD = 321;
    public static final int SYSLOG_ADDDELETE = 322;
    /**
     * The deprecated codes keep their values, so code still comparing against 323, 324 or 334
     * continues to match; EVENTLOG_ADDITION and EVENTLOG_DELETION further down use 362 and 363.
     */
    @Deprecated
    public static final int EVENTLOGADDITION = 323;
    @Deprecated
    public static final int EVENTLOGDELETION = 324;
    public static final int TRAPADDITION = 325;
    public static final int TRAPDELETION = 326;
    public static final int SERVICEDATA = 328;
    public static final int NTSERVICEDATA = 329;
    public static final int PROCESSTEMPLATEDATA = 330;
    public static final int FILEFOLDERTEMPLATEDATA = 331;
    public static final int IPSLA_MONITOR_DATA = 332;
    /**
     * PROCESS_MONITOR_DATA is also declared in MonitorsTransferID as 104; a class implementing
     * both interfaces must qualify the name, since the unqualified field would be ambiguous and
     * not compile.
     */
    public static final int PROCESS_MONITOR_DATA = 333;
    @Deprecated
    public static final int NTSERVICES_MONITOR_DATA = 334;
    public static final int FILEFOLDER_MONITOR_DATA = 335;
    public static final int ADMSSQLEXCHANGESERVICE_MONITOR_DATA = 336;
    /**
     * CUSTOMFIELDDATA likewise appears in MonitorsTransferID as 110, with the same need to qualify
     * it.
     */
    public static final int CUSTOMFIELDDATA = 337;
    public static final int INTF_THRESHOLD_DATA = 338;
    public static final int VMWARE_MONITOR_DATA = 339;
    public static final int DEVICETEMPLATE_VI_VMWARE_EDIT = 340;
    public static final int SCRIPTMONITORADD = 341;
    public static final int HARDWARE_DATA = 342;
    public static final int RACK_ADD = 343;
    public static final int RACK_UPDATE = 344;
    /**
     * 350 is declared between 344 and 345, and 349 further down, so the largest value in this
     * range cannot be read off the last declaration.
     */
    public static final int UCS_DATA = 350;
    public static final int RACK_DELETE = 345;
    public static final int FLOOR_ADD = 346;
    public static final int FLOOR_UPDATE = 347;
    public static final int FLOOR_DELETE = 348;
    public static final int DATACENTER_DELETE = 353;
    public static final int ADVANCE_MODE = 354;
    public static final int INSERT_QUERY = 355;
    public static final int DEFAULT_INTERFACE = 356;
    public static final int RERUN_ARCHIVE = 349;
    public static final int CENTRAL_DETAILS_UPDATE = 357;
    public static final int ADD_UPDATE_MICKEY = 358;
    public static final int UPDATE_INTERFACETEMPLATE = 359;
    public static final int UPDATE_QUERY = 360;
    public static final int WINDOWS_SERVICES_MONITOR_DATA = 361; 
    public static final int EVENTLOG_ADDITION = 362;
    public static final int EVENTLOG_DELETION = 363;
    public static final int XEN_MICKEY_DATAOBJECT = 364;
    public static final int NUTANIX_MICKEY_DATAOBJECT = 365;
    public static final int IPMI_MICKEY_DATAOBJECT = 366;
    public static final int HYPERV_MICKEY_DATAOBJECT = 367;
    public static final int DEVICES_FIREWALL_MICKEY_DATAOBJECT = 368;
    public static final int INTERFACE_MICKEY_DATAOBJECT = 369;
    public static final int DEVICE_MICKEY_DATAOBJECT = 370;
    public static final int UCS_MICKEY_DATAOBJECT = 371;
    public static final int SWITCH_STACK_MICKEY_DATAOBJECT = 372;
    public static final int WIRELESS_MICKEY_DATAOBJECT = 373;
    public static final int HARDWARE_MICKEY_DATAOBJECT = 374;
    public static final int SDN_MICKEY_DATAOBJECT = 375;
    public static final int STORAGE_MICKEY_DATAOBJECT = 376;
    public static final int VIRTUALIZATION_MICKEY_DATAOBJECT = 377;
    public static final int VMWARE_MICKEY_DATAOBJECT = 378;
    public static final int NWPATH_MICKEY_DATAOBJECT = 379;
    public static final int RCA_MICKEY_DATAOBJECT = 380;
    public static final int USER_MGMT_USER = 400;
    public static final int USER_MGMT_UPDATE_CONTACT = 401;
    public static final int AD_DETAILS = 402;
    public static final int RADIUS_DETAILS = 403;
    public static final int USER_MGMT_CHANGE_PASSWORD = 404;
    public static final int EXTERNAL_KEYS = 405;
    public static final int TRUSTED_CERTS = 406;
    public static final int ROLE_MGMNT = 407;
    public static final int SYNC_DATA = 408;
    public static final int PERFORMANCE_MONITOR_ASSOCIATION = 409;
    public static final int MO_UPDATE = 450;
    public static final int MSP_EDITION = 530;
    public static final int REBRAND_CUSTOMER = 531;
    public static final int IMMEDIATE_REQUEST = 532;
    public static final int DELETE_DOMAIN = 533;
    public static final int UPDATE_DOMAIN = 534;
    public static final int USER_MGMT_UPDATE_PASSWORD_POLICY = 535;
    public static final int USER_MGMT_UPDATE_LANGUAGE = 536;
    public static final int BUSINESSVIEW_ADD = 550;
    public static final int BUSINESSVIEW_UPDATE = 551;
    public static final int  BUSINESSVIEW_DELETE = 552;
    public static final int BUSINESSVIEW_SAVE = 553;
    public static final int GROUP_ADD = 554;
    public static final int GROUP_UPDATE = 555;
    public static final int GROUP_DELETE = 556;
    public static final int NAT_UPDATE = 557;
    public static final int MAP_MIGRATION = 558;

}

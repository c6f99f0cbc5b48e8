/*
 * Defines named integer IDs used as registration keys alongside the regular module IDs, grouped by
 * feature with comments. The constants carry no behavior, so code that uses them matches on the
 * value alone, and every value must stay distinct from every other one here.
 */
package com.me.opmanager.extranet.remote.communication.fw;

/**
 * Interface used to specify registration ids other than the regular Module IDs. 
 *
 *
 */
public interface ModuleRegistrationID {

				/*DeviceTemplate CRUD operations */
		public static final int DEVICETEMPLATE_CONFIG_EDITDELETE=219;
		/**
		 * Values 219 through 225 form one consecutive block; the ones after it do not continue in
		 * declaration order.
		 */
		public static final int SYSLOG_EDIT=220;
		public static final int EVENTLOGEDIT=221;
		public static final int TRAPEDIT=222;
		public static final int CATEGORYADDITION=223;
		public static final int CATEGORYDELETION=224;
		public static final int CENTRALSTANDBYDETAILS=225;
		
		/**
		 * UPDATE is 229 and DELETE is 228, so the declaration order does not follow the numbers;
		 * only the values matter.
		 */
		public static final int SCRIPTMONITORUPDATE = 229;
		public static final int SCRIPTMONITORDELETE = 228;
					
		public static final int PPM_DOWNLOAD_REQUEST = 230;
		/**
		 * Numbering jumps from 230 to 318 here, and 318 to 326 continue as one consecutive block.
		 */
		public static final int MICKEY_DATAOBJECT = 318;
        public static final int DEVICETEMPLATE_CONFIG_ADD=319;
		public static final int DEVICETEMPLATE_CONFIG_GRAPHADDITION=320;
          public static final int CUSTOMFIELD_ADD=321;
           public static final int SYSLOG_ADDDELETE=322;
         public static final int EVENTLOGADDITION=323;
		public static final int EVENTLOGDELETION=324;
		public static final int TRAPADDITION=325;
		public static final int TRAPDELETION=326;
		
		/*Device templates*/

		public static final int MIBTRAPS=327;
		public static final int SERVICEDATA=328;
		public static final int NTSERVICEDATA=329;
		public static final int PROCESSTEMPLATEDATA =330;
		public static final int FILEFOLDERTEMPLATEDATA  =331;
		public static final int IPSLA_MONITOR_DATA  =332;
		public static final int PROCESS_MONITOR_DATA  =333;
		/**
		 * Although deprecated, 334 is still taken, and a new constant given 334 would clash with
		 * any code still using this one.
		 */
		@Deprecated 
		public static final int NTSERVICES_MONITOR_DATA  =334; // Deprecated
		public static final int FILEFOLDER_MONITOR_DATA  =335;
		public static final int ADMSSQLEXCHANGESERVICE_MONITOR_DATA  =336;
		public static final int CUSTOMFIELDDATA = 337;
	    public static final int INTF_THRESHOLD_DATA = 338;
		public static final int VMWARE_MONITOR_DATA = 339;
		public static final int DEVICETEMPLATE_VI_VMWARE_EDIT    = 340;
		public static final int SCRIPTMONITORADD  =341;
		public static final int RACK_ADD = 343;
		/**
		 * UCS_DATA (350) sits among the rack constants (343 to 345), so check the whole block for
		 * the highest value in use before adding a new one.
		 */
		public static final int UCS_DATA = 350;
		public static final int RACK_UPDATE = 344;
		public static final int RACK_DELETE = 345;
		public static final int FLOOR_ADD = 346;
		public static final int FLOOR_UPDATE = 347;
		public static final int FLOOR_DELETE = 348;
		public static final int DATACENTER_ADD = 351;
		public static final int DATACENTER_UPDATE = 352;
		public static final int DATACENTER_DELETE = 353;
		public static final int ADVANCE_MODE  =354;
		public static final int INSERT_QUERY  =355;
		// Holds the response of rerun of archive data
		public static final int RERUN_ARCHIVE  =349;
		public static final int CENTRAL_DETAILS_UPDATE  =357;
		public static final int ADD_UPDATE_MICKEY  =358;		
		public static final int UPDATE_INTERFACETEMPLATE  =359;
		public static final int UPDATE_QUERY   =360;
		public static final int WINDOWS_SERVICES_MONITOR_DATA= 361;
		
		/*MSP configuration*/
		public static final int MSP_EDITION = 530;
		
		/* Multi Customer */
	    public static final int REBRAND_CUSTOMER = 531;
	    /**
	     * The multi-customer block continues 531 to 534 after MSP_EDITION at 530.
	     */
	    public static final int IMMEDIATE_REQUEST = 532;
	    public static final int DELETE_DOMAIN = 533;
	    public static final int UPDATE_DOMAIN = 534;
			
		/**
		 * User management and security IDs take 400 to 407 and are declared after the 530s block.
		 */
		public static final int USER_MGMT_USER = 400;
		public static final int	USER_MGMT_UPDATE_CONTACT = 401;
		public static final int AD_DETAILS = 402;
		public static final int RADIUS_DETAILS = 403;
		public static final int USER_MGMT_CHANGE_PASSWORD = 404;
		public static final int EXTERNAL_KEYS = 405;
		public static final int TRUSTED_CERTS = 406;
		public static final int ROLE_MGMNT = 407;
		
		public static final int MO_UPDATE = 450;
		
		/**
		 * Business views use 550 to 553, and the group constants below continue the same range
		 * from 554 to 556.
		 */
		public static final int BUSINESSVIEW_ADD  =550;
        public static final int BUSINESSVIEW_UPDATE  =551;
        public static final int BUSINESSVIEW_DELETE  =552;
        public static final int BUSINESSVIEW_SAVE  =553;
        
        
        public static final int GROUP_ADD     =554;
        public static final int GROUP_UPDATE =555;
        public static final int GROUP_DELETE  =556;
        
	
		
		
}

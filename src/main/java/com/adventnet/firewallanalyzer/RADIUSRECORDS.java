/*
 * Names the RadiusRecords table and its 28 columns, each as a String column name equal to its
 * identifier plus an int position numbered 1 to 28 in declaration order. The class holds no state
 * or behaviour and only exposes static constants.
 */
package com.adventnet.firewallanalyzer;

public final class RADIUSRECORDS{

	/**
	 * The constructor is empty and private, because every member is static and no instance is ever
	 * needed.
	 */
	private RADIUSRECORDS() { 
	}

	public static final String TABLE = "RadiusRecords";
		public static final String RASID          ="RASID";
		public static final int RASID_IDX          =1;
        /**
         * RESOURCE is position 2 in all three record tables. TIME, by contrast, is 3 here and in
         * SQUIDRECORDS but 6 in FIREWALLRECORDS.
         */
        public static final String RESOURCE = "RESOURCE";
      	public static final int RESOURCE_IDX = 2;
      	public static final String TIME ="TIME";
      	public static final int TIME_IDX =3;
      	public static final String PROTOCOL ="PROTOCOL";
      	public static final int PROTOCOL_IDX =4;
		/**
		 * SRC is 5 here and in SQUIDRECORDS but 12 in FIREWALLRECORDS, and DST is 6 here against
		 * 13 and 15 in the other two, so the index must come from the matching class.
		 */
		public static final String SRC ="SRC";
		public static final int SRC_IDX =5;
		public static final String DST ="DST";
		public static final int DST_IDX =6;
		public static final String USER    ="USER";	
		public static final int USER_IDX    =7;
		public static final String OPERATION ="OPERATION";
		public static final int OPERATION_IDX =8;
		public static final String TYPE ="TYPE";
		public static final int TYPE_IDX =9;
		/**
		 * The four traffic columns sit at consecutive positions 10 to 13: SENT and RECEIVED first,
		 * then their _PKT counterparts.
		 */
		public static final String SENT ="SENT";
		public static final int SENT_IDX =10;
		public static final String RECEIVED ="RECEIVED";
		public static final int RECEIVED_IDX =11;
		public static final String SENT_PKT ="SENT_PKT";
		public static final int SENT_PKT_IDX =12;
		public static final String RECEIVED_PKT ="RECEIVED_PKT";
		public static final int RECEIVED_PKT_IDX =13;
		public static final String SESSIONID ="SESSIONID";
		public static final int SESSIONID_IDX =14;
		public static final String IDLETIMEOUT ="IDLETIMEOUT";
		public static final int IDLETIMEOUT_IDX =15;
		public static final String SESSIONTIMEOUT ="SESSIONTIMEOUT";
		public static final int SESSIONTIMEOUT_IDX =16;
		public static final String FRAMEDIP ="FRAMEDIP";
		public static final int FRAMEDIP_IDX =17;
		public static final String FRAMEDNETMASK ="FRAMEDNETMASK";
		public static final int FRAMEDNETMASK_IDX =18;
		public static final String FRAMEDIPXNW ="FRAMEDIPXNW";
		public static final int FRAMEDIPXNW_IDX =19;
		public static final String FRAMEDIPXNODE ="FRAMEDIPXNODE";
		public static final int FRAMEDIPXNODE_IDX =20;
		public static final String ACTLINKCOUNT ="ACTLINKCOUNT";
		public static final int ACTLINKCOUNT_IDX =21;
		public static final String ACTDELAYTIME ="ACTDELAYTIME";
		public static final int ACTDELAYTIME_IDX =22;
		public static final String ACTSESSIONTIME ="ACTSESSIONTIME";
		public static final int ACTSESSIONTIME_IDX =23;
		public static final String DROPPEDOCT ="DROPPEDOCT";
		public static final int DROPPEDOCT_IDX =24;
		public static final String DROPPEDPACK ="DROPPEDPACK";
		public static final int DROPPEDPACK_IDX =25;
		public static final String BANDWIDTH ="BANDWIDTH";
		public static final int BANDWIDTH_IDX =26;
		public static final String SYSLOGIP ="SYSLOGIP";
		public static final int SYSLOGIP_IDX =27;
		/**
		 * SYSLOG_SERVER closes the sequence at 28, and no position above 28 is defined for this
		 * table.
		 */
		public static final String SYSLOG_SERVER ="SYSLOG_SERVER";
		public static final int SYSLOG_SERVER_IDX =28;
}

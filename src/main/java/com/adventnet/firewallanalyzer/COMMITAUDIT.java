package com.adventnet.firewallanalyzer;

/**<p>This table will hold the command details that has been applied over RID while Commit.</p>**/
public final class COMMITAUDIT
{
     /**
      * The private constructor stops instances being made. The class only holds the CommitAudit
      * table name and its column name and index constants, which run from AUDIT_ID_IDX=1 to
      * USER_ID_IDX=10 with no gaps. Each name string matches its constant, so renaming one without
      * the other breaks lookups.
      */
     private COMMITAUDIT()
     {
     }

    /** <p> table name</p> */
    public static final String TABLE="CommitAudit";
   
    
/**.<p>Column to hold audit ID.</p>**/     
	public static final String AUDIT_ID="AUDIT_ID";
 	/** <p>INDEX position of the column AUDIT_ID.</p> */
    public static final int AUDIT_ID_IDX=1;
	
/**.<p>Column to hold profile ID.</p>**/     
	public static final String RID="RID";
 	/** <p>INDEX position of the column RID.</p> */
    public static final int RID_IDX=2;
	
/**.<p>Column to hold commit output.</p>**/     
	public static final String COMMIT_OUTPUT="COMMIT_OUTPUT";
 	/** <p>INDEX position of the column COMMIT_OUTPUT.</p> */
    public static final int COMMIT_OUTPUT_IDX=3;
	
/**.<p>Column to hold commit Mode (apply,policy _apply,apply_now,.. etc).</p>**/     
	public static final String MODE="MODE";
 	/** <p>INDEX position of the column MODE.</p> */
    public static final int MODE_IDX=4;
   
/**.<p>Column to hold commit status.</p>**/     
	public static final String STATUS="STATUS";
 	/** <p>INDEX position of the column STATUS.</p> */
    public static final int STATUS_IDX=5;
	
/**.<p>Column to hold commit executed time.</p>**/     
	public static final String EXECUTED_TIME="EXECUTED_TIME";
 	/** <p>INDEX position of the column EXECUTED_TIME.</p> */
    public static final int EXECUTED_TIME_IDX=6;
	
/**.<p>Column to hold admin user name.</p>**/     
	public static final String FWA_USER="FWA_USER";
 	/** <p>INDEX position of the column FWA_USER.</p> */
    public static final int FWA_USER_IDX=7;
	
/**.<p>Column to hold commit executed Firewall user.</p>**/     
	public static final String FIREWALL_USER="FIREWALL_USER";
 	/** <p>INDEX position of the column FIREWALL_USER.</p> */
    public static final int FIREWALL_USER_IDX=8;
    
/**.<p>Column to hold the status of the commit and send e-mail & commit status.</p>**/     
	public static final String DIFF_DETAILS="DIFF_DETAILS";
 	/** <p>INDEX position of the column DIFF_DETAILS.</p> */
    public static final int DIFF_DETAILS_IDX=9;
    
/**.<p>The field to hold User_Id for differentiate Entity DB/Mssp DB users for Audit Logs</p>**/     
	public static final String USER_ID = "USER_ID";
 	/** <p>INDEX position of the column USER_ID.</p> */
    public static final int USER_ID_IDX = 10;
}

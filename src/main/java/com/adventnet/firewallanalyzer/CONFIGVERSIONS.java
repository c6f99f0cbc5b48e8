package com.adventnet.firewallanalyzer;

/** <p> Description of the table <code>ConfigVersions</code>.
 *  Column Name and Table Name of  database table  <code>ConfigVersions</code> is mapped
 * as static final variables.</p> 
  */

public final class CONFIGVERSIONS
{
/** <p> This table stores the configuration versions of each profile</p> */
     private CONFIGVERSIONS()
     {
     }

/** <p> table name</p> */
    public static final String TABLE="ConfigVersions";

/**<p>This Column Used to Hold the Unique ID of Each version id</p>**/
	public static final String VERSION_ID="VERSION_ID";
/** <p>INDEX position of the column VERSION_ID.</p> */
	public static final int VERSION_ID_IDX=1;
	
/**<p>This column to hold the version No of the ruleset</p>**/
	public static final String VERSION_NO="VERSION_NO";
 	/** <p>INDEX position of the column VERSION_NO.</p> */
    public static final int VERSION_NO_IDX=2;
	
/**.<p>Column to hold profile id.</p>**/
	public static final String RID="RID";
 	/** <p>INDEX position of the column RID.</p> */
    public static final int RID_IDX=3;
	
/**.<p>This column holds the ruleSet</p>**/
	public static final String FILE_CONTENTS="FILE_CONTENTS";
 	/** <p>INDEX position of the column FILE_CONTENTS.</p> */
    public static final int FILE_CONTENTS_IDX=4;
	
/**.<p>This column to hold the admin user name.</p>**/
	public static final String CHANGED_BY="CHANGED_BY";
 	/** <p>INDEX position of the column CHANGED_BY.</p> */
    public static final int CHANGED_BY_IDX=5;
	
/**.<p>Column to keep the comments/Annotation details in each version</p>**/
	public static final String ANNOTATION="ANNOTATION";
 	/** <p>INDEX position of the column ANNOTATION.</p> */
    public static final int ANNOTATION_IDX=6;
	
/**.<p>Column to hold the config type</p>**/
	public static final String CONFIG_TYPE="CONFIG_TYPE";
 	/** <p>INDEX position of the column CONFIG_TYPE.</p> */
    public static final int CONFIG_TYPE_IDX=7;
	
/**.<p>column to hold modified time of RuleSet.</p>**/
	public static final String MODIFIED_TIME="MODIFIED_TIME";
 	/** <p>INDEX position of the column MODIFIED_TIME.</p> */
    public static final int MODIFIED_TIME_IDX = 8;
	
/**.<p>Column to hold diff contents.</p>**/
	public static final String DIFF_CONTENTS="DIFF_CONTENTS";
 	/** <p>INDEX position of the column DIFF_CONTENTS.</p> */
    public static final int DIFF_CONTENTS_IDX = 9;
	
/**.<p>Column to the count of the diff between previous and current ruleset.</p>**/
	public static final String DIFF_COUNT="DIFF_COUNT";
 	/** <p>INDEX position of the column DIFF_COUNT.</p> */
    public static final int DIFF_COUNT_IDX=10;
    
};

package com.adventnet.firewallanalyzer;

/** <p> Description of the table <code>DDNotifications</code>.
 *  Column Name and Table Name of  database table  <code>DDNotifications</code> is mapped
 * as static final variables.</p> 
  */

public final class DDNOTIFICATIONS
{
/** <p> Current and Back-dated DrillDowns notification information</p>	 */
     private DDNOTIFICATIONS()
     {
     }

    /** <p> table name</p> */
    public static final String TABLE="DDNotifications";



/** <p> DrillDown ID.</p> */
     public static final String DDID="DDID";
 /** <p>INDEX position of the column DrillDown ID.</p> */
    public static final int DDID_IDX=1;

/** <p> Report will be sent to the Email address mention in this feild.</p> */
     public static final String TO_ADDRESS="TO_ADDRESS";
 /** <p>INDEX position of the column Report will be sent to the Email address mention in this feild.</p> */
    public static final int TO_ADDRESS_IDX=2;

/** <p>Report will sent as SMS to mobile number mentioned in this table</p> */
     public static final String TO_NUMBER="TO_NUMBER";
 /** <p>INDEX position of the column Report will sent as SMS to mobile number mentioned in this table</p> */
    public static final int TO_NUMBER_IDX=3;

/** <p>Whether alert is enabled or disabled.</p>*/
     public static final String ENABLED="ENABLED";
 /** <p>INDEX position of the column Whether alert is enabled or disabled.</p>*/
    public static final int ENABLED_IDX=4;

/** <p>Notification will be Sent Only For Critical Alerts,Warning Alerts,or Both(Critical And Warning)</p>*/
     public static final String ALERTTYPE="ALERTTYPE";
 /** <p>INDEX position of the column Notification will be Sent Only For Critical Alerts,Warning Alerts,or Both(Critical And Warning)</p>*/
    public static final int ALERTTYPE_IDX=5;



};

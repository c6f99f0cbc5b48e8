package com.adventnet.firewallanalyzer;

/** <p> Description of the table <code>CountryCode</code>.
 *  Column Name and Table Name of  database table  <code>CountryCode</code> is mapped
 * as static final variables.</p> 
  */

public final class COUNTRYCODE
{
/** <p> For Mapping Country Name and Country Code </p> */
     private COUNTRYCODE()
     {
     }

    /** <p> table name</p> */
    public static final String TABLE="CountryCode";



/** <p>Starting IP Range.</p>  */
     public static final String IP_FROM="IP_FROM";
 /** <p>INDEX position of the column Starting IP Range.</p> */
    public static final int IP_FROM_IDX=1;

/** <p>Ending IP Range.</p>  */
     public static final String IP_TO="IP_TO";
 /** <p>INDEX position of the column Ending IP Range.</p> */
    public static final int IP_TO_IDX=2;

/** <p>Country Code </p>  */
     public static final String COUNTRY_CODE="COUNTRY_CODE";
 /** <p>INDEX position of the column Country Code</p> */
    public static final int COUNTRY_CODE_IDX=3;


};

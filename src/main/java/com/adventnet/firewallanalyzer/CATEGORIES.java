package com.adventnet.firewallanalyzer;

/** <p> Description of the table <code>Categories</code>.
 *  Column Name and Table Name of  database table  <code>Categories</code> is mapped
 * as static final variables.</p> 
  */

public final class CATEGORIES
{
/** <p> table used to maintain categories for user input</p> */
     private CATEGORIES()
     {
     }

    /** <p> table name</p> */
    public static final String TABLE="Categories";

    /** <p> category id</p> */
    public static final String CATEGORY_ID="CATEGORY_ID";
    /** <p>INDEX position of the column category id</p> */
    public static final int CATEGORY_ID_IDX=1;

    /** <p> category name</p> */
    public static final String CATEGORY_NAME="CATEGORY_NAME";
    /** <p>INDEX position of the column category name</p> */
    public static final int CATEGORY_NAME_IDX=2;

    /** <p> description</p> */
    public static final String DESCRIPTION="DESCRIPTION";
    /** <p>INDEX position of the column description</p> */
    public static final int DESCRIPTION_IDX=3;
};

/*
 * Integer codes for comparison operators, numbered 1 to 16 with no gaps and no repeats, so each
 * name stands for exactly one value and each value for exactly one name.
 */
package com.adventnet.la.util.nf;

public class NFConstants 
{
	public static final int EQUALS                =  1;
	public static final int NOT_EQUALS            =  2;
	public static final int GREATER_THAN          =  3;
	public static final int LESS_THAN             =  4;
	public static final int LESS_THAN_EQUAL       =  5;
	public static final int GREATER_THAN_EQUAL    =  6;
	public static final int STARTS_WITH           =  7;
	public static final int ENDS_WITH             =  8;
	public static final int CONTAINS              =  9;
	public static final int NOT_CONTAINS          =  10;
	public static final int IS                    =  11;
	public static final int ISN_T                  =  12;
	public static final int IS_BEFORE	  	      =  13;
	public static final int	IS_AFTER              =  14;
	public static final int IS_ON_OR_BEFORE       =  15;
	public static final int IS_ON_OR_AFTER       =   16;

}

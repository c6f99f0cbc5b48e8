/*
 * Holds the name of the AdToResourceMapping table and of its eight columns as string constants.
 * Each column constant is paired with an int _IDX constant giving that column's position, counted
 * from 1 in declaration order.
 */
package com.adventnet.firewallanalyzer;

public final class ADTORESOURCEMAPPING {
    /**
     * The constructor is private, so this class of constants alone is never instantiated.
     */
    private ADTORESOURCEMAPPING () {
    }

    public static final String TABLE = "AdToResourceMapping";
        public static final String AD_ID = "AD_ID";
    public static final int AD_ID_IDX = 1;
	public static final String RESOURCES = "RESOURCES";
    public static final int RESOURCES_IDX = 2;
	public static final String EXCLUDEUSERS = "EXCLUDEUSERS";
    public static final int EXCLUDEUSERS_IDX = 3;
	public static final String LAST_UPDATE_TIME = "LAST_UPDATE_TIME";
    public static final int LAST_UPDATE_TIME_IDX = 4;
	public static final String ERROR_MESSAGE = "ERROR_MESSAGE";
    public static final int ERROR_MESSAGE_IDX = 5;
	public static final String ISAUTHENTICATION = "ISAUTHENTICATION";
    public static final int ISAUTHENTICATION_IDX = 6;
	public static final String ISFAILED = "ISFAILED";
    public static final int ISFAILED_IDX = 7;
	public static final String ISDISABLED = "ISDISABLED";
    public static final int ISDISABLED_IDX = 8;

}

/*
 * Holds the LeaServers table name and its ten column names as string constants, each paired with
 * an int index from 1 to 10 in declaration order. Each value is fixed in code and copied into
 * classes that refer to it.
 */
package com.adventnet.firewallanalyzer;

public final class LEASERVERS
{
    private LEASERVERS()
    {
    }

    public static final String TABLE = "LeaServers";

    public static final String LEA_ID = "LEA_ID";
    public static final int LEA_ID_IDX = 1;

    public static final String DSERVER_ID = "DSERVER_ID";
    public static final int DSERVER_ID_IDX = 2;

    public static final String FIREWALL_IP = "FIREWALL_IP";
    public static final int FIREWALL_IP_IDX = 3;

    public static final String FIREWALL_NAME = "FIREWALL_NAME";
    public static final int FIREWALL_NAME_IDX = 4;

    public static final String LEA_PORT = "LEA_PORT";
    public static final int LEA_PORT_IDX = 5;

    public static final String RECEIVER_IP = "RECEIVER_IP";
    public static final int RECEIVER_IP_IDX = 6;

    public static final String RECEIVER_PORT = "RECEIVER_PORT";
    public static final int RECEIVER_PORT_IDX = 7;

    /**
     * AUTH_LOGIN, USERNAME and PASSWORD take the consecutive positions 8, 9 and 10.
     */
    public static final String AUTH_LOGIN = "AUTH_LOGIN";
    public static final int AUTH_LOGIN_IDX = 8;

    public static final String USERNAME = "USERNAME";
    public static final int USERNAME_IDX = 9;

    /**
     * This constant holds only the column name text, not any stored value of that column.
     */
    public static final String PASSWORD = "PASSWORD";
    public static final int PASSWORD_IDX = 10;
}

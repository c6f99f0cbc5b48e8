/*
 * Names the REMOTE module and numbers its remote-session operations, from adding a customer (1) to
 * fetching customer info (9).
 */
package com.me.opmanager.extranet.remote.services.common;

public interface RemoteSessionConstants {

	public static final String MODULE_ID = "REMOTE";

	public static final int ADD_CUSTOMER =1;
	public static final int GET_CUSTOMER =2;
	public static final int UPDATE_CUSTOMER_INFO =3;
	public static final int DELETE_CUSTOMER =4;
	public static final int DELETE_REGIONAL = 5;
	public static final int EXECUTE_REMOTE_COMMAND =6;
	public static final int REFRESH_OBJECT =7;
	public static final int REG_INFO =8;
	public static final int GET_CUSTOMER_INFO=9;

}

package com.adventnet.snmp.beans;

import com.adventnet.snmp.snmp2.SnmpVar;
import com.adventnet.snmp.snmp2.SnmpVarBind;

import java.util.EventObject;

/**
 * This object holds a requested Event information
 *
 * @see RequestListener
 */
public class RequestEvent extends EventObject {

	/**
	 * @exclude  This is a get request
	 */
	public final static byte GET = (byte) 0xa0;

	/**
	 * @exclude This is a get-next request
	 */
	public final static byte GETNEXT = (byte) 0xa1;

	/**
	 * @exclude This is a set request
	 */
	public final static byte SET = (byte) 0xa3;

	/**
	 * @exclude This is a get-bulk request 
	 */
	public final static byte GETBULK = (byte) 0xa5;

	/**
	 * @exclude This holds the listener to which request should be forwarded to
	 */
	ResultListener dest = null;
	/**
	 * One of GET, GETNEXT, SET or GETBULK, which are the SNMP PDU tag bytes.
	 */
	byte requestType;
	/**
	 * Stays 0 until setRequestID is called.
	 */
	int reqid = 0;
	String objectNames[];
	String values[];
	SnmpVarBind varbinds[];
	SnmpVar vars[];
	String error;

    /**
     * @exclude 
     *
     * This method is used to create RequestEvent object
     *
     * @param obj     -      Object
	   @param reqtype    -  The request type
     *
     */
	public RequestEvent(Object obj,byte reqtype)
	{
		super(obj);
		requestType=reqtype;
	}

    /**
     * @exclude 
     *
     * This method is used to create a set RequestEvent object
     *
     * @param obj     -      Object
	   @param name    -  The value to set
     *
     */
	public RequestEvent(Object obj,String name)
	{
		super(obj);
		if (values==null)
			values=new String[1];
		values[0]=name;
		requestType=SET;
	}


    /**
     * @exclude 
     *
     * This method is used to create RequestEvent object
     *
     * @param obj     -      Object
	 @param name    -  The Symbolic Object Name of sub-identifier
	 @param request -  The Request
     *
     */
	public RequestEvent(Object obj,String name,byte request)
	{
		super(obj);
		if (objectNames==null)
			objectNames=new String[1];
		objectNames[0]=name;
		requestType=request;
	}


    /**
     * @exclude 
     *
     * This method is used to create RequestEvent object
     *
     * @param obj        -      Object
	 @param name       -  The Symbolic Object Name of sub-identifier
	 @param value      -  The value to set
     *
     */
	public RequestEvent(Object obj,String name,String value)
	{
		super(obj);
		if (objectNames==null)
			objectNames=new String[1];
		objectNames[0]=name;
		if (values==null)
			values=new String[1];
		values[0]=value;
		requestType=SET;
	}

    /**
     * @exclude 
     *
     * This method is used to create RequestEvent object
     *
     * @param obj        -      Object
	 @param names       -  An array of Symbolic Object Name of sub-identifier
	 @param request   -  The Request
     *
     */
	public RequestEvent(Object obj,String names[],byte request)
	{
		super(obj);
		// A null array becomes a one-element array holding null, so objectNames is never null
		// here.
		if (names==null)
			names=new String[1];
		objectNames=names;
		requestType=request;
	}

    /**
     * @exclude 
     *
     * This method is used to create RequestEvent object
     *
     * @param obj        -      Object
	 @param names       -  An array of Symbolic Object Name of sub-identifier
	 @param vars        -  An array of variables 
     *
     */
	public RequestEvent(Object obj,String names[],SnmpVar vars[])
	{
		super(obj);
		if (names==null)
			names=new String[1];
		objectNames=names;
		this.vars=vars;
		requestType=SET;
	}

    /**
     * @exclude 
     *
     * This method is used to create RequestEvent object
     *
     * @param obj        -      Object
	 @param names       -  An array of Symbolic Object Name of sub-identifier
	 @param values      -  An array of values
     *
     */
	public RequestEvent(Object obj,String names[],String values[])
	{
		// Unlike the other array constructors, this one keeps a null names array as null. The
		// arrays passed in are stored as they are, not copied.
		super(obj);
		objectNames=names;
		this.values=values;
		requestType=SET;
	}

    /**
     * @exclude 
     *
     * This method is set the destination listener,where the requests are to be forwarded.
     *
     * @param listener   -      The destination listener
     *
     */
	public void setDestination(ResultListener listener)
	{
		dest=listener;
	}


    /**
     * @exclude 
     *
     * This sets the request id
	 @param id     - The request id
     *
     */
	public void setRequestID(int id)
	{         
		reqid=id;
	}
}

package com.adventnet.snmp.snmp2;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class represents a row in the snmpTargetAddrTable. Instances of this class
 * must be added to the SnmpTargetAddrTable to become visible as Target Address Table
 * entries.
 */


public class SnmpTargetAddrEntry implements Serializable{

	private byte [] targetAddrName;
	/**
	 * Domain type 1 is the UDP domain; only that type requires the six-byte address.
	 */
	private byte targetAddrTDomain = 1;  /*Transport domains Udp applies by default*/
	private int tAddrTDomain[];
	/**
	 * Four IPv4 bytes followed by a two-byte big-endian port.
	 */
	private byte [] targetAddrTAddress = new byte[6];  /*ip+port*/

	/*Besides the 6 byte targetAddress, host and port are kept separately*/
	private String targetHost ;
	private int targetPort =SnmpAPI.SNMP_PORT;

	private int targetAddrTimeout=1500;
	/*snmpTargetAddrTimeout in milliseconds*/
	/* Since the default snmpTargetAddrTimeout value is 1.5 seconds
	 * default is given as 1500
	 */
	private int targetAddrRetryCount=3;
	/**
	 * Row status values must lie in 1..6; storage type values in 1..5.
	 */
	private int rowStatus=3;
	private int storageType=3;
	private int spinLock;
	String tagList=null;
	private Vector snmpTagList=null;



	private SnmpTargetParamsEntry targetAddrParams;

	/**
	 * Construct a Target Address Table Entry with a given
	 * targetAddrName.
	 * @param tAddrName String byte[] - Unique identifier for the entry.
	 */
	
	public  SnmpTargetAddrEntry(byte [] tAddrName){
	// Throws NullPointerException for a null name; the name is copied.
	targetAddrName = tAddrName.clone();
	// The transport domain OID defaults to the UDP domain; setTargetAddrTAddress only accepts
	// addresses while this OID is set.
	tAddrTDomain = new SnmpOID(".1.3.6.1.6.1.1").toIntArray();
	}

	/**
	 * Construct a Target Address Table Entry with the given values.
	 * @param tAddrName - Unique identifier for the entry.
	 * @param targetAddrTmTdomain - Transport Domain type for this entry
	 * @param targetAddrTdomain - Transport Domain OID for this entry
	 * @param targetAddrtaddress - Address for this entry.
	 * @param taglist - taglist for this entry
	 * @param storagetype - type of storage for this entry
	 * @param rowstatus - row status of this entry
	 */
	public SnmpTargetAddrEntry(byte[] tAddrName, byte targetAddrTmTdomain, int []targetAddrTdomain, byte [] targetAddrtaddress, String taglist, int storagetype, int rowstatus)
	{

		targetAddrName = tAddrName.clone();
		this.targetAddrTDomain = targetAddrTmTdomain;
		this.tAddrTDomain=targetAddrTdomain.clone();

		// For the UDP domain the address must be exactly six bytes.
		if(targetAddrTmTdomain == (byte)1 )
		{
			if (targetAddrtaddress.length != 6)
			throw new IllegalArgumentException ("The length of the TargetAddrTAddress should be six: "+targetAddrtaddress.length);
			setTargetAddrTAddress(targetAddrtaddress);

		}
		// Throws NullPointerException when taglist is null, because setTagList tokenizes it.
		setTagList(taglist);
		// An out-of-range storage type is silently ignored, while an invalid row status throws.
		if((storagetype >= 1) && (storagetype <= 5))
			this.storageType = storagetype;
		if((rowstatus < 1) || (rowstatus > 6))
			throw new IllegalArgumentException ("Invalid rowstatus value: "+rowstatus);
		this.rowStatus = rowstatus;
	}


	/**
	 * This method adds the given tagValue into the entry's 
	 * snmpTagList if and only if the given tagValue is not
	 * null or empty and is a valid tag value.
	 * @param tagValue - byte[] 
	 * @return boolean - true if added else false.
	 */
	 
	public boolean addTagValue(byte[] tagValue){
		
		if(tagValue != null && tagValue.length >0)
		{
			if(snmpTagList == null)
			{
				snmpTagList = new Vector ();
			}
			// The list is created even when validation fails, so a rejected first tag leaves an
			// empty vector rather than null.
			if(SnmpProxyModule.validateTagValue(tagValue))
			{
				snmpTagList.addElement(tagValue);
				return true;
			}
			return false;
		}

		return false;
	}

	/**
	 * This method returns the key to be used to insert this entry
	 * in a Map. Key is a String object based on targetAddrName.
	 * @return Object - returned Key.
	 */
	public Object getKey(){
		return getKey(this.targetAddrName);
	}

	/**
	 * This method returns the key to be used to insert this entry
	 * in a Map. Key is a String object based on targetAddrName.
	 * @return Object - returned Key.
	 */
	static public Object getKey(byte[] targetAddrName){
		String snmpTargetAddr = null;
		// Key is the name decoded with the platform default charset; getEntry lookups rely on the
		// same decoding.
		snmpTargetAddr = new String(targetAddrName);
		return snmpTargetAddr;
	}

	/**
	 * This method returns the Row Status of this TargetAddrEntry.
	 * @return int - snmpTargetAddrRowStatus.
	 */
	public int getRowStatus(){

		return rowStatus;
	}

	/**
	 * This method returns the snmpTagList of this TargetAddrEntry
	 * @return Vector - snmpTagList
	 */
	public Vector getSnmpTagList(){
		return snmpTagList;
	}


	/**
	 * This method returns the spin lock value of this TargetAddrEntry.
	 * @return int - spinLock.
	 */
	public int getSpinLock(){

		return spinLock;
	}

	/**
	 * This	 method returns the Storage type of this TargetAddrEntry
	 * @return int - storage type
	 */

	public int getStorageType(){

		return storageType;
	}

	/**
	 * This	method returns the tagList of this TargetAddrEntry
	 * @return String tagList
	 */

	public String getTagList(){
		return tagList;
	}

	/**
	 * This method returns the name(Unique identifier) for the SnmpTargetAddrEntry.
 	 * @return byte[] - The row Index(targetAddrName).
 	 */
	public byte [] getTargetAddrName(){
		return targetAddrName.clone();
	}

	/**
	 * This method returns the target Address params  of this entry.
	 * @return SnmpTargetParamsEntry - The targetAddrParams.
	 */
	public SnmpTargetParamsEntry getTargetAddrParams(){
		return targetAddrParams;
	}

	/**
	 * This method returns the retry count to this transport end point
	 * of this SnmpTargetAddrEntry.
	 * @return int - retry count to reach the particular end point.
	 */
	public int getTargetAddrRetryCount(){
		return targetAddrRetryCount;
	}

	/**
	 * This method returns the TransportAddress for this
	 * transport end point of this SnmpTargetAddrEntry.
	 * @return byte[] - The TransportAddress for this entry
	 */
	
	public byte [] getTargetAddrTAddress(){

		if(targetHost == null || targetHost.indexOf(':') >= 0)
			return targetAddrTAddress;
		StringTokenizer st = new StringTokenizer(targetHost,".");
        byte[] ip  = new byte[st.countTokens()];
        int i = 0;
        while (st.hasMoreTokens()){
                ip[i++] = (byte)Integer.parseInt(st.nextToken());
        }
        System.arraycopy(ip,0,targetAddrTAddress,0,ip.length);
        byte[] port = new byte[2];
	    port[0] = (byte)((targetPort>>8) & 0xff);
        port[1] = (byte)((targetPort) & 0xff);
        System.arraycopy(port,0,targetAddrTAddress,ip.length,port.length);
		return targetAddrTAddress;
	}

	/**
	 * This method returns the TransportDomain to be used for this
	 * transport end point of this SnmpTargetAddrEntry.
	 * @return byte - TrasportDomain type
	 */
	public byte getTargetAddrTDomain(){
		return targetAddrTDomain ;
	}

	/**
	 * This method retuns the Timeout of this TargetAddrEntry
	 * in milliseconds.
	 * @return int - returned timeout in milliseconds.
	 */
	public int getTargetAddrTimeout(){

		return targetAddrTimeout;
	}

	public int [] getTargetAddressTDomain(){

		return tAddrTDomain;
	}
	
	 public String getTargetHost(){
		 return this.targetHost;
	 }
	 public int getTargetPort(){
		 return this.targetPort;
	 }
	/**
	 * Returns the hash code of the targetAddrName array.
	 * @return hashCode of the SnmpTargetAddrEntry
	 */
	public int hashCode () {
		// Identity hash of the array, not its contents, so two entries with equal names get
		// different hashes.
		return targetAddrName.hashCode();
	}
	/**
	 * Returns the hash code of a copy of the given target name.
	 */
	 static int hash( byte[] targetName) {
			byte[] localName = new byte[targetName.length];
			System.arraycopy (targetName, 0, localName, 0, targetName.length);
			// Hash of a fresh copy, so the same name never reproduces the same value.
			return localName.hashCode();
	}



	/**
	 * This method removes the given tagValue from the
	 * snmpTagList of this TargetAddrEntry if and only if
	 * the specified tagValue exists in the snmpTagList.
	 * @param tagValue - value of tag to be removed.
	 */
	 
	public void removeTagValue(byte[] tagValue) {

		// Removes the first stored tag whose content equals the given value.
		if(snmpTagList == null)
			return;
		for(int i = 0; i < snmpTagList.size(); i++)
		{
			if(java.util.Arrays.equals((byte[])snmpTagList.elementAt(i), tagValue))
			{
				snmpTagList.removeElementAt(i);
				return;
			}
		}
	}

	/**
	 * This method sets the Row Status of this TargetAddrEntry.
	 */
	public void setRowStatus(int rowStatus){
		if((rowStatus < 1) || (rowStatus > 6))
		return;
		this.rowStatus = rowStatus;
	}
	
	/**
	 * This method sets the spinLock of this TargetAddrEntry
	 */
	 
	 public void setSpinLock(int spinLock){
	 if( spinLock < 0)
	 	return;
	 this.spinLock = spinLock;
	}

	 /**
	  * This method sets the storage type of this TargetAddrEntry
	  * @param storagetype - type of storage required for this entry.
	  * @return none.
	 */
	public void setStorageType(int storagetype){
	if((storagetype < 1) || (storagetype > 5))
		return;
	this.storageType = storagetype;
	}


	/**
	 * This method sets the tagList of this TargetAddrEntry
	 * @param taglist - Taglist for this entry
	 */
	public void setTagList(String taglist)
	{
		this.tagList=taglist;
		StringTokenizer sttaglist ;
		byte taglistb[] = null;

		// Tags are separated by tab, CR, LF or space; each token is added to the list, which
		// replaces any tags already there.
		if(snmpTagList != null)
			snmpTagList.removeAllElements();
		sttaglist = new StringTokenizer(tagList,"\t\r\n ");
		String taglistparam;

		while(sttaglist.hasMoreTokens())
		{
			taglistparam = sttaglist.nextToken();
			taglistb = taglistparam.getBytes();
			addTagValue(taglistb);
		}
	}

	/**
	 * This method sets the target Address params  of this entry.
	 * @param params - The targetAddrParams to be set for this entry.
	 */
	 
	public void setTargetAddrParams(SnmpTargetParamsEntry params){
		targetAddrParams = params;
	}


	/**
	 * This method sets the retry count to this transport end point
	 * of this SnmpTargetAddrEntry.
	 * @param retryCount - retry count to reach the particular end point.
	 */
	public void setTargetAddrRetryCount(int retryCount){
		if((retryCount <0) || (retryCount >255))
		return;
		this.targetAddrRetryCount = retryCount;
	}

	/**
	 * This method sets the TransportAddress for this
	 * transport end point of this SnmpTargetAddrEntry.
	 * @param tAddress - The TransportAddress for this entry.
	 */
	public void setTargetAddrTAddress(byte [] tAddress){

		try
		{
		String address="";
		// Ignored unless the domain OID is the UDP domain.
		if(!SnmpAPI.compare(tAddrTDomain,(new SnmpOID(".1.3.6.1.6.1.1")).toIntArray()))
		return;
		if(tAddress.length != 6)
		{
            System.out.println("The length of the address should be six : "+tAddress.length);
            return;
        }
		targetAddrTAddress = tAddress.clone();

		byte[] ip = new byte[4];
		System.arraycopy(tAddress,0,ip,0,ip.length);

		for(int i=0;i<4;i++){
			address = address + (ip[i]&0xff)+".";
		}
		targetHost = address.substring(0,address.length()-1);

		byte[] port = new byte[2];
		System.arraycopy(tAddress,ip.length,port,0,port.length);

		// Port is big-endian: bytes 0x00,0xA1 give 161.
		targetPort = (port[0]&0xff)*256+(port[1]&0xff);

		}
		catch(Throwable t)
		{
				throw t;
		}

	}

	/**
	 * This method sets the TransportDomain to be used for this
	 * transport end point of this SnmpTargetAddrEntry.
	 * @param tDomain - TrasportDomain type
	 * @return none.
	 */
	public void setTargetAddrTDomain(byte tDomain){
		targetAddrTDomain = tDomain;
	}

	/**
	 * This method sets the Timeout of this TargetAddrEntry
	 * in milliseconds.
	 * @param time out in milliseconds.
	 */
	public void setTargetAddrTimeout(int time){
		if( time < 0)
			return;

		this.targetAddrTimeout = time;
	}


	public void setTargetAddressTDomain(int [] Tdomain){
		// Stored without copying, so the caller's array stays shared with this entry.
		tAddrTDomain = Tdomain;
	}

	public void setTargetHost(String host){
		try{
			// A name is resolved to its dotted address; an unknown host leaves targetHost
			// unchanged, and a security refusal keeps the name as given.
			InetAddress ImpAddr = InetAddress.getByName(host);
			this.targetHost = ImpAddr.getHostAddress();
		}catch(UnknownHostException e){
		
			}
		catch(java.lang.SecurityException e){
				this.targetHost = host;
		}
	}
	
	public void setTargetPort(int port){
		// Only negative ports are rejected; values above 65535 are accepted and are truncated to
		// 16 bits by getTargetAddrTAddress.
		if(port < 0)
		return;
		
		this.targetPort = port;
	}        

	
}

package com.adventnet.snmp.snmp2;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Represents an entry of the Target Parameters Table.
 * @see SnmpTargetParamsTable
 */

public class SnmpTargetParamsEntry implements Serializable
{
	/**
	 * Default security model for new entries, also used for paramsSecModel.
	 */
	static byte USM_SECURITY_MODEL=3;
	byte[] paramsName=null;
	/**
	 * Defaults of 3 apply only to the one-argument constructor; the full constructor checks and
	 * replaces them.
	 */
	int storageType=3;
	int rowStatus=3;
	int paramsSecurityModel=USM_SECURITY_MODEL;
	int paramsMPModel; 
	byte paramsSecModel=USM_SECURITY_MODEL;
	byte[] paramsSecurityName;
	byte paramsSecurityLevel;

	/**
	 * Creates a new SnmpTargetParamsEntry object with the paramsName .
	 * @param pName the paramsName of the target paramteres is a primary key.
	 */
	 public SnmpTargetParamsEntry( byte[] pName )
	 {
		 // Copied so later changes to the caller's array do not alter the key; a null name throws.
		 paramsName = pName.clone();
	 }

	/**
	 * Creates a new SnmpTargetParamsEntry object with the  values.
	 */
	 public SnmpTargetParamsEntry( byte[] pName, int mp, int smodel, byte[] sname,
								 byte slevel,
								 int sType, int rStatus )
	 {

		 paramsName = pName.clone();
		 // Only message processing models 0, 1 and 3 are accepted.
		 if ( mp==0 || mp==1 || mp==3) {
			 paramsMPModel = mp;
		 } else {
			 throw new IllegalArgumentException("Invalid paramsMPModel: "+mp);
		 }

		 if ( smodel > 0 ) {
			 paramsSecurityModel = smodel;
			 // The name is copied only when the model is positive; a null name throws here.
			 paramsSecurityName = sname.clone();
		 } else {
			 throw new IllegalArgumentException("Security model cannot be negative or zero.");
		 }

		 if ( slevel>=0 && slevel<=3 ) {
			 paramsSecurityLevel = slevel;
		 } else {
			 throw new IllegalArgumentException("Invalid security level: "+slevel);
		 }

		 if ( sType >= 1 && sType <= 5 ) {
			 storageType = sType;
		 } else {
			 throw new IllegalArgumentException("Invalid storage type: "+sType);
		 }

		 if ( rStatus>= 1 && rStatus <= 6 ) {
			 rowStatus = rStatus;
		 } else {
			 throw new IllegalArgumentException("Invalid rowstatus value: "+rStatus);
		 }
	 }

	 /**
	 * Returns the key for this SnmpTargetParamsEntry object for storage in the table.
	 * @return key the key of the SnmpTargetParamsEntry object for storage in the table
	 */

	 public Object getKey( )
	 {
		 return( getKey(this.paramsName) );
	 }

	/**
	 * Retrieves the key given a params name.
	 * @param pName the params name of the entry
	 * @return converted key of the SnmpTargetParamsEntry object in the table.
	 */

	 public static Object getKey( byte[] pName )
	 {
		 String key = null;
		 if ( pName!= null ) {
			 // Decoded with the platform charset, so names differing only in bytes the charset
			 // cannot map may share one key.
			 key = new String( pName );
		 }
		 return key;
	 }

	 public int getParamsMPModel( ){
		return paramsMPModel;
	}
		public byte[] getParamsName( ){
		return paramsName.clone() ;
	}

	public byte getParamsSecModel( ){
		return paramsSecModel;
	}

	public byte getParamsSecurityLevel( ){
		return paramsSecurityLevel;
	}

	public int getParamsSecurityModel( ){
		return paramsSecurityModel;
	}

	public byte[] getParamsSecurityName( ){
		return paramsSecurityName.clone() ;
	}

	public int getRowStatus( )
	 {
		 return rowStatus;
	 }

	 public int getStorageType( )
	 {
		 return storageType;
	 }

	/**
	 * Hash over content, matching the byte-wise key used by the table; a null array throws.
	 */
	static int hash(byte data[])
	{
		byte b[] = new byte[data.length];
		System.arraycopy(data, 0, b, 0, data.length);
		return Arrays.hashCode(b);
	}

	public int hashCode( )
	 {
		 return( hash( this.paramsName ) );
	 }

    public void setParamsMPModel( int model )
	{
		// Any value other than 1 or 3 silently becomes 0 instead of throwing as the constructor
		// does.
		if ( model==1 || model==3 ) {
			paramsMPModel = model;
		} else {
			paramsMPModel = 0;
		}
	}

	public void setParamsSecurityLevel( byte level )
	{
 		// Out-of-range levels are ignored, leaving the old value.
 		if ( level >= 0 && level <= 3 ) {
			paramsSecurityLevel = level;
		} 
	}

	/**
	 * No range check here, unlike the constructor, which rejects zero or negative models.
	 */
	public void setParamsSecurityModel( int smodel )
	{
		paramsSecurityModel = smodel;
	}

	public void setParamsSecurityName( byte[] mgrID )
	{
		paramsSecurityName= mgrID.clone();
	}

	 /**
	 * Sets the status of the conceptual row.
	 * @param status value of status of row
	 */
	 public void setRowStatus( int status )
	 {
		 // Out-of-range values are ignored, leaving the old status.
		 if( status>= 1 && status <= 6 ) {
			 rowStatus = status;
		}
	 }

	 /**
	 * Sets the storage type of the conceptual row.
	 * @param type value of the storage type
	 */
	 public void setStorageType( int type )
	 {
		 if ( type>= 1 && type <= 5 ) {
			 storageType = type;
		}
	 }

 }

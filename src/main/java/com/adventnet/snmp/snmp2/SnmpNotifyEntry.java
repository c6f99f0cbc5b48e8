package com.adventnet.snmp.snmp2;

import java.io.Serializable;

/**
 *
 * This class represents an instance of an entry in the snmpNotifyTable in the
 * SNMPv3NOTIFICATION-MIB.<br>
 * The snmpNotifyTable enables an administrator to configure the management targets to be sent notification messages (TRAP or Inform).
 * The notification message is sent to the addresses present in the snmpTargetAddrTable whose <i>AddrTagList</i> contains the notifyTag.<br>
 * For more information, refer the SNMP-TARGET-MIB and SNMPv3NOTIFICATION-MIB. 
 *
 */


public class SnmpNotifyEntry implements Serializable{

  
    /**
     * May be null, in which case the key is null too.
     */
    private byte[] notifyName=null;
    
    /**
     * Constant for the TRAP type.</br>Can be set for the entry's notifyType
     */
    public static final int TRAP = 1;
    
    /**
     * Constant for the INFORM type.</br>Can be set for the entry's notifyType
     */
    public static final int INFORM = 2; 

    private byte[] notifyTag = new byte[0];
    
    /**
     * storageType 3 is nonVolatile and rowStatus 2 is notInService in the standard StorageType and
     * RowStatus conventions.
     */
    private int notifyType = TRAP;
    private int storageType = 3;
    private int rowStatus = 2;

    /**
     * Constructor to create a new <CODE>SnmpNotifyEntry</CODE> object with the specified notifyName.
     * @param notifyName The unique identifier for this entry
     */    
    public SnmpNotifyEntry(byte[] notifyName){
        // The array is kept as given, so later changes to the caller's array change this entry's
        // key.
        this.notifyName = notifyName;
    }

    /**
     * Returns the key for this entry
     * <BR><B>Input Values</B><BR>None
     * <BR><B>Return Value</B><BR><CODE>Object</CODE>  key for this entry
     */
    public Object getKey(){
        return getKey(notifyName);
    }

    /**
     * Returns the key for an entry containing the notifyName passed as parameter
     * <BR><B>Input Values</B><BR>
     *  1. notifyName<BR>
     * <BR><B>Return Value</B><BR><CODE>Object</CODE>  key for this entry
     */
    public static Object getKey(byte[] notifyName){
        // The key is the name decoded with the platform default charset. Entries with equal name
        // bytes share a key, and a null name gives a null key.
        String key = null;
        if(notifyName != null)
              key = new String(notifyName);
        return key;
        }

    /**
     * Returns the notifyTag field of this entry.
     * It is a tag value used to select entries in the 
     * snmpTargetAddrTable.
     * Any entry in the snmpTargetAddrTable which contains
     * a tag value equal to the value of this field is
     * selected.<BR>
     * This value may be of length 0.
     * <BR><B>Input Values</B><BR>None
     * <BR><B>Return Value</B><BR><CODE>byte[]</CODE>  this entry's notifyTag
     */

    public byte[] getNotifyTag(){
        return notifyTag;
        }

    /**
     * Returns the notifyType field of this entry.
     * It mentions whether the Notification send is Trap or Inform
     * <BR><B>Input Values</B><BR>None
     * <BR><B>Return Value</B><BR><CODE>int</CODE>  notifyType of this entry
     */
    public int getNotifyType(){
        return notifyType;
        }
        
    /**
     * Returns the rowStatus of this entry.
     * <BR><B>Input Values</B><BR>None
     * <BR><B>Return Value</B><BR><CODE>int</CODE>  rowStatus of this entry
     */
    public int getRowStatus(){
        return rowStatus;
        }

    /**
     * Return the StorageType of this entry
     * <BR><B>Input Values</B><BR>None
     * <BR><B>Return Value</B><BR><CODE>int</CODE>  storageType of this entry
     */
     public int getStorageType(){
        return storageType;
        }
    /**
     * Sets the notifyTag field of this entry.
     * It is a tag value used to select entries in the 
     * snmpTargetAddrTable.
     * Any entry in the snmpTargetAddrTable which contains
     * a tag value equal to the value of this field is
     * selected.<BR>
     * This value may be of length 0.
     * <BR><B>Input Values</B><BR>
     * 1. tag
     * <BR><B>Return Value</B><BR><CODE>void</CODE>  
     */
    public void setNotifyTag(byte[] tag){
        // Stored as given, without a null check or copy.
        notifyTag = tag;
        }
    
    /**
     * Sets the notifyType of this entry. Only TRAP or INFORM is accepted.
     * <BR><B>Input Values</B><BR>
     * 1. type<BR>
     * <BR><B>Return Value</B><BR><CODE>void</CODE>  
     */
    public void setNotifyType(int type){
        // Any other value leaves the type unchanged, without an error.
        if(type == TRAP || type == INFORM)
            notifyType = type;
        }
    
    /**
     * Sets the rowStatus of this entry.
     * Values from active(1) to destroy(6) are accepted.
     * <BR><B>Input Values</B><BR>
     * 1. rowStatus<BR>
     * <BR><B>Return Value</B><BR><CODE>void</CODE>  
     */
    public void setRowStatus(int rowStatus){
        // Values outside 1..6 are ignored silently.
        if(rowStatus >= 1 && rowStatus <= 6 )
        this.rowStatus = rowStatus;
        }
    /**
     * Sets the storage type of this entry.
     * Values from 1 to 5 are accepted.
     * <BR> <B>Input Values</B><BR>
     * 1. type<BR>
     * <BR><B>Return Value</B><BR><CODE>void</CODE>  
     */
    public void setStorageType(int type){
        // Values outside 1..5 are ignored silently.
        if( type >= 1 && type <= 5  )
        storageType = type;
        }
    
}

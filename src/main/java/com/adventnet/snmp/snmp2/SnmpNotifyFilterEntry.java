package com.adventnet.snmp.snmp2;

import java.io.ByteArrayInputStream;
import java.io.Serializable;

/**
 * This class represents an entry in the snmpNotifyFilterTable in the
 * SNMPv3NOTIFICATION-MIB that defines a set of filters to be applied
 * to the message.<br> For more information, refer the SNMPv3NOTIFICATION-MIB
 */

public class SnmpNotifyFilterEntry implements Serializable{
    
    byte[] filterProfileName;
    int[] filterSubTree;
    private byte[] filterMask = new byte[0];
    
    /**
     * Constant for the INCLUDED (type of filter).</br>Can be set for the entry's filterType
     */
    public static final int INCLUDED = 1;
    /**
     * Constant for the EXCLUDED (type of filter).</br>Can be set for the entry's filterType
     */
    public static final int EXCLUDED = 2; 
    
    private int filterType = INCLUDED;

    private int storageType = 3;
    private int rowStatus = 2;


    /**
     * Constructor to create a new <CODE>SnmpNotifyFilterEntry</CODE> object with the specified profile name and
     * sub tree
     * @param filterProfileName
     * @param filterSubTree
     */
    public SnmpNotifyFilterEntry(byte[] filterProfileName, int[] filterSubTree){
        this.filterProfileName = filterProfileName;
        this.filterSubTree =filterSubTree;
        }

    /**
     * True when oid lies under filterSubTree. Position i must match only where mask bit i is set;
     * clear bits act as wildcards. An oid shorter than the subtree never matches.
     */
    boolean checkOIDSubTree(int[] oid){
        try{
        int i;
        if(oid.length < this.filterSubTree.length)
            return false;
        // Bytes needed for one bit per sub-identifier, rounded up: 10 sub-identifiers need 2
        // bytes.
        int len = ((this.filterSubTree.length)%8) == 0 ? ((this.filterSubTree.length)/8):((this.filterSubTree.length)/8+1);
        byte[] maskArr;
        // a short mask is padded with all-ones bytes
        if(this.filterMask.length < len){
            maskArr = new byte[len];
            ByteArrayInputStream ba = new ByteArrayInputStream(this.filterMask,0,this.filterMask.length);
            ba.read(maskArr,0,this.filterMask.length);
            for(i = this.filterMask.length; i<len ;i++){
                maskArr[i] = (new Integer(Integer.parseInt("ff",16))).byteValue();

            }
        }
        else
            maskArr = this.filterMask.clone();

        for(i = 0; i < this.filterSubTree.length; i++){
                if(mask(i,maskArr)>0){
                    if(oid[i] != this.filterSubTree[i])
                        return false;
            }
        }
        return true;
    }catch(Throwable e){
            // Passes the original exception up unchanged, e.g. a NullPointerException for a null
            // oid.
            throw rethrow(e);
        }
    }

    /**
     * Returns the filterMask field of this entry.
     * Each bit of the mask tells whether the matching sub-identifier
     * of the filter sub tree has to match.
     * <BR><B>Input Values</B><BR>None
     * <BR><B>Return Value</B><BR><CODE>byte[]</CODE>  filterMask of this entry
     */
    public byte[] getFilterMask(){
        return filterMask;
        }
    
    /**
     * Returns the filterProfileName field of this entry.
     * The value of the column filterProfileName 
    * identifies a particular filterProfileEntry.  
    * There may be multiple filterProfileEntries with the same 
    * filterProfileName.
     * <BR><B>Input Values</B><BR> None
     * <BR><B>Return Value</B><BR><CODE>byte[]</CODE>  filterProfileName of this entry
     */
    public byte[] getFilterProfileName(){
        return filterProfileName;
        }
 
    /**
     * Returns the filterSubTree field of this entry.
     * <BR><B>Input Values</B><BR> None
     * <BR><B>Return Value</B><BR><CODE>int[]</CODE>  filterSubTree of this entry
     */
    public int[] getFilterSubTree(){
        return filterSubTree;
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
     * Returns the storage type of this entry.
     * <BR><B>Input Values</B><BR>None
     * <BR><B>Return Value</B><BR><CODE>int</CODE>  storage type of this entry
     */
    public int getStorageType(){
        return storageType;
        }
    
     /**
      * Bit val, most significant bit first: val 0 tests 0x80 of byte 0, val 9 tests 0x40 of byte
      * 1. The result is 0 or positive.
      */
     private int mask(int val, byte[] mbbuf){
        return mbbuf[val/8] & (128>>>val%8) ;
    }

    /**
     * Sets the filterMask of this entry.
     * Masks longer than 16 bytes or null are ignored.
     * <BR><B>Input Values</B><BR>
     * 1. b
     * <BR><B>Return Value</B><BR><CODE>void</CODE>  
     */
    public void setFilterMask(byte[] b){
        // The array is kept as given, without a copy.
        if(b!= null && b.length <=16)
            filterMask = b;
        }

    /**
     * Sets the filterType of this entry.
     * Only INCLUDED or EXCLUDED is accepted.
    * <BR> <B>Input Values</B><BR>
    * 1. type<BR>
     * <BR><B>Return Value</B><BR><CODE>void</CODE>  
     */
    public void setFilterType(int type){
        if(type == INCLUDED || type == EXCLUDED )
        filterType = type;
        }
    
    /**
     * Returns the filterType of this entry.
     * <BR><B>Input Values</B><BR>None
    * <BR><B>Return Value</B><BR><CODE>int</CODE>  Type of this entry
     */
    public int getFilterType(){
        return filterType;
        }
    /**
     * Sets the rowStatus of this entry.
     * Values from active(1) to destroy(6) are accepted.
     * <BR> <B>Input Values</B><BR>
     * 1. rowStatus<BR>
     * <BR><B>Return Value</B><BR><CODE>void</CODE>  
     */
    public void setRowStatus(int rowStatus){
        if( rowStatus >= 1 && rowStatus <= 6 )
        this.rowStatus = rowStatus;
        }
    
    /**
     * Sets the storageType of this entry.
     * Values from 1 to 5 are accepted.
     * <BR> <B>Input Values</B><BR>
     * 1. storageType<BR>
     * <BR><B>Return Value</B><BR><CODE>void</CODE>  
     */
    public void setStorageType(int storageType){
        if( storageType >= 1 && storageType <= 5 )
        this.storageType = storageType;
        }
    /**
     * Only an active (1) row ever returns true. An INCLUDED row passes OIDs inside the subtree and
     * an EXCLUDED row passes those outside it.
     */
    boolean viewStatus(int[] oid){
        if(rowStatus == 1){
            if(checkOIDSubTree(oid)){
                if ( filterType == INCLUDED ){
                    return true;
                }
            }
            else{
                if ( filterType == EXCLUDED  ){
                    return true;
                }
            }
        }
        return false;

    }
     /**
     * Returns the key for this entry
     * <BR><B>Input Values</B><BR>None
     * <BR><B>Return Value</B><BR><CODE>Object</CODE>  key for this entry
     */
    public Object getKey(){
          return getKey(filterProfileName,filterSubTree);
    }
    
    /**
     * Returns the key for an entry which has the filterProfileName and subtree passed as parameter
     * <BR><B>Input Values</B><BR>
     *  1. filterProfileName<BR>
     *  2. filterSubTree
     * <BR><B>Return Value</B><BR><CODE>Object</CODE>  key for this entry
     */
    public static Object getKey(byte[] filterProfileName, int[] filterSubTree){
        
        // Sub-identifiers are joined with dots, e.g. name "p" and {1,3,6} give "p##1.3.6".
        // Either argument null gives a null key.
        String key = null;
        if(filterProfileName != null && filterSubTree != null){
            String sname = new String(filterProfileName);
            StringBuffer sbuff = new StringBuffer(sname);
            StringBuffer sid = new StringBuffer();
            sbuff.append("##");
            for (int i = 0; i < filterSubTree.length; i++) {
                if (i > 0) {
                    sid.append('.');
                }
                sid.append(new Integer(filterSubTree[i]).toString());
            }
            sbuff.append(sid.toString());
            key = sbuff.toString();
        }
        return key;
        }
    /**
     * The unchecked cast lets any Throwable be thrown without wrapping. The RuntimeException
     * return type only allows "throw rethrow(e)"; it never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t)
        throws T
        {
                 throw (T)t;
    }

}

/*
 * Holds one access rule: a security model, a context prefix, a minimum security level and the
 * read, write and notify view names that apply when the rule matches a request. The constructor
 * copies the prefix, and the view setters clone their arrays and turn null into an empty array, so
 * the setters keep views non-null. compareTo ranks two entries by match kind, prefix length and
 * level. equals compares the key and view fields. The setters clamp or ignore out-of-range match,
 * storage and status values.
 */
package com.adventnet.snmp.snmp2.vacm;

import java.io.Serializable;

public class VacmAccessEntry implements Serializable 
{
	/**
	 * 1 => exact-match
	 */
	public static final int EXACT_MATCH=1;

	/**
	 * 2 => prefix-match 
	 **/
	public static final int PREFIX_MATCH=2;

    /**
     * VacmGroupAccessEntry.getMibView treats a value of 0 here as matching any requested model.
     */
    int securityModel;
    /**
     * Depending on contextMatch, this is compared with the whole request context or with its
     * start.
     */
    byte[] contextPrefix;
    /**
     * getMibView accepts this entry only when this level is at most the requested one.
     */
    byte securityLevel;
    int contextMatch=EXACT_MATCH;
    /**
     * The views start empty rather than null, so checkNull in equals compares them as arrays.
     */
    byte[] readView = new byte[0];
    byte[] writeView = new byte[0];
    byte[] notifyView = new byte[0];

    static final int OTHER=1;
    static final int VOLATILE=2;
    static final int NONVOLATILE=3;
    static final int PERMANENT=4;
    static final int READONLY=5;
    /**
     * setStorageType replaces this default only with values from OTHER to READONLY.
     */
    int storageType=PERMANENT;
    int userStatus=1;

    public VacmAccessEntry(int securityModel,byte[] contextPrefix,byte securityLevel)
    {
        this.securityModel=securityModel;
        this.securityLevel=securityLevel;
        // A null prefix throws NullPointerException here, and the copy keeps later changes to the
        // caller's array out of the entry.
        this.contextPrefix=new byte[contextPrefix.length];
        System.arraycopy(contextPrefix,0,this.contextPrefix,0,contextPrefix.length);
    }	

    /**
     * Two nulls are equal and one null is not. Otherwise both arrays are compared byte by byte.
     */
    boolean checkNull(byte [] bytesOne,byte [] bytesTwo)
    {
        // Two null arrays count as equal and one null array does not, so null-safe equality comes
        // before the byte comparison.
        if(bytesOne==null && bytesTwo==null) return true;
        else if(bytesOne==null || bytesTwo==null) return false;
        else
        {
            return java.util.Arrays.equals(bytesOne,bytesTwo);
        }
    }

    /*
	 * This method should be called only
	 * for two unique vacmAccessEntries,
     * either for contextMatch=>exact or prefix
	 */
	int compareTo(VacmAccessEntry vacmAccessEntry)
    {
        // Returns 0 when this entry ranks below the argument and -1 otherwise. For example, two
        // exact entries with levels 1 and 3 give 0, and with levels 3 and 1 give -1.
        if(contextMatch==EXACT_MATCH && vacmAccessEntry.contextMatch==EXACT_MATCH)
        {
            if(securityLevel < vacmAccessEntry.securityLevel) return 0;
            else return -1;
        }
        else if(contextMatch==PREFIX_MATCH && vacmAccessEntry.contextMatch==EXACT_MATCH)
        {
            // A prefix entry always ranks below an exact one, while exact-versus-prefix reaches
            // the final -1.
            return 0;
        }
        else if(contextMatch==PREFIX_MATCH && vacmAccessEntry.contextMatch==PREFIX_MATCH)
        {
            // For two prefix entries the longer prefix ranks higher, and equal lengths fall back
            // to level: prefixes of length 2 and 3 give 0, and equal lengths with levels 2 and 1
            // give -1.
            if(contextPrefix.length < vacmAccessEntry.contextPrefix.length) return 0;
            else
            {
                if((contextPrefix.length == vacmAccessEntry.contextPrefix.length) && (securityLevel < vacmAccessEntry.securityLevel)) return 0;
                else return -1;
            }
        }
        else /* Error */
		 return -1;
	}


    /**
     * Takes a VacmAccessEntry instead of Object, so it runs only when the argument's static type
     * is VacmAccessEntry. Storage type and status are not compared.
     */
    public boolean equals(VacmAccessEntry vacmAccessEntry)
    {
        if(vacmAccessEntry==null) return false;
        else
        {
            if(checkNull(this.contextPrefix,vacmAccessEntry.contextPrefix) && this.securityModel==vacmAccessEntry.securityModel && this.securityLevel==vacmAccessEntry.securityLevel && this.contextMatch==vacmAccessEntry.contextMatch && checkNull(readView,vacmAccessEntry.readView) && checkNull(writeView,vacmAccessEntry.writeView) && checkNull(notifyView,vacmAccessEntry.notifyView)) return true; else return false;
        }
    }

    /**
     * value can be EXACT_MATCH/PREFIX_MATCH
	 */
	public int getContextMatch()
    {
        return contextMatch;
    }

    public byte[] getContextPrefix()
    {
        // The getters return the stored arrays themselves, so writing into the result changes this
        // entry.
        return contextPrefix;
    }

    public byte[] getNotifyView()
    {
        return notifyView;
    }

    public byte[] getReadView()
    {
        return readView;
    }

    public byte getSecurityLevel()
    {
        return securityLevel;
    }

    public int getSecurityModel()
    {
        return securityModel;
    }

    public int getStorageType()
    {
        return storageType;
    }

    public int getVacmAccessStatus()
    {
        return userStatus;
    }

    public byte[] getWriteView()
    {
        return writeView;
    }

    public void setContextMatch(int contextMatch)
    {
        // Any value other than PREFIX_MATCH, for example 0 or 3, results in EXACT_MATCH.
        this.contextMatch=EXACT_MATCH;
        if(contextMatch==PREFIX_MATCH)
        {
            this.contextMatch=PREFIX_MATCH;
        }
    }

    public void setNotifyView(byte[] notifyView)
    {
        // Cloning keeps later edits to the caller's array out of the entry.
        if(notifyView==null) this.notifyView=new byte[0];
        else this.notifyView=notifyView.clone();
    }

    public void setReadView(byte[] readView)
    {
        if(readView==null) this.readView=new byte[0];
        else this.readView=readView.clone();
    }

    public void setStorageType(int type)
    {
        // A value outside 1..5 is ignored and the previous storage type stays.
        if(type>=OTHER && type<=READONLY)
        {
            this.storageType=type;
        }
    }

    /**
     * Values outside 1..6 set the status to 2.
     */
    public void setVacmAccessStatus(int status)
    {
        this.userStatus=2;
        if(status>=1 && status<=6)
            this.userStatus=status;

    }

    public void setWriteView(byte[] writeView)
    {
        if(writeView==null) this.writeView=new byte[0];
        else this.writeView=writeView.clone();
    }
}

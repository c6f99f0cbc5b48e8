/*
 * One view-family row: a view name, an OID subtree, a bit mask over subtree positions and an
 * included or excluded type. viewStatus decides for one OID whether this family grants it, and
 * only a family with status 1 can. checkOIDSubTree compares the OID with the subtree at each
 * position whose mask bit is set, padding a short mask with 1 bits. compareLexicographically
 * orders the subtree against an OID. Setters clamp or ignore invalid type, status and storage
 * values.
 */
package com.adventnet.snmp.snmp2.vacm;

import com.adventnet.snmp.snmp2.SnmpAPI;

import java.io.ByteArrayInputStream;
import java.io.Serializable;

public class VacmFamilyEntry implements Serializable 
{
	/**
	 * 1 => included
	 */
	public static final int INCLUDED=1;

	/**
	 * 2 => excluded;
	 */
	public static final int EXCLUDED=2;

	byte[] familyViewName;
	int[] familySubTree;
	byte[] familyMask;
	int familyType=EXCLUDED;

	static final int OTHER=1;
    static final int VOLATILE=2;
    static final int NONVOLATILE=3;
    static final int PERMANENT=4;
    static final int READONLY=5;
    int storageType=PERMANENT;
	/**
	 * Starts at 0, so viewStatus returns false until the status is set to 1.
	 */
	int familyStatus;

	/**
	 * Records whether the last subtree check matched, and viewStatus resets it before each check.
	 */
	boolean subTreeCheck = false;

	public VacmFamilyEntry(byte[] familyViewName,int [] familySubTree)
	{
		this.familyViewName=new byte[familyViewName.length];
		this.familySubTree=new int[familySubTree.length];
		System.arraycopy(familyViewName,0,this.familyViewName,0,familyViewName.length);
		System.arraycopy(familySubTree,0,this.familySubTree,0,familySubTree.length);
		// An empty mask means every subtree position is compared exactly.
		this.familyMask=new byte[0];
	}

	private boolean checkOIDSubTree(int [] oidSubTree)
	{
		byte [] tempMask;
		int arrayEnd;
		// An OID shorter than the subtree can never fall inside it.
		if(oidSubTree.length < familySubTree.length) return false;

		// Needs one mask bit per subtree element, rounded up to whole bytes: 9 elements need 2
		// bytes.
		if(familySubTree.length % 8==0) arrayEnd = familySubTree.length/8;
		else arrayEnd=(familySubTree.length/8)+1;
	
		if(familyMask.length < arrayEnd)
		{
			// Missing bytes are filled with 0xff, so positions beyond the given mask are compared
			// exactly. For example, mask {0x80} with 10 elements becomes {0x80, 0xff}.
			tempMask=new byte[arrayEnd];
			ByteArrayInputStream byteAry= new ByteArrayInputStream(familyMask,0,familyMask.length);
			byteAry.read(tempMask,0,familyMask.length);
			for(int i=familyMask.length;i<arrayEnd;i++)
				tempMask[i]=new Integer(Integer.parseInt("ff",16)).byteValue();
		}
		else tempMask = familyMask.clone();
		/* for every OID verify the mask */
		for(int i=0;i<familySubTree.length;i++)
		{
			/* 
             * familyMask is specified by the user,
             * tempMask is the one padded with 0xff.
			 */
			if(mask(i,tempMask)>0)
			{
				if(oidSubTree[i] != familySubTree[i])
					return false;
			}
		}
		subTreeCheck = true;
		return true;
	}

	/**
	 * Compares element by element and then by length. For example, subtree {1,3} against OID
	 * {1,3,6} gives -1, and {1,4} against {1,3,6} gives 1.
	 */
	int compareLexicographically(int [] oidSubTree)
	{
		int familyLength=familySubTree.length;
		int length = oidSubTree.length;

		for(int i=0;i<Math.min(familySubTree.length,oidSubTree.length);i++)
		{
			if(familySubTree[i]<oidSubTree[i]) return -1;
			else if(familySubTree[i]>oidSubTree[i]) return 1;
		}
		/* common part is equal, so compare the lengths of the oids */
		if(familyLength < length) return -1;
		else if(familyLength > length) return 1;

        return 0;
	}

	public boolean equals(VacmFamilyEntry vacmFamilyEntry)
	{
		if(vacmFamilyEntry == null) return false;
		else
		{
			String familySubTree1 = new String(this.familyViewName);
			String familySubTree2 = new String(vacmFamilyEntry.familyViewName); 
			// The view name and mask are compared as default-charset strings. Storage type and
			// status are not compared.
			if(familySubTree1.equals(familySubTree2) && (SnmpAPI.compare(this.familySubTree,vacmFamilyEntry.familySubTree)) && new String(this.familyMask).equals(new String(vacmFamilyEntry.familyMask)) && this.familyType==vacmFamilyEntry.familyType) return true;
			else return false;
		}
	}

	public byte[] getFamilyMask()
	{
		return familyMask;
	}

	public int getFamilyStatus()
	{
		return familyStatus;
	}

	public int getFamilyStorageType()
	{
		return storageType;
	}

	public int [] getFamilySubTree()
	{
		return familySubTree;
	}

	public int getFamilyType()
	{
		return familyType;
	}

	public byte[] getFamilyViewName()
	{
		return familyViewName;
	}

	private int mask(int oidIndex,byte [] tempMask)
	{
		byte maskByte=tempMask[(oidIndex/8)];
		// The bit for position i is bit i%8 counted from the high end of byte i/8. For i=10 that
		// is byte 1, value 128>>>2 = 32.
		int index=128 >>> oidIndex%8;
		return (maskByte&index);
	}

	public void setFamilyMask(byte[] familyMask)
	{
		// A mask of 17 or more bytes is ignored and the previous one stays. A shorter mask is
		// stored without copying.
		if(familyMask==null) this.familyMask=new byte[0];
		else if(familyMask.length<17) this.familyMask=familyMask;
	}

	/**
 	 * @param status should be between 1 and 6
	 * Other values set the status to 2
	 */
	public void setFamilyStatus(int status)
	{
		this.familyStatus=2;
        if(status>=1 && status<=6) this.familyStatus=status;
	}

	/**
	 * OTHER=1;
     * VOLATILE=2;
     * NONVOLATILE=3;
     * PERMANENT=4;
     * READONLY=5;
	 * @param storageType should be between those of above list
     *
	 */
	public void setFamilyStorageType(int storageType)
	{
		if(storageType>=OTHER && storageType<=READONLY)
			this.storageType = storageType;
	}

	/**
	 * Default Value: EXCLUDED
 	 * @param familyType should be INCLUDED/EXCLUDED
	 */
	public void setFamilyType(int familyType)
	{
		if(familyType==INCLUDED || familyType==EXCLUDED)
			this.familyType=familyType;
		else this.familyType=EXCLUDED;
	}

    /**
     * View status determines to check OID 
     * falls under familySub tree OID.
     * Default Returns false.
     */
    boolean viewStatus(int [] oidSubTree)
    {
        subTreeCheck = false;
        if(familyStatus == 1)
        {
            if(checkOIDSubTree(oidSubTree))
            {
                if(familyType == INCLUDED) return true;
            }
            else 
            {
                if(familyType == EXCLUDED) return true;
            }
        }
        return false;
    }
}

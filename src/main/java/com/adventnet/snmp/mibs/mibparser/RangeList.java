/*
 * Holds the constraints parsed for a syntax: an enumeration of labels with numeric values, a list
 * of ranges and single values, or both. Its arrays are sized once by the constructor and then
 * filled by the add methods. isValid checks a number against values and ranges, or checks a string
 * against labels or against the string's length. writeElements serializes the constraints.
 */
package com.adventnet.snmp.mibs.mibparser;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class RangeList {
	
	boolean rangeFlag=false, enumerationFlag=false;
	
	public long values[]=null;
	public int labelcount=0;
	public String labels[]=null;
	
	public long max[]=null,min[]=null;
	public int rangecount=0;
	public boolean rangetype[]=null;
	public boolean preDefinedRange = false;
	
	/**
	 * vbind alternates a label String and a Long value, so half its size is the enum count. types
	 * holds one Boolean per range entry, and text holds the Long bounds those entries consume. An
	 * empty vector leaves its arrays null and its flag false.
	 */
	public RangeList(Vector vbind, Vector text,
			 Vector types){
		if(text.size()>0) {
			initRange(types.size());
			addRanges(text, types);
		}
		if(vbind.size()>0) {
			initEnum(vbind.size()/2);
			addEnums(vbind);
		}
	}
	/**
	 * Adding more labels than initEnum sized for throws ArrayIndexOutOfBoundsException.
	 */
	public void addEnum(String label, long id){
		enumerationFlag = true;
		labels[labelcount] = label;
		values[labelcount++] = id;
	}

	public void addEnums(Vector e){
		for(Enumeration en = e.elements();en.hasMoreElements();) {
			String label = (String)en.nextElement();
			long id = ((Long)en.nextElement()).longValue();
			addEnum(label, id);
		}
	}

	/**
	 * The parameters are max then min, the reverse of the order in which addRanges reads them from
	 * text.
	 */
	public void addRange(long max, long min) {
		rangeFlag = true;
		this.max[rangecount]=max;
		this.min[rangecount]=min;
		rangetype[rangecount]=true;
		rangecount++;
	}

	/**
	 * A single value goes into max alone with rangetype false, and min keeps 0 for that slot.
	 */
	public void addRangeItem(long item) {
		rangeFlag = true;
		this.max[rangecount]=item;
		rangetype[rangecount]=false;
		rangecount++;
	}

	public void addRanges(Vector text, Vector types) {
		Enumeration e = text.elements();
		Enumeration en = types.elements();
		// a true type consumes a min/max pair, a false type a single value
		for(;en.hasMoreElements();) {	
			Boolean b = (Boolean)en.nextElement();
			if(b.booleanValue()) {
				long min = ((Long)e.nextElement()).longValue();
				long max = ((Long)e.nextElement()).longValue();
				addRange(max,min);
			}
			else {
				long item = ((Long)e.nextElement()).longValue();
				addRangeItem(item);
			}
		}
	}

	public String getLabel(long id) {
		if(!this.isEnumerated())
			return null;
		for(int i=0;i<labelcount;i++)
			if(values[i] == id)
				return labels[i];
		return null;
	}

	private void initEnum(int count){
		values = new long[count];
		labels = new String[count];
	}

	private void initRange(int count) {
		max = new long[count];
		min = new long[count];
		rangetype = new boolean [count];
	}

	public boolean isEnumerated() 
	{
		return enumerationFlag;
	}

	public boolean isRanged() 
	{
		return rangeFlag;
	}

	/**
	 * With neither enums nor ranges, this overload accepts any value.
	 */
	public boolean isValid(long val) {
		// Enum values are tried first, then ranges. Example: with range 1..10 and single value 20,
		// the method accepts 5 and 20 and rejects 15.
		if(!this.isEnumerated() && !this.isRanged()) 
			return true;
		for(int i=0;i<labelcount;i++)
			if(values[i]==val)
				return true;
		if(isRanged()) {
			for(int i=0;i<rangecount;i++)
				if(rangetype[i]) {
					if((val <=max[i])&&(val >=min[i]))						return true;
				}
				else {
					if(val==max[i])
						return true;
				}
		}
		return false;
	}

	public boolean isValid(String val) {
		if(this.isEnumerated()) {
			for(int i=0;i<labelcount;i++)
				if(labels[i].equals(val))
					return true;
			return false;
		}
		// Ranges bound a string's length: with range 0..255, "abc" has length 3 and passes. A
		// string with no constraints is rejected, unlike in the numeric overload.
		if(isRanged()) {
			int len = val.length();
			for(int i=0;i<rangecount;i++)
				if(rangetype[i]) {
					if((len <=max[i])&&(len >=min[i]))						return true;
				}
				else {
					if(len ==max[i])
						return true;
				}
			return false;
		}
		return false;
	}

	public void writeElements(DataOutputStream dos, 
				  DataOutputStream textFile) 
	throws IOException{
			dos.writeBoolean(preDefinedRange);
			dos.writeBoolean(isRanged());
			dos.writeBoolean(isEnumerated());
			// When both enums and ranges are present, only the enums are written and the method
			// returns before the ranges.
			if(isEnumerated()){
		     	dos.writeInt(labelcount);
		       	for(int i=0;i<labelcount;i++) {
		        	dos.writeUTF(labels[i]);
		       		dos.writeLong(values[i]);
		       	}
		       	return;
			}

			if(isRanged()){
				dos.writeInt(rangecount);
				for(int i=0;i<rangecount;i++) {
					dos.writeBoolean(rangetype[i]);
					// Single-value entries also write their unused min of 0.
					dos.writeLong(max[i]);
					dos.writeLong(min[i]);
				}
				return;
            }
	 }
}

/*
 * Holds the value constraint of a MIB type, either as enumerated label/value pairs or as a list of
 * ranges and single values. The isRanged flag picks which set of arrays is in use, and
 * isEnumerated is simply its negation. Instances are built from a parser RangeList or from a data
 * stream by getInstance, then used to check values and to render the constraint as text.
 */
package com.adventnet.snmp.mibs;

import com.adventnet.utils.SnmpUtils;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.Serializable;

class RangeList implements Cloneable ,Serializable
{
	long [] values;
	boolean isRanged ;

	long[] max;
	long[] min;
	boolean[] rangetype;

	String [] labels;

	int labelcount = 0;
	int rangecount = 0;

	boolean preDefinedRange = false;
	boolean addSizeTag=true;

	public RangeList()
	{
		
	}

	/**
	 * Array capacity is fixed here, so the number of addEnum or addRange calls must not exceed
	 * size.
	 */
	public RangeList(int size,boolean isEnumerated)
	{
		isRanged = !isEnumerated;
		
		if(isRanged)
		{
			max = new long[size] ;
			min = new long[size] ;
			rangetype = new boolean[size];
		}
		else
		{
			values = new long[size];
			labels = new String[size];
		}
		
	}

	public void addEnum(String labelName,long value)
	{
		labels[labelcount] = labelName;
		values[labelcount] = value;
		labelcount++;
	}

	/**
	 * A single value is stored in both max and min with rangetype false, so isValid and toString
	 * treat it as an exact match rather than a span.
	 */
	public void addRange(long value)
	{
		isRanged = true;
		max[rangecount] = value;
		min[rangecount] = value;
		rangetype[rangecount] = false;		
		rangecount++;
	}

	/**
	 * The arguments are upper bound first, then lower bound; isValid accepts min <= value <= max
	 * inclusive.
	 */
	public void addRange(long maxElem,long minElem)
	{
		max[rangecount] = maxElem;
		min[rangecount] = minElem;
		rangetype[rangecount] = true;
		rangecount++;
	}

	/**
	 * The arrays are copied so that adding entries to the clone does not write into the original's
	 * arrays.
	 */
	protected Object clone()
		throws CloneNotSupportedException
	{
		RangeList cloned = (RangeList)super.clone();

		if (values != null)
		{
			cloned.values = values.clone();
		}

		if (labels != null)
		{

			cloned.labels = labels.clone();
		}

		if (max != null)
		{
			cloned.max = max.clone();
		}

		if (min != null)
		{
			cloned.min = min.clone();
		}

		if (rangetype != null)
		{
			cloned.rangetype = rangetype.clone();
		}

		return cloned;
	}
	
	/**
	 * Puts new empty arrays in place of the old ones; existing entries are not copied and the
	 * counts are left unchanged.
	 */
	public void expandSize(int size,boolean ranged)
	{
		if(ranged)
		{
			max = new long[size] ;
			min = new long[size] ;
			rangetype = new boolean[size];			
		}
		else
		{
			values=new long[size];
			labels=new String[size];
		}
	}


	public int getEnumInt(String label)
	{
		if(isEnumerated())
		{
			for(int i =0;i<labelcount;i++)
			{
				if(labels[i].equals(label))
					return (int)values[i];
			}
        }
		return -1;
	}

	public int[] getEnumint()
	{
		if(isEnumerated())
		{
			int[] list = new int[values.length];
			for(int i=0;i<list.length;i++)
			{
				list[i] = (int)values[i];
			}
			return list;
		}

		return null;
	}

	public String[] getEnumlabels()
	{
		
		if(isEnumerated())
        {
		    return labels.clone();
        }
		return null;
	}

	/**
	 * When rl is neither enumerated nor ranged, parent is returned unchanged; otherwise a fresh
	 * list is filled entry by entry.
	 */
	public RangeList getInstance(com.adventnet.snmp.mibs.mibparser.RangeList rl,RangeList parent)
	{
		boolean isEnumerated = rl.isEnumerated();
		RangeList thisRl = parent;
		if(isEnumerated) 
		{
			int count = rl.labelcount;
			thisRl = new RangeList(count,isEnumerated);
			thisRl.preDefinedRange=rl.preDefinedRange;
			for(int i =0;i<count;i++)
			{
				thisRl.addEnum(rl.labels[i],rl.values[i]);
			}
		}
		else if(rl.isRanged()) 
		{			
			int count = rl.rangecount;
			thisRl=new RangeList(count,isEnumerated);
			thisRl.preDefinedRange=rl.preDefinedRange;
			for(int i =0;i<count;i++)
			{
				boolean isRangetype = rl.rangetype[i];
				long rmax = rl.max[i];
				long rmin = rl.min[i];

				if(isRangetype)
				{
					thisRl.addRange(rmax,rmin);					
				}
				else
				{
					thisRl.addRange(rmax);
				}

			}
		}
		return thisRl;
	}

	RangeList getInstance(DataInputStream in)
	throws IOException
	{
	    return getInstance(in,null);
	}

	/**
	 * The stream must hold preDefinedRange, isRanged, isEnumerated and count, followed by count
	 * entries that are either UTF label and long value, or rangetype flag, max and min.
	 */
	public RangeList getInstance(DataInputStream in,RangeList parent)
		throws IOException
	{
	
		boolean preDefinedRange = in.readBoolean();
		boolean isRanged = in.readBoolean();
		boolean isEnumerated = in.readBoolean();
		
		int count = in.readInt();
		
		RangeList thisRl = new RangeList(count, isEnumerated);
		thisRl.preDefinedRange=preDefinedRange;
		
		
		if(isEnumerated)
		{
			
			for(int i =0;i<count;i++)
			{
				thisRl.addEnum(in.readUTF(),in.readLong());
			}
		}	
		else if(isRanged)
		{
		
			for(int i =0;i<count;i++)
			{
				
				boolean isRangetype = in.readBoolean();
				long max = in.readLong();
				long min = in.readLong();

				if(isRangetype)
				{
					thisRl.addRange(max,min);
					
				}
				else
				{
					thisRl.addRange(max);
				}
			}
		}
		return thisRl;
	}

	public String getLabel(long value)
	{
		if(isEnumerated())
		{
			for(int i=0;i<labelcount;i++)
			{
				if(values[i] == value)
					return labels[i];
			}
		}
		return null;
	}

	/**
	 * Checks a BITS string against the labels. Its length may be at most labelcount rounded up to
	 * a whole octet, and it may contain only '0' and '1', with no more ones than labels. For
	 * example, with 10 labels noOfBits is 2, so up to 16 characters are allowed.
	 */
	boolean getRange(String bStr)
	{
		if(isEnumerated())
		{
			int noOfOnes=0;
			int length = bStr.length();
			int noOfBits = labelcount%8 == 0 ? 8 : labelcount%8;

			if(length > ( labelcount + (8-noOfBits) ))
			{
				return false;
			}

			for(int i=0;i<length;i++)
			{
				char c = bStr.charAt(i);
				if(c!='0' && c!='1')
				{
					return false;
				}
				if(c=='1')
				{
					noOfOnes++;
				}
			}

			
			if(noOfOnes > labelcount)
				return false;
			return true;

		}
		return false;
	}
	
	public boolean isEnumerated()
	{
		return !isRanged;
	}

	public boolean isRanged()
	{
		return isRanged;
	}

	public boolean isValid(long value)
	{
		if (isEnumerated())
		{
			for (int i = 0; i < labelcount; i++)
			{
				if (values[i] == value)
					return true;
			}
			return false;
		}
		else if (isRanged())
		{
			for (int i = 0; i < rangecount; i++)
			{
				if (rangetype[i])
				{
					if (value <= max[i])
					{
						if (value >= min[i])
						{
							return true;
						}
					}
				}
				else
				{
					if (value == max[i])
						return true;
				}
			}
			return false;
		}
		return false;
	}

	/**
	 * For ranged lists the string's length is checked, so with a range 0..255 the value "abc"
	 * passes as length 3.
	 */
	public boolean isValid(String Svalue)
	{
		boolean isGood=false;
		if (isEnumerated())
		{
									
			if(getEnumInt(Svalue)!= -1)
			{
				isGood = true;
			}
			
		}
		else
		{
			isGood=isValid(Svalue.length());
		}

		return isGood;
	}
	

	/**
	 * Ranges 1..10 and 20 render as " ( SIZE ( 1 .. 10 | 20  ) ) ", and labels render as " { up (
	 * 1 ) , down ( 2 ) } ".
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer();

		if(isRanged())
		{
			
			if (addSizeTag)
			{
				sb.append(" ( "+SnmpUtils.getString("SIZE") + " ( ");
			}
			else
			{
				sb.append(" ( ");
			}

			for(int i =0;i<rangecount;i++)
			{
				if(rangetype[i])
				{
					sb.append(min[i]+" .. "+max[i]+" ");
				}
				else
				{
					sb.append(max[i]+" ");
				}
				if((i+1)<rangecount)
				{
					sb.append("| ");
				}
			}

			if (addSizeTag)
			{
				sb.append(" ) ) ");
			}
			else
			{
				sb.append(" ) ");
			}
		}
		else if(isEnumerated())
		{
			sb.append(" { ");

			for(int i =0;i<labelcount;i++)
			{
				sb.append(labels[i]+" ( "+values[i]+" ) ");
				if((i+1)<labelcount)
					sb.append(", ");
			}
			sb.append("} ");
		}
		else
		{
			return "";
		}

		return sb.toString();
	}
}

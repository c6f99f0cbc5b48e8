package com.me.opmanager.extranet.utils.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;

public class RMEUtil {

	/**
	 * Joins with commas and no spaces; null or empty input gives null, not "".
	 */
	public static String getString(ArrayList list)
	{
		if (list == null || list.size() == 0)
		{
			return null;
		}
		// Initial capacity is only a size hint; longer items still fit.
		StringBuffer sb = new StringBuffer(10 * list.size());
		for (int i = 0; i < list.size(); i++)
		{
			if (i != 0)
			{
				sb.append(",");
			}
			sb.append((String) list.get(i));
		}

		return sb.toString();
	}
	
	/**
	 * Get String sparated with comma from a String []
	 * @param array String []
	 * @return comma-sepaared String
	 */
	public static String getString(String[] array)
	{
		if(array == null || array.length == 0)
		{
			return null;
		}
		
		StringBuffer buff = new StringBuffer(array.length * 20);
		
		for(int i = 0; i < array.length; i++)
		{
			if(i != 0)
			{
				buff.append(",");
			}
			
			buff.append(array[i]);
		}
		
		return buff.toString();
	}	
	
	/**
	 * Method to get an array of String from a comma separated String
	 * @param str String for which a String[] is required
	 * @return String[]
	 */
	public static String[] getArray(String str)
	{
		// Empty tokens are dropped, so "a,,b" gives two elements; null or "" gives null.
		if(str == null || str.equals(""))                                                   // checking the string 
		{
			return null;
		}
		
		StringTokenizer token = new StringTokenizer(str, ",");                              // getting the tokens from the string based on comma
		String[] array = new String[token.countTokens()];
		int i = 0;
		
		while(token.hasMoreTokens())                                                        // loop to enumerate the Tokens
		{
			array[i++] = (String) token.nextElement();
		}
		return array;
	}
	
	/**
	 * Get sorted enumeration of string keys of given Hashtable
	 * @param hash Hashtable to get the enumeration of
	 * @param first comes to the first position of sorted enumeration
	 * @return sorted enumeration of hashable keys
	 */
	public static Enumeration getSortedEnumeration(Hashtable hash, final String first)
	{
		// The key list is a copy, so sorting it leaves the hashtable's order unchanged.
		ArrayList keyList = new ArrayList(hash.keySet());
		Collections.sort(keyList, new Comparator() {
			public int compare(Object o1, Object o2)
			{
				if (o1 instanceof String && o2 instanceof String)
				{
					if(first == null)
					{
						return ((String) o1).compareTo((String) o2);
					}
					else
					{
						// The key equal to first always sorts ahead of all others; the rest follow
						// natural string order.
						return ((String) o1).equals(first) ? -1 : ((String) o2).equals(first) ? 1 : (((String) o1).compareTo((String) o2));
					}
				}
				
				// Any non-String key compares as greater, so the ordering is not symmetric for
				// mixed key types.
				return 1;
			}
		});
		final Iterator iterator = keyList.iterator();
		return new Enumeration()
		{
			public boolean hasMoreElements()
			{
				return iterator.hasNext();
			}

			public Object nextElement()
			{
				Object obj = iterator.next();
				// Each returned element is removed from the copied list only, never from the
				// hashtable.
				iterator.remove();
				return obj;
			}
		};
	}

	/**
	 * Get sorted enumeration of string keys of given Hashtable
	 * @param hash Hashtable to get the enumeration of
	 * @return sorted enumeration of hashable keys
	 */
	public static Enumeration getSortedEnumeration(Hashtable hash)
	{
		return getSortedEnumeration(hash, null);
	}
	
	/**
	 * Renders seconds using only the two largest units, e.g. 3725 gives "1 hour(s)2 minute(s) "
	 * and the 5 seconds are dropped.
	 */
	public static String getFormatedTimeString(long interval)
	{
		long timeInt = interval;
		if (interval < 60)
		{
			return interval + " second(s)";
		}
		else
		{
			timeInt = (interval % 60);
			interval = interval / 60;

			if (interval < 60)
			{
				if (timeInt != 0)
				{
					return interval + " minute(s) " + timeInt + " second(s)";
				}
				else
				{
					return interval + " minute(s)";
				}
			}
			else
			{
				timeInt = interval % 60;
				interval = interval / 60;
				if (interval < 24)
				{
					if (timeInt != 0)
					{
						return interval + " hour(s)" + timeInt + " minute(s) ";
					}
					else
					{
						return interval + " hour(s)";
					}
				}
				else
				{
					timeInt = interval % 24;
					interval = interval / 24;
					if (timeInt != 0)
					{
						return interval + " day(s)" + timeInt + " hour(s)";
					}
					else
					{
						return interval + " day(s)";
					}
				}
			}
		}
	}
}

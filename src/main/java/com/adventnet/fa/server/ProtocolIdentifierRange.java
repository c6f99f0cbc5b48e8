package com.adventnet.fa.server;

import java.util.ArrayList;
import java.util.List;

/**
 * Ordered set of non-overlapping int ranges, each paired with a protocol name. The two lists are
 * kept index-aligned and sorted by range start.
 */
public class ProtocolIdentifierRange {
	
	List rangeList = new ArrayList();
	List protocolIndexList = new ArrayList();
	
	/**
	 * Inserts into both lists at the same position to keep them aligned; a range overlapping a
	 * stored one is rejected.
	 */
	private boolean add(int[] range, String protocol) {
		int position = findInsertPosition(range[0],range[1]);
		if(position  >=  0 ) {
			rangeList.add(position, range);
			protocolIndexList.add(position, protocol);
			return true;
		}
		return false;
	}
	
	private boolean add(int start, int end,String protocol) {
		return add(new int[]{start, end},protocol);
	}
		
	/**
	 * Binary search for the first range whose start is at least start. The neighbours on both
	 * sides are then checked for overlap, with bounds inclusive. With [1,5] stored, [5,8] gives -1
	 * and [6,8] gives 1.
	 */
	private int findInsertPosition(int start, int end) {
		// returns the position to be inserted, -1 otherwise
		int startIndex = 0;
		int endIndex = rangeList.size() - 1;
		while (endIndex >= startIndex) {
			int middleIndex = (startIndex + endIndex)/2;
			int[] array = (int[])rangeList.get(middleIndex);
			if (start > array[0]) {
				startIndex = middleIndex + 1;
			} else {
				endIndex = middleIndex - 1;
			}
		}
		int myIndex = startIndex;
		int prevIndex = myIndex - 1;
		if (prevIndex >= 0) {
			int[] preElement = (int[])rangeList.get(prevIndex);
			if (preElement[1] >= start) {
				return -1;
			}
		} 
		int nextIndex = myIndex;
		if (nextIndex < rangeList.size()) {
			int[] nextElement = (int[])rangeList.get(nextIndex);
			if (nextElement[0] <= end) {
				return -1;
			}
		}
		return myIndex;
	}
		
	
	/**
	 * Only a non-empty prefix starting with a digit is parsed. A prefix that is no plain number,
	 * like "1a" or a port range, is in no range.
	 */
	public boolean contains(String identifier) {
		// checks whether the number before "/" falls within a stored range
		int slaIndex = identifier.indexOf("/");
		if (slaIndex > 0) {
			String slaPrefix = identifier.substring(0, slaIndex);
			boolean isNumber = false;
			{
	             char checkFirstDigit =slaPrefix.charAt(0);
	             //Checks whether the first letter of given string is digit or not
	             isNumber = Character.isDigit(checkFirstDigit);
	             }
			if (isNumber) {
				int value;
				try {
					value = Integer.parseInt(slaPrefix);
				} catch (NumberFormatException e) {
					return false;
				}
				int index = findMyPosition(value);
				if (index >= 0) {
					return true;
				}
			}
		}
		return false;
	}
	
	private int getMatchedRangeIndex(int value)
	{	
		int index = findMyPosition(value);
			if (index < 0) {
				return -1;
			}
		return index; 
	}
	/**
	 * Returns null for an unparseable port or a port outside every range.
	 */
	public  String getProtocolFromRangeList(String portNo)
	{       
               try{ //a port that cannot be parsed gives null
                     int value = Integer.parseInt(portNo);
                     int protocolIndex = getMatchedRangeIndex(value); 
                     if(protocolIndex < 0 ){return null;}
                        return (String) protocolIndexList.get(protocolIndex);
                   }catch(Exception ee){
                       return null;
                   }  
		
	}
	
	//to update active range lists
	public boolean updateRange(String identifier, String protocol)
	{
		int hiIndex = identifier.indexOf("-");
		int slaIndex = identifier.indexOf("/");
		int rangeFrom = Integer.parseInt(identifier.substring(0, hiIndex));
		int rangeTo = Integer.parseInt(identifier.substring(hiIndex+1, slaIndex));
		return add(rangeFrom, rangeTo, protocol); 
	}
	//clears all stored ranges and their protocols
	public void clearMemory()
	{	rangeList.clear(); protocolIndexList.clear();
	}
	/**
	 * Binary search that works because the stored ranges are sorted and disjoint.
	 */
	private int findMyPosition(int value) {
		// returns the index of the range containing value, -1 otherwise
		int startIndex = 0;
		int endIndex = rangeList.size() - 1;
		while (endIndex >= startIndex) {
			int middleIndex = (startIndex + endIndex)/2;
			int[] array = (int[])rangeList.get(middleIndex);
                        if (value >= array[0] && value <= array[1]) {
                        return middleIndex;
                	}else if (value > array[0]) {
				startIndex = middleIndex + 1;
			} else {
				endIndex = middleIndex - 1;
			}
		}
		return -1;
	}
	
	
	public static void main(String[] aa)
	{
		System.out.println(" after deleting 6,7" );
		
	}

}

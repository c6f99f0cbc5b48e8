package com.adventnet.la.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map that holds at most a fixed number of entries; adding one more drops the eldest entry.
 */
public class FixedHashMap extends LinkedHashMap
{
	private int maxSize = 1000;

	public FixedHashMap()
	{
	}

	public FixedHashMap(int maxSize)
	{
		this.maxSize = maxSize;
	}

	protected boolean removeEldestEntry(Map.Entry eldest)
	{
		return size() > maxSize;
	}
}

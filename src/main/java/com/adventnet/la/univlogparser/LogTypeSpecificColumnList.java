package com.adventnet.la.univlogparser;

import java.util.ArrayList;
import java.util.List;

/**
 * This class contains the list of column names corresponding to a log type.
 * <P>
 * The column names are held in a thread local.
 */
public class LogTypeSpecificColumnList {
	
	public static final ThreadLocal USERTHREADLOCAL = new ThreadLocal();

	/**
	 * This is a static helper and does not override ThreadLocal.initialValue, so get() returns
	 * null on a thread that never called set.
	 */
	public static List initialValue() {
		return new ArrayList () ;
	}

	public static void set(List columnNames) {
		USERTHREADLOCAL.set(columnNames);
	}

	/**
	 * Pooled threads should call this so column lists do not carry over to unrelated work.
	 */
	public static void unset() {
		USERTHREADLOCAL.remove();
	}
	
	public static List get() {
		return (List)USERTHREADLOCAL.get();
	}
	
}

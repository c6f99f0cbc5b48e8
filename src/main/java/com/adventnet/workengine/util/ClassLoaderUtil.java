package com.adventnet.workengine.util;

import java.util.HashMap;

/**
 * Caches loaded classes by name, using this class's own class loader.
 */
public class ClassLoaderUtil
{
	private volatile HashMap classReference = new HashMap();

	public Class getClass(String className) throws ClassNotFoundException
	{
		Class cls = null;
		HashMap map = this.classReference;
		if (map.containsKey(className))
		{
			cls = (Class)map.get(className);
		}
		else
		{
			ClassLoader classLoader = null;

			try {
				classLoader = getClass().getClassLoader();
				// Any loading failure, including a missing loader, is rethrown as
				// ClassNotFoundException with only its message.
				cls =  classLoader.loadClass(className);
			} catch (Exception excp) {
				throw new ClassNotFoundException(excp.getMessage());
			}

			// copy-on-write so that unsynchronized readers always see a complete map
			synchronized(this) {
				// Writers replace the map rather than change it; two threads loading the same name
				// may both load it, and the last one wins.
				HashMap tempMap = (HashMap)this.classReference.clone();
				tempMap.put(className, cls);
				this.classReference = tempMap;
			}
		}

		return cls;
	}
	public void clearReferences()
	{
		// Replaces the current map with an empty one, under the writers' lock.
		synchronized(this) {
			this.classReference = new HashMap();
		}
	}
}

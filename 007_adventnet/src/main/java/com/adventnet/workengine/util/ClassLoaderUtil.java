package com.adventnet.workengine.util;

import java.util.HashMap;

/**
 * Caches loaded classes by name, using this class's own class loader.
 */
public class ClassLoaderUtil
{
	private HashMap classReference = new HashMap();

	public Class getClass(String className) throws ClassNotFoundException
	{
		Class cls = null;
		if (this.classReference.containsKey(className))
		{
			cls = (Class)this.classReference.get(className);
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
			synchronized(this.classReference) {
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
		// Clears the current map in place, outside the lock.
		this.classReference.clear();
	}
}

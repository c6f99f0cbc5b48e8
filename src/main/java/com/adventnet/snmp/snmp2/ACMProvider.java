package com.adventnet.snmp.snmp2;

import com.adventnet.utils.SnmpUtils;

import java.util.Hashtable;

/**
 * Handles the registration of the Access Control Models.
 * This class keeps a track of the access control models that are registered within the
 * SNMP runtime. A method is present to check for the support of a specific 
 * access control model. A method is also available for registering and un-registering
 * a specific access control model within the runtime.  
 */

public class ACMProvider
{
    /**
     * providerTable maps an id to a class name; ACMTable maps an id to the one instance created
     * for it.
     */
    Hashtable providerTable;
	Hashtable ACMTable;

	ACMProvider()
	{
		providerTable = new Hashtable();
		ACMTable = new Hashtable();
	}

	/** Gets the Object representing the Access Control Model with the corresponding
	  * access control model id
	  * @param acmID the id of the Access Control Model,
	  * @return the Access Control Model Object if found,null otherwise. 
	  */
	public Object getAccessControlModel(int acmID)
	{
		return ACMTable.get(getInteger(acmID));
	}

	/** Fetches the class name corresponding to the access control model
	  * @param securityModel the access control model id.
	  * @return The class name corresponding to the access control model.
	  */
	public String getClassName(int securityModel)
	{
		return (String)providerTable.get(getInteger(securityModel));
	}
	/**
	 * Integer compares by value, so a fresh box per call still finds existing keys.
	 */
	private Integer getInteger(int x)
	{
		return new Integer(x);
	}
	/** Creates an Access Control Model object for the given access control model id.
	  * The access control model should have been 
	  * registered with the registerAccessControlModel method.
	  * If an object for the access control model is already present within the
	  * runtime, an SnmpException is thrown.
	  * @param securityModel the access control model id.  
	  * @return The access control model Object, or null if the id is not registered.
	  */
	public  Object initACM(int securityModel) throws SnmpException
	{
		// At most one instance per id; a second call for the same id throws.
		Object obj=ACMTable.get(getInteger(securityModel));
        if (obj != null)
            throw new SnmpException(SnmpUtils.getString("Security Model Table Object " +
														 "already created")); 
       try {
           // An unregistered id skips creation and returns null.
           String str=getClassName(securityModel);
           if(str!=null) {
                // The class needs an accessible no-argument constructor; lookup and access
                // failures are rethrown as SnmpException.
                Class clazz=Class.forName(str);
                obj=clazz.newInstance();
                ACMTable.put(getInteger(securityModel),obj);
            }
        } catch(ClassNotFoundException ce){
            throw new SnmpException
            (SnmpUtils.getString("could not create the ACM ")+" "+ ce);
        } catch(InstantiationException ie){
             throw new SnmpException
             (SnmpUtils.getString("could not create the ACM ")+" "+ ie);
        } catch(IllegalAccessException ale){
                 throw new SnmpException
                 (SnmpUtils.getString("could not create the ACM ")+" "+ ale);
        }
        return obj;
    }
	/** Checks whether an access control model is supported by the runtime.
	  * @param securityModel The access control model id.
	  * @return True if the access control model is supported,false otherwise.
	  */
	public boolean isSupportedAccessControlModel(int securityModel)
	{
        if(providerTable.get(getInteger(securityModel)) == null)
	        return false;
		else
			return true;
	}
	/** Registers the given class as the access control model class for the
	  * specified access control model id.
	  * @param securityModel The access control model id.
	  * @param className The class name that will implement the abstract class
	  *  defining  the 
	  * access control model.
	  * @return True if the access control model was previously unsupported,false otherwise.
	  */
	public boolean registerAccessControlModel(int securityModel,String className)
	{
		Integer temp=getInteger(securityModel);
		// The first registration wins; a different class name for the same id is ignored until the
		// id is unregistered.
		if(providerTable.get(temp) == null)
		{
			providerTable.put(temp,className);
			return true;
		}
	    return false;
    }
    /** Un-registers the given access control model from this machine.	   
	  * @param securityModel The access control model id.	  
	  * @return True if the access control model was previously registered,false otherwise.
	  */	 
	public boolean unRegisterAccessControlModel(int securityModel)
	{
		Integer temp=getInteger(securityModel);
		String obj=(String)providerTable.remove(temp);
		if(obj==null) return false;
		// Drops any created instance too, so a later registration and initACM builds a new one.
		ACMTable.remove(temp);
		return true;
	}
}

package com.adventnet.workengine.message;

import com.adventnet.persistence.DataObject;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * <code>ObjectStore</code> is  used by <code>WorkEngine</code> API
 * to communicate any object from the client to any <code>Task</code>
 * executing within a workflow.
 *
 */
public class ObjectStore implements Cloneable,Serializable{

	/**
	 * Blank public constructor
	 * The Object Store is a key/object store
	 *
	 */
	public ObjectStore(){
		// Keys and values go into a Hashtable, so a null key or null object in addObject throws
		// NullPointerException.
		this.objectStore = new Hashtable();
		this.taskConfObject = null;
		this.auditObj = null ;
	}

	/**
	 * This gets the object that is associated with a
	 * particular key.
	 *
	 * @param key - the key which is used to retrieve
	 * an object from the object storage.
	 *
	 * @return Object.
	 */
	public Object getObject(String key){
		return this.objectStore.get(key);
	}

	/**
	 * This adds an object to the ObjectStore
	 *
	 * @param key - the key associated with the object.
	 *
	 * @param object - the object.
	 */
	public void addObject(String key, Object object){
		this.objectStore.put(key,object);
	}

	public void removeObject(String key){
		this.objectStore.remove(key);
	}

	public Enumeration getKeys(){
		return this.objectStore.keys();
	}

	public void clear(){
		this.objectStore.clear();
	}

	/**
	 * The new store shares the same value objects as this one; only the key-to-object map is new.
	 * taskConfObject and auditObj are not carried over and start out null in the copy.
	 */
	public Object clone()throws CloneNotSupportedException{
		ObjectStore store = new ObjectStore();
		Enumeration en = this.objectStore.keys();
		while(en.hasMoreElements()){
			String key = (String)en.nextElement();
			Object obj = this.objectStore.get(key);
			store.addObject(key,obj);
		}
		return store;
	}

	public void setTaskConfObject(Object tempTaskConfObject){
		taskConfObject = tempTaskConfObject ;
	}
	
	public Object getTaskConfObject(){
		return taskConfObject ;
	}

	public void setAuditInfo(DataObject extndAudit){
		auditObj = extndAudit ;
	}

	public DataObject getAuditInfo(){
		return auditObj ;
	}
	private Hashtable objectStore;
	private Object taskConfObject ;
	private DataObject auditObj ;
}

package com.adventnet.snmp.mibs;

import java.io.Serializable;
import java.util.Vector;

/**
* Any MibModuleCompliance with in the Module comes as object instance of this class.
 */

public class MibModuleCompliance implements Serializable
{
	String module;
	String mandatoryGroups;
	/**
	 * The group and groupDescription vectors are parallel and are meant to be read by the same
	 * index.
	 */
	Vector group = new Vector();//content
	Vector groupDescription = new Vector();//content
	/**
	 * The object, objectSyntax, objectWriteSyntax, objectAccess and objectDescription vectors are
	 * parallel, with one entry per object at the same index.
	 */
	Vector object = new Vector();//content
	Vector objectSyntax = new Vector();
	Vector objectWriteSyntax = new Vector();
	Vector objectAccess = new Vector();//the level of access to the corresponding object
	Vector objectDescription = new Vector(); //content

	MibModuleCompliance()
	{
	}

	/**
	* The vector of groups within the module compliance
	 */
	public Vector getGroup()
	{
		// Each getter returns the live vector and not a copy, so changes made by callers show up
		// in this compliance object.
		return group;
	}

	/**
	* The vector of description of a group within the module compliance
	 */
	public Vector getGroupDescription()
	{
		return groupDescription;
	}

	/**
	* The mandatory groups of any module compliance
	 */
	public String getMandatoryGroup()
	{
		return mandatoryGroups;
	}
	
	/**
	* The module name corresponding to this module compliance is given by this method    
	 */
	public String getModule()
	{
		return module;
	}

	/**
	* The object vector is returned
	 */
	public Vector getObject()
	{
		return object;
	}

	/**
	* The object access vector is returned
	 */
	public Vector getObjectAccess()
	{
		return objectAccess;
	}

	/**
	* The object description vector is returned
	 */
	public Vector getObjectDescription()
	{
		return objectDescription;
	}

	/**
	* The object Syntax vector is returned
	 */
	public Vector getObjectSyntax()
	{
		return objectSyntax;
	}

	/**
	* The object write syntax vector is returned
	 */
	public Vector getObjectWriteSyntax()
	{
		return objectWriteSyntax;
	}
}

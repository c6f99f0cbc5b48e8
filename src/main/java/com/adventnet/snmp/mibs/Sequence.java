/*
 * Records a SEQUENCE's element names and their type names in two parallel vectors, where each
 * index pairs an element with its type.
 */
package com.adventnet.snmp.mibs;

import java.io.Serializable;
import java.util.Vector;

class Sequence implements Serializable
{
	private String name;
	private Vector elements = new Vector();
	private Vector type = new Vector();
	
	public Sequence(String name)
	{
		this.name = name;
	}

	/**
	 * Both vectors grow together, which keeps their indexes aligned.
	 */
	public void addElement(String element,String type)
	{
		this.elements.addElement(element);
		this.type.addElement(type);
	}

	public Vector getElements()
	{
		return this.elements;
	}

	public String getName()
	{
		return this.name;
	}

	public Vector getTypes()
	{
		return this.type;
	}
}

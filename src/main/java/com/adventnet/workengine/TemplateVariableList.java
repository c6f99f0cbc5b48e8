package com.adventnet.workengine;

import com.adventnet.persistence.Row;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Utility class used by WorkEngine to maintain the list of Template Variables.
 */
public class TemplateVariableList implements java.io.Serializable{

	/**
	 * Hashtable rejects null keys and null values, so a null name or row in any method here throws
	 * NullPointerException.
	 */
	private Hashtable variables = null;

	/**
	 * Constructs an empty list
	 */
	public TemplateVariableList(){

		variables = new Hashtable ();
	}

	/**
	 * To get a TemplateVariable by name
	 * @param name the name of the TemplateVariable to be obtained.
	 * @return the TemplateVariable obtained by name 
	 */ 
	public Row getTemplateVariable(String name){

		return (Row)variables.get(name);
	}

	/**
	 * To set the value of a TemplateVariable
	 * @param name String
	 * @param tempVar Row
	 * @throws WorkEngineException
	 */
	public void setTemplateVariable(String name, Row tempVar) throws WorkEngineException{

		// Only names already added may be set; this keeps set from silently creating new
		// variables.
		if(variables.containsKey(name))
		{
			variables.put(name,tempVar);
		}
		else
		{
			throw new WorkEngineException("Attempting to set a Invalid TemplateVariable with Name "+name);
		}
	}

	/**
	 * To add a TemplateVariable to the TemplateVariableList
	 * @param name The name of the TemplateVariable to be added.
	 * @param tempVar Row object
	 */
	public void addTemplateVariable(String name, Row tempVar){

		// Adding an existing name replaces its row, so duplicates never grow the list.
		variables.put(name,tempVar);
	}

	/**
	 * To get the size of the TemplateVariableList
	 * @return the size of the TemplateVariableList
	 */
        public int size(){
		return variables.size();
	}

	/**
	 * Returns an enumeration of the TemplateVariableList keys.
	 * @return Enumeration of the keys of the TemplateVariableList variables.
	 */
        public Enumeration keys(){
		// The order of the returned names is not defined by Hashtable and may differ from
		// insertion order.
		return variables.keys();
	}
}

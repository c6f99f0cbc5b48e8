package com.adventnet.snmp.mibs;

import com.adventnet.snmp.mibs.mibparser.MIBConstants;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Vector;

/**
* Instances of this class are instantiated by Agent Capabilities Module class
* to store the variation of values for a particular module-compliance. The
* access mode to be implemented with respect to the MIB object compliance 
* is stored here. Designers may retrieve the access, creation object and default 
* value of the variation object from here. 
*/
public class ACVariation implements Serializable
{
	/**
	 * -1 means the variation has no access clause. Otherwise this holds the value after mapping
	 * through mib.getAccess.
	 */
	int access = -1;
	Vector creationObjects;
	
	LeafSyntax syntax;
	LeafSyntax writeSyntax;
	String name;
	String defVal;
	String description;

	ACVariation()
	{
	}
	/**
     * Returns the access of the variation. ReadOnly?ReadWrite? etc
     * <p>
     * <B>MIB code</B> : no access
     * <p>
     * notaccessible 	- 0 
     * <p>
     * readOnly 		- 1
     * <p>
     * readWrite 		- 2
     * <p>
     * readCreate 		- 3
     * <p>
     * writeOnly 		- 8
     * <p>
     * accessforNotify    - 9 
     * <p>
     * @return int 
     * 
    */
	public int getAccess()
	{
		return this.access;
	}

	public Vector getCreationObjects()
	{
		return this.creationObjects;	
	}
	/**
	 * Returns the default value of the ACVariation
	 * <p>
	 * <B>MIB code</B> : defval
	 * <p>
	 * @return String
	 */	
	public String getDefVal()
	{
		return this.defVal;
	}

	/**
	 * Returns the description of the ACVariation
	 * <p>
	 * <B>MIB code</B> : description
	 * <p>
	 * @return String
	 * @see com.adventnet.snmp.mibs.MibModule#getDescription
	 */ 
	public String getDescription()
	{
		return this.description;
	}

	/**
	 * Returns the label(name) of the ACVariation
	 * @return String
	 */
	public String getName()
	{
		return this.name;
	}
	public LeafSyntax getSyntax()
	{
		return this.syntax;
	}
	public LeafSyntax getWriteSyntax()
	{
		return this.writeSyntax;
	}
	void readElements(com.adventnet.snmp.mibs.mibparser.ACVariation av, MibNode node, 
				      MibModule mib, AgentCapabilitiesModule acm)
	{
		name = av.getName();
		description = av.getDescription();
		// Each call appends exactly one entry to every parallel vector of acm, using "" or null
		// when a clause is absent. That keeps index i in each vector pointing at the same
		// variation.
		acm.variationDescription.addElement(description);

		boolean exist = false;
 		if(av.access == -1)
			exist = false;
		else
			exist = true;

		if(exist)
		{
			access = av.access;
			// The raw value indexes MIBConstants.accessStr for the display text before it is
			// remapped. After mapping it may no longer be a valid index.
			acm.acAccess.addElement(MIBConstants.accessStr[access]);
			access = mib.getAccess(access);
		}
		else 
			acm.acAccess.addElement("");
		
		if (av.syntax==null)
			exist=false;
		else 
			exist=true;

		if(exist)
		{
			syntax = new LeafSyntax().readType(av.getSyntax(), this, mib);
			acm.acSyntax.addElement(syntax);
		}
		else
			acm.acSyntax.addElement(null);

		if (av.writeSyntax ==null)
			exist=false;
		else 
			exist=true;

		if(exist)
		{
			writeSyntax = new LeafSyntax().readType(av.getWriteSyntax(), this, mib);
			acm.acWriteSyntax.addElement(writeSyntax);
		}
		else 
			acm.acWriteSyntax.addElement(null);

		int no = av.getCreationObjects().size();
		creationObjects = new Vector(no);	
		String temp="";
		String reqCreationObject="";
		for (int i=0; i<no ; i++)
		{
			temp = (String)av.getCreationObjects().elementAt(i);
			creationObjects.addElement(temp);
			reqCreationObject += (temp+" ,");
		}
		// The last character is dropped. For objects a and b, "a ,b ," becomes "a ,b ". With no
		// objects the entry is "".
		if (no > 0) reqCreationObject = reqCreationObject.substring(0, reqCreationObject.length()-1);
		acm.creationRequires.addElement(reqCreationObject);

		defVal = av.defVal;
		acm.acDefval.addElement(defVal);

		
	}
	/**
	 * Fields must be read in the order they were written: name, description, flagged access,
	 * flagged syntax, flagged write syntax, count with names, then defVal.
	 */
	void readElements(DataInputStream dis, MibNode node, MibModule mib, AgentCapabilitiesModule acm) throws IOException
	{
		name = dis.readUTF();

		description = mib.readNextDesc();
		acm.variationDescription.addElement(description);

	
		if (dis.readBoolean())
		{
			access = dis.readInt();
			acm.acAccess.addElement(MIBConstants.accessStr[access]);
			access = mib.getAccess(access);
		}
		else acm.acAccess.addElement("");
		
		if (dis.readBoolean())
		{
			syntax = new LeafSyntax().readType(dis, this, mib);
			acm.acSyntax.addElement(syntax);
		}
		else acm.acSyntax.addElement(null);

		if (dis.readBoolean())
		{
			writeSyntax = new LeafSyntax().readType(dis, this, mib);
			acm.acWriteSyntax.addElement(writeSyntax);
		}
		else acm.acWriteSyntax.addElement(null);

		int no = dis.readInt();
		creationObjects = new Vector(no);	
		String temp="";
		String reqCreationObject="";
		for (int i=0; i<no ; i++)
		{
			temp = dis.readUTF();
			creationObjects.addElement(temp);
			reqCreationObject += (temp+" ,");
		}
		if (no > 0) reqCreationObject = reqCreationObject.substring(0, reqCreationObject.length()-1);
		acm.creationRequires.addElement(reqCreationObject);

		defVal = dis.readUTF();
		acm.acDefval.addElement(defVal);
	
	}
}

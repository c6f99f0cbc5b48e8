package com.adventnet.snmp.mibs;

import com.adventnet.snmp.mibs.mibparser.ACModule;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Vector;

/**
* Instances of this class are instantiated by AgentCapabilitities class
* to store an instance of a defined MODULE -COMPLIANCE. Various Variations
* carried out for an Agent with regard to AGENT -CAPABILITIES are stored
* in here. Designers may retrieve the Variation for specific instances 
* of an Object ID from here. ACModules store information required for various
* devices supported in particular. The information is useful for determing 
* the devices. 
*/
public class AgentCapabilitiesModule implements Serializable
{
    /**
     * acVariation and variation stay null when the module has no variations. The parallel vectors
     * below then stay empty.
     */
    Vector acVariation = null;
    String supports;
    Vector groups;
    Vector variation;


	/**
	 * These parallel vectors are filled by ACVariation.readElements, one entry per variation in
	 * order, so equal indexes describe the same variation.
	 */
	Vector	acSyntax = new Vector();
	Vector	acWriteSyntax = new Vector();
	Vector	acAccess = new Vector();
	Vector creationRequires = new Vector();
	Vector acDefval = new Vector();
	Vector variationDescription = new Vector();

	AgentCapabilitiesModule()
	{
	}


	/**
	 * Returns the List of Variations to be supported with regard
	 * to the  Agent Capabilities
	 * @return java.util.Vector
	 */
	public Vector getACVariations()
	{
		return this.acVariation;
	}
	
	public Vector getAccess()
	{
		return this.acAccess;
	}
	public Vector getCreationRequires()
	{
		return this.creationRequires;
	}
	public Vector getDefval()
	{
		return this.acDefval;
	}
	/**
     * Returns  one or more names of object modules included in this agent
     * capabilities definition.
     * <p>
     * <B>MIB code</B> : INCLUDES(ManySort)
     * <p>
     * 
     * @return String
     */
	public String getIncludes()
	{
		// groups is set only by readElements, so this must not be called before that. For groups A
		// and B, Vector.toString gives "[A, B]" and this returns "A, B". An empty list gives null.
		if(!groups.isEmpty())
		{
			String incld =  groups.toString();
			return incld.substring(1, incld.length()-1);
		}
		return null;
	}

    /**
     * The OBJECT IDENTIFIER value identifying an instance of the AGENT
     * CAPABILITIES macro for which MIB conformance is claimed.
     * <p>
     * <B>MIB code</B> : SUPPORT
     * <p>
	 *
     * @return String
     */
	public String getSupports()
	{
		return this.supports;
	}
	/**
	 * Returns the List of TC's to be supported with regard
	 * to the Syntaxes
	 * @return java.util.Vector
	 */
	public Vector getSyntax()
	{
		return this.acSyntax;
	}
	/**
	 * Returns the List of Agent Capabilities included in this
     * module compliance definition
	 * @return java.util.Vector
	 */
	public Vector getVariation()
	{
		return this.variation;
	}
	/**
	 * Returns the List of Variation Descriptions defined.
	 * @return java.util.Vector
	 */
	public Vector getVariationDescription()
	{
		return this.variationDescription;
	}
	public Vector getWriteSyntax()
	{
		return this.acWriteSyntax;
	}
	void readElements(ACModule acMod, MibNode node, MibModule mib)
	{
		supports = acMod.getSupports();

		int no = acMod.groups.size();
		groups = new Vector(no);
		String temp;
		for (int ii=0; ii<no; ii++)
		{
			temp = (String)acMod.groups.elementAt(ii);
			groups.addElement(temp);
		}

		boolean exist = (acMod.getVariation() == null ? false : true);

		if (exist)
		{
			int noOfVarns = acMod.getVariation().size();
			variation = new Vector(noOfVarns);
			acVariation = new Vector(noOfVarns);
			for(int jj=0; jj<noOfVarns; jj++)
			{
				ACVariation acVar = new ACVariation();
				// Passing this lets each variation append its entries to the parallel vectors of
				// this module.
				acVar.readElements((com.adventnet.snmp.mibs.mibparser.ACVariation) acMod.getVariation().elementAt(jj), node,mib, this);
				acVariation.addElement(acVar);
				variation.addElement(acVar.getName());
			}
		}
	}
 	void readElements(DataInputStream dis, MibNode node, MibModule mib) throws IOException
	{
		supports = dis.readUTF();

		int no = dis.readInt();
		groups = new Vector(no);
		String temp;
		for (int ii=0; ii<no; ii++)
		{
			temp = dis.readUTF();
			groups.addElement(temp);
		}

		// In the stream, a boolean flag precedes the variation count. When the flag is false, no
		// count is read.
		boolean exist = dis.readBoolean();

		if (exist)
		{
			int noOfVarns = dis.readInt();
			variation = new Vector(noOfVarns);
			acVariation = new Vector(noOfVarns);
			for(int jj=0; jj<noOfVarns; jj++)
			{
				ACVariation acVar = new ACVariation();
				acVar.readElements(dis, node, mib, this);
				acVariation.addElement(acVar);
				variation.addElement(acVar.getName());
			}
		}
	}
}

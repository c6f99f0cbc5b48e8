package com.adventnet.snmp.mibs;

import com.adventnet.snmp.mibs.mibparser.CommentClass;
import com.adventnet.snmp.mibs.mibparser.SyntaxTrapType;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.utils.SnmpUtils;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This class represents the Trap MIB node.
 */
public class MibTrap implements Serializable
{
    /**
     * Set together with module by readElements; module is used later to resolve enterpriseString
     * into an OID.
     */
    String        moduleName = null;
    MibModule     module     = null;
    String        name;
    int           value;
    SnmpOID       enterprise;
    String        enterpriseString;
    Vector        variables;
    String        description;
    String        reference;
    CommentClass commentObj = null;

    MibTrap()
    {
    }

    /**
     * Returns the Description for Trap as String value
     * @return the Description String
     */
	public String getDescription()
	{
        return description;
    }

    /**
     * Returns the Enterprise OID from where this trap is generated as SnmpOID object.
     * @return the ENTERPRISE SnmpOID
     */
    public SnmpOID getEnterprise()
	{
		// The enterprise OID is resolved lazily and cached. If the name cannot be found in the
		// module, this returns null and the lookup is retried on the next call.
		if(enterprise!= null)
		{
			return enterprise;
		}
		else
		{
			MibNode mn = module.getMibNodeByName(enterpriseString);
			if(mn!=null)
			{
				enterprise = new SnmpOID(mn.getNumberedOIDString());
			}
		}
        return enterprise;
    }

    /**
     * Returns the Enterprise value of TRAP as String.
     * @return Enterprise name in TRAP.
     */
    public String getEnterpriseString()
	{
        return enterpriseString;
    }

    /**
     * Returns the name of the MIB module where Trap has been defined. 
     *	 @return Name of the MibModule
     */
    public String getModuleName()
	{
        return moduleName;
    }

    /**
     * Returns the Trap name.
     * @return the Trap name
     */
    public String getName()
	{
        return name;
    }

    /**
     * This method returns the REFERENCE clause in SMI macros.
     * @return REFERENCE clause value
     */
    public String getReference()
	{
        return reference;
    }

    /**
     * Returns the Trap type for this Trap. It returns the TrapType value on interpreting 
     * the agent specification. The return value is 1 for specific trap and 0 for general
     * trap (It identifies the traps defined in the standard MIB as general while traps defined
     * in the enterprise specific MIB as specific).
     * @return the Trap type associated with a Trap (generic) 0 ,or (specific) 1
     */
    public byte getTrapType()
	{
		// Only the enterprise name "snmp" counts as generic, compared after trimming surrounding
		// whitespace. Any other name gives 1, so enterpriseString must be set before this is
		// called.
		if(getEnterpriseString().trim().equals("snmp"))
		{
			return 0;
		}
	
		return 1;
    }

    /**
     * Returns the TRAP value.
     * @return the Trap Specific Value (for generic traps) or Object Identifier
     *         Value (for definition of Specific traps).
     */
    public int getValue()
	{
		return value;
    }

    /**
     * Returns the variables stated in Object Clause.
     * @return Variables declared in the Object Clause.
     */
    public Vector getVariables()
	{
       return variables;
    }

    /**
     * Fills this trap from a parsed TRAP-TYPE definition. The comment fields are copied one by one
     * into a fresh CommentClass rather than shared with the parser object.
     */
    void readElements(SyntaxTrapType tt,MibModule mm)
	{
		commentObj = new CommentClass();
		this.module = mm;
		this.moduleName = mm.getName();
		name        = tt.getName();
		description = tt.getDescription();
		reference   = tt.getReference();
		enterpriseString = tt.getEnterprise().getName();

		// The variables Vector is taken by reference from the parser object, not copied.
		variables = tt.getVariables();
		value = tt.getNumber();
		commentObj.node = tt.commentObj.node;
		commentObj.objType = tt.commentObj.objType;
		commentObj.description = tt.commentObj.description;
		commentObj.reference = tt.commentObj.reference;
		commentObj.commentStr = tt.commentObj.commentStr;

	}

    /**
     * Restores a trap from a compiled stream. The read order is name, description, reference,
     * enterprise, variable count, variables, value, then five comment strings, and it must match
     * the writer exactly or every later field is misread.
     */
    void readElements(DataInputStream ds,MibModule mm)throws IOException
	{
		commentObj = new CommentClass();
		this.module = mm;
		this.moduleName = mm.getName();
		name        = ds.readUTF();
		if(MibOperations.errMsg)
		    MibOperations.printLogMessage (SnmpUtils.getString("Read in trap name :") + name, 2);

		// Description and reference come through the module's readNextDesc rather than directly
		// from ds.
		description = mm.readNextDesc();
		reference   = mm.readNextDesc();
		if(MibOperations.errMsg)
        {
           MibOperations.printLogMessage (SnmpUtils.getString("Read in trap description :") + description, 2);
           MibOperations.printLogMessage (SnmpUtils.getString("Read in trap reference :") + reference, 2);
        }
		enterpriseString = ds.readUTF();
        if(MibOperations.errMsg)
           MibOperations.printLogMessage (SnmpUtils.getString("Read in trap enterprise :") + enterpriseString, 2);

		int vCount  = ds.readInt();

		// The Vector is only created when absent, so calling this again on the same object appends
		// to the existing variables.
		if(variables==null)
		{
			variables = new Vector();
		}

		for(int i =0;i<vCount;i++)
		{
           if(MibOperations.errMsg)
              MibOperations.printLogMessage (SnmpUtils.getString("Will read") + " " + vCount + " " +
                        SnmpUtils.getString("object variables"), 2);
			variables.addElement(ds.readUTF());
		}
		value		= ds.readInt();
	
		// The five comment fields follow the value and are read in the order node, objType,
		// description, reference, commentStr.
		commentObj.node = mm.readNextDesc();
		commentObj.objType = mm.readNextDesc();
		commentObj.description = mm.readNextDesc();
		commentObj.reference = mm.readNextDesc();
		commentObj.commentStr = mm.readNextDesc();
	}

	public String toString()
	{
		return name;
	}
	/**
	 * Builds a TRAP-TYPE style text. A resolved enterprise OID is preferred over the enterprise
	 * name, and null clauses are left out.
	 */
	public String toTagString() 
	{ 
			
		StringBuffer sb = new StringBuffer(); 
		sb.append(name+ " "+SnmpUtils.getString("TRAP-TYPE"));
		 
			if(enterprise!=null)
				sb.append("\n\t"+SnmpUtils.getString("ENTERPRISE")+ "\t"+enterprise) ;  
			else if(enterpriseString !=null)
				sb.append("\n\t"+SnmpUtils.getString("ENTERPRISE")+ "\t"+enterpriseString);
			if(variables!=null) 
			{
				sb.append("\n\t"+SnmpUtils.getString("VARIABLES")+"\t{ "); 
				for(Enumeration e = variables.elements();e.hasMoreElements();) 
				{ 
					sb.append(e.nextElement()+" "); 
				} 
				sb.append("}"); 

			} 
			
			if(description!=null) 
				sb.append("\n\t"+SnmpUtils.getString("DESCRIPTION")+ "\t"+description); 

			if(reference !=null) 
				sb.append("\n\t"+SnmpUtils.getString("REFERENCE")+ "\t"+reference); 

			// The value is always appended, even when it was never set, in which case it prints as
			// 0.
			sb.append("\n\t::=\t"+value); 

		return sb.toString(); 
	} 	
}

package com.adventnet.snmp.mibs.mibparser;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * A TRAP-TYPE definition. getType always reports 3, getRange returns null and setRange ignores its
 * argument, so writeType never writes a range for it.
 */
public class SyntaxTrapType implements BaseSyntax, MIBConstants
{
    String identity;
    String description;
    String reference;
    SyntaxOID enterprise = null;
    int trapNum;
    Vector varItem;
    public CommentClass commentObj;

    SyntaxTrapType() {
    }

    /**
    * Get the description field of the object.
    * @return The description of the object.
    */
    public String getDescription()
    {
      return description;
    }

    /**
    * Get the Enterprise field of the object.
    * @return The enterprise of the object.
    */
    public SyntaxOID getEnterprise()
    {
      return enterprise;
    }

    /**
    * Get the name field of the object.
    * @return The name of the object.
    */
    public String getName()
    {
      return identity;
    }

    /**
    * Get the number field of the object.
    * @return The number of the object.
    */
    public int getNumber()
    {
        return trapNum;
    }

    /**
    * Get the Range  of the object.
    * @return The range of the object.
    */
    public RangeList getRange()
    {
        return null;
    }

    /**
    * Get the reference of the object.
    * @return The reference of the object.
    */
    public String getReference()
    {
      return reference;
    }

    /**
    * Get the syntax of the object.
    * @return The syntax of the object.
    */
    public BaseSyntax getSyntax()
    {
      return this;
    }

    /**
    * Get the type of the object.
    * @return The type of the object.
    */
    public int getType()
    {
      return 3;
    }

    /**
    * Get the varible field of the object.
    * @return The variable of the object.
    */
    public Vector getVariables()
    {
        return varItem;
    }

    /**
    * Set the description field of the object.
    * @param desc Description of the object.
    */
    public void setDescription(String desc)
    {
      description = desc;
    }

    /**
    * Set the enterprise field of the object.
    * @param enterObj Enterprise object.
    */
    public void setEnterprise(SyntaxOID enterObj)
    {
        this.enterprise = enterObj;
    }

    /**
    * Set the name of the object.
    * @param name Name of the Trap type object.
    */
    public void setName(String name)
    {
       this.identity = name;
    }

    /**
    * Set the number field of the object.
    * @param trapNum Trap number.
    */
    public void setNumber(int trapNum)
    {
      this.trapNum = trapNum;
    }

    /**
    * Set the range field of the object.
    * @param range Range of the Trap.
    */
    public void setRange(RangeList range)
    {
    }

    /**
    * Set the reference field of the object.
    * @param ref Reference of the Trap.
    */
    public void setReference(String ref)
    {
      reference = ref;
    }

    /**
    * Set the variable field of the object.
    * @param varbl Variable of the object.
    */
    public void setVariables(Vector varbl)
    {
      this.varItem = varbl;
    }

    /**
     * The order defines the format across both streams. Name, enterprise name, variable count,
     * each variable and the trap number go to dataOut. Description, reference and five comment
     * fields go to desc. enterprise, commentObj, varItem and all strings must be set, and every
     * element of varItem must be a String.
     */
    public void writeElements(DataOutputStream dataOut ,DataOutputStream desc) throws IOException
    {
        dataOut.writeUTF(getName());
        desc.writeUTF(getDescription());
        desc.writeUTF(getReference());
        dataOut.writeUTF(getEnterprise().getName());
        // The count comes first so a reader knows how many names follow. An empty vector writes 0
        // and no names.
        dataOut.writeInt(varItem.size());
        for(int i=0;i<varItem.size();++i)
            dataOut.writeUTF((String)varItem.elementAt(i));
        dataOut.writeInt(trapNum);
        //Comment stuff
        desc.writeUTF(commentObj.node);
        desc.writeUTF(commentObj.objType);
        desc.writeUTF(commentObj.description);
        desc.writeUTF(commentObj.reference);
        desc.writeUTF(commentObj.commentStr);
    }
}

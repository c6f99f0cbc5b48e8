package com.adventnet.snmp.mibs.mibparser;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A textual convention: a named wrapper around a parent syntax plus its descriptive clauses. Its
 * range is kept here and is not read from the parent.
 */
public class SyntaxTextualConvention implements BaseSyntax, MIBConstants
{
    public String identity = NullString;
    public String displayHint = NullString;
    public int status = 1;
    public String description = NullString;
    public String reference = NullString;
    public BaseSyntax syntax;
    public CommentClass commentObj;
    RangeList rangeObject = null;

    SyntaxTextualConvention() {
    }

	/**
	 * Makes a copy of the object.
	 * @return copy of the <code>SyntaxTextualConvention</code> object.
	 */
	public SyntaxTextualConvention copy() {
		// Shallow copy: syntax is shared with this object, and commentObj and rangeObject stay
		// null in the copy.
		SyntaxTextualConvention tc = new SyntaxTextualConvention();
		tc.identity = identity;
		tc.displayHint = displayHint;
		tc.status = status;
		tc.description = description;
		tc.reference = reference;
		tc.syntax = syntax;
		return tc;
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
    * Get the display hint field of the object.
    * @return The display hint of the object.
    */
    public String getDisplayHint()
    {
      return displayHint;
    }

    /**
    * Get the name field of the object.
    * @return The name field of the object.
    */
    public String getName()
    {
      return identity;
    }

    /**
    * Get the parent syntax of an object.
    * @return The parent syntax of an object.
    */
    public BaseSyntax getParentSyntax()
    {
      return syntax;
    }

    /**
    * Get the range field of the object.
    * @return The range field of the object.
    */
    public RangeList getRange()
    {
        return rangeObject;
    }

    /**
    * Get the reference of the textual convention.
    * @return The reference field if the object.
    */
    public String getReference()
    {
      return reference;
    }

    /**
    * Get the status field of the of the object.
    * @return The status of the object.
    */
    public int getStatus()
    {
      return status;
    }

    /**
    * Get the syntax field of the of the object.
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
      // Delegates to the parent syntax, so a chain of conventions reports the type of its
      // innermost base. 2 is returned when no parent is set.
      if(syntax == null)
        return 2;
      else
        return syntax.getType();
    }

	/**
	 * Takes every clause from tc except identity and rangeObject, so this object keeps its own
	 * name and range. syntax and commentObj become shared with tc.
	 */
	public void merge(SyntaxTextualConvention tc){
		this.syntax = tc.syntax;
		this.status = tc.status;
		this.displayHint = tc.displayHint;
		this.reference = tc.reference;
		this.description = tc.description;
		this.commentObj = tc.commentObj;
	}

    /**
    * Set the description field of the object.
    * @param desc The description of the object.
    */
    public void setDescription(String desc)
    {
      description = desc;
    }

    /**
    * Set the display hint field of the object.
    * @param disp Display hint.
    */
    public void setDisplayHint(String disp)
    {
      displayHint = disp;
    }

    /**
    * Set the name field of the object.
    * @param name Name field of the TC.
    */
    public void setName(String name)
    {
          identity = name;
    }

    /**
    * Set the range field of the object.
    * @param range range field of the TC.
    */
    public void setRange(RangeList range)
    {
        rangeObject = range;
    }

    /**
    * Set the reference field of the object.
    * @param ref Reference field of the TC.
    */
    public void setReference(String ref)
    {
      reference = ref;
    }

    /**
    * Set the status value of the object.
    * @param status Status field of the textual convention.
    */
    public void setStatus(int status)
    {
      this.status = status;
    }

    /**
    * Set the syntax  of the object.
    * @param synObj Syntax object.
    */
    public void setSyntax(BaseSyntax synObj)
    {
      syntax = synObj;
    }

    /**
     * The write order is the file format. Name, hint and status go to ndataOut and the reference
     * to desc. Then comes the type record, then the description and six comment fields to desc. A
     * reader must consume both streams in exactly this order. commentObj and every string must be
     * non-null, since writeUTF rejects null and strings over 65535 encoded bytes.
     */
    public void writeElements(DataOutputStream ndataOut,DataOutputStream desc) throws IOException
    {
        ndataOut.writeUTF(getName());
        ndataOut.writeUTF(displayHint);
        ndataOut.writeInt(status);
        desc.writeUTF(reference);
        //type , name , syntax , range
        writeType(syntax , ndataOut , desc);
        //Comment stuff
        desc.writeUTF(description);
        desc.writeUTF(commentObj.node);
        desc.writeUTF(commentObj.status);
        desc.writeUTF(commentObj.description);
        desc.writeUTF(commentObj.reference);
        desc.writeUTF(commentObj.syntax);
        desc.writeUTF(commentObj.dispHint);
    }

    /**
     * Type record: an int type, then a flag plus the convention name when bse is itself a
     * convention, then a flag plus the range when one exists. bse must not be null.
     */
    public static void writeType(BaseSyntax bse , DataOutputStream ndataOut , DataOutputStream descOut) throws IOException
    {
          BaseSyntax bse1 = bse;
          ndataOut.writeInt(bse1.getType());
          boolean cmp = bse1 instanceof SyntaxTextualConvention;
          ndataOut.writeBoolean(cmp);
          if(cmp)
          {
              ndataOut.writeUTF(((SyntaxTextualConvention)bse1).getName());
          }
          cmp = bse1.getRange()!=null;
          ndataOut.writeBoolean(cmp);
          if(cmp)
          {
              (bse1.getRange()).writeElements(ndataOut,descOut);
          }
    }

}

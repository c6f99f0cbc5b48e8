package com.adventnet.snmp.mibs;

import com.adventnet.snmp.mibs.mibparser.BaseSyntax;
import com.adventnet.snmp.mibs.mibparser.CommentClass;
import com.adventnet.snmp.mibs.mibparser.SyntaxTextualConvention;
import com.adventnet.utils.SnmpUtils;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.Serializable;

/**
 * Any textual convention defined in a mib file
 * comes as object instance of this class.
 */

public class MibTC extends LeafSyntax implements Serializable,Cloneable
{
	/**
	 * Starts out pointing at this object itself. readElements and updateSyntax replace it with a
	 * separate LeafSyntax.
	 */
	LeafSyntax syntax=this;
	String displayHint;
	String status;
	String description;
	String reference;
	CommentClass commentObj=null;

	MibTC()
	{}

	/**
	* This method clones this object instance 
	 */
	public Object clone()throws CloneNotSupportedException
	{
		return super.clone();
	}

	/**
	* The display hint if any, corresponding to the textual convention is given by this method
	 */ 
	public String getDisplayHint()
	{
		return displayHint;
	}    

	/**
	* The name corresponding to the textual convention is given by thie method
	 */
	public String getName()
	{
		return name;
	}

	/**
	* The corresponding reference to this textual convention if any is given by this method
	 */
	public String getReference()
	{
		return reference;
	}    

	/**
	* The status corresponding to this textual convention is given by this method
	 */    
	public String getStatus()
	{
		return status;
	}

	/**
	* The leaf object syntax corresponding to this textual convention is given by this method
	 */
	public LeafSyntax getSyntax()
	{
		return syntax;
	}                            

	/**
	* The detailed description about this textual convention is given by this method
	 */
	public String getTCDescription()
	{
		return description;
	}
	void readElements(SyntaxTextualConvention textObj,MibModule mibModule)
	{
		name = textObj.getName();
		displayHint = textObj.displayHint;

		// A non-empty DISPLAY-HINT or DESCRIPTION marks the whole module as version 2.
		if(displayHint != null && !displayHint.equals(""))
			mibModule.isVersion2Mib=true;

		status = mibModule.getStatus(textObj.status);
		reference = textObj.reference;
		BaseSyntax baseSyntax = null;

		// The parent syntax is preferred when present. The convention's own syntax is used only as
		// a fallback.
		baseSyntax = textObj.getParentSyntax();
		if(baseSyntax == null)
			baseSyntax= textObj.getSyntax();

		syntax  = new LeafSyntax().readType(baseSyntax,this,mibModule);
		description = textObj.description;

		if(description != null && !description.equals(""))
			mibModule.isVersion2Mib=true;

		commentObj = textObj.commentObj;
	}    

	void readElements(DataInputStream textObjStream, DataInputStream textStream, MibModule mibModule)throws IOException
	{
		// The fields must be read in exactly this order. It has to match the order in which the
		// stream was written, or every later field is misread.
		commentObj = new CommentClass();
	        name = textObjStream.readUTF(); 
		displayHint = textObjStream.readUTF();            

		if(displayHint != null && !displayHint.equals(""))
			mibModule.isVersion2Mib=true;

		status = mibModule.getStatus(textObjStream.readInt());
		// Descriptions and comments come from the module's text stream through readNextDesc and
		// not from textObjStream, so both streams advance together.
		reference = mibModule.readNextDesc();
		syntax  = new LeafSyntax().readType(textObjStream,this,mibModule);
		description = mibModule.readNextDesc();

		if(description != null && !description.equals(""))
			mibModule.isVersion2Mib=true;

		commentObj.node = mibModule.readNextDesc();            
        	commentObj.status = mibModule.readNextDesc();
        	commentObj.description = mibModule.readNextDesc();
        	commentObj.reference = mibModule.readNextDesc();
        	commentObj.syntax = mibModule.readNextDesc();
        	commentObj.dispHint = mibModule.readNextDesc();
	}
   	public String toString() 
	{
        	return name;
    	}	
	
	void updateSyntax(LeafSyntax leafSyntax)
	{
		// If no syntax is set yet, the given LeafSyntax is adopted as it is, and its type and
		// range are copied onto this convention.
		if(this.syntax == null)
		{
			this.syntax=leafSyntax;
			syntax.type  = syntax.getType();
			type = syntax.type;	
			range=syntax.range;
			return;
		}
		// When a range is already present, the new syntax is cloned so the shared LeafSyntax keeps
		// its own range. The existing range is then carried over onto the clone.
		if(this.syntax.range != null)
		{
			LeafSyntax newLeafSyntax = null;

			try
			{
				newLeafSyntax = (LeafSyntax)leafSyntax.clone();
				type = newLeafSyntax.getType();
			}
			catch(CloneNotSupportedException ex)
			{
				// If cloning fails, newLeafSyntax stays null, and the range assignment that
				// follows would throw a NullPointerException.
				if(MibOperations.errMsg)MibOperations.printLogMessage(SnmpUtils.getString("Error cloning in updateSyntax of MibTC :")+getName(),2);
			}
			newLeafSyntax.range = this.syntax.range;
			this.syntax = newLeafSyntax;
		}
		else
		{
			this.syntax=leafSyntax;
			type = syntax.getType();
		}
		// The convention's own range always ends up mirroring the chosen syntax's range.
		range=syntax.range;
	}
}

package com.adventnet.snmp.mibs.mibparser;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 This class encapsulates all the information for the definition of a SNMPv2 OBJECT-IDENTITY
 in a syntax tree. The information is divided into:
 <ul>
 <li> generic valuables like name, data type, position in hierarchy (node)</li>
 <li> syntax specific information like status, description and reference</ul>
 <P>
 The different components of the Syntax can be obtained through the methods of the class.

*/
public class SyntaxObjectIdentity extends SyntaxOID implements MIBConstants {
	/**
	 * Type code 35 identifies an object identity. There is no list field, just status, description
	 * and reference.
	 */
	int status ;
	String description;
	String reference ;
	
	/**
     retrieve the description of a Syntax definition.
	*/
	
	public String getDescription(){
		return description;
	}
	
	/**
     retrieve the range allowed for the object type fulfilling the syntax definition.
	 Note: This is always null for this type
	*/
	
	public RangeList getRange(){
		return null;
	}
	
	/**
     retrieve the reference of a Syntax definition.
	*/
	
	public String getReference()
	{
		return reference ;
	}
	/**
     retrieve the status of a Syntax definition.
	*/
	public int getStatus(){
		return status;
	}
	
	/**
     retrieve the Syntax, which is this node itself.
	*/
	
	public BaseSyntax getSyntax(){
		return (BaseSyntax)this;
	}
	
	/**
     retrieve the object type.
	*/
	
	public int getType(){
		return 35;		
	}
	
	/**
     assign the description to a Syntax object.
	*/
	
	public void setDescription(String description){
		this.description=description;
	}
	
	/**
     No range is used for this type.
	*/
	public void setRange(RangeList range){};
	
	/**
     assign the reference to a Syntax object.
	*/
	public void setReference(String reference)
	{
		this.reference = reference ;
	}
	/**
     assign the status to a Syntax object.
	*/
	
	public void setStatus(int status){
		this.status=status;
	}
	
	/**
     The syntax is ignored for this type.
	*/
	public void setSyntax(BaseSyntax syntax){
	}
	
	void writeSyntaxRelated(DataOutputStream tree,DataOutputStream data)
	throws IOException{
	   // Only the status goes to the tree stream. All text goes to the data stream.
	   tree.writeInt(getStatus());
	   data.writeUTF(getDescription() == null ? "" : getDescription());
	   
	   // A null description or reference is written as an empty string.
	   data.writeUTF(getReference() == null ? "" : getReference());
		// The comment fields follow in a fixed order and omit the objects field written by the
		// groups.
		data.writeUTF(commentObj.node);
	  	data.writeUTF(commentObj.objType);
		data.writeUTF(commentObj.status) ;
		data.writeUTF(commentObj.description) ;
		data.writeUTF(commentObj.reference) ;
		data.writeUTF(commentObj.commentStr) ;
	   
	}

}

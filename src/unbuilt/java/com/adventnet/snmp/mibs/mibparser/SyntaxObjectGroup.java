package com.adventnet.snmp.mibs.mibparser;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 This class encapsulates all the information for the definition of a SNMPv2 OBJECT-GROUP
 in a syntax tree. The information is divided into:
 <ul>
 <li> generic valuables like name, data type, position in hierarchy (node)</li>
 <li> syntax specific information like status, description, reference and the objects</ul>
 <P>
 The different components of the Syntax can be obtained through the methods of the class.

*/
public class SyntaxObjectGroup extends SyntaxOID implements MIBConstants {
	/**
	 * Type code 37 identifies an object group in the tree stream.
	 */
	int status ;
	String description;
	String reference ;
	/**
	 * Elements are written with a cast to String, so non-String entries fail with
	 * ClassCastException.
	 */
	public Vector objects = new Vector() ;
	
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
		return 37;		
	}
	
	/**
     assign the description to a Syntax object.
	*/
	
	public void setDescription(String description){
		this.description=description;
	}
	
	/**
	* assign the objects
	*/
	public void setObjects(Vector objects)
	{
		// The vector is stored by reference.
		this.objects = objects ;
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
	
	void writeSyntaxRelated(DataOutputStream tree,DataOutputStream data)throws IOException{
		
	    // Status and object names go to the tree stream, and text goes to the data stream, in this
	    // order.
	    tree.writeInt(getStatus());
	    data.writeUTF(getDescription());
	    // A null reference is written as an empty string.
	    data.writeUTF(getReference() == null ? "" : getReference());
		
		int sz = objects.size() ;
	    // The count is a full int, followed by that many UTF names.
	    tree.writeInt(sz) ;

		for(int i=0; i < sz ; i++){
			tree.writeUTF((String)objects.elementAt(i)) ;

		}
		// The comment fields follow in a fixed order that readers must match.
		data.writeUTF(commentObj.node);
		data.writeUTF(commentObj.objType);
		data.writeUTF(commentObj.objects) ;
		data.writeUTF(commentObj.status) ;
		data.writeUTF(commentObj.description) ;
		data.writeUTF(commentObj.reference) ;
		data.writeUTF(commentObj.commentStr) ;

	   
	}

}

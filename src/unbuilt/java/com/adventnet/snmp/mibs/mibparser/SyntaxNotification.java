package com.adventnet.snmp.mibs.mibparser;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 This class encapsulates all the information for the definition of a SNMPv2 NOTIFICATION-TYPE
 in a syntax tree. The information is divided into:
 <ul>
 <li> generic valuables like name, data type, position in hierarchy (node)</li>
 <li> syntax specific information like status, description, reference and the objects</ul>
 <P>
 The different components of the Syntax can be obtained through the methods of the class.

*/
public class SyntaxNotification extends SyntaxOID implements MIBConstants{
	/**
	 * Type code 36 is returned by getType and written into the tree stream by
	 * SyntaxOID.writeElements.
	 */
	int status ;
	String description;
	String reference ;
	/**
	 * The entries are written with a cast to String, so each element must be a String or the write
	 * fails with ClassCastException.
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
		return 36;		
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
		// The caller's vector is stored as is, not copied, so later changes to it show up in what
		// gets written.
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
		
	   // Status and object names go to the tree stream, while text goes to the data stream.
	   // Readers depend on this split and order.
	   tree.writeInt(getStatus());
	   // A null description makes writeUTF throw NullPointerException. Only the reference has a
	   // null fallback.
	   data.writeUTF(getDescription());
	   if(getReference() != null)
		   data.writeUTF(getReference());
	   else
	   	data.writeUTF("") ;
	   int sz = objects.size() ;
	   // The count is written as a full int ahead of the names, so any number of entries can be
	   // read back.
	   tree.writeInt(sz);
	   for(int i=0; i < sz ; i++){
		tree.writeUTF((String)objects.elementAt(i)) ;
	   }
	
	   // These comment fields come after the node's fields in the data stream and must keep this
	   // order.
	   data.writeUTF(commentObj.node);
	   data.writeUTF(commentObj.objType);
	   data.writeUTF(commentObj.objects) ;
	   data.writeUTF(commentObj.status) ;
	   data.writeUTF(commentObj.description) ;
	   data.writeUTF(commentObj.reference) ;
	   data.writeUTF(commentObj.commentStr) ;
	   
	}

}

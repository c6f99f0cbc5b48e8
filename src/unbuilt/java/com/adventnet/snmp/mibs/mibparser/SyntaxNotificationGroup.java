package com.adventnet.snmp.mibs.mibparser;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 This class encapsulates all the information for the definition of a SNMPv2 NOTIFICATION-GROUP
 in a syntax tree. The information is divided into:
 <ul>
 <li> generic valuables like name, data type, position in hierarchy (node)</li>
 <li> syntax specific information like status, description, reference and the notifications</ul>
 <P>
 The different components of the Syntax can be obtained through the methods of the class.

*/
public class SyntaxNotificationGroup extends SyntaxOID implements MIBConstants{
	/**
	 * Type code 39 identifies this node in the serialized tree.
	 */
	int status ;
	String description;
	String reference ;
	/**
	 * Each element is cast to String when written, so only String entries are accepted.
	 */
	public Vector notifications = new Vector() ;
	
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
		return 39;		
	}
	
	/**
     assign the description to a Syntax object.
	*/
	
	public void setDescription(String description){
		this.description=description;
	}
	
	/**
	* assign the notifications
	*/
	public void setNotifications(Vector notifications)
	{
		// The given vector is kept by reference, not copied.
		this.notifications = notifications ;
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
		
	   // Status and notification names go to the tree stream, while description and reference go
	   // to the data stream, in this order.
	   tree.writeInt(getStatus());
	   // A null description throws NullPointerException from writeUTF.
	   data.writeUTF(getDescription());
	   if(getReference() != null)
		   data.writeUTF(getReference());
	   else
	   	data.writeUTF("     ") ;
	   int sz = notifications.size() ;
	   // The count is a full int, read back before the same number of UTF names.
	   tree.writeInt(sz);
	   for(int i=0; i < sz ; i++){
		tree.writeUTF((String)notifications.elementAt(i)) ;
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

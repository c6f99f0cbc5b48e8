package com.adventnet.snmp.mibs.mibparser;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 This class holds the definition of a MODULE-IDENTITY.
 <P>
 A SyntaxModuleIdentity is defined by:
 <ol>
 <li> parent and child node in MIB definitiontree </li>
 <li> name identifier </li>
 <li> latestRevision </li>
 <li> organisation </li>
 <li> contactInfo </li>
 <li> description </li>
 <li> revision(s) </li>
 </ol>
 The components are defined through the methods of the class.
*/

public class SyntaxModuleIdentity extends SyntaxOID implements MIBConstants{
    	/**
    	 * The revisions and revisionDescriptions vectors are parallel: entry i of one belongs with
    	 * entry i of the other.
    	 */
    	String last_updated;
	String organization;
	String contact_info;
	String description;
	Vector revisions=new Vector();
	
	public Vector revisionDescriptions=new Vector();
	/**
     Add a revision to the list of revisions.
	*/
	
	public void addRevision(String revision,String rDescription){
		// Both vectors are appended together so their indices stay aligned. getRevision and the
		// serializer rely on this.
		revisions.addElement(revision);
		revisionDescriptions.addElement(rDescription);
	}
	
	/**
     retrieve the contact information of the module.
	*/
	
	public String getContactInfo(){
		return contact_info;
	}
	
	/**
     retrieve the description of the module.
	*/
	
	public String getDescription(){
		return description;
	}
	
	/**
     retrieve the most recent revision to the module.
	*/
	
	public String getLastUpdated(){
		return last_updated;
	}
	
	/**
     retrieve information about the organization which last updated the module.
	*/
	
	public String getOrganization(){
		return organization;
	}
	
	/**
     retrieve the range.
	 * @return null
	*/
	
	public RangeList getRange(){
		return null;
	}
	
	/**
     retrieve information about a certain revision of the module.
	 @return null if none set for index >= size 
	*/
	
	public String[] getRevision(int index){
		// Only the upper bound is checked. A negative index reaches elementAt, which throws
		// ArrayIndexOutOfBoundsException.
		if(index>=revisions.size())
			return null;
		// The result has two slots: res[0] is the revision and res[1] is its description.
		String[] res=new String[2];
		res[0]=(String)revisions.elementAt(index);
		res[1]=(String)revisionDescriptions.elementAt(index);
		return res;
	}
	/**
	 * get the number of revisions
	 */
	public int getRevisionCount(){
		return revisions.size();
	}

	public BaseSyntax getSyntax(){
		return (BaseSyntax)this;
	}
	
	
	/**
     retrieve the object type.
	*/
	
	public int getType(){
		return 34;
	}
	
	/**
     set the contact information.
	*/
	
	public void setContactInfo(String contactInfo){
		this.contact_info=contactInfo;
	}
	
	/**
     assign the description of the module.
	*/
	
	public void setDescription(String description){
		this.description=description;
	}
	
	/**
     assign the most recent revision to the module.
	*/
	
	public void setLastUpdated(String latestRevision){
		this.last_updated=latestRevision;
	}
	
	/**
     assign the organization.
	*/
	
	public void setOrganization(String organization){
		this.organization=organization;
	}

	/* No range is required in Module Identity. It is here just for completeness **/	
	public void setRange(RangeList range){}
	void writeSyntaxRelated(DataOutputStream tree,DataOutputStream data)throws IOException{
		
	 // Fields alternate between the tree and data streams, and any reader must consume them in
	 // exactly this order. writeUTF throws NullPointerException on a null field, so all four must
	 // be set before writing.
	 data.writeUTF(description); 
	 tree.writeUTF(last_updated);
	 tree.writeUTF(organization);
	 data.writeUTF(contact_info);
	 
	 int sz = revisions.size() ;
	 // write(int) emits only the low 8 bits. A reader therefore sees the count modulo 256, for
	 // example 300 revisions read back as 44.
	 tree.write(sz);
	 int i ;
	 
	 for(i=0; i< sz;i++){
		data.writeUTF((String)revisions.elementAt(i)) ;
	 }
	 
	  // The descriptions get their own count even though addRevision keeps it equal to the
	  // revision count.
	  int sz1 = revisionDescriptions.size() ;
	 tree.write(sz1);
	 for(i=0; i< sz1;i++){
		data.writeUTF((String)revisionDescriptions.elementAt(i)) ;
	 }
	
	 // The comment fields always follow the node's own fields in the data stream, in this fixed
	 // order.
	 data.writeUTF(commentObj.node);
	 data.writeUTF(commentObj.objType);
	 data.writeUTF(commentObj.lastUpd) ;
	 data.writeUTF(commentObj.org) ;
     	 data.writeUTF(commentObj.conInfo) ;
	 data.writeUTF(commentObj.description) ;
	 data.writeUTF(commentObj.commentStr) ;
	}

}

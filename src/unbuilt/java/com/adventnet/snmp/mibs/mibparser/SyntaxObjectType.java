package com.adventnet.snmp.mibs.mibparser;

import com.adventnet.utils.SnmpUtils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 This class encapsulates all the information for the definition of a SNMPv2 OBJECT-TYPE
 in a syntax tree. The information is divided into:
 <ul>
 <li> generic valuables like name, data type, position in hierarchy (node)</li>
 <li> syntax specific information like the status, access mode ...</ul>
 <P>
 The different components of the Syntax can be obtained through the methods of the class.

*/
public class SyntaxObjectType extends SyntaxOID implements MIBConstants {

	/**
	 * Status defaults to 1 until a status is set. Description, reference and defVal start as
	 * NullString rather than null.
	 */
	int status = 1;
	int access ;
	String accessName  ;
	String syntaxname ;
	String description = NullString ;
	String reference = NullString;
	String defVal = NullString;
	String sequenceOf = null ;
	String impliedNode = null ;
	boolean isimplied = false ;
	String units ;
	 
	/**
	 * Indices may hold BaseSyntax objects or any other Object. Each is written through toString().
	 */
	Vector indices = new Vector() ;
	public SyntaxOID augments = null ;
	
	
	
	public void addIndex(BaseSyntax index){
		indices.addElement(index);
	}
	
	public void addIndex(Object index){
		indices.addElement(index);
	}
	
	/**
     retrieve the access of the object.
	*/
	
	public int getAccess(){return access;}
	
	/**
     retrieve the ACCESS OF OBJECT
	*/
	
	public String getAccessName(){
		return accessName;
	}
	
	/**
     retrieve the DEFAULT VALUE of the object.
	*/
	
	public String getDefVal(){
		return defVal;
	}
	
	/**
     retrieve the description of a Syntax definition.
	*/
	
	public String getDescription(){
		// A null description is reported as the text "NULL".
		if(description == null)
			return "NULL" ;
		return description;
	}
	
	/**
     retrieve the IMPLIED NODE of this object.
	*/
	
	public String getImpliedNode(){
		return impliedNode ;
	}
	
	/**
     Returns the indices defined for this object(table)
	 @return INDICES.
	*/
	
	public Vector getIndices(){
		return indices;
	}
	
	/**
     retrieve the defined name of the node.
	*/
	public String getName(){
		return identity;
	}
	
	/**
     retrieve the properties describing a particular object types.
	*/
	
	public Properties getProperties(){
		// A new, empty Properties is returned on every call.
		return new Properties() ;
	}
	/**
     retrieve the range allowed for the object type fulfilling the syntax definition.
	 Note: This is always null for this type
	*/
	
	public RangeList getRange(){return null;}
	
	/**
     retrieve the reference of a Syntax definition.
	*/
	
	public String getReference(){
		// A null reference is only logged and is still returned.
		if(reference == null)
			MIBParser.printLogMessage(SnmpUtils.getString("The reference value is null"),2) ;
		return reference;
	}
	
	/**
     retrieve the sequence of the object.
	*/
	
	public String getSequence()
	{
		return sequenceOf ;
	}
	
	 /**
     retrieve the status of a Syntax definition.
	*/
	
	public int getStatus(){
		return status;
	}
	
	/**
     retrieve the Syntax assigned to this object, or the object itself if none is set.
	*/
	
	public BaseSyntax getSyntax(){
	        // If a syntax is set, this resolves it through its own chain. Otherwise the object
	        // itself acts as its syntax.
	        if(syntax != null)
			return syntax.getSyntax() ;
		else
			return (BaseSyntax)this;
	}
	/**
     retrieve the name of the syntax referenced.
	*/
	
	public String getSyntaxName()
	{
		return syntaxname ;
	}
	
	/**
     retrieve the object type.
	*/
	
	public int getType(){		return 32;	}
	
	/**
     retrieve the units of measurement.
	*/
	public String getUnits()
	{
		// A missing unit is reported as NullString so the serializer can always write it.
		if(units == null)
			return NullString ;
		return units ;
	}
	/**
     Check whether the row is a implied one
	*/
	public boolean isImplied(){
		return isimplied ;
	}
	
	/**
     set the access of the object
	*/
	
	public void setAccess(int access){ this.access = access;}
	
	/** 
     set the accessname of the object.
	*/ 
	
	public void setAccessName(String accessname)
	{
		this.accessName = accessname ;
	}

	/**
     set the augments of the object.
	*/ 
	
public void setAugments(SyntaxOID augments)
{
	this.augments = augments ;
}
	
	
	/**
     set the default value of the object.
	*/ 
	
	public void setDefVal(String defval){
		this.defVal = defval ;
	}
	
	/**
     assign the description to a Syntax object.
	*/
	public void setDescription(String description){
		this.description=description;
	}

	public void setImpliedNode(String impliednode){
		this.impliedNode = impliednode ;
	}
	
	/**
     assign the name of the node.
	 @param name the symbolic name
	*/
	
	public void setName(String name ){
		this.identity=name;
	}
	
	/* No range is required in Object Type. It is here just for completeness **/	
	public void setRange(RangeList range){}
	
	/**
     assign the reference to a Syntax object.
	*/
	public void setReference(String reference)throws ParseException
	{
		// A null reference is rejected, so a set reference is never null.
		if(reference != null)
			this.reference = reference ;
		else
			throw new ParseException(SnmpUtils.getString("Errors in setting the reference value:")+" "+"null") ;
	}
	
	/**
     assign the sequence of the object.
	*/
	public void setSequence(String seq)
	{
		sequenceOf = seq ;
	}
	
	/**
     assign the status to a Syntax object.
	*/
	
	public void setStatus(int status){
		this.status=status;
	}
	
	/**
     assign the Syntax of this object.
	*/
	public void setSyntax(BaseSyntax syntax){
		this.syntax = syntax ;
	}
	
	/**
     assign the syntaxname of the object.
	*/
	
	public void setSyntaxName(String name){
		this.syntaxname = name ;
	} 
	
	/**
     assign the units of measurement.
	*/
	
	public void setUnits(String units){
		this.units = units ;
	}
	
	void writeSyntaxRelated(DataOutputStream tree,DataOutputStream data)throws IOException{

	   // The layout branches on the data. A sequence name is written first if present; otherwise
	   // an index flag follows. With indices, an augments flag follows, then either the augmented
	   // name or the implied data and index list. Without indices, the type itself is written.
	   tree.writeInt(getStatus());
	   tree.writeInt(getAccess());
	   data.writeUTF(getDescription());
              // A null description is written as "NULL". The reference is only null if it was
              // never set, since the field starts as NullString.
              data.writeUTF(getReference()) ;

	   tree.writeUTF(getUnits());
	   // A null defVal (possible through setDefVal) makes writeUTF throw NullPointerException.
	   tree.writeUTF(getDefVal());
       	   boolean isSeq = getSequence() != null ;
	   tree.writeBoolean(isSeq) ;
	   if(isSeq)
	   	tree.writeUTF(getSequence()) ;
	   else{
		boolean isInd = getIndices().size()>0 ;
		tree.writeBoolean(isInd) ;
		if(isInd)
		{
			boolean isaug = (augments != null) ;
			tree.writeBoolean(isaug) ;
			if(isaug)
			{
				// An augmenting row writes only the augmented node's name and no index list.
				tree.writeUTF(augments.getName()) ;
			}
			else
			{
				tree.writeBoolean(isImplied()) ;
            			// The implied node name is written only when present, with no flag of its
            			// own. Readers must infer it from the preceding boolean, so isimplied and
            			// impliedNode have to agree.
            			if(getImpliedNode() != null)
		        	tree.writeUTF(impliedNode);
		
			Vector tempind = getIndices();
			int sz  = tempind.size() ;
			// The index count is a full int, followed by one string per index.
			tree.writeInt(sz) ;
			Enumeration enumeration = tempind.elements();
			while(enumeration.hasMoreElements())
			{
				Object tempobj = enumeration.nextElement() ;
				tree.writeUTF(tempobj.toString());
			}
		}
		}
		else
		{
			// Plain columns write their resolved syntax through SyntaxTextualConvention.
			SyntaxTextualConvention.writeType(getSyntax(),tree,data) ; 
		}
	   }
	   // The comment fields follow in a fixed order that readers must match.
	   data.writeUTF(commentObj.node);
	   data.writeUTF(commentObj.objType);
	   data.writeUTF(commentObj.syntax) ;
	   data.writeUTF(commentObj.units);
	   data.writeUTF(commentObj.access);
	   data.writeUTF(commentObj.status);
	   data.writeUTF(commentObj.description);
	   data.writeUTF(commentObj.reference);
	   data.writeUTF(commentObj.defval);
	   data.writeUTF(commentObj.commentStr);
	  
	}
}

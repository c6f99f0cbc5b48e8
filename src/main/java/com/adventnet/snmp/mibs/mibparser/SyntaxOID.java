package com.adventnet.snmp.mibs.mibparser;

import com.adventnet.utils.SnmpUtils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

/**
Defines the BaseSyntax for ObjectIdentifier as required for the hierarchical definiton of the syntax. An
instance principally allows access to node in the definiton tree and the defined (symbolic) name or
its value. A single node is described by:
<OL>
<LI>Name:</LI> name used for symbolic reference
<LI>Value:</LI> value placed at this point (similar to an leaf)
<LI>Syntax:</LI> reference to a standard syntax definition or derivation thereof.
</OL>
*/
public class SyntaxOID implements BaseSyntax,MIBConstants{
	
	/**
	 * A node keeps its parent link, its child nodes, and its full OID path, where oid_tree ends
	 * with this node's own value.
	 */
	SyntaxOID parentOIDSyntax ;
	public Vector childOIDList ;
	int[] oid_tree ;
	/**
	 * childoids is parallel to childOIDList: entry i holds the Integer value of child i, and is
	 * used for lookups by value.
	 */
	Vector childoids ;
	int value=-1;
	String identity;
	BaseSyntax syntax;
	public CommentClass commentObj ;
	
	SyntaxOID()
	{
	  childoids=new Vector() ;
	  childOIDList= new Vector();
	  commentObj = new CommentClass() ;
	};
	/**
     create a child node with the given value below this node, or return the existing one.
	 @param value the unique number of the node.
	 @return the child node
	*/
	public SyntaxOID addChild(int value){
		if(childOIDList == null)
			childOIDList = new Vector() ;
		if(childoids == null)
			childoids = new Vector() ;
		
		// A value already present returns the existing child, so adding the same value twice never
		// makes a duplicate node.
		Integer keysec = new Integer(value) ;
		if(childoids.contains(keysec))
			return (SyntaxOID)childOIDList.elementAt(childoids.indexOf(keysec));
		SyntaxOID tempoid = new SyntaxOID() ;
		// oid_tree must be set on this node first. The child's path is this path plus value, for
		// example [1,3] with 6 gives [1,3,6].
		int sz=oid_tree.length ;
		tempoid.oid_tree=new int[sz+1] ;
		System.arraycopy(oid_tree,0,tempoid.oid_tree,0,sz) ;
		tempoid.oid_tree[sz]=value ;
		tempoid.parentOIDSyntax=this ;
		tempoid.value=value ;
		childOIDList.addElement(tempoid);
		childoids.addElement(keysec) ;
		
		return tempoid;
	
	}
	
	/**
     Take over the position and the tree data of the provided node, replacing it in its parent's child list.
	 @param def the node to be replaced
	*/
	
	public void assign(SyntaxOID def ) 	{
		parentOIDSyntax = def.parentOIDSyntax ;
		if(parentOIDSyntax != null)	
			{	
			// This node takes def's slot at the same index, keeping sibling order. If def is not
			// among its parent's children, indexOf returns -1 and setElementAt throws.
			int index = parentOIDSyntax.childOIDList.indexOf(def);
			parentOIDSyntax.childOIDList.setElementAt(this,index) ;
			}
		else
		{
		MIBParser.printLogMessage(" "+SnmpUtils.getString("Got a null Parent")+" ",2) ;
		}
		// The child vectors are shared with def, not copied, so def and this node now see the same
		// children.
		childOIDList = def.childOIDList ;
		this.oid_tree = def.oid_tree ;
		this.childoids = def.childoids ;
		this.value = def.value ;
		this.identity = def.identity ;	
	}
	
	SyntaxOID[] detectRoot(){
	
	/** Returns the phantom OIDs of the parser as roots, or the "iso" node if there are none.
		@return the root syntax objects
	*/
	
		int size = MIBParser.phantomOidList.size() ;
		// With no phantom OIDs, the single root is whatever oidList holds under "iso", which may
		// be null.
		if(size == 0)
		{
			SyntaxOID[] res = new SyntaxOID[1] ;
			res[0] = (SyntaxOID)MIBParser.oidList.get("iso") ;
			return res ;
		}
		SyntaxOID[] res = new SyntaxOID[size] ;
		Enumeration enumeration = MIBParser.phantomOidList.elements() ;

		int count = 0 ;
		while(enumeration.hasMoreElements())
			res[count++]	=	(SyntaxOID)enumeration.nextElement() ;	
	return res ;
	}
	
	
	public static SyntaxOID getInstance(SyntaxOID parent,String name,int value){
	
	/** Returns the child of the parent with the given value, or a new root node if the parent is null.
	 @param parent the parent node, or null for a root.
	 @param name the symbolic name of the node.
	 @param value: the value of the node.
	 @return the node
	*/
	SyntaxOID tempoid ;
	// With a parent, a node that already exists under the same value is reused, and its name is
	// overwritten below.
	if(parent != null)
	{
		tempoid = parent.addChild(value);
	}
	else{
		tempoid = new SyntaxOID();
		// A root's path is just its own value.
		tempoid.oid_tree = new int[1];
		tempoid.oid_tree[0]= value;
		tempoid.childOIDList = new Vector();
		tempoid.childoids = new Vector() ;
	}
	tempoid.identity = name;
	tempoid.value=value ;
	return tempoid;
	}
	
	/**
     retrieve the defined name of the node.
	*/
	
	public String getName(){
		return identity;
	}
	
	
	/**
     Returns the int array representation of the object identifier.
	@return the int array representation of the object identifier of this class.
	*/
	public int[] getOIDValue(){
		// A copy is returned, so callers cannot change this node's path.
		int l = oid_tree.length ;
		int res[] = new int[l] ;
		System.arraycopy(oid_tree,0,res,0,l) ;
		return res ;
	}
	/**
     retrieve the range allowed for the object type fulfilling the syntax definition.
	 Note: This is always null for this type
	*/
	public RangeList getRange(){
		return null;
	}
	
	/**
	* Get syntax of this node
	*/
	public BaseSyntax getSyntax(){
		// The syntax chain is followed until a syntax resolves to itself.
		if(syntax == null)
		return (BaseSyntax)this;
		else
		return syntax.getSyntax() ;
	}
	/**
     retrieve the object type.
	*/
	public int getType(){
		return 1;
	}
	
	/**
     retrieve the value of the node.
	*/
	
	public int getValue(){
	return value;
	}

	public boolean isChild(SyntaxOID obj)
	{
		return childOIDList.contains(obj) ;
	}
	/**
	 * Def's children are moved under this node. Only their own paths are rebuilt, so grandchildren
	 * keep the prefixes they had before.
	 */
	public void merge(SyntaxOID def){
			
		// A def with no children leaves this node unchanged.
		if(def.childOIDList == null)
			return ;
		Enumeration enumeration = def.childOIDList.elements();
		SyntaxOID tempoid;
		while(enumeration.hasMoreElements()){
			tempoid = (SyntaxOID)enumeration.nextElement();
			childOIDList.addElement( tempoid);
			tempoid.parentOIDSyntax = this;
	
			tempoid.oid_tree = new int[oid_tree.length+1];
			System.arraycopy(oid_tree,0,tempoid.oid_tree,0,oid_tree.length );
			tempoid.oid_tree[tempoid.oid_tree.length - 1] = tempoid.value;
			
		}
		// Values are appended in the same order as the nodes above, keeping the two vectors
		// parallel. Duplicate values are not merged.
		enumeration = def.childoids.elements() ;
		while(enumeration.hasMoreElements())
		{
			Integer temp = (Integer)enumeration.nextElement() ;
			childoids.addElement(temp) ;
		}
		
	}
	
	public SyntaxOID removeInstance()
	{
		Enumeration enumeration = ((Vector)childOIDList.clone()).elements() ;
		while(enumeration.hasMoreElements())
			((SyntaxOID)enumeration.nextElement()).removeInstance() ;
		
		// The node is detached from both of its parent's parallel vectors.
		if(parentOIDSyntax != null)
		{
			parentOIDSyntax.childOIDList.removeElement(this) ;
			parentOIDSyntax.childoids.removeElement(new Integer(value)) ;
		}
	return this ;
	}
	
	/**
     assign the name of the node.
	 @param name the symbolic name
	*/
	
	public void setName(String name ){
		this.identity =name;
	}

	/* No range is required in SyntaxOID. It is here just for completeness **/	
	public void setRange(RangeList range){}
	
	
	/**
     assign the syntax of this node.
	*/
	public void setSyntax(BaseSyntax syntax){
		this.syntax = syntax ;
	}
	
	/**
     assign the value of the node.
	 @param value
	*/
	public void setValue(int value){
		this.value=value;
	}
	
	/**
	 * The count includes this node: a leaf gives 1, and a node with two leaf children gives 3.
	 */
	int size(){
		int s = 0;
		Enumeration enumeration = childOIDList.elements();
		while(enumeration.hasMoreElements())
			s += ((SyntaxOID)enumeration.nextElement()).size();
		return ++s;
	}
	/*
	* prints the object id
	*/
	public String toBigString()
	{
	 StringBuffer res = new StringBuffer() ;
	 toBigString(res) ;
	 return res.toString() ;
	}
	
	private void toBigString(StringBuffer str)
	{
	 if(parentOIDSyntax != null)
	 {
	  parentOIDSyntax.toBigString(str);
	 }
	 // This builds the dotted name path from the root, for example ".iso.org".
	 str.append("."+identity) ;
	}
	public String toString(){
		StringBuffer str = new StringBuffer();
		if(oid_tree != null){
			for(int i=0; i<oid_tree.length;i++)
			{
			 	// In JDBC mode every arc after the first is printed as unsigned, so an arc holding
			 	// -1 prints as 4294967295.
			 	if(MIBParser.JDBC && i > 0)
				{
				 long tempval = (oid_tree[i] & 0xffffffffL) ;
					str.append("."+tempval) ;
				}
				else
					str.append("."+oid_tree[i]);
			}
		}
		return str.toString();
	}
	
	/**
	 * Nodes are written depth first. Each node's fields come first, then its child count between
	 * two marker bytes of 10, then each child in list order.
	 */
	public void writeElements(DataOutputStream tree,DataOutputStream data)
	throws IOException
	{
		tree.writeUTF(identity);
		tree.writeInt(value);
		int type=getType();
		tree.writeInt(type);
		writeSyntaxRelated(tree,data);
		tree.write(10);	
		tree.writeInt(childOIDList.size());
		tree.write(10);
		Enumeration enumeration = childOIDList.elements();
		while(enumeration.hasMoreElements()){
		((SyntaxOID)enumeration.nextElement()).writeElements(tree,data);
		}
		}
		
	/**
	 * A plain OID node writes only the two comment fields to the data stream.
	 */
	void writeSyntaxRelated(DataOutputStream tree,DataOutputStream data)throws IOException{
	  data.writeUTF(commentObj.node);
	  data.writeUTF(commentObj.commentStr) ;
	}
}

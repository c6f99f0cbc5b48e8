/*
 * Describes an agent-capabilities definition with status, product release, description, reference
 * and a Vector of supported modules. It reports no range, since setRange ignores its argument, and
 * returns itself as its own syntax. writeSyntaxRelated writes the status, product release and
 * module count to the binary stream, passes both streams to each module, and sends the
 * description, the reference and the commentObj strings to the text stream.
 */
package com.adventnet.snmp.mibs.mibparser;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

public class SyntaxAgentCapabilities extends SyntaxOID implements MIBConstants{

        String productRelease=null;
        String description=null;
        String reference=null;
        int status;
        Vector supports=null;

     	public String getDescription() {return description;}
     	public String getProductRelease() {return productRelease;}
     	public RangeList getRange() {return null;}
     	public String getReference() {return reference;}
     	public int getStatus() {return status;}
     	public Vector getSupportModule() {return supports;}
     	public BaseSyntax getSyntax() {return this;}

     	public int getType()        {return 33;}

     	public void setDescription(String text) { description=text;}
     	public void setProductRelease(String text) { productRelease=text;}
     	public void setRange(RangeList range) {}
     	public void setReference(String text) {reference=text;}
     	public void setStatus(int aStatus) {status=aStatus;}
     	public void setSupportModule(Vector list) {supports = list;}

     	/**
     	 * supports must be set and hold only ACModule objects. productRelease, description and
     	 * reference start as null and must be set before writing, because writeUTF throws on null.
     	 */
     	public void writeSyntaxRelated(DataOutputStream dos,
				       DataOutputStream textFile) 
     	throws IOException{
		dos.writeInt(getStatus());
		dos.writeUTF(getProductRelease());
		textFile.writeUTF(getDescription());
		textFile.writeUTF(getReference());
		dos.writeInt(supports.size());
		for(Enumeration e=supports.elements();e.hasMoreElements();)
			((ACModule)e.nextElement()).writeElements(dos,textFile);
		textFile.writeUTF(commentObj.node);
		textFile.writeUTF(commentObj.objType);
		textFile.writeUTF(commentObj.prodRel);
		textFile.writeUTF(commentObj.status);
		textFile.writeUTF(commentObj.description);
		textFile.writeUTF(commentObj.reference);
		textFile.writeUTF(commentObj.commentStr);
		}
}

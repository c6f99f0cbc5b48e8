/*
 * Holds one group's name, description, minimum access and optional read and write syntaxes, all
 * set through plain accessors. writeElements then serializes them, with structure going to a
 * binary stream and the description and syntax text going to a separate text stream.
 */
package com.adventnet.snmp.mibs.mibparser;

import java.io.DataOutputStream;
import java.io.IOException;

public class ModuleGroup {
	String name=null;
	String desc;
	BaseSyntax syntax;
	BaseSyntax wSyntax;
	int access;
	public boolean isException = false;
	public String getDescription() {return desc;}
	public int getMinAccess(){return access;}
	public String getName(){return name;}
	public BaseSyntax getSyntax() {return syntax;}
	public BaseSyntax getWriteSyntax() {return wSyntax;}
	public void setDescription(String desc){this.desc = desc;}
	public void setMinAccess(int min){access=min;}
	public void setName(String name){this.name=name;}
	public void setSyntax(BaseSyntax syntax) {this.syntax = syntax;}
	public void setWriteSyntax(BaseSyntax syntax) {this.wSyntax = syntax;}

	/**
	 * Write order is fixed, and a boolean flag comes before each syntax to mark whether a type
	 * record follows. name and desc must be non-null, because writeUTF throws NullPointerException
	 * on null.
	 */
	public void writeElements(DataOutputStream dos,
				  DataOutputStream textFile)
	throws IOException{
		dos.writeUTF(getName());
		dos.writeBoolean(isException);
		textFile.writeUTF(desc);
		dos.writeInt(access);
		if(syntax == null)
			dos.writeBoolean(false);
		else {
			dos.writeBoolean(true);
			SyntaxTextualConvention.writeType(syntax,dos, textFile);
		}
		if(wSyntax == null)
			dos.writeBoolean(false);
		else {
			dos.writeBoolean(true);
			SyntaxTextualConvention.writeType(wSyntax,dos, textFile);
		}
	}
}

/*
 * Edits table and column definitions in a data dictionary XML file and writes each change back to
 * it. The constructor copies the file named by FileConstants.DATA_DICTIONARY_XML to
 * tempdata-dictionary.xml, dropping its XML declaration and DOCTYPE lines, and parses the copy
 * into tempDoc, which then holds every later edit. Each editing method finds the named table in
 * tempDoc, adds, removes or resizes a column there, and calls reGenerateDD. reGenerateDD
 * serializes tempDoc to cfdata-dictionary.xml and copies that over the main file with the DOCTYPE
 * put back. If loading fails, tempDoc stays null and each of the three editing methods returns
 * without doing anything.
 */
package com.me.opmanager.server.util;

import com.adventnet.me.opmanager.server.util.XmlUtil;
import com.adventnet.me.opmanager.utils.OpManagerLogger;
import com.adventnet.nms.util.FileConstants;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CustomFieldsDDGenerator {

	/**
	 * Parsed copy of the dictionary that all edits go to; it is loaded once in the constructor and
	 * never reloaded, so edits made through one instance pile up, and it stays null if loading
	 * failed.
	 */
	private Document tempDoc = null;

	public CustomFieldsDDGenerator() {
		loadXml();
	}

	/**
	 * The temp copy must be written before it is parsed; any exception is printed and leaves
	 * tempDoc null, which makes every editing method a no-op.
	 */
	private void loadXml() { 
		try {
			copyDDToTempDD();
			tempDoc = getDocument(FileConstants.CONF_DIR + "tempdata-dictionary.xml"); 
		} catch (Exception x) {
			x.printStackTrace();
		}
	}

	/**
	 * Writes the whole of tempDoc, not just the changed table, so each call also rewrites every
	 * earlier edit made through this instance.
	 */
	private void reGenerateDD() {
		try {
			TransformerFactory tf = TransformerFactory.newInstance();
			Transformer transformerNew = tf.newTransformer();
			DOMSource source = new DOMSource(tempDoc);
	
	
			String cdfDDXml = FileConstants.CONF_DIR + "cfdata-dictionary.xml";
	
			File  ddFilecopy = new File(cdfDDXml);
			if (!ddFilecopy.exists()) {
				ddFilecopy.createNewFile();
			} 
			FileOutputStream outNew = new FileOutputStream(cdfDDXml);
			StreamResult resultNew = new StreamResult(outNew);
			transformerNew.setOutputProperty(OutputKeys.INDENT, "yes");
			try {
				transformerNew.transform(source, resultNew);
			} finally {
				// Closing in finally releases the file even if transform throws, and closing
				// before copycfDDToDD makes sure all output is on disk before it is read back.
				outNew.close();
			}
	
			// copycfDDToDD catches its own exceptions, so the log line below is printed even when
			// copying back failed.
			copycfDDToDD();
			OpManagerLogger.printLog( 1, "CustomFieldsDDGenerator reGenerateDD done... ");
		} catch(Exception x) {
			x.printStackTrace();
		}
	}

	
	/**
	 * fieldLength decides whether a max-size element is written, and its value is the value
	 * written.
	 */
	public void addNewColumnInDD( String aliasName, String dataType, String fieldLength, String tableName ) {
		
		// Without a loaded dictionary nothing is logged, changed or written.
		if (tempDoc == null) {
			return;
		}

		OpManagerLogger.printLog( 1, "CustomFieldsDDGenerator addNewColumnInDD " +
							  "aliasName :: " + aliasName +" tableName :: "+tableName+" fieldLength :: "+fieldLength+" dataType :: "+dataType);	

		
		Element cfDeviceElement = getTableElement(tableName);

		// getColElement appends the column inside the table element and returns that same table
		// element, which replaceNode then puts back in place.
		Element colElement = getColElement(cfDeviceElement, aliasName,dataType,fieldLength);
		replaceNode(colElement,tableName);
	
		reGenerateDD();

	}

	/**
	 * Deletes every column of the table whose name equals aliasName ignoring case, then writes the
	 * dictionary back; a table with no such column is written back unchanged.
	 */
	public void removeColumnInDD( String aliasName, String tableName) {
		
		if (tempDoc == null) {
			return;
		}

		OpManagerLogger.printLog( 1, "CustomFieldsDDGenerator removeColumnInDD " +
								  "aliasName :: " + aliasName +" tableName :: "+tableName);


		Element cfDeviceElement = getTableElement(tableName);

		Element colElement = removeColumn(aliasName, cfDeviceElement);
		replaceNode(colElement, tableName);
	
		reGenerateDD();

	}

	
	/**
	 * Rewrites the max-size text of matching columns to fieldLength as given; a matching column
	 * with no max-size element is left without one.
	 */
	public void updateFieldLengthInDD( String aliasName, String fieldLength, String tableName ) {
		
		if (tempDoc == null) {
			return;
		}

		OpManagerLogger.printLog( 1, "CustomFieldsDDGenerator updateFieldLengthInDD " +
							  "aliasName :: " + aliasName +" tableName :: "+tableName+" fieldLength :: "+fieldLength+"  tableName :: "+tableName);	
		
		Element cfDeviceElement = getTableElement(tableName);

		Element colElement = changeColumnLength(aliasName,fieldLength, cfDeviceElement);
		replaceNode(colElement,tableName);
	
		reGenerateDD();

	}
	
	/**
	 * Matches column elements anywhere under the table, ignoring case, and returns the table
	 * element itself; for example a column "Serial" with max-size 50 gets 100 from
	 * changeColumnLength("serial", "100", table).
	 */
	private Element changeColumnLength(String columnName, String fieldLength, Element childElement ) {

		NodeList columnsList = childElement.getElementsByTagName( "columns" );
		Node colNode = columnsList.item( 0 );
		NodeList colList =  childElement.getElementsByTagName( "column" );
		
		for (int j = 0; j < colList.getLength(); j++) {
		
			Element columnElement = (Element)colList.item(j);
			String colName = columnElement.getAttribute( "name" );
			
			if ( colName.equalsIgnoreCase(columnName)) {	
							
				Node parentNode = columnElement.getParentNode();
				NodeList list = columnElement.getChildNodes();
	
				for ( int i=0; i<list.getLength(); i++) {
		
					Node node = list.item(i);
						if ("max-size".equals(node.getNodeName())) {
							node.setTextContent(fieldLength);
					}
				}
			}		
		}
	return childElement;
	}
	
	/**
	 * Returns the first table element anywhere under the root whose name matches ignoring case, or
	 * null when none does.
	 */
	private Element getTableElement( String tableName) {
	
	NodeList cfTableList =  tempDoc.getDocumentElement().getElementsByTagName( "table");
		
	for (int j = 0; j < cfTableList.getLength(); j++) {
		
		Node cfNode = cfTableList.item( j);
		Element cfElement = (Element)cfNode;
		String name = cfElement.getAttribute( "name");
			


		if (name.equalsIgnoreCase(tableName) ) {	
			return cfElement;
		}
	}	
	return null;
	}
	
	/**
	 * Only the first table whose name matches ignoring case is replaced, since the loop stops
	 * there.
	 */
	private void replaceNode(Element  newElement, String tableName ) {
	
		Element ddRootElement = tempDoc.getDocumentElement();	

		NodeList tableListNum = ddRootElement.getElementsByTagName( "table");

		for (int i = 0; i < tableListNum.getLength(); i++) {
		
			Node testNode = tableListNum.item( i);
			Element oldCfElement = (Element)testNode;
			String name = oldCfElement.getAttribute( "name");
			
			Node parent = oldCfElement.getParentNode();
			
			if ( name.equalsIgnoreCase(tableName) ) {
			
				parent.replaceChild(newElement,oldCfElement);
				break;
			}
		}

	
		// normalize merges adjacent text nodes across the whole document, not only in the replaced
		// table.
		tempDoc.getDocumentElement().normalize();
		
	}
	
	/**
	 * Walks backwards because the NodeList from getElementsByTagName is live: removing item j
	 * shifts later items down, which would skip one when walking forwards, while earlier indexes
	 * stay valid.
	 */
	private Element removeColumn(String columnName, Element childElement ) {

		NodeList columnsList = childElement.getElementsByTagName( "columns" );
		Node colNode = columnsList.item( 0 );
		NodeList colList =  childElement.getElementsByTagName( "column" );
				
		for (int j = colList.getLength() - 1; j >= 0; j--) {
					
			Element columnElement = (Element)colList.item(j);
			String colName = columnElement.getAttribute( "name" );
					
			if ( colName.equalsIgnoreCase(columnName)) {
				Node parentNode = columnElement.getParentNode();
				parentNode.removeChild(columnElement);
			}
		}
		return childElement;
	}
	
	private Element getColElement(Element childElement, String columnName, String dataType, String fieldLength) {

		// The new column goes under the first columns element of the table.
		NodeList colList = childElement.getElementsByTagName( "columns" );
		Node colNode = colList.item( 0 );
		Element colElement = tempDoc.createElement( "column");
		colElement.setAttribute( "name", columnName);
		Element dtElement = tempDoc.createElement( "data-type");
	
		// Example: "Numeric" or "double" become "DOUBLE", "DATE" and "text" become "CHAR", and any
		// other type, such as "Char", is kept with its case.
		dataType = ((dataType.equalsIgnoreCase("DOUBLE")) || (dataType.equalsIgnoreCase("Numeric"))) ? "DOUBLE" : dataType;
		dataType = (dataType.equalsIgnoreCase("DATE")) ? "CHAR" : dataType;
		dataType = (dataType.equalsIgnoreCase("TEXT")) ? "CHAR" : dataType;
            
		dtElement.appendChild( tempDoc.createTextNode(dataType));
    	colElement.appendChild(dtElement);

		// Example: type "TEXT" with length "100" gets a max-size of 100, while "Numeric" with
		// length "100", or any type with a null length, gets no max-size.
		if (!dataType.equals("DOUBLE")  && fieldLength != null ) {
			Element maxElement = tempDoc.createElement( "max-size");
			maxElement.appendChild( tempDoc.createTextNode( fieldLength));
			colElement.appendChild(maxElement);
		}

		// Every added column is written as nullable and not unique.
		Element nullElement = tempDoc.createElement( "nullable");
		nullElement.appendChild( tempDoc.createTextNode( "true"));
		colElement.appendChild(nullElement);
				
		Element uniqueElement = tempDoc.createElement( "unique");
    	uniqueElement.appendChild( tempDoc.createTextNode( "false"));
	    colElement.appendChild(uniqueElement);
		
		colNode.appendChild(colElement);
	
		return childElement;
	}

	private Document getDocument(String file) throws Exception {

		 DocumentBuilder builder =  XmlUtil.getSafeDocumentBuilder();
		 return builder.parse(file);
	}

	/**
	 * Any line containing one of the three markers is dropped whole, even if it holds other
	 * content, and every other line is written with the platform line separator.
	 */
	private void copyDDToTempDD() {
		
		try {

			File  ddFilecopy = new File(FileConstants.CONF_DIR + "tempdata-dictionary.xml");
			
			if (!ddFilecopy.exists()) {
			ddFilecopy.createNewFile();
			}
			
			File srcFile = new File(FileConstants.DATA_DICTIONARY_XML);
			FileReader freader = new FileReader(srcFile);
		
			BufferedReader buffread = new BufferedReader(freader);
			
			// FileWriter truncates the temp file, so nothing from an earlier copy remains.
			FileWriter fwriter = new FileWriter(ddFilecopy);       
		
			String readLine="";
			
			while((readLine = buffread.readLine()) != null ){
				
				// skip the XML declaration and DOCTYPE lines so the copy parses without the DTD
				if( ((readLine.indexOf("xml version=\"1.0\"")) >= 0) ||
					((readLine.indexOf("DOCTYPE data-dictionary")) >= 0) || 
					((readLine.indexOf("DTD Data Dictionary"))    >= 0) ) 
				{
				
				}else { 
				
		  		    StringBuffer content = new StringBuffer();
		    		
					content.append(readLine);
					content.append(System.getProperty("line.separator"));
				   
					fwriter.write(content.toString());
				}
			}
			
			fwriter.close();
			freader.close();
			
		} catch (Exception ex) {
			ex.printStackTrace();
			// Rethrowing stops loadXml before it parses an incomplete or missing copy.
			throw new RuntimeException(ex);
		}
	}
	
	
	/**
	 * Assumes the first line of cfdata-dictionary.xml starts with the XML declaration written by
	 * the transformer. The declaration is copied, the DOCTYPE is written directly after it, and
	 * any remaining content of that line follows the DOCTYPE.
	 */
	private void copycfDDToDD() {
		
		try {
			File  ddFilecopy = new File(FileConstants.DATA_DICTIONARY_XML);
	   
			if (!ddFilecopy.exists()) {
				ddFilecopy.createNewFile();
			}
			
			File srcFile = new File(FileConstants.CONF_DIR + "cfdata-dictionary.xml");
			FileReader freader = new FileReader(srcFile);
		
			BufferedReader buffread = new BufferedReader(freader);
			
			FileWriter fwriter = new FileWriter(ddFilecopy);       
		
			String readLine = buffread.readLine();
			
			// An empty source file makes readLine null, and the next call on it throws. The catch
			// block swallows that exception after the target file has already been truncated.
			String restOfLine = "";
			// When the first line has no "?>", restOfLine stays empty and the whole line is
			// written before the DOCTYPE.
			int declEnd = readLine.indexOf("?>");
			if (declEnd >= 0) {
				restOfLine = readLine.substring(declEnd + 2);
				readLine = readLine.substring(0, declEnd + 2);
			}
			fwriter.write(readLine);
			fwriter.write(System.getProperty("line.separator"));
			
			// put the DOCTYPE back right after the XML declaration
			StringBuffer docTypeBuff = new StringBuffer();
			String docTypeString ="<!DOCTYPE data-dictionary SYSTEM \"data-dictionary.dtd\">";
			docTypeBuff.append(docTypeString);
			docTypeBuff.append(System.getProperty("line.separator"));
			
			fwriter.write(docTypeBuff.toString());
			if (restOfLine.trim().length() > 0) {
				fwriter.write(restOfLine);
				fwriter.write(System.getProperty("line.separator"));
			}
			

			while((readLine = buffread.readLine()) != null ){
	
	  		    StringBuffer content = new StringBuffer();
	    		
				content.append(readLine);
				content.append(System.getProperty("line.separator"));
			   
				fwriter.write(content.toString());
					
			}
			
			fwriter.close();
			freader.close();
		
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Running this only copies and parses the dictionary; no edit is made and nothing is written
	 * back to the main file.
	 */
	public static void main(String[] raja) {
	new CustomFieldsDDGenerator();  
	}

}

package com.adventnet.me.opmanager.util;

import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads a replace-info file (STRING_REPLACE_INFO_XML): modules by name, each a list of
 * replacements {file, find, replace} written as
 * &lt;Module name=".."&gt;&lt;Replace file=".." find=".." replace=".."/&gt;&lt;/Module&gt;.
 * Find and replace texts may hold %VARIABLE% place-holders.
 */
public class StringReplaceInfoParser {

	public static String STRING_REPLACE_INFO_XML = null;

	private static StringReplaceInfoParser parser = null;

	private final String fileName;

	private final Hashtable replaceInfos = new Hashtable();

	private StringReplaceInfoParser(String fileName) {
		this.fileName = fileName;
		try {
			NodeList modules = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(fileName)).getElementsByTagName("Module");
			for (int i = 0; i < modules.getLength(); i++) {
				Element module = (Element) modules.item(i);
				Vector infos = new Vector();
				NodeList replaces = module.getElementsByTagName("Replace");
				for (int j = 0; j < replaces.getLength(); j++) {
					Element r = (Element) replaces.item(j);
					infos.add(new String[]{r.getAttribute("file"), r.getAttribute("find"), r.getAttribute("replace")});
				}
				replaceInfos.put(module.getAttribute("name"), infos);
			}
		} catch (Exception e) {
			throw new IllegalStateException("Cannot read " + fileName + ": " + e.getMessage(), e);
		}
	}

	/** The parser of the file STRING_REPLACE_INFO_XML names now. */
	public static synchronized StringReplaceInfoParser getInstance() {
		if (parser == null || !parser.fileName.equals(STRING_REPLACE_INFO_XML)) {
			parser = new StringReplaceInfoParser(STRING_REPLACE_INFO_XML);
		}
		return parser;
	}

	public Hashtable getAllReplaceInfo() {
		return replaceInfos;
	}
}

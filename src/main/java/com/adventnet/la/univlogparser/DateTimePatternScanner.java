/*
 * Builds regular expressions for finding dates and times in log text from an XML file under the
 * server.home directory, and keeps them in a map keyed "dateFormats" and "timeFormats". The
 * constructor parses the file and walks it top-down. Named Pattern regexes are collected into a
 * map shared by the whole walk, with their first unnamed group given a field name. Each
 * DatePattern or TimePattern then joins some of those regexes by its type list and connector
 * settings into one compiled NamedPattern. Lookups happen while the lists are visited, so Patterns
 * entries must come before the lists that use them.
 */
package com.adventnet.la.univlogparser;

import com.google.code.regexp.NamedMatcher;
import com.google.code.regexp.NamedPattern;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DateTimePatternScanner {
	
	/**
	 * Holds the parsed DOM that init passes in, so the visit methods can start from its root
	 * element.
	 */
	Document document;
	
	/**
	 * Maps "dateFormats" and "timeFormats" to lists of compiled NamedPattern, in the order their
	 * elements appear in the file; it stays empty if loading fails.
	 */
	private Map patternList = new HashMap();
	
	private static final  Logger LOGGER = Logger.getLogger(DateTimePatternScanner.class.getName());

	
	public DateTimePatternScanner() { 
		try {
			// Using factory get an instance of document builder
			DocumentBuilderFactory dBuildFac = DocumentBuilderFactory.newInstance();
			// Turning off external general and parameter entities stops the parser from loading
			// other files or URLs that the XML refers to.
			dBuildFac.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dBuildFac.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			
			DocumentBuilder dBuild = dBuildFac.newDocumentBuilder();
			
			// The path is server.home/server/conf/DateTimePatterns.xml; if the property is unset,
			// the path starts with the text "null".
			String fileName = System.getProperty("server.home")+File.separator+"server"+File.separator+"conf"+File.separator+"DateTimePatterns.xml";
			
			File fwRules = new File(fileName);
			
			InputStream is = new FileInputStream(fwRules);
			
			try {
				// Parse using builder to get DOM representation of the XML file
				Document doc = dBuild.parse(is);

				// Build the pattern list from the parsed data
				init(doc);
			}
			finally {
				// Closed in finally so the file handle is released even when parsing or the walk
				// throws.
				is.close();
			}
		}
		catch(Exception exp) {
			// Any failure is only printed, so the object is still built, with an empty or partly
			// filled pattern map.
			exp.printStackTrace();
		}
	}
	
	private void init(Document document) {
		this.document = document;
		visitDocument();
	}
 
	public Map getAvailablePatternList() {
		return this.patternList;
	}
	
	private void visitDocument() {
		Element element = document.getDocumentElement();
		// Only a root element named DateTimePatterns is walked; any other root leaves the map
		// empty.
		if ((element != null) && (element.getTagName().equals("DateTimePatterns"))) {
			visitElement_DateTimePatterns(element);
		}
	}
	
	private void visitElement_DateTimePatterns(Element element) {

		// This name-to-regex map is shared by every child list below, so a DatePattern can only
		// use Pattern names read earlier in document order.
		Map<String,String> patternNameVsRegex = new HashMap<String,String>();
		
		NodeList nodes = element.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			switch (node.getNodeType()) {
				case Node.ELEMENT_NODE :
					Element nodeElement = (Element) node;
					if ((nodeElement != null) && (nodeElement.getTagName().equals("Patterns"))) {
						visitElement_Patterns(nodeElement,patternNameVsRegex);
					}
					if (nodeElement.getTagName().equals("DatePatternList")) {
						visitElement_DatePatternList(nodeElement,patternNameVsRegex);
					}
					if (nodeElement.getTagName().equals("TimePatternList")) {
						visitElement_TimePatternList(nodeElement,patternNameVsRegex);
					}
					break;
			}
		}
	}
	
	private void visitElement_Patterns(Element element, Map patternNameVsRegex) {
		NodeList nodes = element.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			switch (node.getNodeType()) {
				case Node.ELEMENT_NODE :
					Element nodeElement = (Element) node;
					if (nodeElement.getTagName().equals("Pattern")) {
						visitElement_Pattern(nodeElement,patternNameVsRegex);
					}
					break;
			}
		}
	}
	
	private void visitElement_Pattern(Element element, Map patternNameVsRegex) {
		String name = null;
		String regex = null;
		NamedNodeMap attrs = element.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			Attr attr = (Attr) attrs.item(i);
			if (attr.getName().equals("regex")) {
				regex = attr.getValue();
			}
			if (attr.getName().equals("name")) {
				name = attr.getValue();
			}
			// Checked inside the loop so attribute order does not matter: the entry is stored on
			// whichever pass has seen both name and regex.
			if(name != null && regex != null)
			{
				// The group name is cut to its prefix, so names such as "day2" and "dayName" both
				// yield the group "day", while "minute" stays "minute".
				String groupName = getGroupNameBasedOnKey(name);
				regex = appendNamedGroupName(regex,groupName);
				// appendNamedGroupName gives null when the regex has no plain capturing group;
				// that Pattern is logged and left out of the map.
				if(regex == null){LOGGER.info(" WARNING:::  DateTimeScanner Unable to process regex for :::::: "+name);continue;}
				patternNameVsRegex.put(name, regex);
				name = null;
				regex = null;
			}
		}
		NodeList nodes = element.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			switch (node.getNodeType()) {
				case Node.ELEMENT_NODE :
					Element nodeElement = (Element) node;
					break;
			}
		}
	}
	
	private void visitElement_DatePatternList(Element element, Map patternNameVsRegex) {
		// Every DatePattern in this list shares the list's connectors value as the text placed
		// between its parts.
		String delimiters = element.getAttribute("connectors");
		NodeList nodes = element.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			switch (node.getNodeType()) {
				case Node.ELEMENT_NODE :
					Element nodeElement = (Element) node;
					if (nodeElement.getTagName().equals("DatePattern")) {
						visitElement_DatePattern(nodeElement,patternNameVsRegex,delimiters);
					}
					break;
			}
		}
	}
	
	private void visitElement_DatePattern(Element element, Map patternNameVsRegex, String delimiter) {
		String type = null;
		boolean isConnectorGreedy = false;
		String keyInMap = "dateFormats";
		String namedPatternKeyName = "?<date>";
		NamedNodeMap attrs = element.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			Attr attr = (Attr) attrs.item(i);
			if (attr.getName().equals("connector")) {
				String tempVal = attr.getValue();
				 // Only the value "2" makes the connector greedy; any other value or a missing
				 // attribute keeps it exact.
				 isConnectorGreedy = "2".equals(tempVal)?true:false;
			}
			if (attr.getName().equals("type")) {
				type = attr.getValue();
			}
		}
		// The pattern is compiled once, after every attribute has been read.
		if(type != null)
		{
			formPattern(type,isConnectorGreedy,keyInMap,namedPatternKeyName,patternNameVsRegex,false,delimiter);
		}
		NodeList nodes = element.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			switch (node.getNodeType()) {
				case Node.ELEMENT_NODE :
					Element nodeElement = (Element) node;
					break;
			}
		}
	}
	
	/**
	 * getAttribute returns an empty string, not null, when connectors is absent; formPattern
	 * treats that like null and joins parts with the "\\W" default.
	 */
	private void visitElement_TimePatternList(Element element, Map patternNameVsRegex) {
		String delimiter = element.getAttribute("connectors");
		NodeList nodes = element.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			switch (node.getNodeType()) {
				case Node.ELEMENT_NODE :
					Element nodeElement = (Element) node;
					if (nodeElement.getTagName().equals("TimePattern")) {
						visitElement_TimePattern(nodeElement,patternNameVsRegex,delimiter);
					}
					break;
			}
		}
	}
	
	private void visitElement_TimePattern(Element element , Map patternNameVsRegex, String delimiter) {
		
		String type = null;
		String keyInMap = "timeFormats";
		String namedPatternKeyName = "?<time>";
		boolean isConnectorGreedy = false;
		NamedNodeMap attrs = element.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			Attr attr = (Attr) attrs.item(i);
			if (attr.getName().equals("type")) {
				type = attr.getValue();
			}
			if (attr.getName().equals("connector")) {
				String tempVal = attr.getValue();
				isConnectorGreedy = "2".equals(tempVal)?true:false;
			}
			
		}
		if(type != null)
		{
			formPattern(type,isConnectorGreedy,keyInMap,namedPatternKeyName,patternNameVsRegex,true,delimiter);
		}
		NodeList nodes = element.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			switch (node.getNodeType()) {
				case Node.ELEMENT_NODE :
					Element nodeElement = (Element) node;
					break;
			}
		}
	}
	
	/**
	 * Lets a match begin at the start of input or after one optional whitespace character.
	 */
	private String startPattern = "(?:\\s|^)?";
	
	private void formPattern(String type, boolean isConnectorGreedy, String keyInMap, String namedPatternKeyName, Map patternNameVsRegex, boolean isTimePattern, String delimiter) { 
		String[] subPatterns = type.split(",");
		int size = subPatterns != null ? subPatterns.length : 0;
		StringBuilder sb = null;
		for(int i=0;i<size;i++) {
			String tempVal = subPatterns[i];
			String regex = (String)patternNameVsRegex.get(tempVal);
			// The first part opens the outer group, named by namedPatternKeyName; later parts are
			// each preceded by the connector.
			if(sb == null) {
				sb = new StringBuilder();
				
				sb.append(startPattern);
				sb.append("(");
				sb.append(namedPatternKeyName);
				sb.append(regex);
			}
			else {
				// The connector text goes straight into the regex, so characters with regex
				// meaning in the connectors attribute keep that meaning.
				sb.append((delimiter == null || delimiter.length() == 0) ? "\\W" : delimiter);
				sb.append( isConnectorGreedy == true ? "*":"");
				sb.append(regex);
			}
		}
		if(sb != null) {
			sb.append(")");
			// The outer group closes here and the whole string is compiled; an invalid combined
			// regex throws, which ends the constructor's walk.
			NamedPattern np = NamedPattern.compile(sb.toString());
			List patterns = (List)patternList.get(keyInMap);
			if (patterns == null) {
				patterns = new ArrayList();
				patternList.put(keyInMap, patterns);
			}
			patterns.add(np);
		}
	}
	
	private String getGroupNameBasedOnKey(String key)
	{
		if(key.startsWith("day")) {return "day";}
		else if (key.startsWith("month")) {return "month";}
		else if(key.startsWith("year")) {return "year";}
		else if(key.startsWith("hour")) {return "hour";}
		return key;
	}

	/**
	 * Matches an opening parenthesis that is not followed by "?", meaning the first plain
	 * capturing group, not a non-capturing or named one.
	 */
	private NamedPattern np = NamedPattern.compile("\\((?!\\?)");
	
	/**
	 * Only the first matching parenthesis is replaced, because find runs once before appendTail.
	 * For example, "(\d{2})-(\d{2})" with group "day" becomes "(?<day>\d{2})-(\d{2})".
	 */
	private String appendNamedGroupName(String regex,String groupName) {
		StringBuffer tempBuffer = null;
		NamedMatcher nm = np.matcher(regex);
		if(nm.find()) {
			tempBuffer = new StringBuffer();
			nm.appendReplacement(tempBuffer, "(?<"+groupName+">");
			nm.appendTail(tempBuffer);
			LOGGER.info(" Original String is ::::: "+regex+" Modified String is :::::::::: "+tempBuffer.toString());;
		}
		return tempBuffer != null ? tempBuffer.toString() : null;
	}
	
	private void printDetails() {
		String[] keys = {"dateFormats","timeFormats"};
		for(int i=0;i<keys.length;i++) {
			List patterns = (List)patternList.get(keys[i]);
			LOGGER.info("Printing Details of :::: "+keys[i]);
			int size = patterns.size();
			for(int j=0;j<size;j++) {
				LOGGER.info(" Patterns is :::::::::: "+patterns.get(j));
			}
		}
	}
	
	public static void main(String[] args) throws Exception {
		DateTimePatternScanner dScanner = new DateTimePatternScanner();
		dScanner.printDetails();
		
		// A sample log line used to check each date pattern by find, which needs only a match
		// somewhere in the line.
		String sampleLog = "[11:24:18:943]|[06-19-2012]|[SYSOUT]|[INFO]|[22]|: ConvertToLuceneSyntax.convert() " +
				"Value obtained after handleNumericCriteria() method is :::::-EVENTID : [000 TO 590 ]||";
		
		Map patterns = dScanner.getAvailablePatternList();
		List datePatterns = (List)patterns.get("dateFormats");
		int size = datePatterns.size();
		
		for(int i=0;i<size;i++) {
			NamedPattern np = (NamedPattern)datePatterns.get(i);
			NamedMatcher nm = np.matcher(sampleLog);
			if(nm.find()){
			LOGGER.info(" Find Successfull for ...... "+np.namedPattern());
			}
			else {
			LOGGER.info(" Find failed for ...... "+np.namedPattern());
			}
			
		}
		
	} 
	
}

/*
 * Reads the parser rules file and hands its formats and default handlers to the given context.
 * getInstance lazily builds one shared populator. loadParserRules walks the root's direct element
 * children and builds each Log-Format through getLogFormat. getLogFormat builds each rule through
 * getParserRule, which uses getRegex. Both vectors go to the context only after the whole file has
 * been read, so a parse or number error throws before the context changes.
 */
package com.adventnet.la.util.pe;

import java.io.File;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Loads the parser rules file into a context: its Log-Format elements, in file order, become the
 * formats (with their vendor and format, when given), and its top-level Handler elements the default handlers. Within a Log-Format,
 * Identity-Rule, Pre-Parser-Rule, Key-Rule and Parser-Rule elements hold a regex element, rules
 * hold Attributes (name, group) and Open-Attribute (name, value) elements, and Handler elements
 * name the handler classes of the format.
 */
public class ParserRulesPopulator
{
	private static ParserRulesPopulator populator = null;

	/**
	 * Synchronized so that two threads calling this for the first time still create only one
	 * populator.
	 */
	public static synchronized ParserRulesPopulator getInstance()
	{
		if(populator == null)
		{
			populator = new ParserRulesPopulator();
		}
		return populator;
	}

	public void loadParserRules(String fileName,ParserEngineContext context) throws Exception
	{
		DocumentBuilderFactory dBuildFac = DocumentBuilderFactory.newInstance();
		// With these two features off, external general and parameter entities declared in the
		// file are not brought into the parsed document.
		dBuildFac.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dBuildFac.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		Element root = dBuildFac.newDocumentBuilder().parse(new File(fileName)).getDocumentElement();
		Vector formats = new Vector();
		Vector handlers = new Vector();
		NodeList nodes = root.getChildNodes();
		for(int i=0;i<nodes.getLength();i++)
		{
			// Whitespace text and comments between elements are child nodes too; skipping them
			// keeps the cast to Element valid. Only direct children are seen, so a Handler inside
			// a Log-Format does not become a default handler.
			if(nodes.item(i).getNodeType() != Node.ELEMENT_NODE) continue;
			Element element = (Element)nodes.item(i);
			if("Log-Format".equals(element.getTagName()))
			{
				formats.addElement(getLogFormat(element));
			}
			else if("Handler".equals(element.getTagName()))
			{
				handlers.addElement(element.getAttribute("classname"));
			}
		}
		context.setParserEngineRules(formats);
		context.setHandlers(handlers);
	}

	private LogFormat getLogFormat(Element element)
	{
		LogFormat format = new LogFormat();
		format.setID(element.getAttribute("id"));
		format.setName(element.getAttribute("name"));
		// hasAttribute tells an absent attribute (null) from one written empty (vendor="" gives an
		// empty string).
		format.setVendor(element.hasAttribute("vendor") ? element.getAttribute("vendor") : null);
		format.setFormat(element.hasAttribute("format") ? element.getAttribute("format") : null);
		// applyAllRules is on unless the attribute is exactly "false", so a missing attribute or
		// "FALSE" gives true. matchMultipleRules is on only for exactly "true".
		format.setApplyAllRules(!"false".equals(element.getAttribute("applyAllRules")));
		format.setMatchMultipleRules("true".equals(element.getAttribute("matchMultipleRules")));
		Vector identityRules = new Vector();
		Vector preParserRules = new Vector();
		Vector keyRules = new Vector();
		Vector parserRules = new Vector();
		Vector handlers = new Vector();
		NodeList nodes = element.getChildNodes();
		for(int i=0;i<nodes.getLength();i++)
		{
			if(nodes.item(i).getNodeType() != Node.ELEMENT_NODE) continue;
			Element child = (Element)nodes.item(i);
			String tag = child.getTagName();
			if("Description".equals(tag))
			{
				format.setDescription(child.getTextContent().trim());
			}
			else if("Identity-Rule".equals(tag))
			{
				// The identity regex is kept as text and is compiled later, at each match. An
				// invalid identity regex therefore surfaces only while formats are being
				// identified.
				identityRules.addElement(new IdentityRule(child.getAttribute("id"),getRegex(child)));
			}
			else if("Pre-Parser-Rule".equals(tag))
			{
				preParserRules.addElement(getParserRule(child));
			}
			else if("Key-Rule".equals(tag))
			{
				keyRules.addElement(getParserRule(child));
			}
			else if("Parser-Rule".equals(tag))
			{
				parserRules.addElement(getParserRule(child));
			}
			else if("Handler".equals(tag))
			{
				handlers.addElement(child.getAttribute("classname"));
			}
		}
		format.setIdentityRules(identityRules);
		format.setPreParserRules(preParserRules);
		format.setKeyRuleVector(keyRules);
		format.setParserRules(parserRules);
		format.setHandlers(handlers);
		return format;
	}

	private ParserRule getParserRule(Element element)
	{
		ParserRule rule = new ParserRule();
		rule.setName(element.getAttribute("name"));
		// setRegex compiles the pattern at once, so an invalid regex in any parser, pre-parser or
		// key rule throws PatternSyntaxException out of loadParserRules.
		rule.setRegex(getRegex(element));
		// getElementsByTagName searches all descendants, not only direct children. Integer.valueOf
		// throws NumberFormatException when group is missing or not a number.
		NodeList attrs = element.getElementsByTagName("Attributes");
		for(int i=0;i<attrs.getLength();i++)
		{
			Element attr = (Element)attrs.item(i);
			rule.addAttribute(new Attribute(attr.getAttribute("name"),Integer.valueOf(attr.getAttribute("group"))));
		}
		NodeList open = element.getElementsByTagName("Open-Attribute");
		for(int i=0;i<open.getLength();i++)
		{
			Element attr = (Element)open.item(i);
			// With two Open-Attribute elements of the same name, the later put replaces the
			// earlier value.
			rule.getOpenAttributes().put(attr.getAttribute("name"),attr.getAttribute("value"));
		}
		return rule;
	}

	private String getRegex(Element element)
	{
		NodeList regex = element.getElementsByTagName("regex");
		// Only the first regex element in document order counts, trimmed; with none, the rule's
		// regex is null.
		return (regex.getLength() == 0) ? null : regex.item(0).getTextContent().trim();
	}
}

package com.adventnet.la.util.pe;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.regex.Pattern;

/**
 * A regex with the fields its groups give (attributes) and the fixed fields added when it matches
 * (open attributes). The pattern is compiled once, when the regex is set.
 */
public class ParserRule
{
	private String name;
	private String regex;
	private Pattern pattern;
	private ArrayList attributes = new ArrayList();
	private Hashtable openAttributes = new Hashtable();

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getRegex()
	{
		return regex;
	}

	public void setRegex(String regex)
	{
		this.regex = regex;
		this.pattern = (regex == null) ? null : Pattern.compile(regex);
	}

	public Pattern getPattern()
	{
		return pattern;
	}

	public void addAttribute(Attribute attr)
	{
		attributes.add(attr);
	}

	public ArrayList getAttributes()
	{
		return attributes;
	}

	public Hashtable getOpenAttributes()
	{
		return openAttributes;
	}
}

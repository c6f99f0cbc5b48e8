package com.adventnet.snmp.mibs.mibparser;

import java.io.Serializable;

/**
 * This holds the text of the clauses for one MIB definition. Every field starts as an empty string
 * rather than null, so callers can concatenate or compare a field without a null check.
 */
public class CommentClass implements Serializable
{

	private static final String NullString = "";

	public String objType = NullString;
	public String units = NullString;
	public String syntax = NullString;
	public String access = NullString;
	public String status = NullString;
	public String description = NullString;
	public String node = NullString;
	public String index = NullString;
	public String defval = NullString;
	public String reference = NullString;
	public String commentStr = NullString;
	public String lastUpd = NullString;
	public String org = NullString;
	public String conInfo = NullString;
	public String prodRel = NullString;
	public String objects = NullString;
	public String dispHint = NullString;

}

/*

|====================================================================|
||CommentClass ::= SEQUENCE
||{
||	objType						STRING,
||	units						STRING,
||	syntax						STRING,
||	access						STRING,
||	status						STRING,
||	description					STRING,
||	node						STRING,
||	index						STRING,
||	defval						STRING,
||	reference					STRING,
||	commentStr					STRING,
||	lastUpd						STRING,
||	org							STRING,
||	conInfo						STRING,
||	prodRel						STRING,
||	objects						STRING,
||	dispHint					STRING
||}
|====================================================================|

*/

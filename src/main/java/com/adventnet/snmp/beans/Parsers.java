/*
 * Expands a trap message template against an SnmpPDU, and matches text against simple filter
 * patterns. parseTrapDefn scans the template for the "\", "$" and "@" markers and appends PDU
 * values: community, agent address, trap types, uptime, and single or all varbinds. allVarBinds
 * renders a whole varbind list for the "*" and "#" forms. matchField tests a key against a pattern
 * of literal pieces, "*" wildcards and an optional leading "!", after clearWhiteSpace trims the
 * pattern. The static source field is shared by all callers and is what "$Source" inserts.
 */
package com.adventnet.snmp.beans;

import com.adventnet.snmp.mibs.MibOperations;
import com.adventnet.snmp.mibs.MibTrap;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpString;
import com.adventnet.snmp.snmp2.SnmpVar;
import com.adventnet.snmp.snmp2.SnmpVarBind;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * @exclude
 *
 * This class contains various parsers which parse the Trap and its Varbinds and extracts out the required information
 *
 * @see TrapOperations
 */
public class Parsers {

    /**
     * Read by "$Source" in parseTrapDefn; while it is null, StringBuffer.append writes the text
     * "null".
     */
    public static String source;

    /**
     * Appends each varbind in order: with oids, its OID followed by ": "; with values, its value
     * and a newline. With oids alone no newline is added, so the OIDs run together on one line.
     */
    static void allVarBinds(Vector varBinds, StringBuffer next, boolean oids, boolean values, MibOperations mibOps) {
        Enumeration e = varBinds.elements();
        while (e.hasMoreElements()) {
            SnmpVarBind sb = (SnmpVarBind) e.nextElement();
            if (oids && sb.getObjectID().toString() != null) {
                next.append(sb.getObjectID().toString() + ": ");
            }
            if (values) {
                SnmpVar var = sb.getVariable();
                // type 4 is an octet string
                if (var.getType() == 4) {
                    SnmpOID oid = sb.getObjectID();
                    // With a MibOperations the MIB chooses the rendering; without one the plain
                    // SnmpVar text is used.
                    String parsedOctetStr = (mibOps != null) ? mibOps.toString(var, oid) : var.toString();
                    // Under these three OID prefixes the value is always shown as bytes through
                    // toByteString. Elsewhere that happens only when the rendered text contains a
                    // NUL character.
                    if (oid.toString().startsWith(".1.3.6.1.2.1.3.1.1.2") || oid.toString().startsWith(".1.3.6.1.2.1.4.22.1.2") || oid.toString().startsWith(".1.3.6.1.2.1.2.2.1.6")) {
                        parsedOctetStr = ((SnmpString) var).toByteString();
                    } else if (parsedOctetStr.indexOf((char)0) != -1) {
                        parsedOctetStr = ((SnmpString) var).toByteString();
                    }
                    next.append(parsedOctetStr + "\n");
                }
                else {
                    // Any value that is not an octet string is shown through toTagString.
                    next.append(var.toTagString() + "\n");
                }
            }
        }
    }

    /**
     * Strips leading and trailing whitespace as judged by Character.isWhitespace, so "  a b "
     * gives "a b". Null or "" gives null, but all-whitespace input gives "" because both loops
     * stop at the same index.
     */
    public static String clearWhiteSpace(String input) {
        int i = 0, j = 0, k = 0;
        if ((input == null) || input.equals("")) {
            return null;
        }
        j = input.length();
        for (i = 0; (i < j) && (Character.isWhitespace(input.charAt(i))); i++);
        int p1 = i;
        k = input.length();
        for (i = k; (i > p1) && (Character.isWhitespace(input.charAt(i - 1))); i--);
        return input.substring(p1, i);
    }

    /**
     * Matches _k against pattern _e from the front. Literal pieces must follow in order, each "*"
     * skips ahead to the next occurrence of the following piece, and once the pattern runs out the
     * match succeeds, ignoring the rest of _k. A leading "!" inverts the result. Example: "ab*cd"
     * against "abxxcdz" consumes "ab", finds "cd" at index 2 of "xxcdz", then returns true. A null
     * key fails any literal piece.
     */
    public static boolean matchField(String _e, String _k) {
        //first clear off all whitespaces
        String e = clearWhiteSpace(_e);
        if (e == null) {	 //an empty pattern matches everything
            return true;
        }
        if (e.equals("!")) { //NOT with no field matches nothing
            return false;
        }
        if (e.equals("*")) { //a lone wildcard matches everything
            return true;
        }
        //tokenise the ! and the *
        StringTokenizer st = new StringTokenizer(e, "!*", true);
        if (!st.hasMoreTokens()) 	//a blank string
        {
            return false;
        }
        String token = st.nextToken();
        boolean not = false;
        if (token.equals("!")) {	  //start is a not
            if (!st.hasMoreTokens()) { //not by itself
                return false;
            }
            not = true;
            token = st.nextToken();
        }
        while (true) {
            if (token == null || !token.equals("*")) //not a wildcard then perform straightforward comparison
            {
                if (_k == null || !_k.startsWith(token)) {
                    // A mismatch returns not, so under a leading "!" it counts as a match.
                    return not;
                }
                _k = _k.substring(token.length());
            } else {
                int j;
                k:
                while (true) {//a wildcard
                    // A run of "*" counts as one; a pattern ending in "*" matches whatever is left
                    // of the key.
                    while (token.equals("*")) {
                        if (!st.hasMoreTokens()) {
                            return !not; //this was a trailing * so we stop here.
                        }
                        token = st.nextToken();
                    }
                    // Takes the first occurrence: "*c" against "abcc" finds index 2, leaves "c",
                    // and returns true at the end of the pattern.
                    if (_k != null && (j = _k.indexOf(token)) != -1) {
                        _k = _k.substring(j + token.length());
                        break k;
                    }
                    return not;
                }
            }
            if (!st.hasMoreTokens()) {
                return !not;
            }
            token = st.nextToken();
        }
    } // end match

    /**
     * Walks tokens split on "$", "@" and "\", keeping the delimiters as tokens. "\" copies the
     * next token unchanged, so "\$" gives a literal "$". After "$", the token's leading keyword is
     * replaced by a PDU value, and any text after the keyword goes back through the loop with
     * continue and is appended as plain text. For example, "$Agent down" gives the agent address
     * in lower case, then " down". A keyword that matches nothing is dropped together with its
     * token.
     */
    public static String parseTrapDefn(MibOperations mibOps, String trapDef, SnmpPDU snmpPDU) {
        StringBuffer nextTrapDefn = new StringBuffer();
        StringTokenizer trapDefs = new StringTokenizer(trapDef, "$@\\", true);
        if (!trapDefs.hasMoreTokens()) {
            return nextTrapDefn.toString();
        }
        String token = trapDefs.nextToken();
        nloop:
        while (true) {
            if (token.equals("\\")) {
                if (!trapDefs.hasMoreTokens()) {
                    break nloop;
                }
                nextTrapDefn.append(trapDefs.nextToken());
            } else if (token.equals("$")) {
                if (!trapDefs.hasMoreTokens()) {
                    break nloop;
                }
                token = trapDefs.nextToken();
                // For "*" and "#", any text after the marker in the same token is not appended.
                if (token.startsWith("*")) {
                    allVarBinds(snmpPDU.getVariableBindings(), nextTrapDefn, true, true, mibOps);
                } else if (token.startsWith("#")) {
                    allVarBinds(snmpPDU.getVariableBindings(), nextTrapDefn, false, true, mibOps);
                } else if (token.startsWith("Community")) {
                    nextTrapDefn.append(snmpPDU.getCommunity());
                    if (token.length() > 9) {
                        token = token.substring(9);
                        continue;
                    }
                } else if (token.startsWith("TrapDefinition")) {
                    String trapDefinition = "";
                    if (mibOps != null) {
                        // Looks up the trap by enterprise, generic and specific type; with no
                        // MibOperations, no trap or no description, nothing is added.
                        MibTrap mibTrap = mibOps.getMibTrap(snmpPDU.getEnterprise(), snmpPDU.getTrapType(), snmpPDU.getSpecificType());
                        if (mibTrap != null) {
                            trapDefinition = mibTrap.getDescription();
                        }
                    }
                    if (trapDefinition == null) {
                        trapDefinition = "";
                    }
                    nextTrapDefn.append(trapDefinition);
                    if (token.length() > 14) {
                        token = token.substring(14);
                        continue;
                    }
                } else if (token.startsWith("Source")) {
                    nextTrapDefn.append(source);
                    if (token.length() > 6) {
                        token = token.substring(6);
                        continue;
                    }
                } else if (token.startsWith("Enterprise")) {
                    nextTrapDefn.append(snmpPDU.getEnterprise().toString());
                    if (token.length() > 10) {
                        token = token.substring(10);
                        continue;
                    }
                } else if (token.startsWith("Agent")) {
                    nextTrapDefn.append(snmpPDU.getAgentAddress().getHostAddress().toLowerCase());
                    if (token.length() > 5) {
                        token = token.substring(5);
                        continue;
                    }
                } else if (token.startsWith("SpecificType")) {
                    nextTrapDefn.append(snmpPDU.getSpecificType());
                    if (token.length() > 12) {
                        token = token.substring(12);
                        continue;
                    }
                } else if (token.startsWith("GenericType")) {
                    nextTrapDefn.append(snmpPDU.getTrapType());
                    if (token.length() > 11) {
                        token = token.substring(11);
                        continue;
                    }
                } else if (token.startsWith("Uptime")) {
                    nextTrapDefn.append(snmpPDU.getUpTime());
                    if (token.length() > 6) {
                        token = token.substring(6);
                        continue;
                    }
                } else if (Character.isDigit(token.charAt(0))) //must be a number
                {
                    int varBind;
                    int i = 0;
                    StringBuffer numString = new StringBuffer();
					// The leading digits form a zero-based varbind index, so "$2 left" appends the
					// third varbind's value and then " left". An index out of range, or digits too
					// large for an int, throws inside the try and is swallowed, and nothing is
					// appended.
					while (i < token.length() && Character.isDigit(token.charAt(i))) {
						numString.append(token.charAt(i++));
					}
                    try {
                        varBind = Integer.parseInt(numString.toString());
                        String parsedOctetStr = ((SnmpVarBind) (snmpPDU.getVariableBindings().elementAt(varBind))).getVariable().toString();
                        nextTrapDefn.append(parsedOctetStr);
                    } catch (Exception e) {
					}
                    if (token.length() > i) {
                        token = token.substring(i);
                        continue;
                    }
                }
            } else if (token.equals("@")) {
                if (!trapDefs.hasMoreTokens()) {
                    break nloop;
                }
                // "@" inserts OIDs instead of values: "@*" lists every OID, each followed by ": ",
                // and "@N" gives the OID of varbind N. Any other token after "@" is dropped.
                token = trapDefs.nextToken();
                if (token.startsWith("*")) {
                    allVarBinds(snmpPDU.getVariableBindings(), nextTrapDefn, true, false, mibOps);
                } else if (Character.isDigit(token.charAt(0))) //must be a number
                {
                    int varBind;
                    int i = 0;
                    StringBuffer numString = new StringBuffer();
                    while (i < token.length() && Character.isDigit(token.charAt(i))) {
						numString.append(token.charAt(i++));
					}
                    try {
                        varBind = Integer.parseInt(numString.toString());
                        SnmpVarBind sb = (SnmpVarBind) (snmpPDU.getVariableBindings().elementAt(varBind));
                        if (sb.getObjectID().toString() != null) {
                            nextTrapDefn.append(sb.getObjectID().toString());
                        } else {
                            nextTrapDefn.append(sb.getObjectID().toString());
                        }
                    } catch (Exception e) {
					}
                    if (token.length() > i) {
                        token = token.substring(i);
                        continue;
                    }
                }
            } else {
                // Text outside any marker is copied as it is.
                nextTrapDefn.append(token);
            }
            if (!trapDefs.hasMoreTokens()) {
                break nloop;
            }
            token = trapDefs.nextToken();
        }
        return nextTrapDefn.toString();
    }

    /**
     * Expands without MIB data: octet strings use their plain text and "$TrapDefinition" adds
     * nothing.
     */
    public static String parseTrapDefn(String trapDef, SnmpPDU snmppdu) {
        return parseTrapDefn(null, trapDef, snmppdu);
    }
}//endofclass

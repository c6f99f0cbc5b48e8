/*
 * Stand-in for the maker's web security filter (com.adventnet.iam.xss), which no registry serves:
 * encoding of text for an HTML attribute.
 */
package com.adventnet.iam.xss;

public class IAMEncoder {
    public static String encodeHTMLAttribute(String s) {
        if (s == null) return null;
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (Character.isLetterOrDigit(c) || c == '-' || c == '_' || c == '.') b.append(c);
            else b.append("&#").append((int) c).append(';');
        }
        return b.toString();
    }
}

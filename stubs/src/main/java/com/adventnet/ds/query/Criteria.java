/*
 * Stand-in for the maker's persistence framework (query layer): a condition on a column
 * (column, value, comparator from QueryConstants), two criteria joined by AND or OR, or one negated.
 * It becomes a SQL WHERE clause with bound values (SQLBuilder), or is matched against rows
 * held in a DataObject.
 */
package com.adventnet.ds.query;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

public class Criteria implements java.io.Serializable, Cloneable {
    private Column column;
    private Object value;
    private int comparator;
    private boolean caseSensitive = true;
    private Criteria left;
    private Criteria right;
    private String operator;

    public Criteria(Column column, Object value, int comparator) {
        this(column, value, comparator, true);
    }

    public Criteria(Column column, Object value, int comparator, boolean caseSensitive) {
        this.column = column;
        this.value = value;
        this.comparator = comparator;
        this.caseSensitive = caseSensitive;
    }

    private Criteria(Criteria left, String operator, Criteria right) {
        this.left = left;
        this.operator = operator;
        this.right = right;
    }

    public Criteria and(Criteria other) { return other == null ? this : new Criteria(this, "AND", other); }

    public Criteria or(Criteria other) { return other == null ? this : new Criteria(this, "OR", other); }

    /** This criteria negated: NOT over it, held as its left side. */
    public Criteria negate() { return new Criteria(this, "NOT", null); }

    public Criteria and(Column column, Object value, int comparator) { return and(new Criteria(column, value, comparator)); }

    public Criteria or(Column column, Object value, int comparator) { return or(new Criteria(column, value, comparator)); }

    public Column getColumn() { return column; }

    public Object getValue() { return value; }

    public int getComparator() { return comparator; }

    public boolean isCaseSensitive() { return caseSensitive; }

    public Criteria getLeftCriteria() { return left; }

    public Criteria getRightCriteria() { return right; }

    /** "AND", "OR" or "NOT" for a compound criteria, null for a simple one. */
    public String getOperator() { return operator; }

    public boolean isCompound() { return operator != null; }

    public Object clone() {
        try { return super.clone(); } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); }
    }

    /** The values of an IN / NOT_IN / BETWEEN criteria: arrays, collections or a comma list. */
    public static List<Object> valuesOf(Object value) {
        List<Object> out = new ArrayList<Object>();
        if (value == null) {
            return out;
        }
        if (value.getClass().isArray()) {
            for (int i = 0; i < Array.getLength(value); i++) out.add(Array.get(value, i));
        } else if (value instanceof Collection) {
            out.addAll((Collection<?>) value);
        } else if (value instanceof String && ((String) value).indexOf(',') >= 0) {
            for (String s : ((String) value).split(",")) out.add(s.trim());
        } else {
            out.add(value);
        }
        return out;
    }

    /** A LIKE pattern with '*' and '?' wildcards, as the code writes them, in SQL form. */
    public static String sqlPattern(String pattern) {
        return pattern.replace("%", "\\%").replace("_", "\\_").replace('*', '%').replace('?', '_');
    }

    /**
     * Whether a value read from a row satisfies this simple criteria. Used where the code filters
     * rows already held in a DataObject.
     */
    public boolean matchesValue(Object actual) {
        Object expected = value;
        switch (comparator) {
        case QueryConstants.IN:
        case QueryConstants.NOT_IN: {
            boolean in = false;
            for (Object v : valuesOf(expected)) in |= compare(actual, v) == 0;
            return comparator == QueryConstants.IN ? in : !in;
        }
        case QueryConstants.BETWEEN:
        case QueryConstants.NOT_BETWEEN: {
            List<Object> vs = valuesOf(expected);
            boolean between = vs.size() >= 2 && compare(actual, vs.get(0)) >= 0 && compare(actual, vs.get(1)) <= 0;
            return comparator == QueryConstants.BETWEEN ? between : !between;
        }
        case QueryConstants.LIKE:
        case QueryConstants.NOT_LIKE:
        case QueryConstants.STARTS_WITH:
        case QueryConstants.ENDS_WITH:
        case QueryConstants.CONTAINS:
        case QueryConstants.NOT_CONTAINS: {
            if (actual == null || expected == null) return false;
            String p = String.valueOf(expected);
            if (comparator == QueryConstants.STARTS_WITH) p = p + "*";
            if (comparator == QueryConstants.ENDS_WITH) p = "*" + p;
            if (comparator == QueryConstants.CONTAINS || comparator == QueryConstants.NOT_CONTAINS) p = "*" + p + "*";
            StringBuilder re = new StringBuilder();
            for (char ch : p.toCharArray()) {
                if (ch == '*') re.append(".*");
                else if (ch == '?') re.append('.');
                else re.append(Pattern.quote(String.valueOf(ch)));
            }
            boolean insensitive = !caseSensitive || comparator >= QueryConstants.STARTS_WITH;
            boolean m = Pattern.compile(re.toString(), insensitive ? Pattern.CASE_INSENSITIVE | Pattern.DOTALL : Pattern.DOTALL)
                    .matcher(String.valueOf(actual)).matches();
            return (comparator == QueryConstants.NOT_LIKE || comparator == QueryConstants.NOT_CONTAINS) ? !m : m;
        }
        default:
            break;
        }
        if (actual == null || expected == null) {
            boolean bothNull = actual == null && expected == null;
            return comparator == QueryConstants.EQUAL ? bothNull : comparator == QueryConstants.NOT_EQUAL && !bothNull;
        }
        int c = compare(actual, expected);
        switch (comparator) {
        case QueryConstants.EQUAL: return c == 0;
        case QueryConstants.NOT_EQUAL: return c != 0;
        case QueryConstants.GREATER_EQUAL: return c >= 0;
        case QueryConstants.GREATER_THAN: return c > 0;
        case QueryConstants.LESS_EQUAL: return c <= 0;
        case QueryConstants.LESS_THAN: return c < 0;
        default: return false;
        }
    }

    private int compare(Object a, Object b) {
        if (a == null || b == null) return a == b ? 0 : (a == null ? -1 : 1);
        if (a instanceof Number || b instanceof Number) {
            try {
                return new java.math.BigDecimal(String.valueOf(a).trim()).compareTo(new java.math.BigDecimal(String.valueOf(b).trim()));
            } catch (NumberFormatException e) {
                // falls through to the string comparison
            }
        }
        if (a instanceof Boolean || b instanceof Boolean) {
            return Boolean.valueOf(String.valueOf(a)).compareTo(Boolean.valueOf(String.valueOf(b)));
        }
        if (a instanceof java.util.Date && b instanceof java.util.Date) {
            return ((java.util.Date) a).compareTo((java.util.Date) b);
        }
        String sa = String.valueOf(a), sb = String.valueOf(b);
        return caseSensitive ? sa.compareTo(sb) : sa.compareToIgnoreCase(sb);
    }

    public String toString() {
        if (right == null && operator != null) return "(" + operator + " " + left + ")";
        if (operator != null) return "(" + left + " " + operator + " " + right + ")";
        Object v = value != null && value.getClass().isArray() ? valuesOf(value) : value;
        return "(" + column + " <" + comparator + "> " + v + ")";
    }
}

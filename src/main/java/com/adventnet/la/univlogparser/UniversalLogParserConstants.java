package com.adventnet.la.univlogparser;

import com.google.code.regexp.NamedPattern;

import java.util.regex.Pattern;

public class UniversalLogParserConstants {
    //Comma Separated Fields Constants
    public static final Pattern COMMA_SEPARATED_FIELDS_FIRST_LINE = Pattern.compile("^(?:[^,]+),(?:[^,]+),(?:(?:[^,]+),?)+");
    /**
     * Requires at least six comma-separated non-empty fields anywhere in the line.
     */
    public static final Pattern COMMA_SEPARATED_FIELDS_FIRST_LINE_FIND = Pattern.compile("(?:[^,]+)(?:,(?:[^,]+)){5}");//Here in this Pattern we are expecting the line to have at least 6 fields
    //Key=Value Pair Constants
    public static final Pattern KEY_VALUE_PAIR_FORMAT =  Pattern.compile("(?:\\W\\d*\\W)?([^=]+)=(?:(?:\"([^\"]+)\")|([^\\s]+))");
    public static final Pattern KEY_VALUE_PAIR_MATCH = Pattern.compile("^(?:\\W\\d*\\W)?(?:(?:[^\\s]+)=(?:(?:\"(?:[^\"]+)\")|(?:[^\\s]+))\\W*)+");
    /**
     * Fallback pattern that keeps the whole entry as RAWLOG.
     */
    public static final NamedPattern PATTERN_IF_NO_DATE_OR_TIME_EXISTS = NamedPattern.compile("(?<RAWLOG>.*)");

    public static final int LINES_TO_SKIP_BEFORE_MATCH_IS_MADE = 5;
    public static final int MAX_LINES_TO_APPEND = 750;

}

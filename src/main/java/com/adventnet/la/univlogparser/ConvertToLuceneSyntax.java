/*
 * Rewrites a free-form log search criteria string into a Lucene query string. convert splits the
 * input on whitespace and walks the tokens left to right, carrying a pending column name and a
 * pending comparator from one token to the next until a value arrives. Each completed criterion
 * goes to appendToCriteria, which expands it into FIELD : value clauses joined by OR, while
 * bracketed ranges go to handleRangeCriteria. Values given without a column are searched across
 * default column lists chosen by the shape of the value, trailing-asterisk numbers become numeric
 * ranges, and AND/OR and braces are copied through. One shared instance comes from getInstance;
 * its fields are only read after construction, and each convert call keeps its parsing state in
 * locals.
 */
package com.adventnet.la.univlogparser;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConvertToLuceneSyntax {
    /**
     * Matches a whole token that is AND or OR in any letter case; tokens from the whitespace
     * tokenizer hold no spaces, so the optional leading whitespace never takes part.
     */
    private Pattern andorPattern = Pattern.compile("(?:(?i)\\s?(AND|OR))");
    /**
     * Used two ways: matches() tests for a token that is only a comparator, and find() locates a
     * comparator inside a token such as ID>=5. The two-character comparators are listed before
     * their one-character prefixes, so at the position of > the alternation takes >= before >, and
     * group 1 holds the comparator.
     */
    private Pattern comparatorsPattern = Pattern.compile("(?:^|\\s?)(!=|=|<=|>=|<|>)");
    /**
     * A run of one or more of ( ) [ ]; matches() detects brace-only tokens, while find() locates
     * brace runs inside a token, and group 1 then holds only the last brace of the run.
     */
    private Pattern bracePattern = Pattern.compile("(?:^|\\s?)(\\(|\\)|\\[|\\])+");
    /**
     * Numeric column added to the default search only when the value looks like a number.
     */
    private List<String> numberDefaultCols = Arrays.asList(new String[]{"EVENTID"});
    /**
     * Columns searched when a value comes without a column name and is not a long phrase.
     */
    private List<String> stringBasedDefaultCols = Arrays.asList(new String[]{"FACILITY","SOURCE","USERNAME","PROCESSNAME","TYPE","MESSAGE","HOSTNAME"});
    /**
     * Digits with at most one * or ? among them, such as 45, 12* or 1?3; a value of this shape
     * also searches the numeric default column.
     */
    private Pattern numberWithSingleWildCard = Pattern.compile("\\d+(?:\\*|\\?)?\\d*");
    /**
     * Digits only; decides whether a trailing-asterisk value becomes a numeric range.
     */
    private Pattern onlyNumber = Pattern.compile("\\d+");
    /**
     * A quoted value with an asterisk after at least one non-asterisk character, such as "conn*
     * refused"; a multi-word value of this shape makes every word a separate required clause.
     */
    private Pattern doubleQuotePlusAsterix = Pattern.compile("\\\"(?:[^\\*]+)\\*(?:[^\\\"]*)\\\"");
    /**
     * Created lazily in getInstance and then reused for every caller.
     */
    private static ConvertToLuceneSyntax converter = null;
    private static final Logger LOGGER = Logger.getLogger(ConvertToLuceneSyntax.class.getName());
    /**
     * Private so that outside code obtains the shared instance through getInstance; main in this
     * class still builds its own.
     */
    private ConvertToLuceneSyntax() {
    }
    
    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized ConvertToLuceneSyntax getInstance() {
        if (converter == null) {
            converter = new ConvertToLuceneSyntax();
        }
        return converter;
    }
    
    /**
     * columnName holds a word that may be a column waiting for its comparator and value, and
     * comparator holds a comparator waiting for its value. In most branches, when a token starts a
     * new criterion while a bare columnName is pending with no comparator, that word is emitted
     * first as a value searched on the default columns. For HostName = local the three tokens
     * leave HostName pending, then = pending, and local completes the clause HostName : local. A
     * column name or comparator still pending when the tokens run out adds nothing to the output.
     */
    public String convert(String inputString) {
        long start = System.currentTimeMillis();
        LOGGER.finer("ConvertToLuceneSyntax.convert() Input Criteria is "+inputString);
        StringBuilder convertedString = new StringBuilder();
        // Splits on whitespace only, so quoted phrases arrive as several tokens and are joined
        // back together by the quote handling below.
        StringTokenizer stk = new StringTokenizer(inputString);
        
        String columnName = null;
        String comparator = null;
        
        while (stk.hasMoreTokens()) {
            String tokenToProcess = stk.nextToken();
            LOGGER.log(Level.FINE, "ConvertToLuceneSyntax.convert() token to process is " + tokenToProcess);
            Matcher andorMatcher = andorPattern.matcher(tokenToProcess);
            // A bare word held before AND or OR cannot be a column name any more, so it is flushed
            // as its own value before the operator is copied in upper case with spaces around it.
            if (andorMatcher.matches()) { 
                // And,Or case
                if(columnName != null) {
                    appendToCriteria(null, null, columnName, convertedString);
                    // null the column Name
                    columnName = null;
                }
                convertedString.append(" ");
                convertedString.append(tokenToProcess.toUpperCase());
                convertedString.append(" ");
                continue;
            }
            Matcher comparatorsMatcher = comparatorsPattern.matcher(tokenToProcess);
            if (comparatorsMatcher.matches()) { 
                // Comparator only case
                // Save the comparator value
                comparator = tokenToProcess;
                // The value to compare comes with a later token.
                continue;
            } // End of Comparator Check
            Matcher braceMatcher = bracePattern.matcher(tokenToProcess);
            // Brace-only tokens: a lone [ starts a range only if a ] appears after the first
            // character of the input, and the range tokens are consumed by handleRangeCriteria,
            // with the pending column, if any, as the range field. Every other brace token is
            // copied through unchanged.
            if (braceMatcher.matches()) { 
                // Brace check
                if("[".equals(tokenToProcess) && (inputString.indexOf("]") > 0)) {
                    // Range check
                    handleRangeCriteria(stk, convertedString,null,columnName);
                    // The range consumed the pending column and comparator, so both are reset
                    // before the next criterion.
                    columnName = null;
                    comparator = null;
                    continue;
                } 
                if(tokenToProcess.equals(")") && (columnName != null) && comparator == null) {
                    // Handle Message=TEST MESSAGE)
                    // The pending column name is handled as string criteria.
                    appendToCriteria(null, null, columnName, convertedString);
                    convertedString.append(tokenToProcess);
                    columnName = null;
                    continue;
                }
                convertedString.append(tokenToProcess);
                continue;
            } // end of Brace Matcher
            
            // A whole quoted phrase in one token, such as "timeout"; the length check keeps a lone
            // double quote from counting as both its start and its end.
            boolean startsWithDoubleQuotes = tokenToProcess.startsWith("\"");
            boolean endsWithDoubleQuotes   = tokenToProcess.endsWith("\"");
            if (startsWithDoubleQuotes && endsWithDoubleQuotes 
                    && (tokenToProcess.trim().length() > 1) ){
                // First,Last Character - Double Quotes
                if(columnName != null && comparator == null) {
                    appendToCriteria(null, null, columnName, convertedString);
                    columnName = null;
                }
                // With a pending comparator the phrase is the value of the pending column, or of
                // the default columns when no column was given; without one, the column was
                // flushed above and the phrase is searched on the default columns.
                appendToCriteria(columnName,comparator, tokenToProcess, convertedString);
                columnName = null;
                comparator = null;
                continue;
            } // End of quoted token
            if(startsWithDoubleQuotes) {
                int lastIndexOfDoubleQuotes = tokenToProcess.lastIndexOf("\"");
                String value_ = tokenToProcess;
                if(lastIndexOfDoubleQuotes == 0 ) {
                    // For Criteria like "the connection was successfully executed
                    StringBuilder valueWithInDoubleQuotes = new StringBuilder(tokenToProcess);
                    // Tokens are joined with single spaces until one ends with a quote once
                    // trailing ) characters are ignored; if none does, all remaining tokens are
                    // taken.
                    while(stk.hasMoreTokens()) {
                        String nextToken = stk.nextToken();
                        valueWithInDoubleQuotes.append(" ");
                        valueWithInDoubleQuotes.append(nextToken);
                        // Stop at the token ending with a double quote, possibly followed by closing braces
                        if(nextToken.trim().replaceAll("\\)+$", "").endsWith("\"")) {
                            break;
                        }
                    }
                    value_ = valueWithInDoubleQuotes.toString();
                }
                // Only the first ) is checked: if it lies after the closing quote it belongs to
                // the query grouping, so it is cut from the value and emitted after the clause.
                // For "disk full") the ) at index 11 follows the quote at 10, giving the value
                // "disk full" followed by ).
                int closeBraceIndex = value_.indexOf(")");
                int endingDoubleQuotes = value_.lastIndexOf("\"");
                if(closeBraceIndex > 0 && (closeBraceIndex > endingDoubleQuotes)) {
                    value_ = value_.substring(0, closeBraceIndex);
                }
                if(columnName != null && comparator == null) {
                    appendToCriteria(null, null, columnName, convertedString);
                    columnName = null;
                }
                appendToCriteria(columnName, comparator, value_, convertedString);
                if(closeBraceIndex > 0 && (closeBraceIndex > endingDoubleQuotes) ) {
                    // if brace is not part of inside Double Quote Criteria, 
                    // then it has to be handled as separate brace
                    convertedString.append(" ) ");
                }
                columnName = null;
                comparator = null;
                continue;
            }
            // Normal check starts here.
            boolean comparatorExists = comparatorsMatcher.find();
            boolean braceExists = braceMatcher.find();
            // Plain word: it completes a pending column and comparator, or else may itself be a
            // column name, which is only known once the next token is seen.
            if(!comparatorExists && !braceExists) {
                // Token has neither comparator nor brace
                if (columnName != null && comparator != null) {
                    // Case A=4 b=5 , for below , this condition will execute.
                    appendToCriteria(columnName, comparator, tokenToProcess,convertedString);
                    columnName = null;
                    comparator = null;
                    continue;
                }                    
                if (columnName != null && comparator == null) {
                    // Case Message OsError: the pending column name becomes its own string criteria.
                    appendToCriteria(null, null, columnName, convertedString);
                    if(!stk.hasMoreTokens()) { 
                        // Case HostName=localhost Message testrun . "testrun" will be processed here.
                        appendToCriteria(null, null, tokenToProcess, convertedString);
                        continue;
                    }
                    columnName = tokenToProcess;
                    // Case msg1 msg2 msg3
                    continue;
                }
                // With no pending column, a word that is not last is held as a possible column
                // name; the last word of the input is searched as a value on the default columns,
                // using any pending comparator.
                if(stk.hasMoreTokens()) {
                    // Case HostName Message HelloWorld -- Message will be handled here 
                    columnName = tokenToProcess;
                    continue;
                }
                // Case HostName Message test
                appendToCriteria(columnName, comparator, tokenToProcess, convertedString);
                continue;
            }
            // The comparator written inside the token, such as = in ID=5, replaces any pending
            // one; a token without one, such as (abc, keeps the pending comparator.
            comparator = (comparatorExists) ? comparatorsMatcher.group(1) : comparator;
            int indexOfSquareBrace = tokenToProcess.indexOf("[");
            LOGGER.log(Level.FINE, "inside comparator | brace exists check ... ");
            // A "[" within the first three characters or right after the comparator, e.g. "ID=[5"
            // or "=[5", starts a range. The text before it, up to and including the comparator, is
            // dropped, and the rest is passed as the start of the range.
            if(indexOfSquareBrace >= 0 && (indexOfSquareBrace < 3 || (comparatorExists && indexOfSquareBrace == comparatorsMatcher.end()))) {
                // Check if the square brace exists in the beginning
                columnName = (comparatorExists && tokenToProcess.indexOf(comparator) > 0) ? tokenToProcess.substring(0, tokenToProcess.indexOf(comparator)) : columnName;
                tokenToProcess = (comparatorExists) ? tokenToProcess.substring(tokenToProcess.indexOf(comparator)+comparator.length()): tokenToProcess;
                handleRangeCriteria(stk, convertedString, tokenToProcess,columnName);
                columnName = null;
                comparator = null;
                continue;
            }
            // Tokens hold no whitespace, so the match start is the index of the first brace of the
            // run.
            int braceStartIndex = braceExists ? braceMatcher.start() : -1;
            String tokenWithoutBrace = tokenToProcess.trim();
            // Remove the brace if the first character is ( and last character is ).
            
            boolean startsWithBrace = (braceStartIndex == 0) ;
            // When the token starts with a brace, a second find() looks for another brace run
            // later in the token; otherwise the single run already found counts. So endsWithBrace
            // means a brace run other than a leading one, not necessarily the last character.
            boolean endsWithBrace = startsWithBrace ? braceMatcher.find() : braceExists;
            if(endsWithBrace && startsWithBrace) {
                // (ID=5) becomes ID=5: the text between the leading brace and the last occurrence
                // of the brace captured by the second run.
                tokenWithoutBrace = tokenToProcess.substring(braceStartIndex+1,tokenToProcess.lastIndexOf(braceMatcher.group(1)));
            }
            else if(braceExists) {
                // ID=5) becomes ID=5 by cutting at the brace, and (ID=5 becomes ID=5 by dropping
                // the leading brace.
                tokenWithoutBrace = (startsWithBrace ) ? tokenToProcess.substring(braceStartIndex+1) : tokenToProcess.substring(0,braceStartIndex);
            }
            if(comparatorExists) {
                // comparatorIndex is measured in the original token, which still holds any leading
                // brace.
                int comparatorIndex = comparatorsMatcher.start();
                boolean startsWithComparator = (comparatorIndex == 0);
                boolean endsWithComparator   = (comparatorIndex == tokenToProcess.length());
                String criteria = null;
                // A token that names its own column means a pending bare word was not a column, so
                // that word is flushed as a value first.
                if(!startsWithComparator && columnName != null) {
                    appendToCriteria(null, null, columnName, convertedString);
                    columnName = null;
                }
                // Tokens like "(HostName=" keep only the column part, the value comes with a
                // later token, and the "(" is emitted.
                if(!endsWithBrace && startsWithBrace && tokenToProcess.endsWith(comparator)) {
                    if(!startsWithComparator) {
                        // Case (HostName = local
                        columnName = tokenWithoutBrace.substring(0,tokenWithoutBrace.indexOf(comparator));
                    }
                    else if(comparatorExists) {
                        // Case (HostName = local host AND/OR EventId
                        columnName = tokenWithoutBrace.substring(0,tokenWithoutBrace.indexOf(comparator));
                    }
                    convertedString = (startsWithBrace) ? convertedString.append(" ( ") : convertedString;
                    continue;
                }
                else if(tokenToProcess.endsWith(comparator)) {
                    LOGGER.log(Level.FINE, "Status of braceExists is :::"+braceExists+" & starts with brace is :::: "+startsWithBrace);
                    if(braceExists && startsWithBrace) {
                        // Case (HostName= : the value follows in a later token.
                        convertedString = convertedString.append(" ( ");
                    }
                    columnName = tokenWithoutBrace.substring(0, comparatorIndex);
                    continue;
                }
                else {
                    // Column and value in one token, such as HostName=local; for =local the
                    // comparator is at the start, so the pending column is kept, and a leading
                    // brace is emitted before the clause.
                    columnName = (!startsWithComparator) ? tokenWithoutBrace.substring(0,tokenWithoutBrace.indexOf(comparator))  : columnName;
                    criteria = tokenWithoutBrace.substring(tokenWithoutBrace.indexOf(comparator)+comparator.length());
                    convertedString = (startsWithBrace) ? convertedString.append(" ( ") : convertedString;
                    LOGGER.log(Level.FINE, "ColumnName ::"+columnName+" comparator ::"+comparator+" criteria value "+criteria);
                    if(criteria.startsWith("\"")) {
                        // Handling Double Quotes.
                        StringBuilder valueWithInDoubleQuotes = null;
                        // For Message="disk full" the first token holds only "disk, so later
                        // tokens are joined until one ends with a quote, trailing ) characters
                        // aside.
                        if(!criteria.endsWith("\"")) {
                            valueWithInDoubleQuotes = new StringBuilder(criteria);
                            while(stk.hasMoreTokens()) {
                                String nextToken = stk.nextToken();
                                valueWithInDoubleQuotes.append(" ");
                                valueWithInDoubleQuotes.append(nextToken);
                                // Stop at the token ending with a double quote, possibly followed by closing braces
                                if(nextToken.trim().replaceAll("\\)+$", "").endsWith("\"")) {
                                    break;
                                }
                            }
                            String value_ = valueWithInDoubleQuotes.toString();
                            int endingDoubleQuotes = value_.lastIndexOf("\"");
                            // A ")" after the closing quote closes the group, not the phrase.
                            boolean closesGroup = endingDoubleQuotes > 0 && endingDoubleQuotes < value_.length() - 1;
                            // For the tokens HostName="my and host") the joined value is "my
                            // host") with its last quote at index 8 of 10 characters, so the
                            // clause gets "my host" and ) follows it.
                            appendToCriteria(columnName, comparator, closesGroup ? value_.substring(0, endingDoubleQuotes + 1) : value_, convertedString);
                            convertedString = closesGroup ? convertedString.append(" ) ") : convertedString;
                        } else {
                            // The whole quoted value fit in this token, such as Message="fail".
                            appendToCriteria(columnName, comparator, criteria, convertedString);
                        }
                        columnName = null;
                        comparator = null;
                        continue;
                    }
                    else {
                        appendToCriteria(columnName, comparator, criteria, convertedString);
                        columnName = null;
                        comparator = null;
                        LOGGER.log(Level.FINE, "Status of endsWithBrace is "+endsWithBrace);
                        // A brace after the value, as in HostName=local), closes the group opened
                        // earlier; otherwise a space separates this clause from the next.
                        convertedString = (endsWithBrace) ? convertedString.append(" ) ") : convertedString.append(" ");
                        continue;
                    }
                }
            }
            
            LOGGER.log(Level.FINE, "tokenWithoutBrace is "+tokenWithoutBrace);
            // A token that pairs a brace with an opening quote, such as ("disk: the phrase is
            // gathered from later tokens and cut at its first ), which, when present, is emitted
            // after the clause.
            if(tokenWithoutBrace.startsWith("\"") && !tokenWithoutBrace.endsWith("\"")) {
                if(columnName != null && comparator == null) {
                    appendToCriteria(null, null, columnName, convertedString);
                    columnName = null;
                }
                StringBuilder valueWithInDoubleQuotes = new StringBuilder(tokenWithoutBrace);
                while(stk.hasMoreTokens()) {
                    String nextToken = stk.nextToken();
                    valueWithInDoubleQuotes.append(" ");
                    valueWithInDoubleQuotes.append(nextToken);
                    // Stop at the token ending with a double quote, possibly followed by closing braces
                    if(nextToken.trim().replaceAll("\\)+$", "").endsWith("\"")) {
                        break;
                    }
                }
                int closeBraceIndex = valueWithInDoubleQuotes.toString().indexOf(")");
                String valueWithoutBrace = (closeBraceIndex > 0 ) ? valueWithInDoubleQuotes.toString().substring(0,closeBraceIndex) : valueWithInDoubleQuotes.toString() ;
                // The leading brace is emitted after any flushed pending word, so that word stays
                // outside the new group.
                convertedString = (startsWithBrace) ? convertedString.append("( ") : convertedString;
                if(columnName != null && comparator != null) {
                    appendToCriteria(columnName, comparator, valueWithoutBrace, convertedString);
                    columnName = null;
                    comparator = null;
                } else {
                    appendToCriteria(null,null,valueWithoutBrace,convertedString);
                    columnName = null;
                    comparator = null;
                }
                convertedString = closeBraceIndex > 0 ? convertedString.append(" ) ") : convertedString;
                continue;
            }
            // Token wrapped in braces, e.g. ( HostName )
            if(startsWithBrace && endsWithBrace) {
                // A pending bare word is flushed on its own, and the braced word is then searched
                // on the default columns inside its own parentheses.
                if(columnName != null && comparator == null) {
                    appendToCriteria(null, null, columnName, convertedString);
                    columnName = null;
                    comparator = null;
                    convertedString = (startsWithBrace) ? convertedString.append(" ( ") : convertedString;
                    appendToCriteria(null, null, tokenWithoutBrace, convertedString);
                    convertedString = (endsWithBrace) ?convertedString.append(" ) ") : convertedString;
                    continue;
                }
                else if(columnName != null && comparator != null) {
                    convertedString = (startsWithBrace) ? convertedString.append(" ( ") : convertedString;
                    appendToCriteria(columnName,comparator, tokenWithoutBrace, convertedString);
                    convertedString = (endsWithBrace) ? convertedString.append(" ) ") : convertedString;               
                    columnName = null;
                    comparator = null;
                    continue;
                }
                // Case leftovers from above cases.
                convertedString.append(" ( ");
                appendToCriteria(null, null, tokenWithoutBrace, convertedString);
                convertedString.append(" ) ");
                continue;
            }
            // Brace on one side of the token only
            if(startsWithBrace || endsWithBrace) {
                boolean alreadyAppened = convertedString.toString().length() > 0 ? true:false;
                if(!endsWithBrace) { 
                    // Case (Actual criteria starts here....
                    if(columnName != null) { // (HostName abc
                        appendToCriteria(null, null, columnName, convertedString);
                        columnName = null;
                        comparator = null;
                    }
                    convertedString = (startsWithBrace) ? convertedString.append(" ( ") : convertedString;
                    // The word after an opening brace is held as a possible column name: for
                    // (HostName = local) HostName waits for = and local), and for (abc def) the
                    // held abc is used as the column for def.
                    columnName = tokenWithoutBrace;
                    continue;
                }
                else { 
                    // A trailing brace closes a group: the word becomes the value of the pending
                    // column, with = when no comparator is pending, or is searched on the default
                    // columns when no column is pending, and ) follows.
                    appendToCriteria(columnName, comparator, tokenWithoutBrace, convertedString);
                    convertedString = (endsWithBrace) ? convertedString.append(" ) ") : convertedString;
                    columnName = null;
                    comparator = null;
                }
                continue;
            }
        }
        // The whole query is wrapped in one outer pair of parentheses, and the elapsed time is
        // logged at INFO on every call.
        String toReturn = "("+convertedString.toString()+")";
        long timeTaken = System.currentTimeMillis() - start;
        LOGGER.info("Total time taken to process the query is ::::"+timeTaken);
        return toReturn;
    }
    
    /**
     * Appends one criterion as ( clauses ). A given column is the only field; otherwise
     * getColumnNamesBasedOnCriteriaType picks the fields from the value, and a missing comparator
     * means =. Unquoted values are split on commas into alternatives, so HostName with a,b gives (
     * HostName : a OR HostName : b ). With several fields, every value is tried on one field
     * before the next field, all joined with OR.
     */
    private void appendToCriteria(String columnName, String comparator, String criteriaValue, StringBuilder convertedString) {
        List<String> columnNames = (columnName != null) ? Arrays.asList(new String[]{columnName}) : getColumnNamesBasedOnCriteriaType(criteriaValue);
        comparator = (comparator == null) ? "=" : comparator;
        criteriaValue = criteriaValue.trim();
        String [] criteriaArray = (!criteriaValue.startsWith("\"")) ? criteriaValue.split(","): new String[]{criteriaValue};
        boolean useAnd = false;
        // useAnd is set only for a multi-word quoted value with an inner asterisk, such as "conn*
        // refused"; processCriteria then splits it into words, and each word becomes its own
        // clause in parentheses joined with AND, so all words are required on that field.
        if(criteriaValue.split(" ").length > 1) {
            // Will be done only if there is more than one word in the criteria.
            Matcher m = doubleQuotePlusAsterix.matcher(criteriaValue);
            useAnd = m.matches();
        }
        // Process the wild criterias
        criteriaArray = processCriteria(criteriaArray);
        StringBuilder sb = null;
        for(String fieldName : columnNames) {
            sb = (sb == null) ? new StringBuilder(" ( ") : sb.append(" OR ");
            StringBuilder individualCriteria = null; 
            for(String tempCriteria : criteriaArray) {
                // The first value of each field starts its clause list; later values are joined
                // with OR, or with ) AND ( when useAnd is set.
                individualCriteria = (individualCriteria == null) ? new StringBuilder(useAnd ? " (" : "") : individualCriteria.append(useAnd ? " ) AND (" : " OR ");
                // != prefixes the field with -, the Lucene prohibit operator; fieldName keeps the
                // prefix for later values, and the startsWith check stops it from being doubled.
                if(("!=").equals(comparator)) {
                    fieldName = (!fieldName.startsWith("-")) ? "-"+fieldName : fieldName;
                }
                else if(comparator.startsWith("<") || comparator.startsWith(">")) {
                    long numericValue = Long.parseLong(tempCriteria);
                    int noOfDigits = tempCriteria.length();
                    StringBuilder formatted = new StringBuilder("[");
                    formatted.append(getFormatedNumber(0,noOfDigits));
                    formatted.append(" TO ");
                    formatted.append((("<".equals(comparator) || (">=").equals(comparator)) ? getFormatedNumber((numericValue-1),noOfDigits) : getFormatedNumber(numericValue,noOfDigits)));
                    formatted.append(" ]");
                    tempCriteria = formatted.toString();
                    //Negate the column Name in case of comparator being > or >=, retain it if comparator is < or <=
                    fieldName = ((">").equals(comparator) || (">=").equals(comparator)) ? "-"+fieldName : fieldName;
                }
                // A trailing asterisk is expanded per field by handleStringWithWildCardCharacters,
                // whose result already carries the field name, so the field is not prefixed again;
                // outside useAnd the result is wrapped in parentheses.
                if(tempCriteria.endsWith("*")) {
                    tempCriteria = handleStringWithWildCardCharacters(tempCriteria, fieldName); //wildcard for string
                    tempCriteria = (useAnd) ?  tempCriteria : "("+tempCriteria+")";
                } 
                else {                
                    individualCriteria.append(fieldName);
                    individualCriteria.append(" : ");
                }
                individualCriteria.append(tempCriteria);
            }
            // In useAnd mode the last word clause is closed and the field's clauses are grouped in
            // parentheses before the next field is ORed in.
            individualCriteria = (useAnd) ? individualCriteria.append(") ") : individualCriteria;
            if((useAnd)) {
                sb.append("( ");
                sb.append(individualCriteria.toString());
                sb.append(" )");
            }
            else {
                sb.append(individualCriteria.toString());
            }
        }
        // Closes the group opened with the first field.
        sb = (sb!=null) ? sb.append(" ) ") : sb;
        convertedString.append(sb.toString());
    }
    
    /**
     * Zero-pads using the default locale's number format with grouping turned off, so (5, 3) gives
     * 005 and 1234 gets no grouping separator.
     */
    private String getFormatedNumber(long number, int reqDigits) {
        NumberFormat numFormat = NumberFormat.getNumberInstance();
        numFormat.setGroupingUsed(false);
        numFormat.setMinimumIntegerDigits(reqDigits);
        return numFormat.format(number);
    }
    
    /**
     * Normalizes each value before clauses are built. A quoted value whose first asterisk comes
     * after its first character and that does not end with an asterisk is split into words with
     * the surrounding quotes removed, so "conn* refused" yields conn* and refused. Other values
     * lose only a lone leading or lone trailing quote; a value quoted at both ends stays a phrase,
     * and a value ending with * is left as is for appendToCriteria to expand per field.
     */
    private String [] processCriteria(String [] criteriaArray) {
        if(criteriaArray == null) return criteriaArray;
        List<String> criteriaList = new ArrayList<String>();
        int size = criteriaArray.length;
        LOGGER.log(Level.FINE, "Size of array is "+size);
        for(int i=0; i<size; i++) {
            String tempCriteria = criteriaArray[i];
            LOGGER.log(Level.FINE, "inside processing block ... temp criteria is "+tempCriteria);
            if(tempCriteria.startsWith("\"") && (tempCriteria.indexOf("*")>0) && !tempCriteria.endsWith("*")) {
                // Case Embedded WildCards.
                LOGGER.log(Level.FINE, "Inside if block !! "+tempCriteria);
                String [] subCriterias = tempCriteria.split(" ");
                for(String temp : subCriterias) {
                    if(temp.startsWith("\"")) {
                        temp = temp.substring(1); // remove the leading double quote
                    }
                    if(temp.endsWith("\"")) {
                        temp = temp.substring(0,temp.indexOf("\"")); // In case of single word closing Double Quote will be there
                    }
                    if(temp.endsWith("*")) {
                        // With no column this overload returns the word unchanged; the
                        // field-specific expansion happens later in appendToCriteria.
                        temp = handleStringWithWildCardCharacters(temp);
                    }
                    criteriaList.add(temp);
                }
            } else {
                // Case - Msg=dis*
                LOGGER.log(Level.FINE, " Ufff   .... "+tempCriteria);
                if(tempCriteria.endsWith("*")) {
                    tempCriteria = handleStringWithWildCardCharacters(tempCriteria);
                } else if(tempCriteria.startsWith("\"") && !tempCriteria.endsWith("\"")) {
                    tempCriteria = tempCriteria.substring(1); // remove the leading double quote
                } else if(!tempCriteria.startsWith("\"") && tempCriteria.endsWith("\"")) {
                    tempCriteria = tempCriteria.substring(0,tempCriteria.indexOf("\""));
                }
                criteriaList.add(tempCriteria);
            }
        }        
        String [] toReturn = new String[criteriaList.size()];
        criteriaList.toArray(toReturn);
        return toReturn;
    }
    
    /**
     * Builds range text from the tokenizer and appends field : range for each target field, joined
     * with OR. With no startPortion the [ token was already consumed, so the start value, TO and
     * the end are read, plus one more token when the end lacks ]: [ 5 TO 10 ] becomes [  5 TO 10
     * ]. With startPortion [5 only TO and 10] are read. Tokens are taken without checking
     * hasMoreTokens, so a range cut short throws NoSuchElementException.
     */
    private void handleRangeCriteria(StringTokenizer stk, StringBuilder convertedCriteria, String startPortion,String columnName) {
        StringBuilder sb = (startPortion != null) ? new StringBuilder(" "+startPortion) : new StringBuilder(" ");
        if(startPortion == null) {
            sb.append(" ");
            sb.append(stk.nextToken());
        }
        sb.append(" ");
        sb.append(stk.nextToken());
        String endRange = stk.nextToken();
        sb.append(" ");
        sb.append(endRange);
        if(!endRange.endsWith("]")) {
            sb.append(" ");
            sb.append(stk.nextToken());
        }
        List<String> columnNames = null;
        String rangeCriteria = null;
        // Without a column the range applies to the list from LogTypeSpecificColumnList when it
        // returns one, otherwise to every string and numeric default column.
        if(columnName == null) {
            // Case Criteria not starting with Column Name.
            // Range Criteria which is applicable for both String and Number Based
            List<String> allColumns = getDefaultFieldsIfSet();
            if(allColumns == null) {
                allColumns = new ArrayList<String>();
                allColumns.addAll(stringBasedDefaultCols);
                allColumns.addAll(numberDefaultCols);
            }
            columnNames = allColumns;
            String criteriaFormed = sb.toString();
            // A [ is put in front only when the gathered text has none, which is the standalone [
            // case.
            rangeCriteria = (criteriaFormed.indexOf("[")<0) ? "["+criteriaFormed : criteriaFormed;
        } else {
            columnNames = Arrays.asList(new String[]{columnName});
            String criteriaFormed = sb.toString();
            rangeCriteria = (criteriaFormed.indexOf("[")<0) ? "["+criteriaFormed : criteriaFormed;
        }
        StringBuilder finalRangeCriteria = null;
        for(String tempColumnName : columnNames) {
            finalRangeCriteria = (finalRangeCriteria == null ) ? new StringBuilder() : finalRangeCriteria.append(" OR ");
            finalRangeCriteria.append(tempColumnName);
            finalRangeCriteria.append(" : ");
            finalRangeCriteria.append(rangeCriteria);
        }
        convertedCriteria.append(finalRangeCriteria.toString());
    }
    
    /**
     * Shorthand with no column, which returns the value unchanged.
     */
    private String handleStringWithWildCardCharacters(String tempCriteria) {
        return handleStringWithWildCardCharacters(tempCriteria,null);
    }
    
    /**
     * Expects a value ending in *. A digits-only prefix becomes a range through
     * convertNumberWildCardAsRange, so 12* on EVENTID yields a range clause; any other prefix
     * gives field : value with the asterisk kept as a Lucene wildcard, such as HOSTNAME : web*.
     */
    private String handleStringWithWildCardCharacters(String tempCriteria,String columnName) {
        if(columnName == null) return tempCriteria;
        String criteriaWithoutWildCard = tempCriteria.substring(0, tempCriteria.length()-1); // remove the *
        Matcher m = onlyNumber.matcher(criteriaWithoutWildCard);
        if(m.matches()) {
            tempCriteria = convertNumberWildCardAsRange(criteriaWithoutWildCard, columnName);
        } else {
            tempCriteria = columnName+" : "+tempCriteria;
        }
        return tempCriteria;
    }
    
    /**
     * Returns the column list from LogTypeSpecificColumnList; a null result makes
     * handleRangeCriteria fall back to the default columns.
     */
    private List getDefaultFieldsIfSet() {
        return LogTypeSpecificColumnList.get();
    }
    
    /**
     * Chooses fields for a value with no column. A numeric-looking value such as 404 or 4*4
     * searches the string defaults plus EVENTID; any other value with more than three
     * space-separated words searches MESSAGE only, so "connection was reset by peer" goes to
     * MESSAGE; everything else searches the string defaults.
     */
    private List getColumnNamesBasedOnCriteriaType(String criteriaValue) {
        List<String> columnNames = new ArrayList<String>();
        boolean isNumberCriteria = false;
        LOGGER.log(Level.FINE, "getColumnNamesBasedOnCriteriaType() Criteria Value is "+criteriaValue);
        Matcher m = numberWithSingleWildCard.matcher(criteriaValue);
        isNumberCriteria = m.matches();
        if(!isNumberCriteria) {
            String [] tokens = criteriaValue.split(" ");
            int len = tokens == null ? -1 : tokens.length;
            if( len > 3 ) {
                // Search only MESSAGE if the criteria has more than 3 words
                columnNames.add("MESSAGE");
                return columnNames;
            }
        }
        columnNames.addAll(stringBasedDefaultCols);
        if(isNumberCriteria) {
            columnNames.addAll(numberDefaultCols);
        }
        return columnNames;
    }
    
    /**
     * Turns the digit prefix of a trailing-asterisk value into a range. For a field without -, 12
     * gives field :  [ 12 TO 13 ] -field : 13, matching 12 while excluding 13; when the excluded
     * end is a multiple of ten another exclusion follows, so 19 ends with -field : 20 - field : 2.
     * For a negated field such as -EVENTID the range is [ 12 TO 12 ] with no exclusions. A prefix
     * too long for a long prints the stack trace and returns an empty string.
     */
    private String convertNumberWildCardAsRange(String numberPortion, String columnName) {
        boolean isNegate = columnName.trim().startsWith("-");
        StringBuilder numberCriteria = new StringBuilder();
        try {
            long number = Long.parseLong(numberPortion);
            long endValue = (!isNegate) ? number + 1 : number;
            String myStartVal = ""+number;
            String myEndVal = ""+endValue;
            numberCriteria.append(columnName);
            numberCriteria.append(" : ");
            numberCriteria.append(" [ ");
            numberCriteria.append(myStartVal);
            numberCriteria.append(" TO ");
            numberCriteria.append(myEndVal);
            numberCriteria.append(" ] ");
            if(!isNegate) { // Exclude the end value only for a non-negated column
                numberCriteria.append("-");
                numberCriteria.append(columnName);
                numberCriteria.append(" : ");
                numberCriteria.append(myEndVal);
                if(endValue % 10 == 0) {
                    numberCriteria = (!isNegate) ? numberCriteria.append(" - ") : numberCriteria.append(" ");
                    String additionaNegateVal = ""+endValue/10;
                    numberCriteria.append(columnName);
                    numberCriteria.append(" : ");
                    numberCriteria.append(additionaNegateVal);
                }
            }
        } catch(NumberFormatException nfe) {
            nfe.printStackTrace();
        }
        return numberCriteria.toString();
    }
    
    /*
     * Utility method to try a conversion by passing the search criteria thru command line.
     */
    public static void main(String args[]) {
        // Uses a fresh instance rather than getInstance and logs input and output at INFO; with no
        // argument, args[0] throws ArrayIndexOutOfBoundsException.
        String criteria = args[0];
        String processed = new ConvertToLuceneSyntax().convert(criteria);
        LOGGER.info("Input criteria is :::::::::::::::"+criteria);
        LOGGER.info("Processed Criteria is :::::::::"+processed);
    }
}

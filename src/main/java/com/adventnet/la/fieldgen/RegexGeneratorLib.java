/*
 * Generates candidate Java regular expressions that capture a sample value from a log line into a
 * named group, built from the text before and after the value. Each character is looked up in the
 * static regExLib table to get a class pattern and a type, and constructPatternStr turns runs of
 * same-typed characters into tokens such as \w+ or \d{2}. Prefix and suffix anchors come from
 * nearby punctuation (getBestPunctPositions, getPunctuationalRegExList) or from the word nearest
 * the value. findMyPatterns collects forward, literal and backward variants through
 * generatePatternsMap, drops the ones checkRules rejects and stores the rest in resultObj, while
 * getOccurrenceBasedPatterns builds patterns with repetition counts from delimiter splits.
 * Instance fields such as mustMatch, isEndString, origExtractionPattern, the static-prefix/suffix
 * flags and the inner-field lists carry state between these calls, so setters must run before
 * generation, and the inner lists are used up as they are read.
 */
package com.adventnet.la.fieldgen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexGeneratorLib {

    /**
     * Static table from lowercase character to {pattern, charType, allowPlus}. Every instance
     * shares it, and constructPatternStr adds an entry for each unmapped character it meets, so
     * the table grows over the life of the class.
     */
    private static HashMap<Character, Object[]> regExLib = null;
    /**
     * Punctuation treated as field boundaries: prefix and suffix anchors are picked only among
     * these characters, and a suffix that starts with one lets the value be matched as a run of
     * anything except that character.
     */
    public static final String BEST_SUFFIX_CHARACTERS = "\"/\t()[]{}*+^$!-\\?!@#%+=:<>,?;' &.~|_";
    /**
     * Month, weekday, am/pm and time-zone words; getLiteralPrefixRegExList returns no patterns
     * when the word nearest the value is one of these, compared in lowercase.
     */
    private static final HashSet OMIT_WORDS = new HashSet(Arrays.asList(new String[]{
        "jan", "feb", "mar", "apr", "may", "jun", "jul", "aug", "sep", "oct", "nov", "dec", "january", "february", "march", "april", "may", "june", "july", "august", "september", "october", "november", "december", "am", "pm", "ut", "utc", "gmt", "cet", "cest", "cetdst", "met", "mest", "metdst", "mez", "mesz", "eet", "eest", "eetdst", "wet", "west", "wetdst", "msk", "msd", "ist", "jst", "kst", "hkt", "ast", "adt", "est", "edt", "cst", "cdt", "mst", "mdt", "pst", "pdt", "cast", "cadt", "east", "eadt", "wast", "wadt", "sun", "mon", "tue", "tues", "wed", "thurs", "fri", "sat", "sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday"}));

    static {
        // Runs once at class initialisation, so the default character classes are in place before
        // any pattern is built.
        loadDefaultRegExLib();
    }

    /**
     * Shared cap: at most this many occurrences of a punctuation mark or of a repeated sub-pattern
     * are accepted, and a pattern whose length divided by 3 is over it counts as too long, three
     * characters being roughly one token such as \w+.
     */
    private final int maxPunctMatches = 10;

    /**
     * Keys of the maps returned by the generator methods; generateRules reads forward_Literal,
     * forward and backward, in that order.
     */
    private final int forward = 300;
    private final int forward_Literal = 301;
    private final int forward_Delimiter = 302;
    private final int backward = 303;
    /**
     * Highest type in the default table. Each unmapped character gets the next value, so repeated
     * copies of that character group together but never share a type with any other character.
     */
    private static int highestCharTypeVal = 1020;
    /**
     * Filled by findMyPatterns and handed out by reference through getResultObj.
     */
    private RegexResult resultObj = null;
    /**
     * Inserted verbatim into every "(?<name>" group. Java accepts only group names of ASCII
     * letters and digits that begin with a letter, so any other value makes the generated patterns
     * fail to compile.
     */
    private String fieldName = "FIELDNAME";
    /**
     * When false, each builder adds "?" after the named group so the pattern still matches lines
     * that lack the value; findMyPatterns sets it before any pattern is built.
     */
    private boolean mustMatch = true;

    private static final Logger LOGGER = Logger.getLogger(RegexGeneratorLib.class.getName());

    public RegexGeneratorLib() {
        resultObj = new RegexResult();
    }

    public RegexResult getResultObj() {
        return resultObj;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    /**
     * Builds patterns that find the value by counting how often the prefix-value-suffix sequence
     * recurs inside the prefix. The i-th prefix candidate is paired with the i-th suffix
     * candidate, findOccurrenceBasedPattern scores each pair into one TreeMap, and the maxLimit
     * lowest-scoring patterns are returned in ascending score order.
     */
    public List<String> getOccurrenceBasedPatterns(String prefix, String extraction, String suffix, String fieldName, int maxLimit, String staticPrefixStr, String staticSuffixStr, int dynamicPrefixLen, int dynamicSuffixLen) {
        LOGGER.log(Level.FINER, "In getOccurrenceBasedPatterns, Prefix = #{0}# && Suffix = #{1}# && staticPrefixStr = {2} && staticSuffixStr = {3}", new Object[]{prefix, suffix, staticPrefixStr, staticSuffixStr});

        String tempPrefix = null;
        if (prefix != null) {
            tempPrefix = prefix;
            // Occurrences of the static strings are replaced with marker text before the prefix is
            // turned into a pattern.
            if (staticPrefixStr != null) {
                tempPrefix = tempPrefix.replaceAll(staticPrefixStr, "|##|");
            }
            if (staticSuffixStr != null) {
                tempPrefix = tempPrefix.replaceAll(staticSuffixStr, "<##>");
            }
        }
        // fullPattern is the unlimited pattern of the whole prefix; an empty or null prefix gives
        // "", and getCountMatches then reports zero occurrences for every pair.
        String fullPattern = tempPrefix != null && tempPrefix.length() != 0 ? constructPatternStr(tempPrefix, null, null, false, false) : "";
        if (fullPattern.length() > 0) {
            fullPattern = staticPrefixStr != null ? fullPattern.replaceAll("|##|", staticPrefixStr) : fullPattern;
            fullPattern = staticSuffixStr != null ? fullPattern.replaceAll("<##>", staticSuffixStr) : fullPattern;
        }
        String extractionPattern = this.constructPatternStr(extraction);
        // Reversed so that delimiter matching in getDelimiterBasedPatterns starts at the character
        // next to the value and moves outward.
        prefix = prefix != null ? new StringBuilder(prefix).reverse().toString() : prefix;

        List<String> prefixOptions = getDelimiterBasedPatterns(prefix, true, dynamicPrefixLen, maxLimit);
        List<String> suffixOptions = getDelimiterBasedPatterns(suffix, false, dynamicSuffixLen, maxLimit);

        int prefixSize = prefixOptions.size();
        int suffixSize = suffixOptions.size();
        int max = Math.max(prefixSize, suffixSize);
        TreeMap<Integer, String> resultPatternsMap = new TreeMap<>();
        // When one list is shorter, its side is null for the remaining pairs and
        // findOccurrenceBasedPattern uses an empty string there unless a static string is set.
        for (int i = 0; i < max; ++i) {
            String prefixPattern = i < prefixSize ? prefixOptions.get(i) : null;
            String suffixPattern = i < suffixSize ? suffixOptions.get(i) : null;
            findOccurrenceBasedPattern(resultPatternsMap, fullPattern, extractionPattern, prefixPattern, suffixPattern, fieldName, staticPrefixStr, staticSuffixStr);
        }
        // With no candidates on either side, one pattern is still built from the extraction
        // pattern alone.
        if (max == 0) {
            findOccurrenceBasedPattern(resultPatternsMap, fullPattern, extractionPattern, null, null, fieldName, staticPrefixStr, staticSuffixStr);
        }
        // TreeMap iterates in ascending key order, so the lowest scores are kept; pairs with equal
        // scores already replaced one another when they were put.
        int size = Math.min(maxLimit, resultPatternsMap.size());
        List<String> finalResultPatterns = new ArrayList<>();
        Iterator<Map.Entry<Integer, String>> itr = resultPatternsMap.entrySet().iterator();
        for (int i = 0; i < size; ++i) {
            Map.Entry<Integer, String> entry = itr.next();
            finalResultPatterns.add(entry.getValue());
        }
        LOGGER.log(Level.FINE, "In getOccurrenceBasedPatterns, finalResultPatterns = {0}", finalResultPatterns);
        return new ArrayList<>(finalResultPatterns);
    }

    /**
     * Returns candidate patterns for text that ends at successive delimiter runs. For a prefix,
     * str arrives reversed and each slice is reversed back, so every candidate is the original
     * text next to the value, read left to right. Null or empty input gives an empty list.
     */
    private List<String> getDelimiterBasedPatterns(String str, boolean isPrefix, int startPoint, int maxLimit) {
        if (str == null || str.length() == 0) {
            return new ArrayList<>();
        }
        int findStart = 0;
        Matcher matcher = delimiter.matcher(str);
        TreeMap<Integer, String> sortedData = new TreeMap<>();
        if (matcher.find(findStart)) {
            // Runs until more than maxLimit keys are stored, a candidate is too long, the string
            // is used up or no further delimiter is found.
            while (sortedData.size() <= maxLimit && matcher.end() != findStart) {
                int end = matcher.end();
                String t = str.substring(0, end);
                t = isPrefix ? new StringBuilder(t).reverse().toString() : t;

                String patternStr = constructPatternStr(t, null, null, false, false);
                // Stops at the first candidate whose pattern is over the size cap.
                if ((patternStr.length() / 3) > maxPunctMatches) {
                    break;
                }
                // A ")" followed by "{n}" in the pattern supplies n as the sort key, and counts
                // above 8 are not stored. Without one the key is 0, so each new candidate replaces
                // the previous one and only the latest, longest slice stays under key 0.
                Pattern pn = Pattern.compile("\\)\\{(\\d+)\\}");
                Matcher mr = pn.matcher(patternStr);
                int repeatCount = 0;
                if (mr.find()) {
                    String occur = mr.group(1);
                    try {
                        repeatCount = Integer.parseInt(occur);
                        if (repeatCount <= 8) {
                            sortedData.put(repeatCount, patternStr);
                            findStart = end;
                        }
                    } catch (Exception eee) {
                        eee.printStackTrace();
                        sortedData.put(repeatCount, patternStr);
                        findStart = end;
                    }
                } else {
                    sortedData.put(0, patternStr);
                    findStart = end;
                }
                if (findStart >= str.length() || !matcher.find(findStart)) {
                    break;
                }
            }
        }
        // The whole string is added as a final candidate only when the delimiter loop stopped
        // before its end, the list is below maxLimit and the pattern is strictly under the size
        // cap.
        List resultList = new ArrayList<>(sortedData.values());
        if (findStart < str.length() && resultList.size() < maxLimit) {
            String t = str.substring(0);
            t = isPrefix ? new StringBuilder(t).reverse().toString() : t;
            String patternStr = constructPatternStr(t, null, null, false, false);
            if ((patternStr.length() / 3) < maxPunctMatches) {
                resultList.add(patternStr);
            }
        }
        // A positive startPoint puts a pattern of the first startPoint characters of str at the
        // front of the list; for a prefix, str is still reversed at this point.
        if (startPoint > 0) {
            String patternStr = this.constructPatternStr(str.substring(0, startPoint), null, null, false, false);
            resultList.add(0, patternStr);
        }
        LOGGER.log(Level.FINER, "IsPrefix = {0} && resultList got in DelimiterBasedPatterns = {1}", new Object[]{isPrefix, resultList});
        return resultList;
    }

    /**
     * Counts how often the combined prefix+extraction+suffix pattern text occurs inside
     * fullPattern, which compares pattern strings, not log text. With n occurrences the result is
     * (?:prefix(?<name>extraction)suffix.*?){n+1}; Java keeps the capture from the last iteration,
     * so the group holds the value after n earlier matches. For example n = 2 and a 12-character
     * sub-pattern give quantifier {3} and score 2 + 12/3 = 6. More than maxPunctMatches
     * occurrences produce no entry.
     */
    private void findOccurrenceBasedPattern(TreeMap<Integer, String> resultPatterns, String fullPattern, String extractionPattern, String prefixPattern, String suffixPattern, String fieldName, String staticPrefix, String staticSuffix) {
        StringBuilder subPattern = new StringBuilder();
        // A static string takes precedence over the generated candidate on each side.
        String myPrefix = staticPrefix != null ? staticPrefix : (prefixPattern != null ? prefixPattern : "");
        subPattern.append(myPrefix);
        subPattern.append(extractionPattern);
        String mySuffix = staticSuffix != null ? staticSuffix : (suffixPattern != null ? suffixPattern : "");
        subPattern.append(mySuffix);
        int[] countArr = getCountMatches(fullPattern, subPattern.toString(), true);
        if (countArr[0] <= maxPunctMatches) {
            StringBuilder resultPattern = new StringBuilder("(?:");
            if (myPrefix.length() > 0) {
                resultPattern.append(myPrefix);
            } else {
                resultPattern.append(".*?");
            }
            resultPattern.append("(?<").append(fieldName).append(">").append(extractionPattern).append(")");
            resultPattern.append(mySuffix);
            resultPattern.append(".*?)");
            // With no earlier occurrence the group runs once, so no quantifier is added.
            if (countArr[0] > 0) {
                resultPattern.append("{").append(countArr[0] + 1).append("}");
            }
            resultPatterns.put(countArr[0] + (subPattern.length() / 3), resultPattern.toString());
        }
    }

    /**
     * Entry point: stores mustMatch for the builders, generates rules around the value at
     * extractionStartPos, removes the rejected ones and publishes the rest through resultObj.
     * extraction must fit inside log from extractionStartPos on, since generatePatternsMap takes
     * substrings on both sides. If more than 100 rules survive, only the error string is set and
     * resultObj keeps whatever list it held before.
     */
    public void findMyPatterns(String log, String extraction, int extractionStartPos, boolean mustMatch) {
        this.mustMatch = mustMatch;
        List<String> rules = generateRules(log, extraction, extractionStartPos);
        checkRules(log, extraction, rules);
        if (rules.size() > 100) {
            resultObj.setErrorString("More than 100 Patterns matched. Please privide a unique Example");
            return;
        }
        resultObj.setMatchingRegexes(rules);
    }

    /**
     * Only the first 50 rules are checked; later ones stay in the list unchecked. A rule is
     * dropped if its text ends with "(\1)" or if the timed validator reports no match against log
     * within the limit of 800. removeAll also drops every equal copy, including copies past the
     * first 50.
     */
    private void checkRules(String log, String extraction, List<String> rules) {
        InterruptibleCharSequence log_ics = new InterruptibleCharSequence(log);
        List<String> badRules = new ArrayList<>();
        int maxRules = Math.min(50, rules.size());
        for (int i = 0; i < maxRules; ++i) {
            String pattern = rules.get(i);
            if(pattern.matches("(.+)\\(\\\\1\\)")) {
                badRules.add(pattern);
            } else if (!MultiFieldRegexGenerator.getTimedPatternValidatorObj().matchPatternWithTimeOut(log_ics, pattern, 800)) {
                badRules.add(pattern);
            }
        }
        LOGGER.log(Level.FINER, "During checkRules, Unmatched/Bad rules = {0}", badRules);
        if (badRules.size() > 0) {
            rules.removeAll(badRules);
        }
    }

    /**
     * Set by callers before generation. Either flag suppresses the end-of-text shortcut,
     * hasStaticSuffix also suppresses the no-suffix variant, and it makes the open-ended value
     * pattern lazy.
     */
    private boolean hasStaticPrefix = false;
    private boolean hasStaticSuffix = false;

    public void setHasStaticPrefix(boolean hasStaticPrefix) {
        this.hasStaticPrefix = hasStaticPrefix;
    }

    public void setHasStaticSuffix(boolean hasStaticSuffix) {
        this.hasStaticSuffix = hasStaticSuffix;
    }

    /**
     * Literal forward rules come first, then forward, then backward; checkRules validates only the
     * start of this list, so this order decides which rules get checked.
     */
    private List<String> generateRules(String log, String extraction, int extractionStartPos) {
        List<String> collectionalRulesList = new ArrayList<>();
        HashMap<Integer, List> patternsMap = generatePatternsMap(log, extraction, extractionStartPos);
        collectionalRulesList.addAll(patternsMap.get(forward_Literal));
        collectionalRulesList.addAll(patternsMap.get(forward));
        collectionalRulesList.addAll(patternsMap.get(backward));
        patternsMap = null;
        return collectionalRulesList;
    }

    /**
     * True when the value runs to the end of log; generatePatternsMap sets it and the forward
     * builders read it to add "$"-anchored and open-ended variants.
     */
    private boolean isEndString = false;

    /**
     * Splits log into the text before and after the value and runs every generator on them. The
     * maps are merged with putAll, which replaces entries with the same key; the final literal
     * call stores under forward_Literal, the same key the simple forward map uses.
     */
    private HashMap<Integer, List> generatePatternsMap(String log, String extraction, int startPos) {
        int endPos = startPos + extraction.length();
        LOGGER.log(Level.FINER, " During generatePatternsMap, log = {0} & extraction = {1} & startPos = {2} & endPos = {3}", new Object[]{log, extraction, startPos, endPos});
        String prefix = log.substring(0, startPos);
        String suffix = log.substring(endPos);
        int startOfLine = prefix.lastIndexOf("\n");
        int endOfLine = suffix.indexOf("\n");
        // A newline that is only the last character of the suffix does not count as a line break.
        if (endOfLine == (suffix.length() - 1)) {
            endOfLine = -1;
        }
        this.isEndString = endPos >= log.length();
        boolean multiLine = false;
        // Line breaks and tabs become single spaces; "\r\n" is replaced first so that a Windows
        // line ending gives one space, not two.
        if (startOfLine >= 0 || endOfLine >= 0) {
            prefix = prefix.replaceAll("\r\n", " ").replaceAll("\n", " ").replaceAll("\t", " ");
            suffix = suffix.replaceAll("\r\n", " ").replaceAll("\n", " ").replaceAll("\t", " ");
        }
        HashMap<Integer, List> patternsMap = generateForwardRegExMap(extraction, multiLine, prefix, suffix);
        patternsMap.putAll(generateSimpleForwardRegExMap(extraction, multiLine, prefix, suffix));
        patternsMap.putAll(generateBackwardRegExMap(extraction, multiLine, prefix, suffix));
        patternsMap.putAll(generateForwardRegExMap(extraction, multiLine, prefix, suffix, true));
        return patternsMap;
    }

    private HashMap<Integer, List> generateForwardRegExMap(String extraction, boolean isMultiLine, String prefix, String suffix) {
        return generateForwardRegExMap(extraction, isMultiLine, prefix, suffix, false);
    }

    /**
     * Builds forward patterns: for each prefix candidate, a named group with the value pattern
     * followed by the suffix anchor, plus an open-ended variant when the value ends the text and a
     * suffix-anchored variant when one is found. isLiteral picks word-based prefix candidates over
     * punctuation-based ones and decides the map key.
     */
    private HashMap<Integer, List> generateForwardRegExMap(String extraction, boolean isMultiLine, String prefix, String suffix, boolean isLiteral) {
        HashMap<Integer, List> patternsMap = new HashMap<>();
        String[] regexValues;
        regexValues = getRegExValue(extraction, true, prefix, suffix);
        String extractedPattern = regexValues[0];
        String[] additionalRegexValues = null;
        // The suffix-anchored variant is tried only when there is a suffix; the helper returns
        // either two strings or an empty array.
        if (suffix.length() > 0) {
            additionalRegexValues = getRegExValueWithSuffixPattern(extractedPattern, extraction, suffix);
        }
        List<String> patterns = new ArrayList<>();

        // Shortcut when the value ends the text, taking everything after the last prefix
        // character. With prefix "user=" it yields (?sm).+=(?<FIELDNAME>[^$]+)$, where [^$]
        // matches any character except a dollar sign.
        if (isEndString && prefix.length() > 0 && !hasStaticPrefix && !hasStaticSuffix) {
            String prefixEnd = prefix.charAt(prefix.length() - 1) + "";
            String prefixEndPattern = ".*";
            if (prefix.length() > 0) {
                prefixEndPattern = ".+" + constructPatternStr(prefixEnd);
            }
            if (prefix.length() == 0 || BEST_SUFFIX_CHARACTERS.contains(prefixEnd)) {
                StringBuilder noSuffix = new StringBuilder();
                noSuffix.append("(?sm)");
                if (!mustMatch) {
                    noSuffix.append("(?:");
                }
                noSuffix.append(prefixEndPattern).append("(?<").append(fieldName).append(">[^$]+)$");
                if (!mustMatch) {
                    noSuffix.append(")?");
                }
                patterns.add(noSuffix.toString());
            }
        }

        // Literal candidates end in the word nearest the value; punctuational ones are anchored on
        // nearby punctuation.
        List<String> prefixRegExList = getPrefixRegExList(prefix, isMultiLine, isLiteral);
        for (int i = 0; i < prefixRegExList.size(); ++i) {
            StringBuilder finalPattern = new StringBuilder();
            finalPattern.append("(?sm)");
            if (isMultiLine) {
                finalPattern.append(System.getProperty("line.separator"));
            }
            finalPattern.append(prefixRegExList.get(i));
            StringBuilder suffixBasedPattern = null;
            // Two elements mean getRegExValueWithSuffixPattern found a suffix slice to stop at; an
            // empty array means no such variant is added.
            if (additionalRegexValues != null && additionalRegexValues.length == 2) {
                suffixBasedPattern = new StringBuilder(finalPattern.toString());
                suffixBasedPattern.append("(?<").append(fieldName).append(">").append(additionalRegexValues[0]).append(")");
                if (!mustMatch) {
                    suffixBasedPattern.append("?");
                }
                suffixBasedPattern.append(additionalRegexValues[1]);
            }
            finalPattern.append("(?<").append(fieldName).append(">");
            // Open-ended variant for a value at the end of the text, using the same prefix
            // candidate.
            if (isEndString && !hasStaticSuffix) {
                StringBuilder nosuffixPattern = new StringBuilder(finalPattern.toString());
                nosuffixPattern.append("[^$]+").append(")");
                patterns.add(getFineTunedPattern(nosuffixPattern.toString()));
            }

            finalPattern.append(extractedPattern).append(")");
            if (!mustMatch) {
                finalPattern.append("?");
            }
            // regexValues[1] follows the group; getRegExValue leaves it empty unless inner fields
            // are handled.
            finalPattern.append(regexValues[1]);
            patterns.add(getFineTunedPattern(finalPattern.toString()));
            if (suffixBasedPattern != null) {
                patterns.add(getFineTunedPattern(suffixBasedPattern.toString()));
                suffixBasedPattern = null;
            }
            finalPattern = null;
        }
        // origExtractionPattern is the unmodified value pattern recorded by getRegExValue in this
        // call, before it was swapped for ".+" or "[^x]+". One extra pattern is built from it with
        // the first, lowest-count prefix candidate.
        if (origExtractionPattern != null && !isLiteral) {
            StringBuilder myPattern = new StringBuilder();
            myPattern.append("(?sm)");
            if (isMultiLine) {
                myPattern.append(System.getProperty("line.separator"));
            }
            if (prefix.length() > 0 && prefixRegExList.size() > 0) {
                myPattern.append(prefixRegExList.get(0));
            }

            myPattern.append("(?<").append(fieldName).append(">").append(origExtractionPattern).append(")");
            if (!mustMatch) {
                myPattern.append("?");
            }
            int suffixLen = suffix.length();
            // The suffix's first character decides the tail. For suffix ", id=7" a "," is
            // appended, followed by ".+?" if the value itself contains a comma; a first character
            // outside the boundary set gives ".*" instead.
            if (suffixLen > 0) {
                String endChar = suffix.charAt(0) + "";
                if (BEST_SUFFIX_CHARACTERS.contains(endChar)) {
                    myPattern.append(getBetterRegExLiteral(endChar));
                    if (extraction.contains(endChar) && suffixLen > 1) {
                        myPattern.append(".+?");
                    }
                } else {
                    myPattern.append(".*");
                }
            } else if(isEndString) {
                myPattern.append("$");
            }
            LOGGER.log(Level.FINER, "Partial Domain Extraction Pattern={0}", myPattern);
            patterns.add(myPattern.toString());
        }
        if (isLiteral) {
            patternsMap.put(forward_Literal, patterns);
        } else {
            patternsMap.put(forward, patterns);
        }
        LOGGER.log(Level.FINER, "Patterns generated by generateForwardRegExMap = {0}", patterns);

        return patternsMap;
    }

    /**
     * Turns each literal prefix candidate into a skeleton that keeps boundary punctuation and
     * replaces other characters with ".+?". Each distinct skeleton gives two patterns: one with
     * the value pattern, and one where \w is replaced by [a-z]. The list is stored under
     * forward_Literal only when at least one candidate exists.
     */
    private HashMap<Integer, List> generateSimpleForwardRegExMap(String extraction, boolean isMultiLine, String prefix, String suffix) {
        HashMap<Integer, List> patternsMap = new HashMap<>();
        String additionalRegex = getRegExValue(extraction, true, prefix, suffix)[1];
        List<String> prefixRegExList = getPrefixRegExList(prefix, isMultiLine, true);
        List<String> patterns = new ArrayList<>();
        HashSet<String> set = new HashSet<>();
        for (int i = 0; i < prefixRegExList.size(); ++i) {
            int incr;
            StringBuilder newPattern = new StringBuilder();
            char[] prefixPatternArr = prefixRegExList.get(i).toCharArray();
            incr = 0;
            for (char c : prefixPatternArr) {
                // Non-boundary characters become lazy wildcards; the check on the last ".+?"
                // position is meant to avoid writing several wildcards in a row.
                if (!BEST_SUFFIX_CHARACTERS.contains(String.valueOf(c))) {
                    if (incr <= 3 || newPattern.lastIndexOf(".+?") != (incr - 3)) {
                        newPattern.append(".+?");
                    }
                } else {
                    newPattern.append(c);
                    ++incr;
                }

            }
            String newPrefixPattern = newPattern.toString();
            newPattern = null;
            // The set skips skeletons already seen, since different prefix candidates can reduce
            // to the same punctuation.
            if (!set.contains(newPrefixPattern)) {
                set.add(newPrefixPattern);
                String[] valArr = new String[2];
                valArr[0] = constructPatternStr(extraction, prefix, suffix, false);
                valArr[1] = valArr[0].replace("\\w", "[a-z]");
                for (int j = 0; j < valArr.length; ++j) {
                    StringBuilder pattern = new StringBuilder();
                    pattern.append(newPrefixPattern).append("(?<").append(fieldName).append(">").append(valArr[j]).append(")");
                    if (!mustMatch) {
                        pattern.append("?");
                    }
                    pattern.append(additionalRegex);
                    patterns.add(getFineTunedPattern(pattern.toString()));
                }
                patternsMap.put(forward_Literal, patterns);
            }
        }

        LOGGER.log(Level.FINER, "Patterns generated by generateSimpleForwardRegExMap.. {0}", patterns);
        return patternsMap;
    }

    /**
     * Builds patterns that anchor on the text after the value: a bare group preceded by a lazy
     * skip, plus one variant per punctuational suffix candidate that must run to the end of the
     * text.
     */
    private HashMap<Integer, List> generateBackwardRegExMap(String extraction, boolean isMultiLine, String prefix, String suffix) {
        HashMap<Integer, List> patternsMap = new HashMap<>();
        String[] regexValues = getRegExValue(extraction, false, prefix, suffix);
        List<String> suffixRegExList = getPunctuationalRegExList(suffix, false, isMultiLine);
        List<String> patterns = new ArrayList<>();
        StringBuilder finalPattern = new StringBuilder();
        finalPattern.append("(?sm)");
        finalPattern.append("(?:");
        // This path calls getRegExValue with innerFieldAvail false, so regexValues[1] is empty
        // here and ".*?" is used.
        if (regexValues[1].length() > 0) {
            finalPattern.append(regexValues[1]);
        } else {
            finalPattern.append(".*?");
        }
        finalPattern.append("(?<").append(fieldName).append(">").append(regexValues[0]).append(")");
        finalPattern.append(")");
        if (!mustMatch) {
            finalPattern.append("?");
        }
        String finalPatternStr = finalPattern.toString();
        patterns.add(getFineTunedPattern(finalPatternStr));
        // Each suffix variant is anchored with "$" so the suffix text must close the match.
        for (int i = 0; i < suffixRegExList.size(); ++i) {
            patterns.add(getFineTunedPattern(finalPatternStr + suffixRegExList.get(i) + "$"));
        }
        patternsMap.put(backward, patterns);
        LOGGER.log(Level.FINER, "Patterns generated by generateBackwardRegExMap = {0}", patterns);

        return patternsMap;
    }

    private HashMap<Integer, List> generateForwardDelimiterRegExMap(String extraction, boolean isMultiLine, String prefix, String suffix) {
        HashMap<Integer, List> patternsMap = new HashMap<>();
        suffix = suffix.length() == 0 && !hasStaticSuffix ? "\\s*" : suffix;
        prefix = prefix.trim().length() == 0 ? "^" : prefix;
        List<String> patterns = new ArrayList<>();
        if (!extraction.contains(prefix) || !extraction.contains(suffix)) {
            String[] regexValues = getRegExValue(extraction, true, prefix, suffix);
            StringBuilder pattern = new StringBuilder();
            pattern.append("(?sm)");
            if ("^".equals(prefix)) {
                pattern.append(prefix);
            } else {
                pattern.append(this.getBetterRegExLiteral(prefix).replace("\\$", ""));
            }
            pattern.append("(?<").append(fieldName).append(">").append(regexValues[0]).append(")");
            if (!mustMatch) {
                pattern.append("?");
            }
            if ("$".equals(suffix)) {
                pattern.append(suffix);
            } else {
                pattern.append(this.getBetterRegExLiteral(suffix).replace("\\$", ""));
            }
            patterns.add(pattern.toString());
            pattern = null;
        }
        patternsMap.put(forward_Delimiter, patterns);
        LOGGER.log(Level.FINER, "Patterns generated by generateForwardDelimiterRegExMap = {0}", patterns);

        return patternsMap;
    }

    private String[] getRegExValue(String extraction, boolean isForward, String prefix, String suffix) {
        return getRegExValue(extraction, isForward, prefix, suffix, false);
    }

    private String origExtractionPattern = null;

    /**
     * Returns {value pattern, trailing regex}. Going forward with no suffix, the value becomes
     * ".+" (".+?" with a static suffix). When the suffix starts with a boundary character the
     * value lacks, the value becomes "anything but that character": extraction "alice" with suffix
     * ", id=7" gives {"[^,]+", ""}. With innerFieldAvail the value pattern is kept and the
     * character plus "+" is returned as the trailing regex instead.
     */
    public String[] getRegExValue(String extraction, boolean isForward, String prefix, String suffix, boolean innerFieldAvail) {
        String additionalRegex = "";
        String extractedStrPattern = constructPatternStr(extraction, prefix, suffix, innerFieldAvail);
        if (!innerFieldAvail) {
            // Records the raw pattern before any swap; generateForwardRegExMap reads it right
            // after its own call.
            origExtractionPattern = extractedStrPattern;
        }
        if (isForward && suffix.length() == 0 && !innerFieldAvail) {
            extractedStrPattern = ".+";
            if (hasStaticSuffix) {
                extractedStrPattern = extractedStrPattern + "?";
            }
        } else if (suffix.length() > 0 && extractedStrPattern.length() > 0) {
            String endChar = String.valueOf(suffix.charAt(0));
            String best_suffix_chars = "&. " + BEST_SUFFIX_CHARACTERS;
            if (best_suffix_chars.contains(endChar) && !extraction.contains(endChar)) {
                if (innerFieldAvail && extractedStrPattern.length() > 0) {
                    additionalRegex = getBetterRegExLiteral(endChar) + "+";
                } else {
                    extractedStrPattern = "[^" + getBetterRegExLiteral(endChar) + "]+";
                }
            }
        }
        LOGGER.log(Level.FINER, "Inside getRegExValue, ExtractedStrPattern --> {0} &&& additionalRegex ={1} &&& the given extraction ={2}", new Object[]{extractedStrPattern, additionalRegex, extraction});
        return new String[]{extractedStrPattern, additionalRegex};
    }

    public String getOrigExtractedPattern() {
        return this.origExtractionPattern;
    }

    /**
     * Looks for a short slice of the suffix whose pattern does not already appear in the value
     * pattern and uses it as a stop marker after a lazy ".+?". Suffix characters of the same type
     * as the value's last character are skipped first and re-added as a fixed count, e.g. \d{1},
     * in front of the slice.
     */
    private String[] getRegExValueWithSuffixPattern(String extractedStrPattern, String extraction, String suffix) {
        LOGGER.log(Level.FINER, "In getRegExValueWithSuffixPattern.. extractedStrPattern : {0} & extraction : {1} & suffix : {2}", new Object[]{extractedStrPattern, extraction, suffix});
        String additionalRegex = "";
        int extractionEndCharType = -1;
        try {
            // An empty extraction throws here; the catch leaves the type at -1, which no table
            // type equals, so no suffix character is skipped.
            Object[] arr = regExLib.get(extraction.toLowerCase().charAt(extraction.length() - 1));
            if (arr != null) {
                extractionEndCharType = (int) arr[1];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String tmpSuffixCharPattern = null;
        int similarSuffixCharTypeCount = 0;
        int startIndex = 0;
        for (int i = 0; i < suffix.length(); i++) {
            Object[] suffixCharTypeObjArr = regExLib.get(suffix.toLowerCase().charAt(i));
            if (suffixCharTypeObjArr != null && (int) suffixCharTypeObjArr[1] == extractionEndCharType) {
                ++startIndex;
                tmpSuffixCharPattern = (String) suffixCharTypeObjArr[0];
                ++similarSuffixCharTypeCount;
            } else {
                break;
            }
        }
        String tmpExtractedStrPattern = extractedStrPattern.replaceAll("\\w", "\\d");
        // Slices grow by one character at a time from startIndex; the search stops once a slice's
        // pattern is more than half as long as the value pattern. A second comparison is made
        // after the same replaceAll rewrite of both strings.
        for (int i = startIndex + 1; i < suffix.length(); i++) {
            String newStr = suffix.substring(startIndex, i);
            String newStrRegEx = constructPatternStr(newStr);
            if ((newStrRegEx.length() * 2) > extractedStrPattern.length()) {
                break;
            }
            String tmpNewStrRegEx = newStrRegEx.replaceAll("\\w", "\\d");
            if (!extractedStrPattern.contains(newStrRegEx) && !tmpExtractedStrPattern.contains(tmpNewStrRegEx)) {
                if (similarSuffixCharTypeCount > 0) {
                    newStrRegEx = tmpSuffixCharPattern + "{" + similarSuffixCharTypeCount + "}" + newStrRegEx;
                }
                additionalRegex = newStrRegEx;
                extractedStrPattern = ".+?";
                LOGGER.log(Level.FINER, "In getRegExValueWithSuffixPattern.. Modified extractedStrPattern : {0} & additionalRegex : {1} & similarSuffixCharTypeCount : {2}", new Object[]{extractedStrPattern, additionalRegex, similarSuffixCharTypeCount});
                return new String[]{extractedStrPattern, additionalRegex};
            }
        }
        // An empty array tells the caller that no stop marker was found.
        return new String[0];
    }

    /**
     * Escapes each character with getReplacedPunctStr and writes a repeated multi-character
     * replacement only once: "  x" gives "\s+x" and "--" gives "\-", while "::" stays "::" because
     * a one-character replacement is never collapsed.
     */
    public String getBetterRegExLiteral(String literal) {
        StringBuilder goodPattern = new StringBuilder();
        char[] literalArr = literal.toCharArray();
        String prevReplacedChar = "";
        for (char c : literalArr) {
            String replacedPunctStr = getReplacedPunctStr(c);
            if (replacedPunctStr.length() > 1 && replacedPunctStr.equals(prevReplacedChar)) {
                continue;
            }
            goodPattern.append(replacedPunctStr);
            prevReplacedChar = replacedPunctStr;
        }
        return goodPattern.toString();
    }

    private List innerStartPos = null;
    private List innerEndPos = null;
    private List innerFieldNames = null;
    private List innerMustMatch = null;
    private List<String> innerPrefixList = null;
    private List<String> innerSuffixList = null;

    /**
     * Parallel lists: index i describes the i-th inner field, positions are offsets into the text
     * later given to constructPatternStr, and the lists are kept without copying.
     * constructPatternStr removes entries as it uses them, so one call to this setter serves one
     * pass.
     */
    public void setInnerFieldDetails(List innerFieldNames, List<String> innerPrefixStrList, List<String> innerSuffixStrList, List startPos, List endPos, List must) {

        this.innerFieldNames = innerFieldNames;
        this.innerStartPos = startPos;
        this.innerEndPos = endPos;
        this.innerMustMatch = must;
        this.innerPrefixList = innerPrefixStrList;
        this.innerSuffixList = innerSuffixStrList;
    }

    public void resetInnerFieldDetails() {
        this.innerStartPos = null;
        this.innerEndPos = null;
        this.innerFieldNames = null;
        this.innerMustMatch = null;
        this.innerPrefixList = null;
        this.innerSuffixList = null;
    }

    /**
     * Inner-field handling turns on when inner field names are set.
     */
    public String constructPatternStr(String text) {
        boolean innerHandling = innerFieldNames != null && innerFieldNames.size() > 0;
        return constructPatternStr(text, null, null, innerHandling);
    }

    public String constructPatternStr(String text, String prefixStr, String suffixStr, boolean innerHandling) {
        return constructPatternStr(text, prefixStr, suffixStr, innerHandling, true);
    }

    /**
     * Turns text into a pattern by grouping consecutive characters of the same type. For "user12"
     * the letters form one \w run and the digits one \d run, giving "\w+\d+"; characters whose
     * entry has allowPlus false are written once per copy, so "--" gives "\-\-". With
     * limitedPattern, the loop stops before handling the next character once more than 25 type
     * changes have been counted.
     */
    public String constructPatternStr(String text, String prefixStr, String suffixStr, boolean innerHandling, boolean limitedPattern) {
        LOGGER.log(Level.FINER, "In constructPatternStr(), text = {0} & prefixStr = {1} & suffixStr = {2} & innerHandling : {3} & INNER START_POS_LIST = {4} & END_POS_LIST ={5}", new Object[]{text, prefixStr, suffixStr, innerHandling, innerStartPos, innerEndPos});
        if (text.length() == 0) {
            return "";
        }
        StringBuilder regEx = new StringBuilder();
        int prevCharType = -1;
        boolean prevAllowPlus = false;
        String prevCharPattern = "";
        int patternCount = 0;
        int charPos = -1;
        // After lowercasing, the only uppercase character possible is the 'X' inserted below,
        // whose table entry is [a-f0-9].
        text = text.toLowerCase();
        // Runs only when no inner positions are set, since the replacement shortens the text and
        // would shift those offsets.
        if (innerStartPos == null) {
            // Collapse mixed hex/digit tokens into the placeholder character 'X'
            text = text.replaceAll("(?<![0-9a-z])(?:(?:(?:\\d+[a-f]+)|(?:[a-f]+\\d+))[0-9a-f]*)(?![0-9a-z])", "X");
        }
        LOGGER.log(Level.FINER, "constructPatternStr(), text ={0}", text);

        int skipCharLength = 0;
        boolean checkPrefixEndChar = false;
        // When the prefix ends with the same type as the value's first character, the first run
        // gets an exact count instead of "+": prefix "id1" with text "23x" gives "\d{2}\w+".
        if (prefixStr != null && prefixStr.length() > 0) {
            Object[] prefixCharDetails = regExLib.get(prefixStr.toLowerCase().charAt(prefixStr.length() - 1));
            Object[] extractionCharDetails = regExLib.get(text.charAt(0));
            if (prefixCharDetails != null && extractionCharDetails != null && prefixCharDetails[1] == extractionCharDetails[1]) {
                checkPrefixEndChar = true;
                prevCharType = (int) prefixCharDetails[1];
            }
        }
        boolean lengthy = false;
        int regexChars = 0;
        for (char c : text.toCharArray()) {
            if (limitedPattern && (regexChars > 25)) {
                lengthy = true;
                break;
            }
            ++charPos;
            if (skipCharLength > 0) {
                --skipCharLength;
                continue;
            }
            String charPattern = null;
            int charType;
            boolean allowPlus;
            Object[] objArr = regExLib.get(c);
            if (objArr == null) {
                charPattern = String.valueOf(c);
                charType = ++highestCharTypeVal;
                allowPlus = false;
                regExLib.put(c, new Object[]{charPattern, charType, allowPlus});
            } else {
                charPattern = (String) objArr[0];
                charType = (int) objArr[1];
                allowPlus = (boolean) objArr[2];
            }
            // At an inner field's start, its prefix or the pending run pattern is written, then a
            // nested named group with ".+?" (when the inner suffix is not inside the inner value)
            // or the value's own pattern, then the inner suffix; the characters covered are
            // skipped.
            if (innerHandling && innerStartPos != null && innerStartPos.contains(charPos)) {
                if (innerStartPos.contains(charPos)) {
                    String innerFieldName = (String) innerFieldNames.remove(0);
                    String innerPrefix = innerPrefixList.remove(0);
                    if (innerPrefix.length() > 0) {
                        regEx.append(innerPrefix);
                    } else {
                        regEx.append(prevCharPattern);
                    }
                    regEx.append("(?<").append(innerFieldName).append(">");
                    boolean prevMustMatch = (boolean) innerMustMatch.remove(0);
                    String innerExtractionPattern = "";
                    String innerExtraction = text.substring((int) innerStartPos.remove(0), (int) innerEndPos.remove(0));
                    String innerSuffix = innerSuffixList.remove(0);
                    if (innerSuffix.length() > 0 && innerExtraction.indexOf(innerSuffix) < 0) {
                        innerExtractionPattern = ".+?";
                    } else {
                        innerExtractionPattern = constructPatternStr(innerExtraction, null, null, false);
                    }
                    regEx.append(innerExtractionPattern).append(")");
                    if (!prevMustMatch) {
                        regEx.append("?");
                    }
                    int intermediateStrLength = 0;
                    if (innerSuffix.length() > 0) {
                        // Counts the characters between the inner value and its suffix so they are
                        // skipped too.
                        intermediateStrLength = text.indexOf(innerSuffix, charPos + 1) - charPos - 1;
                        regEx.append(innerSuffix);
                    }
                    skipCharLength = innerExtraction.length() + intermediateStrLength + innerSuffix.length();
                    prevCharPattern = "";
                    charPattern = "";
                    allowPlus = false;
                    LOGGER.log(Level.FINER, "INNER START regEx = {0}", regEx);
                }
            } else if (innerHandling && innerPrefixList != null && innerFieldNames.size() > 0 && innerPrefixList.get(0).length() > 0) {
                skipCharLength = (int) innerStartPos.get(0) - charPos - 1;
                charPattern = "";
                prevCharPattern = "";
                continue;
            } else if (charType != prevCharType) {
                ++regexChars;
                if (charPos == 0) {
                    ++patternCount;
                } else {
                    if (checkPrefixEndChar) {
                        regEx.append(prevCharPattern).append("{").append(patternCount).append("}");
                        prevCharPattern = "";
                        checkPrefixEndChar = false;
                    } else {
                        if (prevAllowPlus) {
                            prevCharPattern = prevCharPattern + "+";
                        }
                        regEx.append(prevCharPattern);
                    }
                    patternCount = 1;
                }
            } else {
                ++patternCount;
                if (!allowPlus) {
                    regEx.append(prevCharPattern);
                }
            }
            prevCharType = charType;
            prevAllowPlus = allowPlus;
            prevCharPattern = charPattern;
        }
        // Writes the last pending run.
        if (prevCharType > 0) {
            regEx.append(prevCharPattern);
        }

        LOGGER.log(Level.FINER, "In constructPatternStr, regExBuff : {0} & patternCount = {1}", new Object[]{regEx, patternCount});
        boolean checkPrevAllowPlus = true;
        // A suffix that starts with the same type as the last run fixes its count: "12" with
        // suffix "3ms" gives "\d{2}", not "\d+".
        if (suffixStr != null && suffixStr.length() > 0) {
            Object[] suffixObjArr = regExLib.get(suffixStr.toLowerCase().charAt(0));
            if (suffixObjArr != null) {
                int suffixFirstCharType = (int) suffixObjArr[1];
                if (suffixFirstCharType == prevCharType) {
                    // A zero count becomes 1 so the quantifier is never {0}.
                    patternCount = patternCount == 0 ? 1 : patternCount;
                    regEx.append("{").append(patternCount).append("}");
                    checkPrevAllowPlus = false;
                }
            }
        }
        if (checkPrevAllowPlus && prevAllowPlus) {
            regEx.append("+");
        }
        LOGGER.log(Level.FINER, "In constructPatternStr, Final RegEx : {0}", regEx);
        return regEx.toString();
    }

    /**
     * Literal candidates end with the word nearest the value; otherwise punctuation-based
     * candidates are returned.
     */
    public List getPrefixRegExList(String prefix, boolean isMultiLine, boolean isLiteral) {
        if (isLiteral) {
            return this.getLiteralPrefixRegExList(prefix, isMultiLine);
        }
        return this.getPunctuationalRegExList(prefix, true, isMultiLine);
    }

    /**
     * Scans backward over trailing boundary characters to the last run of characters that are
     * neither punctuation nor digits, ending at a digit or at punctuation before the run. For
     * "id=42 user:" the run is "user". An empty list comes back when no such run exists, when a
     * digit comes first, or when the run is in OMIT_WORDS.
     */
    private List getLiteralPrefixRegExList(String text, boolean isMultiLine) {
        if (text.length() == 0) {
            return new ArrayList<String>();
        }
        String goodSuffixChars = BEST_SUFFIX_CHARACTERS + " ";
        boolean isOmitPatternAvail = false;
        int endPos = -1;
        int i = -1;
        for (i = text.length() - 1; i >= 0; --i) {
            if (goodSuffixChars.contains(String.valueOf(text.charAt(i)))) {
                if (isOmitPatternAvail) {
                    break;
                }
            } else if (Character.isDigit(text.charAt(i))) {
                break;
            } else {
                if (!isOmitPatternAvail) {
                    endPos = i;
                }
                isOmitPatternAvail = true;
            }
        }
        String omitWord = "";
        if (isOmitPatternAvail) {
            String omitStr = text.substring(i + 1, (endPos + 1));
            if (OMIT_WORDS.contains(omitStr.toLowerCase())) {
                return new ArrayList<String>();
            }
            if (i > -1) {
                omitWord = getBetterRegExLiteral(text.substring(i));
                text = "";
            }
            List<String> lpRegExList = getPunctuationalRegExList(text, true, isMultiLine);
            List<String> regExResultList = new ArrayList<>();
            if (omitWord.length() <= 18) {
                for (String regex : lpRegExList) {
                    regExResultList.add(regex + omitWord);
                }
            }
            return regExResultList;
        }

        return new ArrayList<String>();
    }

    /**
     * Applies literal String.replace rules until the pattern stops changing, merging neighbouring
     * classes into broader ones: "\w+\d+" becomes "\w+", "[a-z]+\d+[a-z]+" becomes "[a-z]\w+", and
     * a space before a signed digit accepts either sign.
     */
    private String getFineTunedPattern(String pattern) {
        String tmp = "";
        while (!tmp.equals(pattern)) {
            tmp = pattern;
            pattern = pattern.replace("[a-z]+\\d+[a-z]+", "[a-z]\\w+").replace("[a-z]+\\d+[a-z]", "[a-z]\\w+");
            pattern = pattern.replace("\\d+[a-z]+\\d+", "\\d+\\w+").replace("\\w+\\d+", "\\w+").replace("\\w+[a-z]+", "\\w+");
            pattern = pattern.replace("\\w+[a-z]", "\\w+").replace("\\w+\\w+", "\\w+").replace("\\w+\\-\\w+", "[\\w_-]+");
            pattern = pattern.replace("\\w+_\\w+", "[a-z_-]+");
            pattern = pattern.replace("\\s+\\-\\d", "\\s+[-+]\\d").replace("\\s+\\+\\d", "\\s+[-+]\\d");
        }
        return pattern;

    }

    /**
     * For each best punctuation position, builds "skip to the n-th mark, then the rest" (prefix)
     * or "text up to the mark, then the mark" (suffix). Results are keyed by occurrence count, and
     * positions arrive in ascending score, so for a given count the highest-scoring position wins.
     * For prefix "id=42 user:" the ':', '=' and ' ' all occur once, and only the space pattern
     * "[^\s+]*\s+\w+:" remains.
     */
    private List getPunctuationalRegExList(String text, boolean isPrefix, boolean isMultiline) {
        if (text.length() == 0) {
            return new ArrayList<String>();
        }
        List simpList = new ArrayList<>();

        List<Integer> bestPunctPositions = getBestPunctPositions(text, isPrefix);
        if (bestPunctPositions.isEmpty()) {
            return simpList;
        }
        TreeMap<Integer, String> sortedMap = new TreeMap<>();
        for (Integer pos : bestPunctPositions) {
            String regExPattern = "";
            int position = pos;
            char punctChar = text.charAt(position);
            int punctCount = getCountMatches(text, String.valueOf(punctChar), isPrefix)[0];
            String punctStr = getReplacedPunctStr(punctChar);
            String newLineStr = "";
            // A mark that occurs once in multi-line text also excludes newlines from the skipped
            // span.
            if (punctCount <= 1 && isMultiline) {
                newLineStr = "\\n";
            }
            if (isPrefix) {
                // A repeated mark is matched n times through a non-capturing group; the pattern of
                // the text after the last mark follows.
                regExPattern = punctCount > 1 ? "(?:[^" + punctStr + "" + newLineStr + "]*" + punctStr + "){" + punctCount + "}" : "[^" + punctStr + "" + newLineStr + "]*" + punctStr;
                int startIndex = (position + 1) > text.length() ? text.length() : position + 1;
                regExPattern += constructPatternStr(text.substring(startIndex));
            } else {
                // Suffix form: the pattern of the text before the first mark comes first, then the
                // mark itself or n repetitions of mark-plus-skip.
                regExPattern = punctCount > 1 ? "(?:" + punctStr + "[^" + newLineStr + "" + punctStr + "]*){" + punctCount + "}" : punctStr;
                int endIndex = position > text.length() ? text.length() : position;
                regExPattern = this.constructPatternStr(text.substring(0, endIndex)) + regExPattern;
            }
            sortedMap.put(punctCount, regExPattern);
        }
        return new ArrayList<String>(sortedMap.values());
    }

    /**
     * Tab becomes \t, a space becomes \s+ so runs of spaces match, and regex metacharacters are
     * escaped.
     */
    private String getReplacedPunctStr(char punctChar) {
        String chStr = "";
        if (punctChar == '\t') {
            chStr = "\\t";
        } else if (punctChar == ' ') {
            chStr = "\\s+";
        } else if (isEscapeCharRequired(punctChar)) {
            chStr = "\\" + punctChar;
        } else {
            chStr = String.valueOf(punctChar);
        }
        return chStr;
    }

    private boolean isEscapeCharRequired(char ch) {
        return ".()[]{}*+^$!-\\?|".indexOf(ch) != -1;
    }

    /**
     * Scores each boundary character by distance² × occurrences², multiplying spaces by 4;
     * distance is measured from the value using the last occurrence for a prefix and the first for
     * a suffix, and only distances up to 30 count. For "id=42 user:" this gives ':' 1, '=' 81, ' '
     * 144. Positions come back in ascending score.
     */
    private List<Integer> getBestPunctPositions(String text, boolean isPrefix) {
        TreeMap<Integer, String> punctMap = new TreeMap<>();
        for (char punct : BEST_SUFFIX_CHARACTERS.toCharArray()) {
            int[] matchArr = getCountMatches(text, String.valueOf(punct), isPrefix);
            int occurence = matchArr[0];
            if (occurence > 0 && occurence <= maxPunctMatches) {
                int currentPos = matchArr[1];
                int distance = isPrefix ? text.length() - currentPos : currentPos + 1;
                if (distance <= 30) {
                    int currScore = (distance * distance * occurence * occurence);
                    currScore = punct == ' ' ? currScore * 4 : currScore;
                    String currentPosStr = String.valueOf(currentPos);
                    Object existingPos = punctMap.get(currScore);
                    if (existingPos != null) {
                        currentPosStr = existingPos + "#" + currentPosStr;
                    }
                    punctMap.put(currScore, currentPosStr);
                }
            }
        }
        Collection coll = punctMap.values();
        List<Integer> resultList = new ArrayList<>();
        Iterator itr = coll.iterator();
        // Takes up to five score groups; equal scores were joined with "#" into one group, so a
        // group can hold several positions.
        for (int loopCount = 0; itr.hasNext() && loopCount < 5; ++loopCount) {
            String[] posStrArr = ((String) itr.next()).split("#");
            for (int i = 0; i < posStrArr.length; i++) {
                resultList.add(Integer.parseInt(posStrArr[i]));
            }
        }
        return resultList;
    }

    /**
     * Matches runs of characters that are neither word characters nor '+'.
     */
    private static Pattern delimiter = Pattern.compile("([^\\w+\\d+]+)");

    /**
     * Returns {count, position} for non-overlapping occurrences; the position is the last
     * occurrence for a prefix and the first otherwise. Counting spaces treats a run of spaces as
     * one: in "a  b c" there are 2, at position 4 for a prefix or 1 for a suffix. Empty input
     * gives {0, -1}.
     */
    public int[] getCountMatches(String baseStr, String subStr, boolean isPrefix) {
        boolean handleSuccessiveSpace = subStr.equals(" ");
        int count = 0;
        if (baseStr.length() < 1 || subStr.length() < 1) {
            return new int[]{0, -1};
        }
        int index = baseStr.indexOf(subStr, 0);
        int pos = isPrefix ? -1 : index;
        int prevIndex = -2;
        while (index != -1) {
            if (!handleSuccessiveSpace || prevIndex + 1 != index) {
                ++count;
            }
            prevIndex = index;
            if (isPrefix) {
                pos = index;
            }
            // The search resumes after the current match, so occurrences never overlap.
            index = baseStr.indexOf(subStr, index += subStr.length());
        }
        return new int[]{count, pos};
    }

    /**
     * Indices 0 to 25 are the letters, 26 to 35 the digits and 36 to 39 the whitespace. The value
     * counter advances only at the last key of each group (z, 9, tab) and at every later key, so
     * libraryValues must list one entry per group and then one per remaining key, in the same
     * order.
     */
    private static void loadDefaultRegExLib() {
        char[] libraryKeys = {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', ' ', '\n', '\r', '\t', '?','X', '{', '}', '|', '!', '$', '(', ')', '*', '+', '-', '.', '[', ']', '\\', '^'};
        Object[][] libraryValues = {{"\\w", 1001, true}, {"\\d", 1002, true}, {"\\s", 1003, true}, {"\\?", 1004, false}, {"[a-f0-9]", 1005, true}, {"\\{", 1006, false}, {"\\}", 1007, false}, {"\\|", 1008, false}, {"\\!", 1009, false}, {"\\$", 1010, false}, {"\\(", 1011, false}, {"\\)", 1012, false}, {"\\*", 1013, false}, {"\\+", 1014, false}, {"\\-", 1015, false}, {"\\.", 1016, false}, {"\\[", 1017, false}, {"\\]", 1018, false}, {"\\\\", 1019, false}, {"\\^", 1020, false}};
        regExLib = new HashMap<>();
        int valCounter = 0;
        for (int i = 0; i < libraryKeys.length; ++i) {
            char key = libraryKeys[i];
            regExLib.put(key, libraryValues[valCounter]);
            // Letters, digits and whitespace each share a single entry; every other key gets its own
            if (i < 25 || (i > 25 && i < 35) || (i > 35 && i < 39)) {
                continue;
            }
            ++valCounter;
        }

    }

    /**
     * Result of findMyPatterns: the surviving patterns, or an error text when there are too many.
     * Its setters are private, so only the enclosing generator can change it.
     */
    class RegexResult {
        private List matchingRegexes = new ArrayList();
        private String errorString = "";

        public String getErrorString() {
            return errorString;
        }

        private void setErrorString(String str) {
            this.errorString = str;
        }


        private void addRegexToList(String regex) {
            matchingRegexes.add(regex);
        }

        /**
         * Keeps the given list itself, so later changes to that list show through
         * getMatchingRegexes.
         */
        private void setMatchingRegexes(List regexes) {
            matchingRegexes = regexes;
        }

        public List getMatchingRegexes() {
            return matchingRegexes;
        }
    }
}

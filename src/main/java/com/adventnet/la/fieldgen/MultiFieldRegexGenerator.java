/*
 * Builds candidate Java regular expressions with named groups that extract user-marked fields from
 * a sample log, and returns them as JSON. getPreparedJSONResult reads the LOG text and the FIELDS
 * array. A single field is handled in one pass by constructSingleFieldPattern. Several fields are
 * fed in order through constructMultiFieldPattern, which records fields nested inside the held
 * field and builds the held field's pieces in createPatternForPrevElement once a field outside it
 * arrives. constructpatternScorerSet extends the best partial patterns with each field, and
 * getFinalPatternList keeps the top ones that the shared TimedPatternValidator matches against the
 * log.
 */
package com.adventnet.la.fieldgen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * An instance keeps per-request state in unsynchronized fields that each call overwrites, so one
 * instance must serve only one call at a time.
 */
public class MultiFieldRegexGenerator {
    private static final Logger LOGGER = Logger.getLogger(MultiFieldRegexGenerator.class.getName());
    /**
     * This is the platform line separator, so isMultiLine only detects that exact sequence ("\r\n"
     * on Windows, "\n" elsewhere).
     */
    private static final String NEWLINE = System.getProperty("line.separator");


    /**
     * This holds the MUST flag of the field being processed. constructSingleFieldPattern and
     * setPrevElementDataIntoMemory overwrite it, and it is forced back to true once an optional
     * field has been handled with a suffix character.
     */
    private boolean mustMatch = true;
    private String logData = null;
    /**
     * This is created only on the multi-field path and is shared across all fields of that run, so
     * the inner-field details and static flags set on it carry from one field to the next until
     * they are reset.
     */
    private RegexGeneratorLib regexGr = null;
    /**
     * This is passed to getPrefixRegExList when prefix alternatives are built for a held field.
     */
    private boolean isMultiLine = false;
    /**
     * This caps both the number of matched patterns kept in the single-field path and the number
     * of top scorers tried in getFinalPatternList.
     */
    private final int maxResultPatterns = 20;
    private final int maxPatternItrCount = 30; // caps the iterations in constructpatternScorerSet

    private JSONObject jsonResultObj = null;
    private String prevExtraction = null;   //used to hold prev field's extraction str
    private String prevFieldName = null;
    private int prevExtractionStart = -1;   //used to hold prev field's extraction Start
    private int prevExtractionEnd = -1;     //used to hold prev field's extraction End
    private String prevPrefixOpt = null;   //used to hold prev field's Prefix Option
    private String prevSuffixOpt = null;   //used to hold prev field's Suffix Option
    private String prevPrefix = null;      //used to hold prev field's Prefix
    private String prevSuffix = null;      //used to hold prev field's Suffix
    /**
     * This is the log offset where the next field's prefix text begins. It is moved past the held
     * field's static suffix, or past the single character that follows the field, so that the text
     * is not learned twice.
     */
    private int nextLearningStartPos = 0;       //used to hold nextElement learning startPos

    //Adding InnerField Details When any additional field occurs inside prevField
    private ArrayList innerStartPos = null;
    /**
     * These are parallel lists with one entry per nested field in the held field. Positions are
     * relative to prevExtractionStart, and each end position is inclusive. They are null until the
     * first nested field appears.
     */
    private ArrayList innerEndPos = null;
    private List innerFieldNames = null;
    private List innerPrefixStrList = null;
    private List innerSuffixStrList = null;
    private List innerMustMatchList = null;


    /**
     * Ordered by descending score. Scorers with an equal score are ordered by pattern text, so
     * only identical scorers collapse into one.
     */
    private TreeSet<PatternScorer> patternScorerSet = new TreeSet<>();
    /**
     * The validator is static, so every instance uses the same TimedPatternValidator for the timed
     * match in getFinalPatternList.
     */
    private static TimedPatternValidator tpvObj = null;

    static {
        tpvObj = new TimedPatternValidator();
    }

    public static TimedPatternValidator getTimedPatternValidatorObj() {
        return tpvObj;
    }

    /**
     * Returns a JSON string that holds either GEN_PATTERN (an array of regexes) or ERROR.
     * jsonResultObj is rebuilt on every call, so no result leaks from a previous request.
     */
    public String getPreparedJSONResult(String inputJSONString) {
        jsonResultObj = new JSONObject();
        JSONObject inputJSONObj = null;
        try {
            inputJSONObj = new JSONObject(inputJSONString);

            logData = inputJSONObj.optString("LOG");

            // optString returns an empty string when LOG is absent, so a missing log and a blank
            // log both take this branch.
            if (logData.trim().length() == 0) {
                jsonResultObj.put("ERROR", "Empty Log Data Received. Unable to generate Pattern");
                return jsonResultObj.toString();
            } else {
                LOGGER.log(Level.FINER, "LOGDATA ={0}", logData);
            }
            // This is computed before any field is processed, because the prefix builders in
            // createPatternForPrevElement read it.
            isMultiLine = logData.contains(NEWLINE);


            LOGGER.log(Level.FINER, "inputJSONObj = {0}", inputJSONObj);
            // getJSONArray throws JSONException when FIELDS is missing; the catch below turns that
            // into the "No Matching Patterns" error.
            JSONArray fieldsArr = inputJSONObj.getJSONArray("FIELDS");

            // With zero fields, getJSONObject(0) throws JSONException, which also ends in the "No
            // Matching Patterns" error.
            if (fieldsArr.length() <= 1) {           //if single field
                constructSingleFieldPattern(fieldsArr.getJSONObject(0));
                return jsonResultObj.toString();
                //if multiple field
            } else {
                regexGr = new RegexGeneratorLib();
                for (int i = 0; i < fieldsArr.length(); i++) {
                    JSONObject element = fieldsArr.getJSONObject(i);
                    // nextElement is only assigned while a later field exists, so on the last
                    // iteration it keeps the value set in the previous iteration.
                    if (i < (fieldsArr.length() - 1)) {
                        nextElement = fieldsArr.getJSONObject(i + 1);
                    }
                    // Each call either records the field as nested in the held one or finishes the
                    // held field's patterns and holds this one. The last held field is finished
                    // inside getFinalPatternList.
                    constructMultiFieldPattern(element, logData); //get Pattern of appended each field values
                }

                // The returned set keeps score order and drops duplicate pattern strings.
                LinkedHashSet finalPatternList = getFinalPatternList();

                JSONArray finalPatterns = new JSONArray(finalPatternList);
                jsonResultObj.put("GEN_PATTERN", finalPatterns);
                // This clears all per-run state so the same instance can handle another
                // multi-field request.
                resetMemoryValues();
            }

        } catch (JSONException ex) {
            LOGGER.log(Level.SEVERE, null, ex);
        }

        // When no result was set, unparseable input gets the same error as an empty log, and any
        // other failure is reported as no matching patterns.
        if (!jsonResultObj.has("GEN_PATTERN") && !jsonResultObj.has("ERROR")) {
            try {
                jsonResultObj.putOpt("ERROR", inputJSONObj == null ? "Empty Log Data Received. Unable to generate Pattern" : "No Matching Patterns. Please tune the input data");
            } catch (JSONException ex) {
                LOGGER.log(Level.SEVERE, null, ex);
            }
        }
        return jsonResultObj.toString();
    }

    /**
     * Builds the patterns for one field. It works out an optional static prefix pattern and suffix
     * pattern around the field, lets findMyPatterns learn value patterns from the log cut down to
     * the field, and wraps each learned pattern with those pieces. It then puts a
     * prefix-group-suffix pattern in front and appends occurrence-based patterns.
     */
    private void constructSingleFieldPattern(JSONObject element) {
        String extraction = element.optString("EXTRACTION");
        RegexGeneratorLib singleFldRegexGr = new RegexGeneratorLib();
        int start = element.optInt("START");
        int end = start + extraction.length();
        String fieldName = element.optString("FNAME");
        singleFldRegexGr.setFieldName(fieldName);
        String myStaticPrefixPattern = null;
        String myStaticSuffixPattern = null;
        boolean bothStatic = false;
        String logDataCopy = logData;
        mustMatch = element.optBoolean("MUST", true);
        String prefixOption = element.optString("PREFIX_OPTION");
        String suffixOption = element.optString("SUFFIX_OPTION");
        String myStaticPrefixStr = null;
        String myStaticSuffixStr = null;
        // This is the raw text before the field. It is searched for the PREFIX string and is later
        // passed to getOccurrenceBasedPatterns unless a static prefix has consumed it.
        String origPrefix = logData.substring(0, start);
        int dynamicPrefixLen = 0;
        int dynamicSuffixLen = 0;
        if (prefixOption.length() > 0) {
            String prefixStr = element.optString("PREFIX");
            // The last occurrence is used so that the prefix nearest to the field is the one
            // anchored.
            int prefixStartPoint = origPrefix.lastIndexOf(prefixStr);
            if ((prefixStr.length() > 0) && (prefixStartPoint > -1)) {
                singleFldRegexGr.setHasStaticPrefix(true);
                // The end index is taken on the raw log before newline normalization, so the
                // substrings below still line up with logData.
                int prefixEndIndex = prefixStartPoint + prefixStr.length();

                prefixStr = getNewLineRemovedStr(prefixStr);
                origPrefix = getNewLineRemovedStr(origPrefix);

                if ("Static".equals(prefixOption)) {
                    myStaticPrefixPattern = singleFldRegexGr.getBetterRegExLiteral(prefixStr);
                    // When the prefix appears more than once before the field, a plain literal
                    // would stop at the first copy. The pattern therefore skips n copies, for
                    // example (?:P.*?){2} when the prefix P occurs twice.
                    if (origPrefix.indexOf(prefixStr) != origPrefix.lastIndexOf(prefixStr)) {
                        int occurCount = singleFldRegexGr.getCountMatches(origPrefix, prefixStr, true)[0];
                        if (occurCount > 1) {
                            myStaticPrefixPattern = "(?:" + singleFldRegexGr.getBetterRegExLiteral(prefixStr) + ".*?){" + occurCount + "}";
                        }

                    }
                    myStaticPrefixStr = prefixStr;
                    // Text between the end of the prefix and the field, such as a space, is added
                    // to both the pattern and the literal prefix string so the field starts
                    // exactly after it.
                    if ((start - prefixEndIndex) > 0) {                     //if any values exist bet staticPrefix & currentField,i.e ( ) 
                        myStaticPrefixPattern = myStaticPrefixPattern + singleFldRegexGr.constructPatternStr(logData.substring(prefixEndIndex, start));
                        myStaticPrefixStr = myStaticPrefixStr + logData.substring(prefixEndIndex, start);

                    }
                    // The static prefix already covers the text before the field, so the
                    // occurrence-based builder receives no raw prefix.
                    origPrefix = null;
                } else {
                    // A dynamic prefix is matched by a pattern built from its text rather than by
                    // the literal. Its length, including the gap up to the field, is passed on as
                    // dynamicPrefixLen.
                    dynamicPrefixLen = prefixStr.length() + (start - prefixEndIndex);
                    myStaticPrefixPattern = singleFldRegexGr.constructPatternStr(prefixStr);
                    if (!origPrefix.equals(prefixStr)) {
                        String origPrefixPattern = singleFldRegexGr.constructPatternStr(origPrefix);
                        int occurCount = singleFldRegexGr.getCountMatches(origPrefixPattern, myStaticPrefixPattern, true)[0];
                        if (occurCount > 1) {
                            myStaticPrefixPattern = "(?:" + myStaticPrefixPattern + ".*?){" + occurCount + "}";
                        }
                    }

                    if ((start - prefixEndIndex) > 0) {
                        myStaticPrefixPattern = myStaticPrefixPattern + singleFldRegexGr.constructPatternStr(logData.substring(prefixEndIndex, start));
                    }
                }
                // For example, with log "proto=HTTP ok" and field HTTP at 6, the learner sees
                // "HTTP ok" from offset 0, because the prefix pattern now supplies everything
                // before the field.
                logDataCopy = logData.substring(start); // logData after the start of the Field
                start = 0;
                // bothStatic only becomes true when a prefix was found and a suffix option is also
                // present. It enables the prefix-group-suffix pattern below.
                if (suffixOption.length() > 0) {
                    bothStatic = true;
                }
            }
        }

        // This is recomputed from the original START because start may have been reset to 0 above.
        String origSuffix = logData.substring(element.optInt("START") + (extraction.length()));
        if (suffixOption.length() > 0) {
            String suffixStr = element.optString("SUFFIX");
            // The suffix is looked for only at or after the field's end, on the raw log.
            int staticSuffixStart = logData.indexOf(suffixStr, end);
            if ((suffixStr.length() > 0) && (staticSuffixStart > -1)) {
                singleFldRegexGr.setHasStaticSuffix(true);
                suffixStr = getNewLineRemovedStr(suffixStr);
                if ("Static".equals(suffixOption)) {
                    myStaticSuffixPattern = singleFldRegexGr.getBetterRegExLiteral(suffixStr);
                    myStaticSuffixStr = suffixStr;
                    // Any text between the field and the suffix is put in front of the suffix, in
                    // pattern form and in literal form.
                    if ((staticSuffixStart - end) > 0) {
                        myStaticSuffixStr = logData.substring(end, staticSuffixStart) + myStaticSuffixStr;
                        myStaticSuffixPattern = singleFldRegexGr.constructPatternStr(logData.substring(end, staticSuffixStart)) + myStaticSuffixPattern;
                    }
                    // The static suffix covers the text after the field, so the occurrence-based
                    // builder receives no raw suffix.
                    origSuffix = null;
                } else {
                    // A dynamic suffix is matched by a pattern built from the gap plus the suffix
                    // text, and its length is passed on as dynamicSuffixLen.
                    dynamicSuffixLen = suffixStr.length() + (staticSuffixStart - end);
                    myStaticSuffixPattern = "";
                    if ((staticSuffixStart - end) > 0) {
                        myStaticSuffixPattern = singleFldRegexGr.constructPatternStr(logData.substring(end, staticSuffixStart));
                    }
                    myStaticSuffixPattern = myStaticSuffixPattern + singleFldRegexGr.constructPatternStr(suffixStr);
                }
                // This cuts the learner's input after the last occurrence of the extraction, so
                // the text after the field is left to the suffix pattern.
                logDataCopy = logDataCopy.substring(0, logDataCopy.lastIndexOf(extraction) + extraction.length());
            }
        }
        LOGGER.log(Level.FINER, "logDataCopy : {0} & extraction : {1} && start : {2}", new Object[]{logDataCopy, extraction, start});
        // With MUST false, the learner is told the field is optional.
        singleFldRegexGr.findMyPatterns(logDataCopy, extraction, start, mustMatch);
        List<String> matchedRegexList = singleFldRegexGr.getResultObj().getMatchingRegexes();
        LOGGER.log(Level.FINER, "Matched regexList = {0}", matchedRegexList);
        try {
            if (matchedRegexList.size() > 0) {
                if (myStaticPrefixPattern != null) {        // if any value appears before the Field. For Example "Protcol = HTTP" for a Field "HTTP"
                    // then forming each Matched listPattern with startValue of myStaticPrefixPattern & for each element of matchedRegexList
                    List tmpRegexList = new ArrayList();
                    // At most maxResultPatterns learned patterns are wrapped. (?sm), a leading ^
                    // and a trailing $ are stripped so the prefix can be put in front and the flag
                    // group added once at the start.
                    for (int i = 0; i < Math.min(matchedRegexList.size(), maxResultPatterns); i++) {
                        String matchingPattern = matchedRegexList.get(i).replace("(?sm)", ""); //trimming (?sm), ^ & $ 
                        if (matchingPattern.charAt(0) == '^') {             // Removing ^  
                            matchingPattern = matchingPattern.substring(1);
                        }
                        if (matchingPattern.endsWith("$")) {
                            matchingPattern = matchingPattern.substring(0, matchingPattern.length() - 1);    // Removing $
                        }
                        tmpRegexList.add("(?sm)" + myStaticPrefixPattern + matchingPattern);
                    }
                    matchedRegexList = tmpRegexList;
                    LOGGER.log(Level.FINER, "Inside myStaticPrefixPattern, matchedRegexList = {0}", matchedRegexList);
                }

                // Here the list may already start with "(?sm)" from the prefix step, so the ^
                // check only applies to the learner's own patterns. A trailing $ is removed so the
                // suffix can follow.
                if (myStaticSuffixPattern != null) {        // if any value appears after the Field. For Example "(HTTP)" in that Field is "HTTP"
                    // then forming each Matched listPattern with Last value of myStaticSuffixPattern  & for each element of matchedRegexList
                    List tmpRegexList = new ArrayList();
                    for (int i = 0; i < Math.min(matchedRegexList.size(), maxResultPatterns); i++) {
                        String matchingPattern = matchedRegexList.get(i);
                        if (matchingPattern.charAt(0) == '^') {             // Removing ^  
                            matchingPattern = matchingPattern.substring(1);
                        }
                        if (matchingPattern.endsWith("$")) {
                            matchingPattern = matchingPattern.substring(0, matchingPattern.length() - 1);    // Removing $
                        }
                        tmpRegexList.add(matchingPattern + myStaticSuffixPattern);
                    }
                    matchedRegexList = tmpRegexList;
                    LOGGER.log(Level.FINER, "Inside myStaticSuffixPattern, matchedRegexList = {0}", matchedRegexList);
                }
                // The subList view keeps the first maxResultPatterns entries, which the inserts
                // and appends below then extend.
                matchedRegexList = matchedRegexList.size() > maxResultPatterns ? matchedRegexList.subList(0, maxResultPatterns) : matchedRegexList;
                // prevFieldName is set because getHighScoredStaticBasedPattern reads it for the
                // group name. The resulting pattern is inserted at the front so it comes first in
                // the output.
                if (bothStatic && myStaticSuffixPattern != null) {
                    prevFieldName = fieldName;
                    List<String> highScoredPatterns = getHighScoredStaticBasedPattern("", myStaticPrefixPattern, myStaticSuffixPattern);
                    for (int i = 0; i < highScoredPatterns.size(); i++) {
                        String p = "(?sm)" + highScoredPatterns.get(i);
                        matchedRegexList.add(i, p);
                    }
                }

                //Get Occurence based OtherPatterns                
                if (myStaticPrefixPattern != null && "Static".equals(prefixOption)) {
                    // For a static prefix, the raw PREFIX value replaces the literal built above,
                    // so the gap text is not passed to the occurrence-based builder.
                    myStaticPrefixStr = element.optString("PREFIX");
                }
                // Extraction and suffix are newline-normalized here, while origPrefix was either
                // normalized earlier or set to null.
                List<String> occurrenceBasedPatterns = singleFldRegexGr.getOccurrenceBasedPatterns(origPrefix, getNewLineRemovedStr(extraction), getNewLineRemovedStr(origSuffix), fieldName, 3, myStaticPrefixStr, myStaticSuffixStr, dynamicPrefixLen, dynamicSuffixLen);
                for (String occPattern : occurrenceBasedPatterns) {
                    matchedRegexList.add("(?sm)" + occPattern);
                }

                // The LinkedHashSet removes repeated patterns but keeps their first positions.
                LinkedHashSet<String> resultSet = new LinkedHashSet<>(matchedRegexList);
                JSONArray finalPatterns = new JSONArray(resultSet);
                jsonResultObj.put("GEN_PATTERN", finalPatterns);
            } else {
                jsonResultObj.put("ERROR", "No Matching Patterns. Please tune the input data");
            }
        } catch (JSONException ex) {
            LOGGER.log(Level.SEVERE, null, ex);
        }

    }
    /**
     * Holds the FIELDS entry after the one being processed. createPatternForPrevElement only
     * checks whether it is null.
     */
    private JSONObject nextElement = null;

    /**
     * Restores every field to its initial value. It covers the isFirstPrefix flag, so the next run
     * anchors its first prefix with ^ again.
     */
    private void resetMemoryValues() {
        prevExtraction = null;
        prevFieldName = null;
        innerFieldNames = null;
        innerPrefixStrList = null;
        innerSuffixStrList = null;
        innerMustMatchList = null;
        innerStartPos = null;
        innerEndPos = null;
        patternScorerSet = new TreeSet<>();
        prevExtractionStart = -1;
        prevExtractionEnd = -1;
        nextLearningStartPos = 0;
        isFirstPrefix = true;
        prevPrefixOpt = null;
        prevSuffixOpt = null;
        prevPrefix = null;
        prevSuffix = null;
        nextElement = null;
    }

    /**
     * The first field is only stored. For each later field, a field that starts inside the held
     * field's range and ends no later than it is recorded as nested. Any other field first causes
     * the held field's patterns to be built and then becomes the held field. Fields are expected
     * in ascending START order: otherwise createPatternForPrevElement cuts logData from
     * nextLearningStartPos to a smaller start and substring throws.
     */
    private void constructMultiFieldPattern(JSONObject element, String logData) {
        if (prevExtractionStart == -1) {                    //First Field Value Scenario
            setPrevElementDataIntoMemory(element);
            return;
        }

        int currentElementStart = element.optInt("START");
        int currentElementEnd = currentElementStart + element.optString("EXTRACTION").length();
        // For example, a held field "GET /a.html" spanning 10 to 21 and a field "/a.html" at 14
        // ending at 21 meet both conditions.
        if (currentElementStart < prevExtractionEnd && currentElementEnd <= prevExtractionEnd) { // InnerField Condition 
            if (innerStartPos == null) {
                innerFieldNames = new ArrayList();
                innerPrefixStrList = new ArrayList();
                innerSuffixStrList = new ArrayList();
                innerStartPos = new ArrayList();
                innerEndPos = new ArrayList();
                innerMustMatchList = new ArrayList();
            }

            String innerExtractionStr = element.optString("EXTRACTION");
            // This is the offset relative to the held field; for the example above, start 4 and
            // inclusive end 4 + 7 - 1 = 10.
            int start = currentElementStart - prevExtractionStart;
            if (start >= 0) {
                innerFieldNames.add(element.optString("FNAME"));
                String innerPrefix = "";
                // A static prefix is only built when the nested field does not begin at the held
                // field's first character.
                if ((start > 0) && ("Static".equals(element.optString("PREFIX_OPTION")))) {
                    innerPrefix = element.optString("PREFIX");
                    String origInnerPrefix = logData.substring(prevExtractionStart, currentElementStart);
                    int innerPrefixEnd = origInnerPrefix.lastIndexOf(innerPrefix) + innerPrefix.length();
                    // If the prefix is not at the very start of the held text, a lazy ".+?" lets
                    // the pattern skip the characters before it.
                    if (origInnerPrefix.indexOf(innerPrefix) > 0) {
                        innerPrefix = ".+?" + regexGr.getBetterRegExLiteral(innerPrefix);
                    } else {
                        innerPrefix = regexGr.getBetterRegExLiteral(innerPrefix);
                    }
                    // Characters left between the prefix and the nested field are added as a
                    // pattern built by constructPatternStr.
                    if (innerPrefixEnd < origInnerPrefix.length()) {
                        String remainingPrefix = origInnerPrefix.substring(innerPrefixEnd);
                        innerPrefix = innerPrefix + regexGr.constructPatternStr(remainingPrefix);
                    }
                }

                String innerSuffix = "";
                // A suffix is kept only when the nested field ends before the held field does, and
                // it is stored as the raw string rather than a pattern.
                if (currentElementEnd < prevExtractionEnd && "Static".equals(element.optString("SUFFIX_OPTION"))) {     //Handling Suffix Option     
                    innerSuffix = element.optString("SUFFIX");
                }

                innerPrefixStrList.add(innerPrefix);
                innerSuffixStrList.add(innerSuffix);
                innerStartPos.add(start);
                innerEndPos.add(start + innerExtractionStr.length() - 1);
                innerMustMatchList.add(element.optBoolean("MUST", true));
            }
        } else {
            createPatternForPrevElement();
            setPrevElementDataIntoMemory(element);
        }
    }

    /**
     * Replaces each tab, carriage return and line feed, and also each '|' and '?' (they sit inside
     * the same character class), with a space, then collapses runs of whitespace to one space. For
     * example "a\r\n\tb" becomes "a b". Null is returned unchanged.
     */
    private String getNewLineRemovedStr(String line) {
        if (line == null) {
            return line;
        }
        return line.replaceAll("[\\t|\\r?\\n]", " ").replaceAll("\\s+", " ");

    }
    /**
     * isFirstPrefix lets only the first field whose prefix text is empty get the ^ anchor. isInner
     * marks that the held field had nested fields so the scorer builds that kind of static
     * pattern.
     */
    private boolean isFirstPrefix = true;
    private boolean isInner = false;
    /**
     * This is an alternative named-group pattern taken from getOrigExtractedPattern.
     * constructpatternScorerSet clears it after use.
     */
    private String additionalValuePattern = null;
    /**
     * Once an optional field has been followed by a suffix character, this makes later segments be
     * wrapped in optional groups.
     */
    private boolean handleOptionals = false;

    /**
     * Builds the candidate pieces for the held field: weighted prefix alternatives, a named-group
     * value pattern, static prefix and suffix patterns, and occurrence-based patterns. It also
     * advances nextLearningStartPos past what this field consumes, then hands everything to
     * constructpatternScorerSet.
     */
    private void createPatternForPrevElement() {
        String staticPrefixPattern = "";
        String staticSuffixPattern = "";
        int origPrefixStart = nextLearningStartPos;
        // The prefix is the raw text from where the last field's learning stopped up to this
        // field.
        String origPrefix = logData.substring(origPrefixStart, prevExtractionStart);
        String myPrefix = getNewLineRemovedStr(origPrefix);
        String mySuffix = null;
        // With a later field present, the text after this field belongs to that field's prefix, so
        // no suffix is passed to the occurrence builder.
        if (nextElement != null) {
            mySuffix = null;        // Incase next field is available there may be values before its start
        } else {
            mySuffix = getNewLineRemovedStr(logData.substring(prevExtractionEnd));
        }
        String myStaticPrefixStr = null;
        String myStaticSuffixStr = null;
        int dynamicPrefixLen = 0;
        int dynamicSuffixLen = 0;
        String suffixChar = ""; // resetting for every call

        // If the suffix is found, prevExtractionEnd is moved past it, so the end-of-log test in
        // constructElementalPatternScorer and the next field's prefix both start after the suffix.
        if (prevSuffixOpt.length() > 0 && prevSuffix.length() > 0) {
            int suffixStartPos = logData.indexOf(prevSuffix, prevExtractionEnd);
            if (suffixStartPos > -1) {
                regexGr.setHasStaticSuffix(true);
                String intermediateString = logData.substring(prevExtractionEnd, suffixStartPos);
                if ("Static".equals(prevSuffixOpt)) {
                    myStaticSuffixStr = getNewLineRemovedStr(intermediateString + prevSuffix);
                    staticSuffixPattern = regexGr.constructPatternStr(intermediateString) + regexGr.getBetterRegExLiteral(prevSuffix);   // Escaping the static suffix vaue if contains regex specifc chars
                } else {
                    String origSuffixStr = logData.substring(prevExtractionEnd);
                    String suf = getNewLineRemovedStr(origSuffixStr.substring(0, origSuffixStr.indexOf(prevSuffix) + prevSuffix.length()));
                    dynamicSuffixLen = suf.length();
                    staticSuffixPattern = regexGr.constructPatternStr(suf);
                }
                prevExtractionEnd = suffixStartPos + prevSuffix.length();
            }
            // This runs even when the suffix is not found, in which case learning resumes right
            // after the extraction.
            nextLearningStartPos = prevExtractionEnd;
        } else {
            // With no suffix option, the single character after the field is treated as its
            // separator. For example in "a=1,b=2" the field "1" at 2 gives suffixChar "," and the
            // next prefix starts at 4.
            if (nextLearningStartPos < logData.length() && prevExtractionEnd < logData.length()) {  //if prevField OFF is Separator Search for its EndChar and start learning from
                // the next index for bet that separator to next field     
                int suffixCharIndex = prevExtractionStart + prevExtraction.length();
                suffixChar = String.valueOf(logData.charAt(suffixCharIndex));
                nextLearningStartPos = suffixCharIndex + 1;
            }
        }

        // Keys are lists of prefix alternatives and values are their weights. Because equal lists
        // are equal keys, a later put of [""] replaces an earlier one.
        HashMap<List, Float> prefixPatterns = new HashMap<List, Float>();

        // With nothing between the last learning point and the field, only the very first such
        // field is anchored to the line start with ^. Later ones use an empty prefix.
        if (origPrefix.length() == 0) {
            List l = new ArrayList();
            if (isFirstPrefix) {
                l.add("^");
                isFirstPrefix = false;
            } else {
                l.add("");
            }
            prefixPatterns.put(l, 1.3f);
        } else {
            isFirstPrefix = false;
            // The prefix is looked up by last occurrence inside the text before the field, so the
            // copy nearest the field is anchored.
            if (prevPrefixOpt.length() > 0 && prevPrefix.length() > 0) {
                int prevPrefixStart = origPrefix.lastIndexOf(prevPrefix);
                if (prevPrefixStart > -1) {
                    regexGr.setHasStaticPrefix(true);

                    if ("Static".equals(prevPrefixOpt)) {
                        staticPrefixPattern = regexGr.getBetterRegExLiteral(prevPrefix);
                        List l = new ArrayList();
                        // With a single occurrence, the static literal alone leads into the field,
                        // so an empty prefix alternative with weight 1.5 is added.
                        if (origPrefix.indexOf(prevPrefix) == prevPrefixStart) {
                            l.add("");
                            prefixPatterns.put(l, 1.5f);
                        } else {
                            // With several occurrences, the literal is repeated n times with lazy
                            // gaps to reach the nearest copy, as in the single-field path.
                            int totalPrefixOccurance = regexGr.getCountMatches(origPrefix, prevPrefix, true)[0];                            
                            if (totalPrefixOccurance > 0) {
                                l.add("");
                                prefixPatterns.put(l, 1.5f);
                                staticPrefixPattern = "(?:" + regexGr.getBetterRegExLiteral(prevPrefix) + ".*?){" + totalPrefixOccurance + "}";
                            }
                        }
                        // The literal prefix string includes the gap text up to the field, and
                        // that gap is appended to the pattern in constructPatternStr form.
                        myStaticPrefixStr = getNewLineRemovedStr(prevPrefix + origPrefix.substring(prevPrefixStart + prevPrefix.length()));
                        staticPrefixPattern = staticPrefixPattern + regexGr.constructPatternStr(origPrefix.substring(prevPrefixStart + prevPrefix.length()));
                    } else {
                        // Unlike the static branch, the dynamic branch adds no entry to
                        // prefixPatterns.
                        staticPrefixPattern = regexGr.constructPatternStr(prevPrefix);
                        if (!origPrefix.equals(prevPrefix)) {
                            String origPrefixPattern = regexGr.constructPatternStr(origPrefix);
                            int occurCount = regexGr.getCountMatches(origPrefixPattern, staticPrefixPattern, true)[0];
                            if (occurCount > 1) {
                                staticPrefixPattern = "(?:" + staticPrefixPattern + ".*?){" + occurCount + "}";
                            }
                        }                        
                        // After this, origPrefix holds only the normalized gap after the prefix.
                        // Its length together with the prefix gives dynamicPrefixLen.
                        origPrefix = getNewLineRemovedStr(origPrefix.substring(prevPrefixStart + prevPrefix.length()));
                        staticPrefixPattern = staticPrefixPattern + regexGr.constructPatternStr(origPrefix);
                        dynamicPrefixLen = prevPrefix.length() + origPrefix.length();
                    }
                    int prevPrefixStartIndex = logData.indexOf(prevPrefix, origPrefixStart + prevPrefixStart);
                    LOGGER.log(Level.FINER, "In PREFIX PATTERN CREATION, Prefix Start Index = {0} & Prefx = {1} & Extraction = {2}", new Object[]{prevPrefixStartIndex, prevPrefix, prevExtraction});
                    // Clearing origPrefix stops the generic prefix alternatives below, and the
                    // prefix used by getRegExValue, from covering text the static prefix already
                    // matches.
                    origPrefix = "";
                }
            }

            String s = "";
            // Without a static prefix, the raw prefix text gives two alternative lists from
            // getPrefixRegExList, weighted 1.2 and 1.0.
            if (origPrefix.length() > 0) {
                origPrefix = getNewLineRemovedStr(origPrefix);
                prefixPatterns.put(regexGr.getPrefixRegExList(origPrefix, isMultiLine, true), 1.2f);
                prefixPatterns.put(regexGr.getPrefixRegExList(origPrefix, isMultiLine, false), 1.0f);
                // The last character before the field is used as an anchor. Element 0 of
                // getCountMatches is used as how many times it occurs in the prefix text.
                String endCharOfOrigPrefix = String.valueOf(origPrefix.charAt(origPrefix.length() - 1));
                int[] matchingCountAndPos = regexGr.getCountMatches(origPrefix, endCharOfOrigPrefix, true);


                LOGGER.log(Level.FINER, "In MultiFieldRegExGr, origPrefix : {0}, endCharOfOrigPrefix : {1}, matchingCount : {2}, ExtractionStr : {3}", new Object[]{origPrefix, endCharOfOrigPrefix, matchingCountAndPos[0], prevExtraction});
                if (matchingCountAndPos[0] == 1) {
                    s = regexGr.getBetterRegExLiteral(endCharOfOrigPrefix);
                } else {
                    // For example, a prefix "id=5 name=" has '=' twice, giving a pattern that
                    // repeats the escaped '=' {2} times. If no prefix option is set, an empty
                    // alternative at 1.5 is added as well.
                    s = s + "(?:" + regexGr.getBetterRegExLiteral(endCharOfOrigPrefix) + ".*?){" + matchingCountAndPos[0] + "}";
                    if (prevPrefixOpt.length() <= 0 || prevPrefix.length() <= 0) {
                        prefixPatterns.put(Arrays.asList(""), 1.5f);
                    }
                }
            }
            if (s.trim().length() > 0) {
                // The anchor alternative gets the lowest weight, 0.8. The two-character sequence
                // backslash-caret is removed from it.
                List suffList = Arrays.asList(s.replace("\\^", ""));
                prefixPatterns.put(suffList, 0.8f);
            }
        }

        String valuePatternStr;
        // When nested fields were recorded, getRegExValue receives their details and returns the
        // held field's value pattern in element 0 and a trailing pattern in element 1.
        if (innerStartPos != null) {
            regexGr.setInnerFieldDetails(innerFieldNames, innerPrefixStrList, innerSuffixStrList, innerStartPos, innerEndPos, innerMustMatchList);
            String[] pattern = regexGr.getRegExValue(prevExtraction, true, origPrefix, suffixChar, true);
            valuePatternStr = "(?<" + prevFieldName + ">" + pattern[0] + ")";
            String additionalPattern = pattern[1];
            // For an optional field the trailing + is dropped from the additional pattern. The
            // length test below reads the unmodified pattern[1].
            if ((!mustMatch) && (additionalPattern.length() > 0) && (additionalPattern.endsWith("+"))) {
                additionalPattern = additionalPattern.substring(0, additionalPattern.length() - 1);       // Removing the last + for Optional
            }
            if (pattern[1].length() > 0) {
                valuePatternStr = valuePatternStr + additionalPattern;
                // The trailing pattern consumes one more character, so the next prefix starts one
                // position later.
                nextLearningStartPos = nextLearningStartPos + 1;
            }
            // The nested-field lists are cleared so the next held field starts without nested
            // fields. innerMustMatchList is rebuilt when the next nested field appears.
            regexGr.resetInnerFieldDetails();
            innerStartPos = null;
            innerEndPos = null;
            innerFieldNames = null;
            innerPrefixStrList = null;
            innerSuffixStrList = null;
            isInner = true;
        } else {
            String[] arr = regexGr.getRegExValue(prevExtraction, true, origPrefix, suffixChar, false);
            valuePatternStr = "(?<" + prevFieldName + ">" + arr[0] + ")";
            LOGGER.log(Level.FINER, "suffixChar = {0}", suffixChar);
            // The separator character is appended only when there is no static suffix. An empty
            // suffixChar also passes, because every string contains the empty string.
            if (staticSuffixPattern.length() == 0 && "\"/\t()[]{}*+^$!-\\?!@#%+=:<>,?;' &.~|_".contains(suffixChar)) {      //handling different suffixChars that can be matched using \ 
                // An optional field makes its named group optional with "?". mustMatch is then set
                // true and handleOptionals carries the optional handling forward.
                if (!mustMatch) {
                    valuePatternStr = valuePatternStr + "?";
                    handleOptionals = true;
                    mustMatch = true;
                }
                valuePatternStr = valuePatternStr + regexGr.getBetterRegExLiteral(suffixChar);               //escaping if suffixChar is a regex specific char 
            }

            // If the library kept an alternative extracted pattern, it becomes a second named
            // group for the same field, which constructElementalPatternScorer scores at 1.5.
            if (regexGr.getOrigExtractedPattern() != null) {
                additionalValuePattern = "(?<" + prevFieldName + ">" + regexGr.getOrigExtractedPattern() + ")";
            }
        }

        LOGGER.log(Level.FINER, "prefixPatterns = {0} & valuePatternStr = {1} & staticPrefixPattern = {2} & staticSuffixPattern = {3}", new Object[]{prefixPatterns, valuePatternStr, staticPrefixPattern, staticSuffixPattern});
        // The multi-field path passes 2 where the single-field path passes 3. The raw
        // newline-normalized prefix and suffix are used here, not the trimmed origPrefix.
        List<String> occurrenceBasedPatterns = regexGr.getOccurrenceBasedPatterns(myPrefix, prevExtraction, mySuffix, prevFieldName, 2, myStaticPrefixStr, myStaticSuffixStr, dynamicPrefixLen, dynamicSuffixLen);
        constructpatternScorerSet(prefixPatterns, valuePatternStr, staticPrefixPattern, staticSuffixPattern, occurrenceBasedPatterns);
    }

    /**
     * Builds prevPattern, then the static prefix, a lazy named group (?<name>.+?), and the static
     * suffix. For an optional field it wraps the added part as (?:.*?…)? and drops a leading ".*?"
     * from the prefix. Any ".*?.*?" left after concatenation is collapsed to ".*?". The result is
     * always a one-element list.
     */
    private List<String> getHighScoredStaticBasedPattern(String prevPattern, String staticPrefixPattern, String staticSuffixPattern) {

        StringBuilder sb = new StringBuilder(prevPattern);
        if (!mustMatch || handleOptionals) {
            sb.append("(?:.*?");
            if (staticPrefixPattern.startsWith(".*?")) {
                staticPrefixPattern = staticPrefixPattern.substring(3);
            }

        }
        // The group name comes from prevFieldName, so the caller must set it first.
        sb.append(staticPrefixPattern).append("(?<").append(prevFieldName).append(">");
        sb.append(".+?)");

        sb.append(staticSuffixPattern);
        if (!mustMatch || handleOptionals) {
            sb.append(")?");
        }

        List<String> highScoredPatterns = new ArrayList<String>();
        highScoredPatterns.add(sb.toString().replaceAll("\\.\\*\\?\\.\\*\\?", "\\.\\*\\?"));
        return highScoredPatterns;
    }

    /**
     * Works like a small beam search. The best maxPatternItrCount scorers from the previous round
     * are each extended by this field's segments into a fresh TreeSet, which replaces
     * patternScorerSet. For the first field, the empty pattern with score 1.0 is the only one
     * extended.
     */
    private void constructpatternScorerSet(HashMap<List, Float> prefixPatternMap, String valuePatternStr, String staticPrefixPattern, String staticSuffixPattern, List<String> occurrenceBasedPatterns) {
        TreeSet<PatternScorer> newpatternScorerSet = new TreeSet<PatternScorer>();
        if (!patternScorerSet.isEmpty()) {
            // For example, with 45 scorers only the top 30 in descending score are extended, which
            // bounds the growth of the set.
            int maxResultSize = Math.min(patternScorerSet.size(), maxPatternItrCount); // used to speed up
            Iterator<PatternScorer> itr = patternScorerSet.iterator();
            for (int loopCount = 0; itr.hasNext() && loopCount < maxResultSize; loopCount++) {
                PatternScorer patternScorer = itr.next();
                constructElementalPatternScorer(newpatternScorerSet, patternScorer, prefixPatternMap, valuePatternStr, staticPrefixPattern, staticSuffixPattern);
                // A static pair pattern is only built when both a static prefix and a static
                // suffix exist.
                if ((staticPrefixPattern.length() > 0) && (staticSuffixPattern.length() > 0)) {
                    // For a held field with nested fields, the full value pattern, which contains
                    // the nested groups, goes between the static prefix and suffix. It is scored
                    // at 1.7 times the previous score, and a ".*?" is only added when the previous
                    // pattern does not already end with one.
                    if (isInner) {
                        StringBuilder sb = new StringBuilder(patternScorer.pattern);
                        if (!mustMatch || handleOptionals) {
                            sb.append("(?:");
                        }
                        if (!patternScorer.pattern.endsWith(".*?")) {
                            sb.append(".*?");
                        }
                        sb.append(staticPrefixPattern).append(valuePatternStr).append(staticSuffixPattern);
                        if (!mustMatch || handleOptionals) {
                            sb.append(")");
                        }

                        String highScoredPattern = sb.toString();
                        newpatternScorerSet.add(new PatternScorer(highScoredPattern, patternScorer.score * 1.7f));
                    } else {
                        String prevPatternStr = patternScorer.pattern;
                        List<String> highScoredStaticPatterns = getHighScoredStaticBasedPattern(prevPatternStr, staticPrefixPattern, staticSuffixPattern);
                        // The helper returns one pattern, so it always gets 1.9 times the previous
                        // score.
                        float myscore = 1.9f;
                        for (int i = 0; i < highScoredStaticPatterns.size(); i++) {
                            String highScoredPattern = highScoredStaticPatterns.get(i);
                            newpatternScorerSet.add(new PatternScorer(highScoredPattern, patternScorer.score * myscore));
                            myscore = 1.7f;
                        }
                    }
                }
                // Occurrence-based extensions get a fixed score of 0.8 that does not depend on the
                // parent's score, so they sit below strong chains.
                for (String occPattern : occurrenceBasedPatterns) {
                    StringBuilder sbf = new StringBuilder(patternScorer.pattern);
                    if (!mustMatch || handleOptionals) {
                        sbf.append("(?:.*");
                    }
                    sbf.append(occPattern);
                    if (!mustMatch || handleOptionals) {
                        sbf.append(")?");
                    }
                    newpatternScorerSet.add(new PatternScorer(sbf.toString(), 0.8f));
                }
            }

        } else {
            // The empty starting pattern means the first segment is never wrapped as optional in
            // constructElementalPatternScorer, whatever the field's MUST flag.
            String pastPattern = "";
            PatternScorer patternScorer = new PatternScorer(pastPattern, 1.0f);
            constructElementalPatternScorer(newpatternScorerSet, patternScorer, prefixPatternMap, valuePatternStr, staticPrefixPattern, staticSuffixPattern);
            if ((staticPrefixPattern.length() > 0) && (staticSuffixPattern.length() > 0)) {
                if (isInner) {
                    StringBuilder sb = new StringBuilder(pastPattern);
                    if (!mustMatch || handleOptionals) {
                        sb.append("(?:");
                    }
                    sb.append(staticPrefixPattern).append(valuePatternStr).append(staticSuffixPattern);
                    if (!mustMatch || handleOptionals) {
                        sb.append(")");
                    }
                    String highScoredStaticPattern = sb.toString();
                    // In the first round the nested static pattern gets a flat 1.7, matching 1.0 ×
                    // 1.7.
                    newpatternScorerSet.add(new PatternScorer(highScoredStaticPattern, 1.7f));
                } else {
                    List<String> highScoredStaticPatterns = getHighScoredStaticBasedPattern(pastPattern, staticPrefixPattern, staticSuffixPattern);
                    float myscore = 1.9f;
                    for (int i = 0; i < highScoredStaticPatterns.size(); i++) {
                        String highScoredPattern = highScoredStaticPatterns.get(i);
                        newpatternScorerSet.add(new PatternScorer(highScoredPattern, patternScorer.score * myscore));
                        myscore = 1.7f;
                    }
                }
            }
            for (String occPattern : occurrenceBasedPatterns) {
                StringBuilder sbf = new StringBuilder();
                if (!mustMatch || handleOptionals) {
                    sbf.append("(?:");
                }
                sbf.append(occPattern);
                if (!mustMatch || handleOptionals) {
                    sbf.append(")?");
                }
                newpatternScorerSet.add(new PatternScorer(sbf.toString(), 0.8f));
            }
        }
        // Both per-field inputs are cleared here, so they never apply to the next field.
        isInner = false;
        additionalValuePattern = null;
        patternScorerSet = newpatternScorerSet;
        LOGGER.log(Level.FINER, "patternScorerSet.size() ={0} for Selection :: {1}", new Object[]{patternScorerSet.size(), prevExtraction});
    }

    /**
     * For each prefix alternative, appends ".*?", the prefix, the static prefix, the value pattern
     * and the static suffix to the parent pattern. Its score is the parent score times the prefix
     * weight, times 1.3 more when a static part exists. For example 1.0 × 1.2 × 1.3 = 1.56.
     * End-of-log and additional-value variants get fixed scores 2 and 1.5.
     */
    private void constructElementalPatternScorer(TreeSet<PatternScorer> newpatternScorerSet, PatternScorer patternScorer, HashMap<List, Float> prefixPatternMap, String valuePatternStr, String staticPrefixPattern, String staticSuffixPattern) {
        String pastPattern = patternScorer.pattern;
        float pastScore = patternScorer.score;



        String newAdditionalValPattern = null;
        // The additional value pattern is wrapped with the same static prefix and suffix as the
        // main value pattern.
        if (additionalValuePattern != null) {
            StringBuilder additionalValPatternBuilder = new StringBuilder(staticPrefixPattern);
            additionalValPatternBuilder.append(additionalValuePattern);
            additionalValPatternBuilder.append(staticSuffixPattern);
            newAdditionalValPattern = additionalValPatternBuilder.toString();

        }


        // prevExtractionEnd may already point past a static suffix, so this test checks whether
        // the field, or its suffix, reaches the last character of the log.
        String endExtractionPattern = null;
        if (prevExtractionEnd + 1 >= logData.length()) {
            LOGGER.log(Level.FINER, "Extraction - {0} is the end of logData {1}", new Object[]{prevExtraction, logData});
            StringBuilder endExtraction = new StringBuilder();
            // [^$] is a character class that matches any character except a literal '$'. The outer
            // $ anchors the group to the end of the input, or of a line under (?m).
            endExtraction.append(staticPrefixPattern).append("(?<").append(prevFieldName).append(">").append("[^$]+)$");
            endExtractionPattern = endExtraction.toString();
        }

        StringBuilder newValuePatternBuff = new StringBuilder(staticPrefixPattern);
        newValuePatternBuff.append(valuePatternStr);
        newValuePatternBuff.append(staticSuffixPattern);
        String newValuePatternStr = newValuePatternBuff.toString();

        Iterator itr = prefixPatternMap.entrySet().iterator();
        LOGGER.log(Level.FINER, "mustMatch = {0} && Extraction = {1} && handleOptionals = {2} && prefixPatternMap.size = {3} && prevPrefixOpt = {4}", new Object[]{mustMatch, prevExtraction, handleOptionals, prefixPatternMap.size(), prevPrefixOpt});
        while (itr.hasNext()) {
            Map.Entry<List, Float> entry = (Map.Entry) itr.next();
            List<String> prefixList = entry.getKey();
            float prefixScore = entry.getValue();
            for (String prefixVal : prefixList) {
                if (endExtractionPattern != null) {
                    StringBuilder tmpBuff = new StringBuilder();
                    // A segment is made optional with (?:…)? only when there is a real previous
                    // pattern and the field is optional or handleOptionals is set.
                    if (!"(?sm)".equals(pastPattern) && !"".equals(pastPattern) && (handleOptionals || !mustMatch)) {
                        tmpBuff.append("(?:.*?").append(prefixVal).append(endExtractionPattern).append(")?");
                    } else {
                        tmpBuff.append(".*?").append(prefixVal).append(endExtractionPattern);
                    }
                    newpatternScorerSet.add(new PatternScorer(pastPattern + tmpBuff.toString(), 2f));
                }

                if (newAdditionalValPattern != null) {
                    StringBuilder tmpBuff = new StringBuilder();
                    if (!"(?sm)".equals(pastPattern) && !"".equals(pastPattern) && (handleOptionals || !mustMatch)) {
                        tmpBuff.append("(?:.*?").append(prefixVal).append(newAdditionalValPattern).append(")?");
                    } else {
                        tmpBuff.append(".*?").append(prefixVal).append(newAdditionalValPattern);
                    }
                    newpatternScorerSet.add(new PatternScorer(pastPattern + tmpBuff.toString(), 1.5f));
                }


                StringBuilder elementalPattern = new StringBuilder(pastPattern);
                if (!"(?sm)".equals(pastPattern) && !"".equals(pastPattern) && (handleOptionals || !mustMatch)) {
                    elementalPattern.append("(?:.*?").append(prefixVal).append(newValuePatternStr).append(")?");
                } else {
                    elementalPattern.append(".*?").append(prefixVal).append(newValuePatternStr);
                }
                float newScore = pastScore * prefixScore;

                if (staticPrefixPattern.length() > 0 || staticSuffixPattern.length() > 0) {
                    newScore = newScore * 1.3f;
                }
                newpatternScorerSet.add(new PatternScorer(elementalPattern.toString(), newScore));
            }
        }
    }

    /**
     * Loads the field that the next createPatternForPrevElement call will finish. The end offset
     * is START plus the extraction length.
     */
    private void setPrevElementDataIntoMemory(JSONObject element) {
        prevFieldName = element.optString("FNAME");
        prevExtraction = element.optString("EXTRACTION");
        prevExtractionStart = element.optInt("START");
        mustMatch = element.optBoolean("MUST", true); //If "MUST" field does not exist it is treated as a must field
        prevExtractionEnd = prevExtractionStart + prevExtraction.length();
        prevPrefixOpt = element.optString("PREFIX_OPTION");
        // PREFIX and SUFFIX are only read when their option is set. Callers test the option length
        // before using these values.
        if (prevPrefixOpt.length() > 0) {
            prevPrefix = element.optString("PREFIX");
        }
        prevSuffixOpt = element.optString("SUFFIX_OPTION");
        if (prevSuffixOpt.length() > 0) {
            prevSuffix = element.optString("SUFFIX");
        }
    }

    /**
     * Finishes the last held field, then takes the top maxResultPatterns scorers in descending
     * score. Each gets "(?sm)" in front and its repeated ".*?" collapsed. Only patterns that the
     * timed validator matches against the whole log are kept.
     */
    private LinkedHashSet<String> getFinalPatternList() {
        createPatternForPrevElement();
        LinkedHashSet<String> finalPatternsList = new LinkedHashSet<String>();
        // This holds the log text after the last field's end plus one.
        String finalSuffixStr = ((prevExtractionEnd + 1) < logData.length()) ? logData.substring(prevExtractionEnd + 1) : "";
        float suffixScore = finalSuffixStr.length() > 0 ? 0.6f : 1.0f;
        int maxResultSize = Math.min(patternScorerSet.size(), maxResultPatterns);
        // The log is wrapped once and reused for every timed match.
        InterruptibleCharSequence log_ics = new InterruptibleCharSequence(logData);
        int patternMatchCounter = 0;
        Iterator<PatternScorer> itr = patternScorerSet.iterator();
        for (int loopCount = 0; itr.hasNext() && loopCount < maxResultSize; loopCount++) {
            PatternScorer pScorer = itr.next();
            String finalPattern = pScorer.pattern;
            // For example, "a.*?.*?b" becomes "(?sm)a.*?b". The replacement's backslashes make the
            // dots and quantifier literal text.
            finalPattern = "(?sm)" + finalPattern.replaceAll("\\.\\*\\?\\.\\*\\?", "\\.\\*\\?");
            if (patternMatchCounter < maxResultSize) {
                // A pattern that does not match, or that exceeds the 1600 limit, is logged and
                // left out.
                if (tpvObj.matchPatternWithTimeOut(log_ics, finalPattern, 1600L)) {
                    patternMatchCounter++;
                    finalPatternsList.add(finalPattern);
                } else {
                    LOGGER.log(Level.INFO, "Pattern {0} - not matched or timedout", finalPattern);
                }
            } else {
                finalPatternsList.add(finalPattern);
            }
        }

        LOGGER.log(Level.FINER, "Final PatternList : {0}", finalPatternsList);
        return finalPatternsList;
    }

    /**
     * Returns a lookahead for the first character of the text after the field. This happens only
     * when that text is not blank, is not exactly the line separator, the character is in the
     * separator set, and the character does not occur inside the extraction. Otherwise it returns
     * an empty string.
     */
    private String constructSuffixPatterns(String finalSuffixStr) {
        String suffixPatternStr = "";

        if (finalSuffixStr.trim().length() > 0 && !NEWLINE.equals(finalSuffixStr)) {
            String suffixBeginChar = finalSuffixStr.charAt(0) + "";
            if ("\"/\t()[]{}*+^$!-\\?!@#%+=:<>,?;' &.~|_".contains(suffixBeginChar) && !prevExtraction.contains(suffixBeginChar)) {      //handling different suffixChars that can be matched using / 
                // Any '$' is removed from the literal inside the lookahead.
                suffixPatternStr = "(?=" + regexGr.getBetterRegExLiteral(suffixBeginChar).replace("$", "") + ")";
            }
        }
        return suffixPatternStr;
    }

    /**
     * Pairs a pattern with its score. The ordering puts higher scores first and falls back to the
     * pattern text on equal scores, so a TreeSet only merges scorers that are identical in both.
     */
    private class PatternScorer implements Comparable {

        private float score = 0.0f;
        private String pattern = null;

        private PatternScorer(String patternStr, float score) {
            pattern = patternStr;
            this.score = score;
        }

        @Override
        public int compareTo(Object another) { // sorting patternScorer large to small
            int value = 1;
            PatternScorer anotherObj = (PatternScorer) another;
            if (score > anotherObj.score) {
                value = -1;
            } else if (score == anotherObj.score) {
                value = pattern.compareTo(anotherObj.pattern);
            }
            return value;
        }

        /**
         * Appends text and multiplies the score. This must not be called on a scorer that sits in
         * a TreeSet, because the changed score would break the set's ordering.
         */
        private void appendPatternData(String patternTobeAppend, float patternScore) {
            pattern = pattern + patternTobeAppend;
            score = score * patternScore;
        }

        @Override
        public String toString() {
            return pattern;
        }
    }
}

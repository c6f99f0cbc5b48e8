/*
 * Works out which configured log format a host's records follow and remembers the answer per host
 * in the shared ParserEngineContext. getFormatIndex first asks the context for a learned index and
 * scans the formats only when none is stored, while relearnLogFormat always rescans. A scan takes
 * the formats in their stored order and picks the first whose identity regexes all find a match in
 * the sample record; for a format with pre-parser rules it also learns which pre-parser rule fits,
 * and both indexes are written back to the context. The returned value is a position in
 * context.getParserEngineRules(), with -2 meaning no format matched.
 */
package com.adventnet.la.util.pe;

import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FormatIdentifier {

    private static final Logger LOGGER = Logger.getLogger(FormatIdentifier.class.getName());

    ParserEngineContext context = null;

    public FormatIdentifier(ParserEngineContext context) {
        this.context = context;
    }

    /**
     * Returns a learned index without looking at data; data is examined only when the host has
     * nothing learned.
     */
    public int getFormatIndex(String data, String hostKey) {

        int formatIndex = findFormatFromLearnings(hostKey);

        // -2 means no format has been learned for this host yet
        if (formatIndex == -2) {
            formatIndex = learnLogFormat(data, hostKey);
        }
        return formatIndex;
    }

    /**
     * Ignores any stored learning and scans again, overwriting the host's entry when a format
     * matches; on no match the old entry is left untouched and -2 is returned.
     */
    public int relearnLogFormat(String data, String hostKey){
        int formatIndex = learnLogFormat(data, hostKey);
        return formatIndex;
    }

    /**
     * Maps a format position to that format's numeric ID; returns -1 for an index outside the
     * list, including -2, and for an ID that is not an integer.
     */
    public int getFormatID(int formatIndex) {
        int formatID = -1;
        Vector formats = context.getParserEngineRules();
        int size = formats.size();
        if (formatIndex >= 0 && formatIndex < size) {
            LogFormat format = (LogFormat) formats.elementAt(formatIndex);
            try {
                formatID = Integer.parseInt(format.getID());
            } catch (NumberFormatException nfe) {

                LOGGER.log(Level.INFO, "Exception while fetching Format ID for {0} ", format.getName());
            }
        }
        return formatID;
    }

    /**
     * Returns null when the index is out of range, such as the -2 no-match result.
     */
    public String getFormatName(int formatIndex) {
        String formatName = null;
        Vector formats = context.getParserEngineRules();
        int size = formats.size();
        if (formatIndex >= 0 && formatIndex < size) {
            LogFormat format = (LogFormat) formats.elementAt(formatIndex);
            try {
                formatName = format.getName();
            } catch (NumberFormatException nfe) {

                LOGGER.log(Level.INFO, "Exception while fetching Format Name for format index {0} ", formatIndex);
            }
        }
        return formatName;
    }

    public void removeLearnings(String host){
        context.removeLearnings(host);
    }
    
    public int getPreLogFormatForHost(String host){
        return context.findPreFormatFromLearnings(host);
    }
    
    public void updateLearnings (String host,int formatIndex, int preLogFormatIndex){
         context.updateLearnings(host, formatIndex,  preLogFormatIndex);
    }

    public void flush() {

    }

    private int findFormatFromLearnings(String hostKey) {
        return context.findFormatFromLearnings(hostKey);
    }

    /**
     * Returns and records the position of the first matching format, or returns -2 without
     * recording anything. A format with pre-parser rules records the matched pre-parser index
     * before its own index. If none of its pre-parser rules match, the last format in the list is
     * recorded and returned instead and no pre-parser index is stored; with five formats, for
     * example, the host is bound to index 4.
     */
    private int learnLogFormat(String data, String hostKey) {

        LOGGER.log(Level.FINER, " LEARNING LOG FORMAT :: {0}   DATA   :: {1}", new Object[]{hostKey, data});
        Vector formats = context.getParserEngineRules();
        int formatsCount = formats.size();
        boolean formatFound = false;

        LogFormat format = null;
        for (int i = 0; i < formatsCount; i++) {
            format = (LogFormat) formats.elementAt(i);
            formatFound = evaluateLogFormat(data, format);
            if (formatFound) {
                LOGGER.log(Level.FINER, " IDENTIFIED LOG FORMAT FOR :: {0}   DATA   :: {1} FORMAT ::{2}  FormatID()::: {3}", new Object[]{hostKey, data, format.getName(), format.getID()});
                if (format.preParserRulesAvailable()) {
                    int result = learnPreParserIndex(data, hostKey, format);
                    if (result == -2) {
                        // no pre-parser rule matched, fall back to the last format
                        context.learnLogFormat(hostKey, formatsCount - 1);
                        return (formatsCount - 1);
                    } else {
                        context.learnPreLogFormat(hostKey, result);
                    }
                }
                context.learnLogFormat(hostKey, i);
                return i;
            }
        }

        LOGGER.log(Level.FINER, " UNABLE TO LEARN  LOG FORMAT :: {0}   DATA   :: {1}", new Object[]{hostKey, data});

        return -2;
    }

    /**
     * Returns the position, within the format's pre-parser rule list, of the first rule whose
     * regex finds a match, or -2 when none does; each regex is compiled afresh here rather than
     * taken from the rule's stored pattern.
     */
    private int learnPreParserIndex(String data, String hostKey, LogFormat format) {
        Vector preParserRules = format.getPreParserRules();
        ParserRule rule = null;

        boolean result = false;
        String expression;

        for (int i = 0; i < preParserRules.size(); i++) {

            rule = (ParserRule) preParserRules.elementAt(i);
            expression = rule.getRegex();

            result = matchPattern(data, expression);
            if (result) {
                LOGGER.log(Level.FINER, " LEARNING PRE LOG FORMAT PASSED :: {0}   DATA   :: {1} FORMAT ::{2} FORMAT NAME ::{3}", new Object[]{hostKey, data, expression, rule.getName()});
                return i;
            }
        }
        LOGGER.log(Level.FINER, " LEARNING PRE LOG FORMAT FAILED :: {0}   DATA   :: {1}", new Object[]{hostKey, data});

        return -2;
    }

    /**
     * All identity rules must match for the format to be chosen, and checking stops at the first
     * failure. A format with no identity rules matches any data, so its place in the list decides
     * which later formats can ever be reached.
     */
    private boolean evaluateLogFormat(String data, LogFormat format) {

        Vector identityRules = format.getIdentityRules();
        boolean result = true;
        int rulesCount = identityRules.size();
        IdentityRule rule;
        String expression = null;
        for (int i = 0; i < rulesCount; i++) {
            rule = (IdentityRule) identityRules.elementAt(i);
            expression = rule.getRegex();
            rule.getID();

            result = matchPattern(data, expression);

            if (result == false) {
                return result;
            }
        }
        return result;
    }

    /**
     * Compiles the expression on every call and uses find, so the regex only has to match
     * somewhere in the record, not the whole of it; an invalid regex throws PatternSyntaxException
     * to the caller.
     */
    private boolean matchPattern(String data, String expression) {
        Pattern p = Pattern.compile(expression);
        Matcher m = p.matcher(data);
        if (m.find()) {
            return true;
        } else {
            LOGGER.log(Level.FINER, " FAILED Expression :: {0}", expression);
            return false;
        }
    }
}

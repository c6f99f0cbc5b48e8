/*
 * Checks the generator that turns a log line and marked field spans into regexes. Each test builds
 * a request JSON, with LOG and FIELDS entries of FNAME, EXTRACTION and START, and passes it as a
 * string to getPreparedJSONResult. It then parses the returned string, which carries patterns
 * under GEN_PATTERN or a refusal under ERROR.
 */
package com.adventnet.la.fieldgen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class MultiFieldRegexGeneratorTest {

    @Test
    public void markedFieldsGiveNamedGroupRegexes() throws Exception {
        String log = "Sep 27 10:11:12 fw1 user=alice action=deny src=10.1.2.3";
        JSONArray fields = new JSONArray();
        // START is the character offset of the marked text in the log, taken with indexOf, so a
        // field marks the first place its value occurs; alice occurs only once here.
        fields.put(new JSONObject().put("FNAME", "USER").put("EXTRACTION", "alice").put("START", log.indexOf("alice")));
        fields.put(new JSONObject().put("FNAME", "ACTION").put("EXTRACTION", "deny").put("START", log.indexOf("deny")));
        String out = new MultiFieldRegexGenerator().getPreparedJSONResult(new JSONObject().put("LOG", log).put("FIELDS", fields).toString());
        JSONArray patterns = new JSONObject(out).getJSONArray("GEN_PATTERN");
        assertTrue(patterns.length() > 0);
        // The first generated pattern is compiled with the named-group library so each FNAME can
        // be read back as a group by that name; find, not matches, is used, so the pattern need
        // only cover part of the line.
        com.google.code.regexp.NamedMatcher m = com.google.code.regexp.NamedPattern.compile(patterns.getString(0)).matcher(log);
        assertTrue(m.find());
        assertTrue("alice".equals(m.group("USER")) && "deny".equals(m.group("ACTION")));
    }

    @Test
    public void secondRequestGivesTheSameRegexes() throws Exception {
        String log = "user=alice action=deny";
        JSONArray fields = new JSONArray();
        fields.put(new JSONObject().put("FNAME", "USER").put("EXTRACTION", "alice").put("START", log.indexOf("alice")));
        fields.put(new JSONObject().put("FNAME", "ACTION").put("EXTRACTION", "deny").put("START", log.indexOf("deny")));
        String in = new JSONObject().put("LOG", log).put("FIELDS", fields).toString();
        MultiFieldRegexGenerator gen = new MultiFieldRegexGenerator();
        String first = gen.getPreparedJSONResult(in);
        // One generator instance answers the same request twice, so anything it keeps between
        // calls must not change the returned string.
        assertEquals(first, gen.getPreparedJSONResult(in));
    }

    @Test
    public void emptyLogIsRefused() throws Exception {
        // A LOG of a single space counts as empty: the answer is a JSON object with an ERROR key,
        // not an exception.
        String out = new MultiFieldRegexGenerator().getPreparedJSONResult("{\"LOG\":\" \",\"FIELDS\":[]}");
        assertTrue(new JSONObject(out).has("ERROR"));
    }
}

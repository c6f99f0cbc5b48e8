/*
 * Holds one received trap after parsing, as public text fields plus severity, uptime ticks,
 * receive date and ports copied from the source TrapEvent. encodeObj flattens the fields to bytes
 * and decodeObj reads them back, and both use one fixed field order. toLogString writes the same
 * fields as a colon-separated line, and getStr gives text access to a field by key. The severity
 * helpers map between names and the numbers 0 to 7, and openWD and closeWD share the cached frame
 * f to show and clear a wait cursor.
 */
package com.adventnet.snmp.beans;

import com.adventnet.snmp.snmp2.SnmpTimeticks;
import com.adventnet.utils.LogManager;
import com.adventnet.utils.SnmpUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.EventObject;

/**
 * @exclude
 *
 * This class contains a parsed trap event
 *
 * @see Parsers
 */
public class ParsedTrapEvent extends EventObject {

    /**
     * Agent uptime in ticks, taken from the TrapEvent, replaced by decodeObj and rendered by
     * getTimeStamp.
     */
    long time;
    public String text, category, domain, network, node, entity, eoid, source, helpURL;
    public int severity, specificType, trapType, remotePort = 0, localPort = 0;
    public String version = "v1", snmpTrapOID = "", systemUpTime = "";
    public Date date;
    /**
     * Colour as the decimal text of an RGB int, or "-1" when none is set; read by getColor and
     * getStr("color").
     */
    public String color = "-1";
    public Color rowColor;
    public int id;
    /**
     * Found by openWD on its first call and reused afterwards; closeWD does nothing until it is
     * set.
     */
    Frame f = null;

    public ParsedTrapEvent(TrapEvent event) {
        super(event);
        time = event.getUpTime();
        // The moment this object is built, not a time carried by the trap; dateString renders it.
        date = new Date();
        localPort = event.getLocalPort();
        remotePort = event.getRemotePort();
    }

    void closeWD() {
        if (f != null) {
            f.setCursor(Frame.DEFAULT_CURSOR);
        }
    }

    public String dateString() {
        return dateToStr(date);
    }

    String dateToStr(Date date) {
        if (date == null) {
            return "Invalid Date";
        }
        return date.toString();
    }

    /**
     * Reads fields in exactly the order encodeObj writes them: id, text, category, domain,
     * network, node, entity, severity, time, source, helpURL, so a change to one side must be
     * mirrored on the other. Empty strings become null again, except text, which stays "". Fields
     * not in the stream, such as ports, version and date, keep their current values. A buffer that
     * is too short makes the reads throw EOFException.
     */
    public void decodeObj(byte buffer[]) throws IOException {
        DataInputStream data = new DataInputStream(new ByteArrayInputStream(buffer));
        id = data.readInt();
        text = data.readUTF();
        if (text.equals("")) {
            text = "";
        }
        category = data.readUTF();
        if (category.equals("")) {
            category = null;
        }
        domain = data.readUTF();
        if (domain.equals("")) {
            domain = null;
        }
        network = data.readUTF();
        if (network.equals("")) {
            network = null;
        }
        node = data.readUTF();
        if (node.equals("")) {
            node = null;
        }
        entity = data.readUTF();
        if (entity.equals("")) {
            entity = null;
        }
        severity = data.readInt();
        time = data.readLong();
        source = data.readUTF();
        if (source.equals("")) {
            source = null;
        }
        helpURL = data.readUTF();
        if (helpURL.equals("")) {
            helpURL = null;
        }
    }

    /**
     * Each string goes out through writeUTF as a two-byte length plus modified UTF-8, and null is
     * written as "" so decodeObj can turn it back into null. An IOException, such as a string over
     * writeUTF's 65535-byte limit, is logged, and the bytes written before it are still returned.
     */
    public byte[] encodeObj() {
        ByteArrayOutputStream tmp = new ByteArrayOutputStream(100);
        DataOutputStream data = new DataOutputStream(tmp);
        try {
            data.writeInt(id);

            if (text != null) {
                data.writeUTF(text);
            } else {
                data.writeUTF("");
            }
            if (category != null) {
                data.writeUTF(category);
            } else {
                data.writeUTF("");
            }
            if (domain != null) {
                data.writeUTF(domain);
            } else {
                data.writeUTF("");
            }
            if (network != null) {
                data.writeUTF(network);
            } else {
                data.writeUTF("");
            }
            if (node != null) {
                data.writeUTF(node);
            } else {
                data.writeUTF("");
            }

            if (entity != null) {
                data.writeUTF(entity);
            } else {
                data.writeUTF("");
            }

            data.writeInt(severity);
            data.writeLong(time);
            if (source != null) {
                data.writeUTF(source);
            } else {
                data.writeUTF("");
            }
            if (helpURL != null) {
                data.writeUTF(helpURL);
            } else {
                data.writeUTF("");
            }
        } catch (IOException e) {
            if (LogManager.getLogClients() != null) {
                LogManager.logErrorMessage(SnmpUtils.getString("Error encoding EventManager") + " : " + e);
            } else {
                System.err.println(SnmpUtils.getString("Error encoding EventManager") + " : " + e);
            }
        }
        return tmp.toByteArray();
    }

    /**
     * Left-pads to two characters: 5 gives "05", 12 stays "12", and -3 stays "-3" because it
     * already has two characters.
     */
    static String fmt(int i) {
        String r = String.valueOf(i);
        if (r.length() < 2) {
            r = "0" + r;
        }
        return r;
    }

    /**
     * Any colour text that contains "-1" gives white; other text is parsed as a decimal int and
     * used as an RGB value, so "255" gives pure blue. Text that is not a number throws
     * NumberFormatException.
     */
    public Color getColor() {
        if (color.indexOf("-1") != -1) {
            return Color.white;
        } else {
            int intColor = Integer.valueOf(color).intValue();
            return new Color(intColor);
        }
    }

    /**
     * Checks c itself, then walks up the parent chain, returning the first Frame or null once the
     * top is passed.
     */
    Frame getFrame(Component c) {
        if (c instanceof Frame) {
            return (Frame) c;
        } else {
            c = c.getParent();
        }
        while (c != null) {
            if (c instanceof Frame) {
                return (Frame) c;
            } else {
                c = c.getParent();
            }
        }
        return null;
    }

    public static long getParsedTime(Date d) {
        return d.getTime();
    }

    public int getSeverity() {
        return severity;
    }

    public String getSnmpTrapOID() {
        return (snmpTrapOID);
    }

    /**
     * Keys are case-sensitive and an unknown key gives "". Any null result is turned into "" at
     * the end, so callers never get null. "ST" and "GT" give the specific and generic trap types
     * as numbers.
     */
    public String getStr(String type) {
        String result = "";
        if (type.equals("category")) {
            result = category;
        } else if (type.equals("remoteport")) {
            result = String.valueOf(remotePort);
        } else if (type.equals("localport")) {
            result = String.valueOf(localPort);
        } else if (type.equals("text")) {
            result = text;
        } else if (type.equals("domain")) {
            result = domain;
        } else if (type.equals("network")) {
            result = network;
        } else if (type.equals("node")) {
            result = node;
        } else if (type.equals("entity")) {
            result = entity;
        } else if (type.equals("source")) {
            result = source;
        } else if (type.equals("ST")) {
            result = String.valueOf(specificType);
        } else if (type.equals("GT")) {
            result = String.valueOf(trapType);
        } else if (type.equals("helpURL")) {
            result = helpURL;
        } else if (type.equals("enterprise")) {
            result = eoid;
        } else if (type.equals("severity")) {
            if (severity == 0) {
                result = "";
            } else {
                result = severityStr(severity);
            }
        } else if (type.equals("timeStamp")) {
            if (date != null) {
                result = getTimeStamp();
            } else {
                result = "";
            }
        } else if (type.equals("timeReceived")) {
            if (date != null) {
                result = dateString();
            } else {
                result = "";
            }
        } else if (type.equals("color")) {
            // Both branches give the trimmed colour text, and "-1" means no colour was set.
            if (color.trim().equals("-1")) {
                result = "-1";
            } else {
                result = color.trim();
            }
        }
        if (result == null) {
            result = "";
        }
        return result;
    }

    public String getSystemUpTime() {
        return (systemUpTime);
    }

    /**
     * Renders the uptime ticks through SnmpTimeticks; unlike "timeReceived" in getStr, it depends
     * on time and not on date.
     */
    public String getTimeStamp() {
        SnmpTimeticks ut = new SnmpTimeticks(time);
        return ut.toString();
    }

    public String getTrapSource() {
        return (source);
    }

    public long getUpTime() {
        return (time);
    }

    public String getVersion() {
        return (version);
    }

    /**
     * Prepares one field for toLogString: null or blank text becomes "null", and each colon gets a
     * backslash before it so it is not read as a separator; "a:b" becomes "a\:b".
     */
    String logStr(String s) {
        if (s == null) {
            return "null";
        }
        if (s.trim().equals("")) {
            return "null";
        }
        int index = -1;
        String ret = "";
        String rest = s;
        while ((index = rest.indexOf(":")) != -1) {
            ret = ret + rest.substring(0, index) + "\\:";
            rest = rest.substring(index + 1);
        }
        ret = ret + rest;
        return ret;
    }

    /**
     * The frame is looked up only on the first call; later calls ignore c and reuse f.
     */
    void openWD(Component c) {
        if (f == null) {
            f = getFrame(c);
        }
        if (f != null) {
            f.setCursor(Frame.WAIT_CURSOR);
        }
    }

    /**
     * Accepts a name or its digit string, compared exactly, so "Major" and "3" both give 3. Any
     * other text, "major" included, gives 7, which severityStr shows as "Info".
     */
    public static int severityInt(String s) {
        if (s.equals("") || s.equals("0")) {
            return (0);
        }
        if (s.equals("All") || s.equals("1")) {
            return (1);
        }
        if (s.equals("Critical") || s.equals("2")) {
            return (2);
        }
        if (s.equals("Major") || s.equals("3")) {
            return (3);
        }
        if (s.equals("Minor") || s.equals("4")) {
            return (4);
        }
        if (s.equals("Warning") || s.equals("5")) {
            return (5);
        }
        if (s.equals("Clear") || s.equals("6")) {
            return (6);
        }
        return (7);
    }

    public String severityStr() {
        return severityStr(severity);
    }

    /**
     * Reverses severityInt for 0 to 6; every other value, 7, negative or larger, gives "Info".
     */
    public static String severityStr(int sev) {
        if (sev == 0) {
            return new String("");
        }
        if (sev == 1) {
            return "All";
        }
        if (sev == 2) {
            return "Critical";
        }
        if (sev == 3) {
            return "Major";
        }
        if (sev == 4) {
            return "Minor";
        }
        if (sev == 5) {
            return "Warning";
        }
        if (sev == 6) {
            return "Clear";
        }
        return "Info";
    }

    /**
     * Each field is prefixed by a colon in a fixed order, id, severity and time, then the strings
     * escaped by logStr, with a newline at the end. For id 3, severity 2, time 100 and no strings
     * it gives ":3:2:100" followed by ":null" eight times.
     */
    public String toLogString() {
        StringBuffer ret = new StringBuffer();
        ret.append(":" + id);
        ret.append(":" + severity);
        ret.append(":" + time);
        ret.append(":" + logStr(source));
        ret.append(":" + logStr(helpURL));
        ret.append(":" + logStr(category));
        ret.append(":" + logStr(domain));
        ret.append(":" + logStr(network));
        ret.append(":" + logStr(node));
        ret.append(":" + logStr(entity));
        ret.append(":" + logStr(text) + "\n");
        return ret.toString();
    }

    public String toString() {
        return (new String(text));
    }
}

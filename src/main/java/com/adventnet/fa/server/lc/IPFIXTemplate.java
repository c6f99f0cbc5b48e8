/*
 * Parses IPFIX template records out of a packet buffer and keeps, for each firewall, source and
 * template ID, an array that describes each field as an IPFIX_IDS ordinal plus a declared length.
 * addTemplate walks the template records in sequence, checks each header and field block against
 * the buffer length, and hands the field block to processTemplate. processTemplate translates
 * field numbers to ordinals and records the enterprise ID from the first field in ent_id.
 * addTemplate then copies ent_id into entIDMap for the source, so getEntId can return it later.
 * The enum's ordinals serve as array indexes here and in IPFIXStaticFlowHandler's data arrays, so
 * the order of its constants is part of the stored format.
 */
package com.adventnet.fa.server.lc;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public class IPFIXTemplate {

    /**
     * Each constant pairs an IPFIX field number (type) with a byte length (len). Templates store
     * ordinals rather than types, and IPFIXStaticFlowHandler indexes parsed records by ordinal, so
     * inserting or reordering constants shifts every stored index.
     */
    enum IPFIX_IDS {

        TIME_STAMP(1, 4),
        FLOW_ID(2, 4),
        SRC_ADDR(5, 4),
        DST_ADDR(6, 4),
        SRC_INTF(9, 4),
        DST_INTF(10, 4),
        SRC_PORT(11, 2),
        DST_PORT(12, 2),
        BYTES_SENT(14, 4),
        BYTES_RCVD(16, 4),
        DELTA_BYTES_SENT(170, 4),
        DELTA_BYTES_RCVD(172, 4),
        FLOW_START_TIME(17, 4),
        FLOW_END_TIME(18, 4),
        INTERNAL_FLAG(19, 2),
        PROTOCOL(20, 1),
        FLOW_BLOCK_REASON(173, 1),
        FLOW_TO_APP_SIG_ID(22, 4),
        FLOW_TO_USER_ID(23, 8),
        FLOW_TO_IPS_ID(25, 4),
        FLOW_TO_GAV_ID(26, 4),
        FLOW_TO_ASPY_ID(27, 4),
        REQUEST(59, 128),
        APP_NAME(41, 96),
        APP_CAT(43, 96),
        APP_SIG_ID(44, 4),
        IPS_NAME(49, 96),
        IPS_SIG_ID(52, 4),
        VIRUS_NAME(46, 96),
        GAV_SIG_ID(47, 4),
        ASPY_NAME(56, 96),
        ASPY_SIG_ID(57, 4),
        IF_INDEX(101, 4),
        IF_SPEED(119, 4),
        IF_NAME(117, 32),
        IF_IPADDR(175, 4),
        IF_ZONE(177, 32);
        private int type;
        private int len;

        IPFIX_IDS(int no, int size) {
            type = no;
            len = size;
        }

        public int getType() {
            return type;
        }

        public int getLength() {
            return len;
        }
    }
    private static IPFIXTemplate tempinst = null;
    private static final Logger LOGGER = Logger.getLogger(IPFIXTemplate.class.getName());
    /**
     * Key is firewallIP_sourceID_templateID; for example, firewall A, source 5 and template 256
     * give "A_5_256". Each row of the value is {ordinal or -1, declared length}. A repeated key
     * replaces the earlier template.
     */
    private Hashtable templateMap = new Hashtable();
    /**
     * Static and shared across calls. Keys are boxed Long source IDs, so a lookup must also pass a
     * long, as getEntId does, or it misses.
     */
    private static HashMap entIDMap = new HashMap();
    private static HashMap ruleHashVsName = new HashMap();
    /**
     * Instance state that processTemplate writes and addTemplate reads straight afterwards. It
     * keeps the last enterprise ID parsed until the next template with fields overwrites it.
     */
    private int ent_id = 8741;

    private IPFIXTemplate() {
    }

    public IPFIX_IDS getField(int ordinal) {
        // Linear scan over the constants. It returns null for -1, the value processTemplate stores
        // for unrecognised fields, so printTemplate logs those fields as null.
        for (IPFIX_IDS field : IPFIX_IDS.values()) {
            if (field.ordinal() == ordinal) {
                return field;
            }
        }
        return null;
    }

    public void printTemplate() {
        // Field indexes restart at 0 for each template, and the template key itself is not logged.
        Iterator itr = templateMap.keySet().iterator();
        String key;
        while (itr.hasNext()) {
            key = (String) itr.next();
            Integer[][] arr = (Integer[][]) templateMap.get(key);
            for (int i = 0; i < arr.length; i++) {
                int ordinal = arr[i][0];
                IPFIX_IDS o = getField(ordinal);
                LOGGER.log(Level.INFO, "Field " + i + " : " + o);
            }
        }
    }

    public synchronized static IPFIXTemplate getInstance() {
        if (tempinst == null) {
            tempinst = new IPFIXTemplate();
        }
        return tempinst;
    }

    public Integer[][] getTemplate(String tempID) {
        if (templateMap.containsKey(tempID)) {
            return (Integer[][]) templateMap.get(tempID);
        }
        return null;
    }

    public Hashtable getTemplates() {
        return templateMap;
    }

    public int getEntId(long sourceId) {
        int id = 0;
        // Returns 0 for a source that has no stored template with fields, including one whose
        // templates all had IDs of 255 or below.
        if (entIDMap.get(sourceId) != null) {
            id = (Integer) entIDMap.get(sourceId);
        }
        return id;
    }

    /**
     * marker is the buffer offset of the first template record. j counts consumed bytes against
     * templates_tot_len, starting at 4. The loop also stops once processedPDU plus the templates
     * read here reaches pduCount. The return value counts every template record walked, including
     * unstored ones.
     */
    public int addTemplate(String firewallIP, long sourceID, byte[] buf, int marker, int templates_tot_len, int pduCount, int processedPDU) {
        int fieldCount;
        long actualTempID;

        int templates_count = 0;
        int temp_end = 4;
        int computationStart;
        int computedTempLength;
        int j = temp_end;

        while (((processedPDU + templates_count) < pduCount) && (j < templates_tot_len)) {

            LOGGER.log(Level.FINEST, "Marker location = {0}", marker);

            computationStart = marker;

            // Four bytes are needed for the template ID and the field count. A negative marker or
            // one too close to the end stops parsing, and the records already walked are still
            // counted.
            if (marker < 0 || buf.length - marker < 4) {
                LOGGER.log(Level.FINER, "Template header exceeds packet length at marker {0}", marker);
                break;
            }

            actualTempID = PacketUtil.to_number(buf, marker, 2);
            marker += 2;

            fieldCount = (int) PacketUtil.to_number(buf, marker, 2);
            marker += 2;

            // Each field spec takes 8 bytes, and the long cast keeps the product from overflowing
            // int. For example, 3 fields need 24 bytes after the header, so a buffer with only 20
            // bytes left stops here.
            if (fieldCount < 0 || (long) fieldCount * 8 > buf.length - marker) {
                LOGGER.log(Level.FINER, "Template field count {0} exceeds packet length", fieldCount);
                break;
            }

            String tempid = "" + firewallIP + "_" + sourceID + "_" + actualTempID;
            LOGGER.log(Level.FINER, "ADDING TEMPLATE FLOW :::: template ID is = {0} fieldCount = {1}", new Object[]{tempid, fieldCount});
            Integer[][] arr = new Integer[fieldCount][2];

            // Templates with IDs of 255 or below are not stored, but their field block is still
            // skipped below, so the next record is read from the right offset.
            if (actualTempID > 255) {
                boolean isValid = processTemplate(arr, marker, fieldCount, buf);

                if (isValid) {
                    templateMap.put(tempid, arr);
                    // Records the enterprise ID read from the first field, mapped to this source;
                    // a template without fields carries none, so the source keeps its ID.
                    if (fieldCount > 0) {
                        entIDMap.put(sourceID, ent_id);
                    }
                }
            }
            //Increment marker by length of fields
            marker += fieldCount * 8;

            computedTempLength = marker - computationStart;
            j += computedTempLength;
            templates_count++;
        }
        return templates_count;
    }
    
    /**
     * Works on its own copy of marker, so the caller's offset is unchanged and has to be advanced
     * separately by fieldCount * 8.
     */
    private boolean processTemplate(Integer[][] arr, int marker, int fieldCount, byte[] buf) {
        int fieldno;
        boolean isValid = true;
        Integer fieldLen;
        if (fieldCount > 0) {
            // Bytes 4 to 7 of the first field spec are read as the enterprise ID; the same bytes
            // of later field specs are never read.
            ent_id = (int) PacketUtil.to_number(buf, marker + 4, 4);
        }
        for (int i = 0; i < fieldCount; i++) {
            // Only the second byte of the field number is read, so the first byte, including any
            // high bit, does not affect which case matches.
            fieldno = (int) PacketUtil.to_number(buf, marker + 1, 1);
            fieldLen = new Integer((int) PacketUtil.to_number(buf, marker + 2, 2));
            LOGGER.log(Level.FINER, "fieldno= {0} fieldlen= {1} marker= {2}", new Object[]{fieldno, fieldLen, marker});

            switch (fieldno) {
                case 1:
                // 124 and 123 map to the same entries as 1 and 2.
                case 124:
                    arr[i][0] = new Integer(IPFIX_IDS.TIME_STAMP.ordinal());
                    break;
                case 2:
                case 123:
                    arr[i][0] = new Integer(IPFIX_IDS.FLOW_ID.ordinal());
                    break;
                case 5:
                    arr[i][0] = new Integer(IPFIX_IDS.SRC_ADDR.ordinal());
                    break;
                case 6:
                    arr[i][0] = new Integer(IPFIX_IDS.DST_ADDR.ordinal());
                    break;
                case 9:
                    arr[i][0] = new Integer(IPFIX_IDS.SRC_INTF.ordinal());
                    break;
                case 10:
                    arr[i][0] = new Integer(IPFIX_IDS.DST_INTF.ordinal());
                    break;
                case 11:
                    arr[i][0] = new Integer(IPFIX_IDS.SRC_PORT.ordinal());
                    break;
                case 12:
                    arr[i][0] = new Integer(IPFIX_IDS.DST_PORT.ordinal());
                    break;
                case 14:
                    arr[i][0] = new Integer(IPFIX_IDS.BYTES_SENT.ordinal());
                    break;
                case 16:
                    arr[i][0] = new Integer(IPFIX_IDS.BYTES_RCVD.ordinal());
                    break;
                case 17:
                    arr[i][0] = new Integer(IPFIX_IDS.FLOW_START_TIME.ordinal());
                    break;
                case 18:
                    arr[i][0] = new Integer(IPFIX_IDS.FLOW_END_TIME.ordinal());
                    break;
                case 19:
                    arr[i][0] = new Integer(IPFIX_IDS.INTERNAL_FLAG.ordinal());
                    break;
                case 20:
                    arr[i][0] = new Integer(IPFIX_IDS.PROTOCOL.ordinal());
                    break;
                case 22:
                    arr[i][0] = new Integer(IPFIX_IDS.FLOW_TO_APP_SIG_ID.ordinal());
                    break;
                case 23:
                    arr[i][0] = new Integer(IPFIX_IDS.FLOW_TO_USER_ID.ordinal());
                    break;
                case 25:
                    arr[i][0] = new Integer(IPFIX_IDS.FLOW_TO_IPS_ID.ordinal());
                    break;
                case 26:
                    arr[i][0] = new Integer(IPFIX_IDS.FLOW_TO_GAV_ID.ordinal());
                    break;
                case 27:
                    arr[i][0] = new Integer(IPFIX_IDS.FLOW_TO_ASPY_ID.ordinal());
                    break;
                case 41:
                    arr[i][0] = new Integer(IPFIX_IDS.APP_NAME.ordinal());
                    break;
                case 43:
                    arr[i][0] = new Integer(IPFIX_IDS.APP_CAT.ordinal());
                    break;
                case 44:
                    arr[i][0] = new Integer(IPFIX_IDS.APP_SIG_ID.ordinal());
                    break;
                case 46:
                    arr[i][0] = new Integer(IPFIX_IDS.VIRUS_NAME.ordinal());
                    break;
                case 47:
                    arr[i][0] = new Integer(IPFIX_IDS.GAV_SIG_ID.ordinal());
                    break;
                case 49:
                    arr[i][0] = new Integer(IPFIX_IDS.IPS_NAME.ordinal());
                    break;
                case 52:
                    arr[i][0] = new Integer(IPFIX_IDS.IPS_SIG_ID.ordinal());
                    break;
                case 56:
                    arr[i][0] = new Integer(IPFIX_IDS.ASPY_NAME.ordinal());
                    break;
                case 57:
                    arr[i][0] = new Integer(IPFIX_IDS.ASPY_SIG_ID.ordinal());
                    break;
                case 59:
                    arr[i][0] = new Integer(IPFIX_IDS.REQUEST.ordinal());
                    break;
                case 101:
                    arr[i][0] = new Integer(IPFIX_IDS.IF_INDEX.ordinal());
                    break;
                case 117:
                    arr[i][0] = new Integer(IPFIX_IDS.IF_NAME.ordinal());
                    break;
                case 119:
                    arr[i][0] = new Integer(IPFIX_IDS.IF_SPEED.ordinal());
                    break;
                case 170:
                    arr[i][0] = new Integer(IPFIX_IDS.DELTA_BYTES_SENT.ordinal());
                    break;
                case 172:
                    arr[i][0] = new Integer(IPFIX_IDS.DELTA_BYTES_RCVD.ordinal());
                    break;
                case 173:
                    arr[i][0] = new Integer(IPFIX_IDS.FLOW_BLOCK_REASON.ordinal());
                    break;
                case 175:
                    arr[i][0] = new Integer(IPFIX_IDS.IF_IPADDR.ordinal());
                    break;
                case 177:
                    arr[i][0] = new Integer(IPFIX_IDS.IF_ZONE.ordinal());
                    break;
                default:
                    // Unrecognised field numbers get -1, which getField resolves to null; the
                    // declared length is still stored in column 1 below.
                    arr[i][0] = new Integer(-1);
            }
            arr[i][1] = fieldLen;
            // Moves to the next 8-byte field spec.
            marker += 8;
        }
        return isValid;
    }


    

}

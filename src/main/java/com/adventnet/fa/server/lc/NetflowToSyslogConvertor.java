/*
 * Parses Netflow version 9 and IPFIX export packets, stores the templates they carry, decodes data
 * records against those templates, and saves firewall flows as key=value syslog lines.
 * flowToSyslog walks the packet's sets, sending template sets to the v9 or IPFIX template store
 * and data sets to parseDataSets. parseDataSets fills a field array per record and either builds a
 * flow object or passes the fields to a per-set handler. convertToSyslog formats the flow object,
 * and the line is saved to the given RecordStore with the exporter address and this convertor's
 * server name. A template must arrive before the data sets that use it; data without a template is
 * skipped.
 */
package com.adventnet.fa.server.lc;

import com.adventnet.fa.server.FAServerUtil;

import java.util.logging.Level;
import java.util.logging.Logger;

/** This class converts the flow packets to Syslogs and saves
 * them to the record store.
 */

public class NetflowToSyslogConvertor {
    /**
     * Saved as the second element of each stored record.
     */
    private String     syslogServerName;
    private V9Template v9temp;
    private IPFIXTemplate ipfixTemp;
    private IPFIXStaticFlowHandler ipfixHandler;
    private static final Logger LOGGER = Logger.getLogger(NetflowToSyslogConvertor.class.getName());
    private static int        header_size;
    /**
     * Enterprise id from the IPFIX template store for the current source; it is set per version 10
     * data set, kept between calls, and read by the handlers and by convertToSyslog.
     */
    private int               entId;

    public NetflowToSyslogConvertor (String name) {
        syslogServerName = name;
        v9temp = V9Template.getInstance();
        ipfixTemp = IPFIXTemplate.getInstance();
        ipfixHandler = IPFIXStaticFlowHandler.getInstance();
    }

    /**
     * Returns how many records and templates were processed, as counted by the template stores and
     * parseDataSets. The walk ends when the packet length is used up, the declared count is
     * reached, or a set length is invalid.
     */
    public int flowToSyslog(String hostIP, byte packet[], int len, RecordStore store) {
        /** Netflow version number. */

        short ver = (short) (int) PacketUtil.to_number(packet,0,2);
        // Version 9 headers are 20 bytes and all others are treated as 16, as in IPFIX; the source
        // or observation domain id is the header's last four bytes, read at header_size-4.
        header_size = (ver == 9)?20 : 16;
        LOGGER.log(Level.FINER,"Netflow Version is {0} and HEADER size is {1}",new Object[]{ver, header_size});

        /** Total # of PDUs: Data and Template */

        int pduCount = (int) PacketUtil.to_number(packet,2,2);
        // underptr marks the start of the current set; each set begins with a 2-byte id and a
        // 2-byte length that includes those 4 header bytes.
        int underptr = header_size;
        int processedPDU = 0;
        LOGGER.log(Level.FINER,"Total no of PDUs (Template and Data) exported in this flow is {0} ",pduCount);

        long inTime = System.currentTimeMillis();
        int flowSetId;
        int length;
        /** Source ID */

        long sourceID = PacketUtil.to_number(packet, header_size-4,4);
        while (underptr < len && processedPDU < pduCount)
        {
            long currentTime = System.currentTimeMillis();
            flowSetId = (int) PacketUtil.to_number(packet, underptr, 2);
            length    = (int) PacketUtil.to_number(packet, underptr+2, 2);
            LOGGER.log(Level.FINER,"FlowSetId = {0} ",flowSetId);
            LOGGER.log(Level.FINER,"Length = {0} ",length);

            // BAD PACKET
            if(length < 4 || length > len - underptr) {
                // A length under 4 would never move underptr past the header, and one beyond the
                // remaining bytes would overrun the packet, so the rest of the packet is dropped.
                break;
            }
            try {
                // Ids above 255 are data sets named after their template id, 0 and 2 are v9 and
                // IPFIX template sets, and any other id is skipped by its length.
                if (flowSetId > 255) {           //Flow Data
                    processedPDU += parseDataSets(ver, hostIP, sourceID, flowSetId, length, packet,
                                                  underptr + 4, inTime, store, pduCount, processedPDU);
                }
                else if(flowSetId == 0) {         //v9 Template set
                    LOGGER.log(Level.SEVERE,"This is v9 Template Flow");
                    processedPDU += v9temp.addTemplate(hostIP, sourceID, packet, underptr + 4, length,
                                                       pduCount, processedPDU);
                }
                else if(flowSetId == 2) {       //IPFIX template set
                    processedPDU += ipfixTemp.addTemplate(hostIP, sourceID, packet, underptr + 4, length,
                                                          pduCount, processedPDU);
                }
            }
            catch (Exception e) {
                LOGGER.log(Level.SEVERE,"Exception while parsing V9 data/template flow - {0}",e.getMessage());
                e.printStackTrace();
            } finally {
                // Advancing in finally makes an exception skip only its own set; for example,
                // underptr 20 with length 40 moves to 60.
                underptr += length;
            }
        }
        return processedPDU;
    }

    /**
     * Decodes the records of one data set and returns how many were read, including those that
     * yield no syslog line. underptr points just past the set header, while j counts from 4
     * because length includes that header.
     */
    private int parseDataSets(short ver, String hostIP, long sourceID, int flowSetId,
                              int length, byte[] packet, int underptr,
                              long inTime, RecordStore store, int pduCount, int processedPDU)
                              throws Exception {
        String resName = hostIP;
        // Templates are keyed by exporter, source id and set id, e.g. hostIP + "_7_300" for source
        // 7 and set 300.
        String templateID = hostIP + "_" + sourceID + "_" +  flowSetId;
        int datasets = 0;
        V9Flow flow_obj = null;
        Integer[][] template = v9temp.getTemplate(templateID);
        // For version 10 the IPFIX template replaces the v9 lookup.
        if (ver == 10) {
            template = ipfixTemp.getTemplate(templateID);
            entId = ipfixTemp.getEntId(sourceID);
        }
        if (template == null) {
            return datasets;
        }
        LOGGER.log(Level.FINER,"Template is found for id {0}",templateID);

        /* A negative field ordinal marks padding bytes, which are skipped. */

        int j =4;
        int recordLen = 0;
        // Each template row holds a field ordinal and a byte length; recordLen is the size of one
        // record.
        for (Integer[] field : template) {
            recordLen += field[1];
        }
        // Fewer bytes left than one record is taken as padding at the end of the set rather than
        // another record.
        while (j < length && (processedPDU + datasets) < pduCount && ((length - j) >= Math.max(recordLen, 1))) {
            /** Data array can have maximum of 60 fields. */

             String[] data = new String[60];
             for (int i=0;i<template.length; i++) {
                  int field_ordinal = template[i][0];
                  int field_len     = template[i][1];
                  // A negative length, or one running past the set or the packet, ends decoding
                  // and returns the records completed so far.
                  if (field_len < 0 || field_len > length - j || field_len > packet.length - underptr) {
                      return datasets;
                  }
                  // Ordinals outside 0 to 59 have their bytes skipped, so they never index the
                  // array.
                  if (field_ordinal < 0 || field_ordinal >= data.length) {
                      underptr += field_len;
                      j += field_len;
                  }
                  else {
                      data[field_ordinal] = PacketUtil.to_string(packet, underptr, field_len, field_ordinal);
                      underptr += field_len;
                      j += field_len;
                  }
             }
             // Counted before any filtering, so records that are skipped or only passed to
             // handlers still count toward pduCount.
             datasets++;

             /** Convert the flow to syslog */
             if (ver == 9) {
                 flow_obj = new V9Flow(data, hostIP);
                 int event_code = flow_obj.getEventCode();
                 // Only event codes 2 and 3 become syslog lines.
                 if (!( (event_code >= 2) && (event_code <= 3))) {
                     continue;
                 }
             }
             else {
                 // Every version other than 9 takes this branch; resName comes from FAServerUtil
                 // for the exporter.
                 resName = FAServerUtil.getIpfixDevices(hostIP);
                 // Only set 257 builds a flow that is formatted here; the other listed sets go to
                 // their handlers, and all remaining sets are dropped.
                 switch(flowSetId) {
                     case 257 : flow_obj = new IPFIXFlow(data, resName, entId);
                               break;
                     case 262 : IPFIXFlow.handleURL(data, resName);
                               continue;
                     case 261 : ipfixHandler.handleAppFlow(data, flowSetId, entId);
                               continue;
                     case 264 : ipfixHandler.handleAttackFlow(data, flowSetId, entId);
                               continue;
                     case 265 : ipfixHandler.handleVirusFlow(data, flowSetId, entId);
                               continue;
                     case 266 : ipfixHandler.handleSpywareFlow(data, flowSetId, entId);
                               continue;
                     case 270 : IPFIXFlow.handleInterface(data, resName);
                               continue;
                     default :
                               continue;
                 }
             }
             String syslog = convertToSyslog(flow_obj);
             // The saved record holds the exporter address, not resName.
             store.saveRecord(new Object[] {hostIP, syslogServerName,syslog});
         }
         return datasets;
    }

   /**
    * @param v9_data - represents a single flow record.
    */
    private String convertToSyslog (V9Flow v9_data) throws Exception {
        // Builds one space-separated key=value line; an IPFIXFlow arrives here through its V9Flow
        // type.
        StringBuffer sb = new StringBuffer();
        String fw_type = v9_data.getFwType();
        sb.append("id=firewall");
        sb.append(" time=\"" + v9_data.getTime()+"\"");
        sb.append(" fw=" +  v9_data.getHostIP());
        sb.append(" type=traffic");
        sb.append(" fw_type=\"" + fw_type + "\"");
        int event_code = v9_data.getEventCode();

        // Event codes 1 and 3 give priority 4 and deny; any other code gives priority 5 and allow.
        if ((event_code==3)|| (event_code==1)){ // for fw-deny and fw-adds packets
           sb.append(" pri=4");
           sb.append(" status=deny");
           sb.append(" action=block");
        }
        else{
            sb.append(" pri=5");
            sb.append(" status=allow");
        }
        String temp = v9_data.getConnId();
        if (temp != null) {
            sb.append(" conn_id="+temp);
        }
        sb.append(" duration="+v9_data.getDuration());
        sb.append(" proto="+v9_data.getProtocol());
        sb.append(" src=\""+v9_data.getSrc()+"\"");
        sb.append(" dst=\""+v9_data.getDst()+"\"");
        // Cisco flows add the rule, address translation and event fields; the translated source is
        // written under both tran_ip and xlate_src.
        if ("Cisco".equals(fw_type)) {
            sb.append(" rule=" + v9_data.getRule());
            temp = v9_data.getXlateSrc();
            if (temp != null) {
                sb.append(" tran_ip=\"" + temp +"\"");
                sb.append(" xlate_src=\"" + temp + "\"");
            }
            temp = v9_data.getXlateSrcPort();
            if (temp != null) {
                sb.append(" tran_port=" + temp);
                sb.append(" xlate_srcPort=" + temp);
            }
            temp = v9_data.getXlateDst();
            if (temp != null) {
                sb.append(" xlate_dst=\"" + temp + "\"");
            }
            temp = v9_data.getXlateDstPort();
            if (temp != null) {
                sb.append(" xlate_dstPort=" + temp);
            }
            // Byte counts are left out for event code 3.
            if (event_code != 3) {
                sb.append(" bytes="+v9_data.getBytes());
            }
            sb.append(" event_code="+event_code);
            sb.append(" ext_event_code="+v9_data.getExtEventCode());
        }else {
            // Any fw_type other than Cisco is handled as an IPFIXFlow.
            IPFIXFlow ipfix_data = (IPFIXFlow) v9_data;
            // Delta packets report per-interval and aggregate counts, with sent and rcvd fixed at
            // 0.
            if (ipfix_data.isDeltaPkt) {
                sb.append(" delta_out=" + ipfix_data.getDeltaSent());
                sb.append(" delta_in=" + ipfix_data.getDeltaRcvd());
                sb.append(" agg_out=" + ipfix_data.getSentBytes());
                sb.append(" agg_in=" + ipfix_data.getRcvdBytes());
                sb.append(" sent=0 rcvd=0");
            }
            else {
                sb.append(" sent=" + ipfix_data.getSentBytes());
                sb.append(" rcvd=" + ipfix_data.getRcvdBytes());
            }
            if (ipfix_data.getUrl() != null) {
                sb.append(" url=" + ipfix_data.getUrl());
            }
            if (ipfix_data.getApplID() != 0 ) {
                String app =    ipfixHandler.getApplName(ipfix_data.getApplID(), entId);
                if (app != null) {
                    // The application name is read as a name and a category separated by a comma.
                    String[] str = app.split(",");
                    sb.append(" app=\"" + str[0] + "\"");
                    sb.append(" app_cat=\"" + str[1] + "\"");
                }
                sb.append(" app_sig_id=" + ipfix_data.getApplID());
            }
            if (ipfix_data.getAttackID() != 0 ) {
                String attack =    ipfixHandler.getAttackName(ipfix_data.getAttackID(), entId);
                if (attack != null) {
                    sb.append(" attack_id=\"" + attack + "\"");
                }
                sb.append(" attack_sig_id=" + ipfix_data.getAttackID());
            }
            if (ipfix_data.getVirusID() != 0 ) {
                String virus =    ipfixHandler.getVirusName(ipfix_data.getVirusID(), entId);
               if (virus != null) {
                    sb.append(" virus=\"" + virus  + "\"");
                }
                sb.append(" virus_sig_id=" + ipfix_data.getVirusID());
            }
            if (ipfix_data.getAspyID() != 0 ) {
                String virus =    ipfixHandler.getSpywareName(ipfix_data.getAspyID(), entId);
                // Spyware names use the same virus key as virus names; aspy_sig_id tells them
                // apart.
                if(virus!=null){ sb.append(" virus=\"" + virus + "\""); }
                sb.append(" aspy_sig_id=" + ipfix_data.getAspyID());
            }
            sb.append(" log_format=IPFIX ");
         }
         // The interface, port and user fields are written for every flow type.
         sb.append(" src_int=\"" + v9_data.getSrcInt() + "\"");
         sb.append(" dst_int=\"" + v9_data.getDstInt() + "\"");
         sb.append(" src_port=" + v9_data.getSrcPort());
         sb.append(" dst_port=" + v9_data.getDstPort());
         temp = v9_data.getUser();
         if (temp != null) {
            sb.append(" user=\"" + v9_data.getUser() + "\"");
         }
         LOGGER.log(Level.FINE, "Syslog that i framed is :::::::::::: {0} ", sb);
         return sb.toString();
    }

    /**
     * Writes each byte as eight bits, most significant first, with two spaces between bytes; for
     * example, 5 gives 00000101.
     */
    private void printBits(byte[] b) {
            StringBuffer buf = new StringBuffer();
            for(byte val:b) {
                for(int t=128;t>0;t/=2) {
                    if((val & t) != 0) {
                        buf.append("1");
                    }
                    if((val & t) == 0) {
                        buf.append("0");
                    }
                }
                buf.append("  ");
            }
            LOGGER.log(Level.FINER,"{0}",buf);
    }

}

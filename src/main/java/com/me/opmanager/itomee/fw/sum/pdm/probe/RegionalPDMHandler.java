/*
 * Runs one PPM download on a probe as a series of POSTs, each made by send on a fresh connection.
 * The order is handshake, start session, a SENDPPM request naming the file and frame size,
 * repeated SENDNEXT requests carrying the file position, and then CLOSE. Frames are written into
 * the file under SUM_DIR at the position that was asked for, so a partial file already on disk is
 * continued rather than restarted. The outcome is reported to SUMUtil as a status. The
 * RegionalPPMDownloadManager connected flag is cleared in every case.
 */
package com.me.opmanager.itomee.fw.sum.pdm.probe;

import com.me.opmanager.itomee.fw.sum.RegionalSUMUtil;
import com.me.opmanager.itomee.fw.sum.SUMConstants;
import com.me.opmanager.itomee.fw.sum.pdm.PPMObject;
import com.me.opmanager.itomee.fw.sum.pdm.SUMUtil;

import java.io.DataOutputStream;
import java.io.File;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The probe's side of a PPM download from the Central Server's EEUpgradeServlet: handshake, open
 * a session, ask for the file, fetch it frame by frame (continuing a partial file) into the SUM
 * folder, close the session and check the file.
 */
public class RegionalPDMHandler implements Runnable {

    private static final Logger LOGGER = Logger.getLogger("opmanager.ee.smartupdate");
    /**
     * Bytes per frame asked of the Central Server (51200). The loop does not rely on frames having
     * this length, only on each frame being non-empty.
     */
    private static final int FRAME_SIZE = 50 * 1024;
    private final Properties initProps;

    public RegionalPDMHandler(Properties initProps) {
        this.initProps = initProps;
    }

    @Override
    public void run() {
        String fileName = (String) initProps.get("fileName");
        try {
            // Because || short-circuits, the session is only started once the handshake has
            // answered CONNECTED.
            if (send(request(SUMConstants.HANDSHAKE)).getId() != SUMConstants.CONNECTED
                || send(request(SUMConstants.STARTSEESSION)).getId() != SUMConstants.SENDFILEREQUEST) {
                throw new Exception("The Central Server did not open a download session");
            }
            PPMObject ask = request(SUMConstants.SENDPPM);
            Properties p = new Properties();
            p.setProperty("frameSize", String.valueOf(FRAME_SIZE));
            p.setProperty("fileToDowload", fileName);
            ask.setBytes(p);
            Properties details = (Properties) send(ask).getObject();
            // Any other fileStatus, including none at all, ends the run without an exception. The
            // finally block still clears the connected flag.
            if (!"FILE FOUND".equals(details.getProperty("fileStatus"))) {
                SUMUtil.getInstance().updateStatus(SUMConstants.PPM_FILE_YET_TO_BE_PLACED, fileName);
                return;
            }
            long size = Long.parseLong(details.getProperty("fileSize"));
            new File(SUMConstants.SUM_DIR).mkdirs();
            try (RandomAccessFile out = new RandomAccessFile(new File(SUMConstants.SUM_DIR, fileName), "rw")) {
                // Resume point: the bytes already on disk, capped at the expected size. For a size
                // of 120000 and a 51200-byte partial file, requests start at 51200, and two
                // full-size answers (51200, then 17600) finish it. A file longer than size starts
                // at size and is only truncated.
                long pos = Math.min(out.length(), size);
                while (pos < size) {
                    PPMObject next = request(SUMConstants.SENDNEXT);
                    next.setFilePosition(pos);
                    PPMObject frame = send(next);
                    // An empty frame would leave pos unchanged and loop forever, so it fails like
                    // a wrong reply id. The partial file stays on disk for a later resume.
                    if (frame.getId() != SUMConstants.UPLOADNEXT || frame.getData() == null || frame.getData().length == 0) {
                        throw new Exception("Download of " + fileName + " stopped at " + pos + " of " + size);
                    }
                    out.seek(pos);
                    out.write(frame.getData());
                    pos += frame.getData().length;
                }
                // Drops any bytes beyond size left over from a longer older file.
                out.setLength(size);
            }
            send(request(SUMConstants.CLOSE));
            // Takes the start property first, then the manager's checksum. With neither, the file
            // is accepted unchecked.
            String checkSum = initProps.getProperty("checkSum", RegionalPPMDownloadManager.getInstance().getFileCheckSum());
            if (checkSum == null || SUMUtil.getInstance().validatePPM(fileName, checkSum)) {
                SUMUtil.getInstance().updateStatus(SUMConstants.DOWNLOADCOMPLETED, "");
            } else {
                SUMUtil.getInstance().updateStatus(SUMConstants.INVALIDPPM, fileName);
            }
        } catch (Exception e) {
            LOGGER.log(Level.SEVERE, "PPM download failed", e);
            SUMUtil.getInstance().updateStatus(SUMConstants.PARTIALLY_COMPLETED, e.getMessage());
        } finally {
            RegionalPPMDownloadManager.getInstance().setConnected(false);
        }
    }

    private static PPMObject request(int id) {
        PPMObject o = new PPMObject();
        o.setId(id);
        return o;
    }

    /**
     * Posts the object to the Central Server as a length and that many bytes; its answer comes the same way.
     */
    private PPMObject send(PPMObject request) throws Exception {
        // Every step opens its own connection and disconnects it in finally, so no connection is
        // reused between steps.
        Properties headers = new Properties();
        headers.put("requestType", SUMConstants.PPM_DOWNLOAD_REQUEST);
        headers.put("Content-Type", "application/octet-stream");
        HttpURLConnection c = RegionalSUMUtil.getInstance().getConnection(SUMConstants.PPMDOWNLOADSERVELET, headers);
        try {
            byte[] b = PPMObject.serializeObject(request);
            try (DataOutputStream out = new DataOutputStream(c.getOutputStream())) {
                out.writeInt(b.length);
                out.write(b);
            }
            PPMObject reply = PPMObject.deSerializeObject(c.getInputStream());
            if (reply == null) {
                throw new Exception("No answer from the Central Server to request " + request.getId());
            }
            return reply;
        } finally {
            c.disconnect();
        }
    }
}

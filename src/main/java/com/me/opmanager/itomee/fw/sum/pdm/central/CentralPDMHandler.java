/*
 * Serves one probe's file download on the central side, turning each incoming message into a
 * serialized reply. A session runs a start request, then a properties message naming the file and
 * frame size, answered with the file size and frame count. Repeated requests for the frame at a
 * given offset follow, and then a close. The file path and frame size stay in fields between
 * calls, so frame requests depend on an earlier properties message. A single-thread timer ends the
 * session when the probe falls silent.
 */
package com.me.opmanager.itomee.fw.sum.pdm.central;

import com.me.opmanager.itomee.fw.sum.SUMConstants;
import com.me.opmanager.itomee.fw.sum.pdm.PPMObject;
import com.me.opmanager.itomee.fw.sum.pdm.SUMUtil;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CentralPDMHandler {

	/**
	 * Shared by all handlers. close removes this handler's entry using the boxed long probe ID as
	 * key.
	 */
	public static Map probeHandlers = Collections.synchronizedMap(new HashMap());

	private String probeName = null;
	private String filePath = null;
	private String hostName = null;
	/**
	 * Bytes per frame. It defaults to 51200 and is replaced by the probe's frameSize.
	 */
	private int bufferSize = 50 * 1024;
	/**
	 * Refreshed on every process call and compared by the timer against a one-minute limit.
	 */
	private long lastContactTime = System.currentTimeMillis();

	private long probeID;

	private ScheduledExecutorService executor = null;

	private static final long ONE_MINS = 1 * 60 * 1000;

	private static final Logger LOGGER = Logger.getLogger("opmanager.ee.smartupdate");

	public CentralPDMHandler(String hostName, String probeName, long probeID) {
		this.hostName = hostName;
		this.probeName = probeName;
		this.probeID = probeID;
		this.executor = Executors.newSingleThreadScheduledExecutor();
		Runnable runObj = () -> {
			checkAndCloseObject();
		};

		// The first check runs at once and then every two minutes. With a one-minute limit, a
		// silent probe is therefore closed between one and three minutes after its last message.
		this.executor.scheduleAtFixedRate(runObj, 0, 2, TimeUnit.MINUTES);

		// Increment the count of probes currently being served
		CentralPPMDownloadManager.getInstance().increamentRequestedProbe();
	}

	/**
	 * Synchronized, so one handler handles its messages one at a time. Returns the serialized
	 * reply, or null for a null message, an unmatched id or any exception.
	 */
	public synchronized byte[] process(PPMObject ppmObject) {
		try {
			lastContactTime = System.currentTimeMillis();
			if (ppmObject == null) {
				return null;
			}

			// Message ids exchanged with the probe
			switch (ppmObject.getId()) {

			case SUMConstants.STARTSEESSION:
				return createFileRequestObject();

			case SUMConstants.SENDPPM:
				Properties p = (Properties) ppmObject.getObject();
				LOGGER.log(Level.INFO, "Properties :: {0}", p.toString());
				try {
					// If frameSize is missing or not a number, the earlier bufferSize is kept.
					int frameSize = Integer.parseInt(p.getProperty("frameSize"));
					bufferSize = frameSize;
				} catch (Exception e) {
					LOGGER.log(Level.SEVERE, "Exception while setting PPM Object buffer size ", e);
				}
				String fileToDowload = null;
				try {
					fileToDowload = p.getProperty("fileToDowload");
				} catch (Exception eof) {
					LOGGER.log(Level.SEVERE, "Exception while getting the file name ", eof);
				}
				return uploadPatch(bufferSize, fileToDowload);

			case SUMConstants.SENDNEXT:
				long filePos = ppmObject.getFilePosition();
				return uploadNextFrame(filePos);

			case SUMConstants.CLOSE:
				LOGGER.log(Level.INFO, "Close Request received from Probe :: {0}", probeName);
				
				// Shutting the timer down here stops it from closing the handler a second time.
				close();
				return sendCloseSession();

			}

		} catch (Exception e) {
			LOGGER.log(Level.SEVERE, "Exception while processing processing data from Probe : " + probeName, e);
		}
		return null;
	}

	private byte[] sendCloseSession() {
		byte[] toRet = null;
		try {
			PPMObject ppmObject = new PPMObject();
			ppmObject.setId(SUMConstants.CLOSESESSION);
			return PPMObject.serializeObject(ppmObject);
		} catch (Exception e) {
			LOGGER.log(Level.SEVERE, "Exception while sending close session for Probe : " + probeName, e);
		}

		return toRet;
	}

	/**
	 * Reached both from a CLOSE message and from the timer thread.
	 */
	public void close() {
		try {
			probeHandlers.remove(this.probeID);
			CentralPPMDownloadManager.getInstance().decreamentRequestCount();
			filePath = null;
			// shutdownNow returns tasks that never started, so the loop repeats it until none
			// remain before dropping the executor.
			List pendingThreads = executor.shutdownNow();
			while (!pendingThreads.isEmpty()) {
				LOGGER.log(Level.INFO, "Waiting to shutdown the timer thread...");
				pendingThreads = executor.shutdownNow();
			}
			LOGGER.log(Level.INFO, "shutdown completed for timer thread...");
			executor = null;

		} catch (Exception e) {
			LOGGER.log(Level.SEVERE, "Exception occurred while closing the Probe Object", e);
		}
	}

	private byte[] createFileRequestObject() throws Exception {
		PPMObject ppmObject = new PPMObject();
		try {
			ppmObject.setId(SUMConstants.SENDFILEREQUEST);
		} catch (Exception excp) {
			LOGGER.log(Level.SEVERE, "Exception while creating file request object to Probe : " + probeName, excp);
		}
		return PPMObject.serializeObject(ppmObject);
	}

	/**
	 * The name is joined to SUMConstants.SUM_DIR and rejected with null if its canonical path
	 * leaves that folder. If the file is absent, the reply carries only the not-found status.
	 */
	private byte[] uploadPatch(int frameSize, String fileToDowload) {
		byte[] patchData = null;
		try {

			if(fileToDowload == null){
				LOGGER.log(Level.SEVERE, "File name is Null");
			}else{
				 filePath = SUMConstants.SUM_DIR + File.separator + fileToDowload;
				 if (!isInsideSumDir(filePath)) {
					 LOGGER.log(Level.SEVERE, "File name points outside the download folder");
					 filePath = null;
					 return null;
				 }
				
			}
			 File file = new File(filePath);
			 PPMObject ppmObject = new PPMObject();
			 ppmObject.setId(SUMConstants.SENDINGPPMDETAILS);

			 Properties p = new Properties();


			if (!file.exists()) {
				LOGGER.log(Level.SEVERE, "File not found");
				p.setProperty("fileStatus", "FILE NOT FOUND");
			} else {
				long fileSize = file.length();

				// Keeps the smaller size. When called from process, the two are already equal.
				if (frameSize < bufferSize) {
					bufferSize = frameSize;
				}

				// Integer division drops the remainder, and the next check adds a frame for a
				// partial tail. For example, 120000 bytes at 51200 gives 2, and 102400 < 120000,
				// so the count is 3.
				long tempLong = Math.round((double) (fileSize / bufferSize));
				long numOfFrames = tempLong;
				if (fileSize > (tempLong * bufferSize)) {
					numOfFrames++;
				}

				p.setProperty("fileStatus", "FILE FOUND");
				p.setProperty("fileSize", String.valueOf(fileSize));
				p.setProperty("numOfFrames", String.valueOf(numOfFrames));
				p.setProperty("bufferSize", String.valueOf(bufferSize));
				p.setProperty("fileName", fileToDowload);

			}
			ppmObject.setBytes(p);
			patchData = PPMObject.serializeObject(ppmObject);

		} catch (Exception excp) {
			LOGGER.log(Level.SEVERE, "Exception while creating file object for the PPM to Probe : " + probeName, excp);
			return null;
		}
		return patchData;
	}

	/**
	 * Canonical paths resolve ".." and symbolic links before the test. Path.startsWith compares
	 * whole name elements, not characters.
	 */
	private static boolean isInsideSumDir(String path) throws IOException {
		File base = new File(SUMConstants.SUM_DIR).getCanonicalFile();
		File target = new File(path).getCanonicalFile();
		return target.toPath().startsWith(base.toPath());
	}

	/**
	 * Sends bufferSize bytes from filePos, or the rest of the file when fewer remain. For example,
	 * offset 102400 in a 120000-byte file gives 17600 bytes. A failure to open or seek returns
	 * null.
	 */
	private byte[] uploadNextFrame(long filePos) {
		byte[] nextFrameData = null;
		RandomAccessFile raf = null;
		try {

			raf = new RandomAccessFile(filePath, "r");
			raf.seek(filePos);
		}  catch (Exception fnfe) {
			LOGGER.log(Level.SEVERE, "Exception while reading the file ", fnfe);
			return null;
		}

		byte[] datas;
		try {
			long remLength = raf.length() - filePos;
			int length = 0;
			if (remLength > bufferSize) {
				length = bufferSize;
				datas = new byte[length];
			} else {
				length = (int) remLength;
				datas = new byte[length];
			}
			raf.read(datas);
			PPMObject ppmObject = new PPMObject();
			ppmObject.setData(datas);
			ppmObject.setId(SUMConstants.UPLOADNEXT);
			nextFrameData = PPMObject.serializeObject(ppmObject);
			datas = null;

		} catch (Exception excp) {
			LOGGER.log(Level.SEVERE, "Exception while sending PPM Object (File as bytes) to Probe : " + probeName, excp);
			return null;
		} finally {
			try {
				raf.close();
			} catch (Exception e) {
			}
		}

		return nextFrameData;
	}

	/**
	 * Runs on the timer thread without the handler lock. An idle probe's status is recorded
	 * through SUMUtil before close.
	 */
	private void checkAndCloseObject() {

		if (System.currentTimeMillis() > (lastContactTime + ONE_MINS)) {
			LOGGER.log(Level.INFO, "Closing the Probe - {0} session since it didn't contact the central for 1 minute" , probeName);
			SUMUtil.getInstance().updateStatus(probeName, 270, "");
			close();
		}

	}
}

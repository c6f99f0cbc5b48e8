/*
 * Reads data objects from a regional session and publishes them in a loop until
 * SPPRegionalSession.SHUTDOWN is set. In one-way mode each read runs on a helper Read thread and
 * is given 120 seconds; in two-way mode the loop reads directly. After a failed read it reports to
 * the session's handler and blocks on commLock, and in two-way mode also on readLock, until
 * notified. When a read brings no data it pauses for ReadInterval on readLock. At exit it wakes
 * threads waiting on shutDownLock.
 */
package com.me.opmanager.extranet.remote.communication.fw.probe;

import com.me.opmanager.extranet.remote.communication.fw.DataObject;
import com.me.opmanager.extranet.remote.communication.fw.SPPCommParser;
import com.me.opmanager.extranet.remote.services.common.DistributedLogManager;
import com.me.opmanager.extranet.utils.server.NmsWrapperUtil;

public class RegionalReadThread extends Thread {

	/**
	 * These three fields are written both by this loop and by the inner Read thread.
	 */
	private boolean dataAvailable = false;
	private boolean readStatus = false;
	private String errorMessage = null;
	private SPPRegionalSession regSession = null;

	boolean toWait = false;
	boolean readIntGTZero = false;
	boolean twoway = false;

	/**
	 * The thread starts at the end of the constructor, so all fields are assigned before run
	 * begins.
	 */
	public RegionalReadThread(SPPRegionalSession session, boolean wait,
			boolean twoway) {
		regSession = session;
		toWait = wait;
		this.twoway = twoway;
		start();
	}

	@Override
	public void run() {
		// ReadInterval is in seconds, so "3" becomes a 3000 ms pause; a missing or non-numeric
		// value leaves 0. One-way mode then falls back to 5000 ms, while two-way mode gets no
		// pause between reads.
		int readInt = 0;
		try {
			readInt = Integer.parseInt(SPPCommParser.getInstance()
					.getCommunicationProps().getProperty("ReadInterval"));
		} catch (Exception ex) {
			
		}
		if (readInt > 0) {
			readIntGTZero = true;
			readInt = readInt * 1000;
		} else if (!twoway) {
			readInt = 5000;
			readIntGTZero = true;
			DistributedLogManager.DISTOUT
					.log("Invalid Read Interval for One way communication. Taking the Default Read Interval 5 seconds",
							1);
		}

		// When asked to wait, the thread blocks until something notifies readLock before the first
		// read.
		if (toWait) {
			try {
				synchronized (regSession.readLock) {
					regSession.readLock.wait();
				}
			} catch (Exception ex) {

			}
		}
		while (!SPPRegionalSession.SHUTDOWN) {
			try {
				dataAvailable = false;
				NmsWrapperUtil.waitTillWebNMSModulesAreStarted();
				readStatus = true;
				if (!twoway) {
					SPPRegionalSession.READ_OPER = true;
					Read readThread = new Read();
					long startTime = System.currentTimeMillis();
					readThread.start();
					readThread
							.join(120000L);

					// If the join returned only because the 120 seconds ran out, the read is
					// marked failed; setStatus(false) keeps a late result from being published.
					if (System.currentTimeMillis() >= startTime
							+ 120000L) {
						try {
							readThread.stop();
							readThread.setStatus(false);
						} catch (Exception exp) {
							exp.printStackTrace();
						}
						readStatus = false;
						DistributedLogManager.DISTERR
								.fail("Connection timed out with the Central Server while reading the data",
										null);
					}
				} else {
					DataObject dataObject = null;
					try {
						dataObject = regSession.commImpl.read();
						if (dataObject != null) {
							dataAvailable = true;
							regSession.publish(dataObject);
						}
					} catch (Exception exception) {
						DistributedLogManager.DISTERR
								.fail("Exception in Read and the exception is "
										+ exception.getMessage(), null);
						errorMessage = exception.getMessage();
						readStatus = false;
					}
				}
			} catch (Exception ex) {
				System.err
						.println("Exception while reading the data from the Central Server");
			}
			SPPRegionalSession.READ_OPER = false;
			// A failure is reported once; the thread then sleeps until commLock is notified, and
			// in two-way mode until readLock is notified as well.
			if (!readStatus && !SPPRegionalSession.SHUTDOWN) {
				regSession.commHandler.generalFailure();
				if (regSession.communicationStatus) {
					regSession.communicationMessage(true, errorMessage);
				}
				synchronized (regSession.commLock) {
					try {
						regSession.commLock.wait();
					} catch (Exception ex) {

					}
				}
				if (twoway && !SPPRegionalSession.SHUTDOWN) {
					synchronized (regSession.readLock) {
						try {
							regSession.readLock.wait();
						} catch (Exception ex) {

						}
					}
				}
			}

			// The pause applies only while communicationStatus is true, and a notify on readLock
			// can end it early.
			if (!dataAvailable && !SPPRegionalSession.SHUTDOWN
					&& readIntGTZero) {
				synchronized (regSession.readLock) {
					try {
						if (regSession.communicationStatus) {
							regSession.readLock.wait(readInt);
						}
					} catch (Exception ex) {

					}
				}
			}
		}

		if (SPPRegionalSession.SHUTDOWN) {
			synchronized (regSession.shutDownLock) {
				regSession.shutDownLock.notifyAll();
			}
		}
	}

	/**
	 * Runs a single one-way read so the outer loop can bound it with join; status lets the outer
	 * loop cancel publishing.
	 */
	class Read extends Thread {
		private boolean status = true;

		public Read() {

		}

		public void setStatus(boolean s) {
			status = s;
		}

		@Override
		public void run() {
			DataObject dataObject = null;
			try {
				dataObject = regSession.commImpl.read();
				if (dataObject != null && status) {
					dataAvailable = true;
					regSession.publish(dataObject);
				}
			} catch (Exception exception) {
				DistributedLogManager.DISTERR
						.fail("Exception in Read and the exception is "
								+ exception.getMessage(), null);
				errorMessage = exception.getMessage();
				readStatus = false;
			}
		}
	}
}

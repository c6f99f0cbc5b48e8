/*
 * Runs a worker thread that drains two queues: received packets, which it hands to the session's
 * processPacket, and timeout entries, which it reports by calling the client's callback with a
 * null pdu. The enQ methods add items and wake the thread, and close asks it to stop. When both
 * queues are empty, the thread either returns, if close has been called, or waits up to 100 ms.
 */
package com.adventnet.snmp.snmp2;

import com.adventnet.utils.SnmpUtils;

import java.util.Vector;

/**
 *This implements the Async Callback mechanism
 */
class SnmpCallback extends Thread
{
    private SnmpSession session;
    private Vector responses = new Vector();
    private Vector packets = new Vector();
    /**
     * This flag is read only when both queues are empty, so items queued before close are still
     * delivered.
     */
    private boolean closeCallback = false;

    SnmpCallback(SnmpSession session)
    {
        this.session = session;
    }

    synchronized void close()
    {
        closeCallback = true;
        notifyAll();
    }

    synchronized void enQ(SnmpClient client, SnmpPDU pdu, int reqid)
    {
        CallbackArgs cba = new CallbackArgs(client, pdu, reqid);

        // Entries with a null client are still removed, but no callback is made for them.
        responses.addElement(cba);
        notifyAll();
    }

    synchronized void enQ(SnmpPDU pdu)
    {
        // drop packets once the queue is full
        if(packets.size() >= 10000)
            return;

        packets.addElement(pdu);
        notifyAll();
    }

    private synchronized SnmpPDU getPDU()
    {
        try
        {
            if(packets.size() <= 0)
            {
                return null;
            }
            SnmpPDU pdu = (SnmpPDU) packets.firstElement ();
            packets.removeElementAt(0);
            return pdu;
        }
        catch (Exception e)
        {
        }
        return null;

    }
    private synchronized CallbackArgs getTimeoutPdu()
    {
        try
        {
            if(responses.size() <= 0)
            {
                return null;
            }
            CallbackArgs cba = (CallbackArgs)responses.firstElement();
            responses.removeElementAt(0);
            return cba;
        }
        catch(Exception e)
        {
        }
        return null;

    }

    /**
     * Each pass takes at most one packet and one timeout entry, so neither queue starves the
     * other. Exceptions are swallowed so the thread keeps running.
     */
    public void run()
    {
        while(true)
        {
            CallbackArgs cba;
            SnmpPDU pdu = getPDU();
            if(pdu != null)
             {
                try {
                    session.processPacket(pdu);
                }
                catch(Exception e)
                {
                }
            }

            cba = getTimeoutPdu();
            if(cba != null && cba.client != null)
            {
                try {
                    cba.client.callback(session, null, cba.reqid);
                } catch (Exception e) {
                }
            }
            if(cba == null && pdu == null)
            {
                if(closeCallback)
                {
                    return;
                }
                else
                {
                    sleepUntilNotified();
                }
            }
        }
    }

    /**
     * The timed wait means a notify that arrives between run's empty check and this wait only
     * delays the work up to 100 ms instead of losing it.
     */
    private synchronized void sleepUntilNotified()
{
       try
        {
            wait(100);
        }
        catch(Exception e)
        {
            SnmpAPI.debugPrintHigh(SnmpUtils.getString("Caught Exception: ") +
                                   " " + e.getMessage());
        }
    }

}

/*
 * Declares subscribing Notifiable targets by NFCriteria, unsubscribing by filter or entirely,
 * publishing a Notification and shutdown, plus codes FIREWALL=1 and SYSLOG=2.
 */
package com.adventnet.la.util.nf;

public interface NotificationDispatcher
{
        int FIREWALL=1;
        int SYSLOG=2;

        void subscribe(NFCriteria filter,Notifiable target) throws NotifierException;

        void unsubscribe(NFCriteria filter,Notifiable target) throws NotifierException;

        void unsubscribe(Notifiable target) throws NotifierException;

        void publish(Notification n) throws NotifierException;

        void shutdown()throws NotifierException;
}

/*
 * Receives notifications one at a time with failover sources, or in batches.
 */
package com.adventnet.la.util.nf;

import java.util.List;

public interface Notifiable
{
        void notify(Notification n,List  failoverSources) throws NotifierException;
		void notify(Notification[] n) throws NotifierException;
}

package com.adventnet.la.util.nf;

import java.util.List;

/**
 * This is the NULL object for the notifier. Use it to indicate that 
 * a given subscriber does not want to do any notifications. 
 * 
 */
public class EmptyNotifier implements Notifiable  {
	/**
	 * Dont do anything when notifying							
	 */
	public void notify(Notification n, List criterias) throws NotifierException {
	}

  /**
   * Batches are ignored as well, so a subscriber using this notifier never receives any output.
   */
  public void notify(Notification[] s) throws NotifierException {

  }
}

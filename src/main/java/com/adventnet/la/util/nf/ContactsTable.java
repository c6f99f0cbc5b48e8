/*
 * Keeps subscribers and notifiers in one unsynchronized HashMap for lookup: put(Subscriber) files
 * a subscriber under its getKey() value, which get(String) and remove use, while put(Notifiable)
 * stores the notifier as both its own key and value.
 */
package com.adventnet.la.util.nf;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

class ContactsTable {

	private static final Logger LOGGER = Logger.getLogger(ContactsTable.class.getName());

	private HashMap contacts = new HashMap();

	public ContactsTable() {
	}

	public void clear() {
		contacts.clear();
	}

	public void remove(Subscriber s) {
		// Logs only when the key was present, so removing an absent subscriber is silent.
		if (contacts.remove(s.getKey()) != null) {
			LOGGER.log(Level.FINER, " removing {0} from contacts list", s);
		}
	}

	public void put(Subscriber s) {
		contacts.put(s.getKey(), s);
	}
	
	public void put(Notifiable n) {
		contacts.put(n,n);
	}
	
	public Subscriber get(String id) {
		return (Subscriber)contacts.get(id);
	}

	public Subscriber get(Notifiable n) {
		return (Subscriber)contacts.get(n);
	}

	public void cleanup() {
		Iterator i = contacts.entrySet().iterator();
		while (i.hasNext()) {
			Map.Entry e = (Map.Entry) i.next();
			Subscriber sub = (Subscriber)e.getValue();
		}
	}

	public void printMe() {
		LOGGER.log(Level.FINER, "{0}", contacts);
	}
}

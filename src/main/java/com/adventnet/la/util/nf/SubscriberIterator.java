package com.adventnet.la.util.nf;

import java.util.Iterator;

/**
 * Walks a Subscribers set; remove() drops the subscriber last returned.
 */
class SubscriberIterator implements Iterator
{
	private Iterator it;

	SubscriberIterator(Iterator it)
	{
		this.it = it;
	}

	public boolean hasNext()
	{
		return it.hasNext();
	}

	public Subscriber next()
	{
		return (Subscriber)it.next();
	}

	public void remove()
	{
		it.remove();
	}
}

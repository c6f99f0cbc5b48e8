package com.adventnet.la.util.nf;

import java.util.LinkedHashSet;

/**
 * A set of subscribers; its iterator hands them out as Subscriber.
 */
class Subscribers extends LinkedHashSet
{
	public SubscriberIterator iterator()
	{
		return new SubscriberIterator(super.iterator());
	}
}

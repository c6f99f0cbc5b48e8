package com.adventnet.snmp.beans;

import java.util.EventListener;

/** This interface is implemented by clients that have interests in getting
    notifications for parsed trap events.
    This is similar to TrapListener and can be used in cases where
    only the parsed information is needed.
    @see com.adventnet.snmp.beans.ParsedTrapEvent
 */

public interface TrapParserListener extends EventListener
{
	/**
	 * Called with a ParsedTrapEvent after a trap has been parsed.
	 */
	public void eventParsed(ParsedTrapEvent e);
}

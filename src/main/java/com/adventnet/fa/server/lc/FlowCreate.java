package com.adventnet.fa.server.lc;

/**
 * It holds the information about a flow creation.
 */

class FlowCreate{
	String user;
	String ruleHash;
	Long create_event_time;
	/**
	 * Holds the event time, user and rule hash recorded when a flow is created.
	 */
	FlowCreate(Long create_event_time,String user,String ruleHash){
		this.create_event_time = create_event_time;
		this.user = user;
		this.ruleHash = ruleHash;
	}
}

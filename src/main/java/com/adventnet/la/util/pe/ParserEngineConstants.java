/*
 * Shared constants: negative sentinel format indexes, which never collide with a position in the
 * format list, the handler interface name, and the thread-pool sizes.
 */
package com.adventnet.la.util.pe;

public class ParserEngineConstants
{
		public	static	final int UNKNOWN_FORMAT_INDEX			= -1;
		public	static	final int NO_FORMAT_MATCHING_INDEX		= -2;
		public	static	final int INVALID_FORMAT_INDEX			= -3;

		public	static final String HANDLER_INTERFACE_CLASSNAME	= "com.adventnet.la.util.pe.ParserEngineHandler";

		// Executor parameters
		public  static  final	int	MAX_BUFFER_SIZE					= 1000;
		public  static  final	int	MIN_THREADS						= 4;
		public  static  final	int INIT_THREADS					= 4;
		public  static  final	int MAX_THREADS						= 10;
		/**
		 * 300000 milliseconds, which is five minutes of idle time before extra workers end.
		 */
		public  static  final	int THREAD_IDLE_TIME				= 100000 * 3;
		
}

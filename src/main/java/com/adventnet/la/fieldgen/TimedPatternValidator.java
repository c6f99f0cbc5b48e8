package com.adventnet.la.fieldgen;

import com.google.code.regexp.NamedMatcher;
import com.google.code.regexp.NamedPattern;

import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

//Class TimedPatternValidator 
//The class performs the match function of NamedPattern with timeout control
public class TimedPatternValidator
{
	public TimedPatternValidator()
	{
		LOGGER.log(Level.FINER, "TimedPatternValidator object created");
	}
	
	private static final Logger LOGGER = Logger.getLogger(TimedPatternValidator.class.getName());
	
	//This method validates the Pattern against the input data with time control
	// String regPattern is not a compiled pattern. It takes the string pattern as param 
	// String log is the input data to be verified for pattern match
	// long execTime is the time within which the find action on the input data string must perform. 
	//The default input character sequence for the regex pattern is custom class InterruptibleCharSequence
	// only for pattern match action. 
	// return boolean result of the pattern match
	public synchronized boolean matchPatternWithTimeOut(String log, String regPattern, long execTime)
	{
		return matchPatternWithTimeOut(new InterruptibleCharSequence(log), NamedPattern.compile(regPattern), null, execTime);
	}
	
	// String regPattern is not a compiled pattern. It takes the string pattern as param 
	// InterruptibleCharSequence log is the input data set to be verified for pattern match
	// long execTime is the time within which the find action on the input data string must perform
	public synchronized boolean matchPatternWithTimeOut(InterruptibleCharSequence log, String pattern, long execTime)
	{
		return matchPatternWithTimeOut(log, NamedPattern.compile(pattern), null, execTime);
	}
	
	// NamedPattern is the compiled pattern to be used. 
	//String log is the input string to be verified for pattern match
	// long execTime is the time within which the find action on the input data string must perform
	public synchronized boolean matchPatternWithTimeOut(String log, NamedPattern pattern, long execTime)
	{
		return matchPatternWithTimeOut(new InterruptibleCharSequence(log), pattern, null, execTime);
	}
	
	// NamedPattern is the compiled pattern to be used. 
	//InterruptibleCharSequence log is the input string to be verified for pattern match
	// long execTime is the time within which the find action on the input data string must perform
	public synchronized boolean matchPatternWithTimeOut(InterruptibleCharSequence log, NamedPattern pattern, long execTime)
	{
		return matchPatternWithTimeOut(log, pattern, null, execTime);
	}
	
	// NamedPattern is the compiled pattern to be used. 
	// must have filled and initialized named pattern matchers with input data 
	// long execTime is the time within which the find action on the input data string must perform
	public synchronized boolean matchPatternWithTimeOut(NamedPattern pattern, NamedMatcher matcher,long execTime)
	{
		return matchPatternWithTimeOut(null, pattern, matcher, execTime);
	}
	
	//This method validates the NamedPattern against the input data with time control
	// can use both filled and initialized matchers and input character sequences 
	// if matcher null and log not null, new matcher used on the input log data 
	// if matcher not null, input sequence data not relevant
	// return boolean result of the pattern match
	public synchronized boolean matchPatternWithTimeOut(InterruptibleCharSequence log, NamedPattern pattern, NamedMatcher matcher,long execTime)
	{
		
		NamedMatcher matcher1 = matcher;
		PatternMatchThread m = null;
		try
		{
			if(matcher1 == null)
			{
				matcher1 = pattern.matcher(log);
			}
			// The worker gets the caller's thread so it can interrupt the sleep below as soon as
			// the match finishes.
			m= new PatternMatchThread(Thread.currentThread(), matcher1, null);
			Thread t = new Thread(m);
			t.start();
			// The sleep is the timeout. It ends early only when the worker interrupts it.
			Thread.sleep(execTime);
			// The worker is interrupted only while it is still running. A finished match must not
			// be disturbed.
			if(!(m.isFindingThreadCompleted()) && (t.isAlive()))
			{
				t.interrupt();
			}
		}
		catch(Exception e)
		{
			// This is the normal path for a match that finishes early. The worker's interrupt
			// makes sleep throw InterruptedException here.
			LOGGER.log(Level.FINER, "Regex execution over within stipulated time and main thread waken up");
			
		}
		
		// Stop the worker from waking this thread later, and clear a wake-up that arrived after the sleep.
		if(m.finishWaiting())
		{
			Thread.interrupted();
		}
		// On a timeout the worker never set a result, so this returns the initial false.
		boolean result = m.getPatternMatchResult();
		LOGGER.log(Level.FINER, "The result for pattern {0} is {1}", new Object[]{log, result});
		m = null;
		return result;
	}
	
	// Plain Pattern variant: uses matches() on the whole input instead of find()
	public synchronized boolean matchPatternWithTimeOut(InterruptibleCharSequence log, Pattern pattern, Matcher matcher,long execTime)
	{
		
		Matcher matcher1 = matcher;
		PatternMatchThread m = null;
		try
		{
			if(matcher1 == null)
			{
				matcher1 = pattern.matcher(log);
			}
			m= new PatternMatchThread(Thread.currentThread(), null, matcher1);
			Thread t = new Thread(m);
			t.start();
			Thread.sleep(execTime);
			if(!(m.isFindingThreadCompleted()) && (t.isAlive()))
			{
				t.interrupt();
			}
		}
		catch(Exception e)
		{
			LOGGER.log(Level.FINER, "Regex execution over within stipulated time and main thread waken up");
			
		}
		
		if(m.finishWaiting())
		{
			Thread.interrupted();
		}
		boolean result = m.getPatternMatchResult();
		LOGGER.log(Level.FINER, "The result for pattern {0} is {1}", new Object[]{log, result});
		m = null;
		return result;
	}
	
	private class PatternMatchThread implements Runnable {

		private Thread callingThread = null;
		/**
		 * Starts as false so that a timed-out or failed match reads as no match.
		 */
		private Boolean result = false;
		private NamedMatcher matcher = null;
		private boolean threadCompleted = false;
		private Matcher plainMatcher = null;
		private boolean callerDone = false;
		private boolean interruptSent = false;

		public PatternMatchThread(Thread callingThread, NamedMatcher matcher, Matcher plainMatcher) {
			this.callingThread = callingThread;
			if(matcher != null)
			{
				this.matcher = matcher;
				LOGGER.log(Level.FINER, "Named Pattern matcher mode");
			}
			else
			{
				this.plainMatcher = plainMatcher;
				LOGGER.log(Level.FINER, "Pattern matcher mode");
			}
		}

		@Override
		public void run() {
			try {
				if(matcher != null)
				{
					result = matcher.find();
				}
				else
				{
					result = plainMatcher.matches();
				}
				// Set before waking the caller, so the caller sees the match as completed and
				// skips interrupting this thread.
				threadCompleted = true;
				// wake up the caller sleeping for the timeout, unless it has stopped waiting
				wakeCaller();
			}
			catch(Exception e) {
				// Any exception, including one caused by the timeout interrupt, is reported as no
				// match.
				result = false;
				LOGGER.log(Level.FINER, "Matcher thread interrupted due to timeout");
			}
		}
		
		public boolean isFindingThreadCompleted() {

			return threadCompleted;
		}

		public Boolean getPatternMatchResult() {

			return result;
		}

		private synchronized void wakeCaller() {
			if(!callerDone && callingThread.isAlive() && ! callingThread.isInterrupted()) {
				callingThread.interrupt();
				interruptSent = true;
			}
		}

		public synchronized boolean finishWaiting() {
			callerDone = true;
			return interruptSent;
		}
		
	}
}

package com.adventnet.workengine.evaluator;

/**
 * The exception class for RuleEvaluation Exceptions
 * This can be thrown whenever a rule cannot be evaluated properly .
 */
public class RuleEvaluationException extends Exception {

	/**
	 * Holds the literal "default" until a constructor given a rule name, or setRuleName, replaces
	 * it; setting null leaves it null.
	 */
	private String ruleName="default";
	/**
	 * Package-private, so classes in this package can read or replace it directly without the
	 * accessors.
	 */
	Exception originalException = null;

	/**
	 * Constructs an RuleEvaluationException
	 */
	public RuleEvaluationException(){
		// The no-argument and message-only constructors leave originalException null.
		super();	
	}

	/**
	 * Constructs an RuleEvaluationException with the specified detail message. 
	 * @param msg the detail message
	 */
	public RuleEvaluationException(String msg){
		super(msg);
	}

	/**
	 * Constructs an RuleEvaluationException with the specified detail message 
	 * and the name of the rule that caused this exception .
	 * @param msg the detail message
	 * @param ruleName Name of the rule which could not have been evaluated properly
	 */
	public RuleEvaluationException(String msg, String ruleName){
		super(msg);
		this.setRuleName(ruleName);
	}

	/**
	 * Constructs an RuleEvaluationException with the specified cause. 
	 * @param exc The original Throwable
	 */
	public RuleEvaluationException(Throwable exc){
		// The cause is wrapped in a new Exception rather than stored itself, so
		// getOriginalException returns a different object from getCause.
		super(exc);
		this.originalException= new Exception(exc);
	}

	/**
	 * Constructs an RuleEvaluationException with the specified detail message,
	 * cause and rule name. 
	 * @param msg the detail message
	 * @param exc The original Throwable
	 * @param ruleName The name of the rule that could not have been evaluated properly
	 */
	public RuleEvaluationException(String msg, Throwable exc, String ruleName){
		super(msg,exc);
		// The wrapper is made even when the cause is null, so originalException is then a non-null
		// Exception with no cause.
		this.originalException= new Exception(exc);
		this.setRuleName(ruleName);
	}

	/**
	 * Constructs an RuleEvaluationException with the specified detail message 
	 * and specified Throwable.
	 * @param msg the detail message
	 * @param exc The original Throwable 
	 */
	public RuleEvaluationException(String msg, Throwable exc){
		super(msg,exc);
		this.originalException= new Exception(exc);
	}

	public void setRuleName(String ruleName)
	{
		this.ruleName = ruleName;
	}

	public String getRuleName()
	{
		return ruleName;
	}

	/**
	 * Replaces only originalException; the cause passed to the constructor stays as it was.
	 */
	public void setOriginalException(Exception exc)
	{
		this.originalException = exc;
	}

	public Exception getOriginalException()
	{
		return originalException;
	}
}

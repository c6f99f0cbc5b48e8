package com.adventnet.snmp.beans;

/**
 * This class provides the default methods for the <CODE>ResultListener</CODE> interface.
 *
 * @see ResultListener
 */
public class ResultAdapter  implements ResultListener
{

    /**
     * @exclude 
     *
     * This sets the Result
     *
     * @param event -      ResultEvent
     */
	public void setResult(ResultEvent event) { }

    /**
     * @exclude 
     *
     * This sets the Numeric Result
     *
     * @param value -      Numeric value
     */
	public void setNumericResult(long value) { }

    /**
     * @exclude 
     *
     * This sets the String Result
     *
     * @param value -      String value
     */
	public void setStringResult(String value) { }

}

package com.adventnet.snmp.mibs;

import com.adventnet.snmp.mibs.mibparser.ParserErrorMessage;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class represents each and every error details available in a MibConstruct
 * This is useful if a particular construct has more than one error available over there.
 */
public class MibErrorMessages 
{
	/**
	 * Kept as a signed byte. Codes such as 0x80 and above read back negative here, so use
	 * getErrorNo() for the unsigned value.
	 */
	byte errorNo;
	String errorMessage;
	Vector errMsgVect=new Vector();

	MibErrorMessages()
	{
	}    

	MibErrorMessages(byte error,String errMsg)
	{
		this.errorNo = error;
		this.errorMessage = errMsg;	
		initErrorMessages();
	}

	/**
	 * This will return the error code.
	 */ 
	public byte getErrorCode()
	{
		return errorNo;
	}

	/**
	 * This will return the errorMessage.
	 */ 
	public String getErrorMessage()
	{
		return ParserErrorMessage.getMessage(errorNo);            
	}    

	int getErrorNo()
	{
		// Masks to the unsigned range 0..255, so a stored (byte)0x90 comes back as 144 and not
		// -112.
		return errorNo&0xff;
	}
	
	/**
	 * This will return the vector which contains the elements of @see class 
	 * ErrorObject
	 */
	public Vector getErrorObjects()
	{
		return errMsgVect;
	}

	/**
	 * This will return the type.
	 */ 
	public String getType()
	{
		return ParserErrorMessage.getType(errorNo);
	}            

	private void initErrorMessages()
	{
		String errorLineNum = "";
		String errorClassNum = "";
		String errorQuotedMsg = "";
		String quoteNum="";

		// The message is split on '#' into groups of tokens, and each group yields one
		// ErrorObject. A group is either number#line#class or text#number#line#class.
		StringTokenizer errStTok = new StringTokenizer(errorMessage,"#");

		while (errStTok.hasMoreTokens()) 
		{
			quoteNum ="";			
			String  errObj = errStTok.nextToken();

			// A leading token of digits, or a single space, is taken as the quote number. Any
			// other leading token is skipped and the token after it is used instead.
			if(isNumber(errObj))
			{
				quoteNum =errObj;
			}
			else
			{
				quoteNum = errStTok.nextToken();
			}

			errorLineNum = errStTok.nextToken();

			errorClassNum = errStTok.nextToken();
			
			// A single space marks an empty field. It becomes "0" so that Integer.parseInt does
			// not throw on it.
			if(quoteNum.equals(" "))
				quoteNum = "0";
			
			if(errorLineNum.equals(" "))
				errorLineNum = "0";

			ErrorObject errorObj = new ErrorObject (Integer.parseInt(quoteNum),Integer.parseInt(errorLineNum),errorClassNum);
			errMsgVect.addElement(errorObj);
		}		
	}    

	private boolean isNumber(String objString)
	{
		boolean number=true;

		// A single space counts as a number so that an empty quote field is read as a quote number
		// and not skipped as text.
		if(objString.equals(" "))
			return number;
		
		for(int i =0;i<objString.length();i++)
		{
			if(!Character.isDigit(objString.charAt(i)))
			{
				number =false;
				break;
			}
		}	
		return number;
	}	              

	void setErrorNo(byte error)
	{
		errorNo = error;
	}
}

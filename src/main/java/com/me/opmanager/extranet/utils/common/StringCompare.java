package com.me.opmanager.extranet.utils.common;

/**
 *  Class Description : This class is used for Compare the String
 */
public class StringCompare {
	/**
	 * 
	 * @param value
	 * @param test
	 * @return true if contains
	 * false if dont contains
	 */
	public static boolean testStringContains(String value,String test){
		if(value.indexOf(test) != -1){
			return true;
		}
		return false;
	}
/**
 * 
 * @param value
 * @param test
 * @return return true if Not contains
 * false if contains
 */
	public static boolean testStringNotContains(String value,String test){
		if(value.indexOf(test) == -1){
			return true;
		}
		return false;
	}

	/**
	 * 
	 * @param value
	 * @param testValue
	 * @return true if starts with
	 */
	public static boolean testStringStartsWith(String value,String testValue){
		return value.startsWith(testValue);
	}
	
/**
 * 
 * @param value
 * @param testValue
 * @return return true if not starts with
 */
	public static boolean testStringNotStartsWith(String value,String testValue){
		return !value.startsWith(testValue);
	}

	/**
	 * 
	 * @param value
	 * @param testValue
	 * @return true if Ends with
	 */
	public static boolean testStringEndsWith(String value,String testValue){
		return value.endsWith(testValue);
	}
	
	/**
	 * 
	 * @param value
	 * @param testValue
	 * @return true if not Ends with
	 */
		public static boolean testStringNotEndsWith(String value,String testValue){
			return !value.endsWith(testValue);
		}
		
		/**
		 * 
		 * @param value
		 * @param testValue
		 * @return true if same
		 */
			public static boolean testStringSame(String value,String testValue){
				
				return value.equals(testValue);
			}

			/**
			 * 
			 * @param value
			 * @param testValue
			 * @return true if not same, ignoring case
			 */
			public static boolean testStringNotSame(String value,String testValue){
				
				// Case is ignored here, unlike testStringSame, so "ABC" and "abc" count as the
				// same.
				return !value.equalsIgnoreCase((testValue.substring(0,testValue.length())));
			}
		/**
		 * 
		 * @param value
		 * @param testValue
		 * @return result of the wildcard comparison of value against testValue
		 */
		public boolean checkResourceType(String ipAddress,int snmpPort,String value,String testValue)
		{
			if(stringCompare(value, testValue))return true;
			return false;
		}
		
		
		
		
		/**
		 * Wildcard rules: *x* contains, !*x*! not contains, *x ends with, !*x not ends with, x*
		 * starts with, x*! not starts with, !x not equal ignoring case, otherwise exact match.
		 */
		public static boolean stringCompare(String value,String testValue)
		{
			
			// Order matters: patterns like "!*x*!" begin with "!" and end with "!", so they fall
			// through to the later branches.
			if(testValue.startsWith("*") && testValue.endsWith("*")){
				
				int i = 0 ;
				
				// A lone "*" both starts and ends with "*"; only one character is trimmed, leaving
				// "", which every value contains.
				if(testValue.length()>1)
				{
					
					i = 1;
				}
				
				testValue = testValue.substring(1,testValue.length()-i);
				if(testStringContains(value,testValue))
				{
					return true;
				}
			}
			else if(testValue.startsWith("!*") && testValue.endsWith("*!"))
			{
				testValue = testValue.substring(2,testValue.length()-2);
				
				if(testStringNotContains(value,testValue))
				{			
					return true;
				}
			}
			else if(testValue.startsWith("*")){
				testValue = testValue.substring(1,testValue.length());
				if(testStringEndsWith(value,testValue))
				{
					return true;
				}
			}
			else if(testValue.startsWith("!*")){
				// Reached for "!*x" because the "!*x*!" case is tested earlier; two characters are
				// removed from the front.
				testValue = testValue.substring(2,testValue.length());
				if(testStringNotEndsWith(value,testValue))
				{
					return true;
				}
			}
			else if(testValue.endsWith("*"))
			{
				testValue = testValue.substring(0,testValue.length()-1);
					if(testStringStartsWith(value,testValue))
				{
						
						return true;
				}
			}
			else if(testValue.endsWith("*!"))
			{
				testValue = testValue.substring(0,testValue.length()-2);
					if(testStringNotStartsWith(value,testValue))
				{		
						
						return true;
				}
			}
			else if(testValue.startsWith("!")){
				testValue = testValue.substring(1,testValue.length());
				
				if(testStringNotSame(value,testValue))
				{			
					
				    return true;
				}
			}
			else{
				
				if(testStringSame(value, testValue)){
					return true;
				}
			}
				
			return false;
		}
		
		/**
		 * 
		 * @param value
		 * @param condition
		 * @param testValue
		 * @return result of applying condition to value and testValue
		 */
		public static boolean stringCompare(String value,String condition,String testValue){
			// All three arguments are trimmed, so surrounding spaces never affect the result; any
			// null argument throws.
			condition = condition.trim();
			value = value.trim();
			testValue = testValue.trim();
			if(condition.equals("contains")){
				return testStringContains(value,testValue);
			}
			else if(condition.equals("doesntContain")){
				return testStringNotContains(value,testValue);
			}
			else if(condition.equals("endsWith")){
				return testStringEndsWith(value,testValue);									
			}
			else if(condition.equals("doesntEndWith")){
				return testStringNotEndsWith(value,testValue);
			}
			else if(condition.equals("startsWith")){
				return testStringStartsWith(value,testValue);			
			}
			else if(condition.equals("doesntStartWith")){
				return testStringNotStartsWith(value,testValue);
			}
			else if(condition.equals("notEquals")){
				return testStringNotSame(value, testValue);
			}
			else if(condition.equals("equalsIgnoreCase")){
				// Equivalent to equalsIgnoreCase for most text, but goes through lower-casing both
				// sides.
				return testStringSame(value.toLowerCase(), testValue.toLowerCase());					
			}
			else{			
				// Unknown condition names fall back to exact equality.
				return testStringSame(value,testValue);
			}										
		}
		
		
		public static void main (String args[]){
			new StringCompare();
			System.out.println("ANS:="+stringCompare(args[0], args[1], args[2]));
		}
}

/*
 * Static helpers that evaluate comparisons, arithmetic, string edits, date shifts and list
 * aggregates chosen by integer operator codes, plus lookups of stored foreign-key paths between
 * tables. Each evaluator switches on a code from the constants declared here and throws
 * RuleEvaluationException for any code it does not handle, so the same number can mean different
 * things in different evaluators. The numeric evaluator sends pairs of Integer, Long or null
 * operands to a private long-arithmetic overload and all other pairs through BigDecimal. The only
 * shared mutable state is the static service reference: initializeWorkEngineService must succeed
 * before getWorkEngine is called. getPathInfo builds on the Fk_Paths rows from
 * getPathBasedOnLength and then reads Pointers_In_Path and Fk_Pointers rows for each path.
 */
package com.adventnet.workengine.util;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Persistence;
import com.adventnet.persistence.Row;
import com.adventnet.workengine.WorkEngine;
import com.adventnet.workengine.WorkEngineException;
import com.adventnet.workengine.evaluator.RuleEvaluationException;
import com.adventnet.workengine.service.WorkEngineService;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * All members are static, and the class keeps no per-instance state.
 */
public class WorkEngineUtil {

    //Constants defined for identifying various Expression and Term types
	public static final int BOOLEAN_TABLE_VARS = 1;
	public static final int BOOLEAN_TEMPLATE_VARS = 2;
	public static final int BOOLEAN_SET_COMP_VAR = 3;
	public static final int BOOLEAN_EXISTS_VAR = 4;
	public static final int BOOLEAN_NUM_COMP_CONST = 5;
	public static final int BOOLEAN_NUM_COMP_EXP = 6;
	public static final int BOOLEAN_STR_OP_CONST = 7;
	public static final int BOOLEAN_STR_OP_STR = 8;
	public static final int BOOLEAN_CONST_OP_STR = 9;
	public static final int BOOLEAN_TIME_COMPARISON = 10;
	public static final int BOOLEAN_SDO_EXPRESSION = 11;
	public static final int BOOLEAN_NDO_EXPRESSION = 12;


	public static final int COMPOSED_EXPRESSIONS = 13;
	public static final int BOOLEAN_EXP_WITH_TERMS = 14;
	public static final int BOOLEAN_EXP_TERMS = 15;
	public static final int BOOLEAN_NEG_EXPRESSIONS = 16;


	public static final int CUSTOM_BOOLEAN_EXPRESSION = 17;


	public static final int INTEGRAL_TABLE_VARS = 18;
	public static final int INTEGRAL_TEMPLATE_VARS = 19;
	public static final int INTEGRAL_AGG_VARIABLES = 20;
	public static final int NUMERIC_RANK_VARIABLES = 21;
	public static final int NUMERIC_EXP_OP_EXP = 22;
	public static final int NUMERIC_EXP_OP_CONST = 23;
	public static final int NUMERIC_CONST_OP_EXP = 24;
	public static final int INTEGRAL_DOB_EXPRESSION = 25;

	public static final int STRING_DERIVED_INT_VAR = 26;
	public static final int STRING_TABLE_VARS = 27;
	public static final int STRING_EXP_OP_EXP = 28;
	public static final int STRING_EXP_OP_CONST = 29;
	public static final int STRING_CONST_OP_EXP = 30;
	public static final int STRING_DOB_EXPRESSION = 31;


	public static final int BOOLEAN_EXPRESSION = 32;
	public static final int STRING_EXPRESSION = 33;
	public static final int NUMERIC_EXPRESSION = 34;
	/**
	 * INTEGRAL_EXPRESSION is 112 rather than following 34, and RELUCTANT_PLUS below uses the same
	 * value, so kind codes and regex codes must never be compared across families.
	 */
	public static final int INTEGRAL_EXPRESSION = 112;
	public static final int TIME_EXPRESSION = 35;


	public static final int RELVARS_TO_VIEWS = 36;
	public static final int RELVARS_TO_TABLES= 37;
	public static final int RENAME_OPERATOR = 38;
	public static final int SELECTION_OPERATOR = 39;
	public static final int SELECTION_PROJECTION_OPERATOR = 40;
	public static final int PROJECTION_OPERATOR = 41;

	public static final int STRING_TEMPLATE_VARS = 42;

	//Task Templates Include the following
	public static final int CONCATENATED_TASK_TEMPLATE = 43;
	public static final int ITERATOR_TASK_TEMPLATE = 44;
	public static final int LOOP_TASK_TEMPLATE = 45;
	public static final int CR_ROW_TASK_TEMPLATE = 46;
	public static final int UPD_ROW_TASK_TEMPLATE = 47;
	public static final int DEL_ROW_TASK_TEMPLATE = 48;
	public static final int UPDATE_TEMPLATE_VARIABLE = 49;
	public static final int COLLECTION_ITERAT_TEMPLATE = 50;

	public static final int EMAIL_TASK = 51;
	public static final int JAVA_API = 52;
	public static final int WHILE_LOOP_TASK_TEMPLATE = 53;
	public static final int INTEGRAL_OBJ_EXPRESSION = 54;
	public static final int STRING_OBJ_EXPRESSION = 55;

	public static final int TASK_TEMPLATES = 56;
	public static final int RULES = 57;

	//Time variables include
	public static final int TIME_VARIABLES = 58;
	public static final int TIME_TEMPLATE_VARIABLES = 59;
	public static final int TIME_OPERATOR_DELTA = 60;
	public static final int TIME_OPERATOR_TIME = 61;
	public static final int BOOLEAN_TIME_COMPARISON_CONSTANT = 62;
	public static final int TIME_CONSTANTS =63;
	public static final int BOOLEAN_STR_DATAOBJ = 64;
	public static final int BOOLEAN_NUM_DATAOBJ = 65;
	public static final int BOOLEAN_CONSTANTS = 66;

	public static final int STRING_EXPR_TO_STRING = 67;
	public static final int INTEGRAL_EXPR_TO_INTEGRAL = 68;
	public static final int TIME_EXPR_TO_TIME = 69;

	public static final int CR_TABLE_TASK = 70 ;
	public static final int PRINT_TASK = 71 ;
	public static final int BOOLEAN_REG_EXPR = 72 ;
	public static final int PATTERN_EXPRESSION = 73 ;
	public static final int CHAR_CLASS_EXPRESSION = 74 ;
	public static final int SIMPLE_EXPRESSION = 75 ;
	public static final int CLASS_EXPR_OP_EXPR = 76 ;
	public static final int PARENT_CHAR_CLASS_EXPR = 77 ;
	public static final int PRE_DEFN_CHAR_CLASS = 78 ;
	public static final int USER_DEFN_CHAR_CLASS = 79 ;
	public static final int UDEF_CHAR_CLASS_CONST = 80 ;

	public static final int UDEF_CHAR_CLASS_EXPR = 81 ;
	public static final int UDEF_EXPR_OPR_EXPR = 82 ;
	public static final int UDEF_CLASS_RANGE = 83 ;
	public static final int QUANTIFIER_OPERATOR = 84 ;
	public static final int QUANTIFIER_RANGE = 85 ;
	public static final int SPLIT_EXPRESSION = 86 ;
	public static final int PATTERN_STRING = 87 ;
	public static final int PATTERN_TABLE_VARS = 88 ;
	public static final int PATTERN_TEMPLATE_VARS = 89 ;
	public static final int START_END_COUNT = 90 ;
	public static final int GROUP_COUNT = 91 ;
	public static final int MATCHER_GROUP = 92 ;



	public static final int PK_DEFINITION = 93;
	public static final int UK_DEFINITION = 94;
	public static final int FK_DEFINITION = 95;
	public static final int INNER_JOIN_OPERATOR = 96;

	public static final int WORKFLOW_TASK = 97;
	public static final int CR_DATAOBJ_TASK = 98;
	public static final int COMMIT_DATAOBJ_TASK = 99;
	public static final int UPDATE_DATAOBJ_TASK = 100;
	public static final int UPD_DATAOBJ_VAR_TASK = 101;
	public static final int ADD_DATAOBJ_VAR_TASK = 102;
	public static final int ITER_DATAOBJ_TASK = 103;
	public static final int ITER_TABLE_TASK = 104;

	public static final int BOOLEAN_DATAOBJ_VARS = 105;
	public static final int INTEGRAL_DATAOBJ_VARS = 106;
	public static final int STRING_DATAOBJ_VARS = 107;
	public static final int TIME_DATAOBJ_VARS = 108;
	public static final int PATTERN_DATAOBJ_VARS = 109;
	public static final int INTEGRAL_ROW_COUNT = 110;
	public static final int TIME_AGG_VARIABLES = 111;

	/**
	 * The decimal kind codes run 113 to 123 and then jump to 132 for DECIMAL_AGG_VARIABLES.
	 */
	public static final int DECIMAL_EXPRESSION= 113;
	public static final int DECIMAL_TABLE_VARS = 114;
	public static final int DECIMAL_TEMPLATE_VARS = 115;
	public static final int DECIMAL_DOB_EXPRESSION = 116;
	public static final int DECIMAL_DATAOBJ_VARS = 117;
	public static final int NUMERIC_EXP_OP_DECIMAL = 118;
	public static final int NUMERIC_DECIMAL_OP_EXP = 119;
	public static final int BOOLEAN_NUM_COMP_DECIMAL = 120;
	public static final int BOOLEAN_DECIMAL_DATAOBJ = 121;
	public static final int DECIMAL_EXPR_TO_DECIMAL = 122;
	public static final int DECIMAL_OBJ_EXPRESSION = 123;
	public static final int DECIMAL_AGG_VARIABLES= 132;

	public static final int INTEGRAL_EXP_OP_EXP = 133;
	public static final int INTEGRAL_EXP_OP_CONST= 134;
	public static final int INTEGRAL_CONST_OP_EXP = 135;


	//The system constants used for constant value references
	public static final String SYSTEM_CONSTANTS = "SYSTEM_CONSTANTS";
	public static final String CURRENT_TIME = "CURRENT_TIME";
	public static final String CURRENT_MONTH = "CURRENT_MONTH";
	public static final String CURRENT_YEAR = "CURRENT_YEAR";
	public static final String CURRENT_DATE = "CURRENT_DATE";
	public static final String SYSTEM_NAME = "SYSTEM_NAME";

	//Constants defined for various types of operators
	public static final int ARITH_OPR_PLUS = 1;
	public static final int ARITH_OPR_MINUS = 2;
	public static final int ARITH_OPR_MULTIPLY = 3;
	public static final int ARITH_OPR_DIVIDE = 4;
	public static final int ARITH_OPR_REMAINDER = 5;

	/**
	 * The Object and Date comparisons accept codes 11 to 16, and the String comparison accepts 15
	 * to 23.
	 */
	public static final int REL_OPR_LT = 11;	//Relational Operators
	public static final int REL_OPR_GT = 12;
	public static final int REL_OPR_LE = 13;
	public static final int REL_OPR_GE = 14;
	public static final int REL_OPR_EQ = 15;
	public static final int REL_OPR_NE = 16;
	public static final int REL_OPR_PREFIX = 17;
	public static final int REL_OPR_CONTAINS = 18;
	public static final int REL_OPR_NOTCONTAINS = 19;
	public static final int REL_OPR_SUFFIX =20;
	public static final int REL_OPR_STARTS_WITH = 21;    //Used in String Expressions
	public static final int REL_OPR_ENDS_WITH = 22;      //Used in String Expressions
	public static final int REL_OPR_EQUALS_IGNORE_CASE = 23; //Used in String Expressions
	public static final int REG_MATCHES = 24; //Used in String Expressions
	public static final int REG_FIND = 25; //Used in String Expressions
	public static final int START_COUNT = 26; //Used in String Expressions
	public static final int END_COUNT = 27; //Used in String Expressions



	/**
	 * AND and OR reuse 21 and 22, the same values as REL_OPR_STARTS_WITH and REL_OPR_ENDS_WITH, so
	 * a code identifies an operator only together with the evaluator it is passed to.
	 */
	public static final int LOG_OPR_AND = 21; //Logical Operators

	public static final int LOG_OPR_OR = 22; //Logical OR Operator

	/**
	 * Codes 31 to 42 drive evaluateStringExpression, and 43 to 48 drive
	 * evaluateNumericExpressionFromString.
	 */
	public static final int STR_CONCATENATE = 31;
	public static final int STR_ELIMINATE_SUBSTRING = 32;
	public static final int STR_ELIMINATE_FIRST_INSTANCE = 33;
	public static final int STR_ELIMINATE_LAST_INSTANCE = 34;
	public static final int STR_GET_STRING_AFTER_SUBSTRING = 35;
	public static final int STR_GET_STRING_BEFORE_SUBSTRING = 36;
	public static final int STR_CONVERT_TO_UPPERCASE = 37;
	public static final int STR_CONVERT_TO_LOWERCASE = 38;
	public static final int STR_KEEP_ONLY_ALPHANUMERIC = 39;
	public static final int STR_KEEP_ONLY_ALPHA = 40;
	public static final int STR_ELIMINATE_ALPHANUMERIC = 41;
	public static final int STR_ELIMINATE_ALPHA = 42;
	public static final int STR_SIZEOF = 43;
	public static final int STR_NUM_OCCURRENCES = 44;
	public static final int STR_NUM_CHARACTERS_TO_FIRST_OCCURRENCE = 45;
	public static final int STR_NUM_CHARACTERS_AFTER_FIRST_OCCURRENCE = 46;
	public static final int STR_NUM_CHARACTERS_TO_LAST_OCCURRENCE = 47;
	public static final int STR_NUM_CHARACTERS_AFTER_LAST_OCCURRENCE = 48;

	//Operators used for querying Relationship and ScopeObjects
	public static final int IS_INSTANCE_OF_PERS = 200;
	public static final int IS_DOMINANT_PERS = 201;
	public static final int CONTAINS_TABLE = 202;


	/**
	 * UNARY_OPR_CONSTANT reads only the left operand and UNARY_OPR_MINUS only the right one, so
	 * the unused side may be null in the numeric evaluators.
	 */
	public static final int UNARY_OPR_CONSTANT = 51;  //To handle just the constant value in Numeric Expr
	public static final int UNARY_OPR_MINUS = 52;     //Used to indicate negation of Numeric Expression

	/**
	 * The integral aggregator handles all seven codes, the decimal aggregator all except AGG_COUNT
	 * and AGG_COUNTD, and the time aggregator only AGG_MIN and AGG_MAX.
	 */
	public static final int AGG_SUM = 55; //Numeric Aggregate Operators
	public static final int AGG_AVG = 56;
	public static final int AGG_MAX = 57;
	public static final int AGG_MIN = 58;
	public static final int AGG_COUNT = 59; //Count of all values
	public static final int AGG_COUNTD = 60; //Distinct Count
	public static final int AGG_SUMD = 61;

	//Constants Identifying time units

	public static final int TIME_UNIT_NANOSECS = 1;
	public static final int TIME_UNIT_MICROSECS = 2;
	public static final int TIME_UNIT_MILLISECS = 3;
	public static final int TIME_UNIT_SECS = 4;
	public static final int TIME_UNIT_MINS = 5;
	public static final int TIME_UNIT_HOURS = 6;
	public static final int TIME_UNIT_DAYS = 7;
	public static final int TIME_UNIT_WEEKS = 8;
	public static final int TIME_UNIT_MONTHS = 9;
	
	/**
	 * These are a second set of time unit codes, 64 to 70, separate from TIME_UNIT_*;
	 * evaluateDateExpression accepts only the TIME_UNIT_* values.
	 */
	public static final int TIME_MILLISECONDS = 64;
	public static final int TIME_SECONDS = 65;
	public static final int TIME_MINUTES = 66;
	public static final int TIME_HOURS = 67;
	public static final int TIME_DAYS = 68;
	public static final int TIME_WEEKS = 69;
	public static final int TIME_MONTHS = 70;

	// Variables for Java Reg Expression
	public static final int OPR_UNION = 100 ;

	public static final int IS_DIGIT = 101 ;
	public static final int IS_NON_DIGIT = 102 ;
	public static final int SIMPLE_DOT = 103 ;
	public static final int WHITE_SPACE_CHAR  = 104 ;
	public static final int NON_WHITE_SPACE_CHAR = 105 ;
	public static final int WORD_CHAR = 106 ;
	public static final int NON_WORD_CHAR = 107 ;
	public static final int GREEDY_ASTERISK = 108 ;
	public static final int GREEDY_PLUS = 109 ;
	public static final int GREEDY_QUESTION = 110 ;
	public static final int RELUCTANT_QUESTION = 111 ;
	public static final int RELUCTANT_PLUS = 112 ;
	public static final int RELUCTANT_ASTERISK = 113 ;
	public static final int POSSESIVE_QUESTION = 114 ;
	public static final int POSSESIVE_PLUS = 115 ;
	public static final int POSSESIVE_ASTERISK = 116 ;
	public static final int SIMPLE_BACKSLASH = 117 ;
	public static final int QUOTES = 118 ;
	public static final int WORD_BOUNDARY = 119 ;
	public static final int NON_WORD_BOUNDARY  = 120 ;
	public static final int LINE_BEGIN = 121 ;
	public static final int LINE_END = 122;


	/**
	 * This is the number of digits after the point used with HALF_UP when an exact BigDecimal
	 * division has no terminating result, so 1/3 becomes 0.3333333333333333.
	 */
	public static final int FLOATINGPOINT_SCALE = 16;
	/**
	 * The service reference stays null until initializeWorkEngineService succeeds, and
	 * getWorkEngine dereferences it.
	 */
	private static WorkEngineService weService=null;
    private static Logger out = Logger.getLogger(WorkEngineUtil.class.getName());
	
    /**
     * Compares two numbers after turning each into a BigDecimal: a BigDecimal is used as it is,
     * and anything else is parsed from its toString(). Both arguments must therefore be non-null
     * and print as a decimal number; an Integer 5 or a Double 2.5 works, while a String "abc"
     * raises NumberFormatException.
     */
    public static boolean evaluateBooleanExpression (Object lefVal, int operator, Object righVal) throws RuleEvaluationException {
    	
	out.log(Level.FINE,"Entering Boolean Expression for long with leftval as {0} , operator as {1} and rightval as {2}", new Object[] {lefVal,new Integer(operator),righVal});
	    
		BigDecimal leftVal =null;
		BigDecimal rightVal =null;
		if (lefVal instanceof BigDecimal)
		{
			leftVal = (BigDecimal)lefVal;
		}
		else
		{
			leftVal = new BigDecimal(lefVal.toString());
		}
		if (righVal instanceof BigDecimal)
		{
			rightVal = (BigDecimal)righVal;
		}
		else
		{
			rightVal = new BigDecimal(righVal.toString());
		}
		// compareTo ignores scale, so 2.0 and 2.00 count as equal under REL_OPR_EQ, unlike
		// BigDecimal.equals.
		switch (operator){
		
    		case REL_OPR_LT:
    		    return (leftVal.compareTo(rightVal) <0)? true : false;
    		    
    		case REL_OPR_GT:
    		    return (leftVal.compareTo(rightVal) >0)? true : false;
    		    
    		case REL_OPR_LE:
    		    return (leftVal.compareTo(rightVal) <=0)? true : false;
    		    
    		case REL_OPR_GE:
    		    return (leftVal.compareTo(rightVal) >=0)? true : false;
    		    
    		case REL_OPR_EQ:
    		    return (leftVal.compareTo(rightVal)==0 ) ? true : false;
    		case REL_OPR_NE:
    			return (leftVal.compareTo(rightVal) != 0 ) ? true : false;
    		    
    		// Any code outside 11 to 16, including the string-only operators, ends here.
    		default:
    		    throw new RuleEvaluationException("Invalid Operator. Need to specify a Valid Operator for this Boolean Expression");
		    
		    
	}

    }
    
    /**
     * Compares two strings by operator code. REL_OPR_EQ calls equals on leftVal, so leftVal must
     * be non-null there, while REL_OPR_NE goes through Objects.equals and accepts null on either
     * side.
     */
    public static boolean evaluateBooleanExpression (String leftVal, int operator, String rightVal) throws RuleEvaluationException {
    	
	out.log(Level.FINE,"Entering Boolean Expression for String with leftval as {0} , operator as {1} and rightval as {2}", new Object[]{leftVal,new Integer(operator),rightVal});

	    switch (operator){
	    
		    
    		case REL_OPR_EQ:
    		    return (leftVal.equals(rightVal) ) ? true : false;
    		case REL_OPR_NE:
    		    return (!java.util.Objects.equals(leftVal, rightVal)) ? true : false;
    		// PREFIX and STARTS_WITH run the same test, as do SUFFIX and ENDS_WITH; both codes of
    		// each pair are accepted.
    		case REL_OPR_PREFIX:
    			return (leftVal.startsWith(rightVal)) ? true : false;
    		// An empty rightVal is found at index 0, so CONTAINS is true and NOTCONTAINS is false
    		// for any non-null leftVal.
    		case REL_OPR_CONTAINS:
    			return (leftVal.indexOf(rightVal) >=0) ? true : false;
    		case REL_OPR_NOTCONTAINS:
    			return (leftVal.indexOf(rightVal) <0) ? true : false;
    		case REL_OPR_SUFFIX:
    			return (leftVal.endsWith(rightVal)) ? true : false;   
            case REL_OPR_STARTS_WITH:
                return (leftVal.startsWith(rightVal)) ? true:false;
            case REL_OPR_ENDS_WITH:
            	return (leftVal.endsWith(rightVal)) ? true:false;
            // A null rightVal yields false here rather than an exception, because equalsIgnoreCase
            // returns false for null.
            case REL_OPR_EQUALS_IGNORE_CASE:
            	return (leftVal.equalsIgnoreCase(rightVal)) ? true:false;

    		    
    		default:
    		    throw new RuleEvaluationException("Invalid Operator. Need to specify a Valid Operator for this Boolean Expression");
		    
		    
	}

    }
    
    /**
     * Compares two dates by operator code. The ordering operators and NE compare getTime()
     * millisecond values, while EQ relies on the date's own equals(); both arguments must be
     * non-null.
     */
    public static boolean evaluateBooleanExpression (Date leftVal, int operator, Date rightVal) throws RuleEvaluationException {
    	
	out.log(Level.FINE,"Entering Boolean Expression for Date with leftval as {0} , operator as {1} and rightval as {2}", new Object[] {leftVal,new Integer(operator),rightVal});

	    switch (operator){
	    
    		case REL_OPR_LT:
    		    return (leftVal.getTime() < rightVal.getTime()) ? true : false;
    		case REL_OPR_GT:
    		    return (leftVal.getTime() > rightVal.getTime()) ? true : false;
    		case REL_OPR_LE:
    		    return (leftVal.getTime() <= rightVal.getTime()) ? true : false;
    		case REL_OPR_GE:
    		    return (leftVal.getTime() >= rightVal.getTime()) ? true : false;
    		case REL_OPR_EQ:
    		    return (leftVal.equals(rightVal) ) ? true : false;
    		case REL_OPR_NE:
    		    return (leftVal.getTime() != rightVal.getTime()) ? true : false;
    		    
    		default:
    		    throw new RuleEvaluationException("Invalid Operator. Need to specify a Valid Operator for this Boolean Expression");
	}

	    
    }
    
    /**
     * Evaluates a binary or unary arithmetic operator. When each side is an Integer, a Long or
     * null, both are copied into Longs and the private overload returns a Long. Otherwise each
     * non-null side becomes a BigDecimal and the result is a BigDecimal. For example, (Integer 7,
     * DIVIDE, Long 2) gives Long 3, but (Integer 7, DIVIDE, Double 2.0) gives BigDecimal 3.5.
     */
    public static Object evaluateNumericExpression (Object leftoVal, int operator, Object rightoVal) throws RuleEvaluationException
    {
    	// handling for long
    	out.log(Level.FINE,"Entering Numeric Expression with leftval as {0} , operator as {1} and rightval as {2}", new Object[]{leftoVal,new Integer(operator),rightoVal});

    	if ((leftoVal instanceof Integer || leftoVal instanceof Long || leftoVal == null) && 
    			(rightoVal instanceof Integer || rightoVal instanceof Long || rightoVal == null) ) 
     	{
    		Long leftValue , rightValue;
    		leftValue = null ;
    		rightValue = null;
    		if (leftoVal != null){
    			leftValue = new Long (leftoVal.toString());
    		}
    		if (rightoVal != null){
    			rightValue = new Long (rightoVal.toString());
    		}
    		// This call resolves to the private Long overload because both arguments are declared
    		// Long.
    		return evaluateNumericExpression(leftValue, operator, rightValue);
    	}
    	// From here on, at least one side is another type, such as a Double, a String or a
    	// BigDecimal. A null side stays null, so only the unary operator that ignores that side
    	// can succeed.
    	BigDecimal leftVal =null;
    	BigDecimal rightVal =null;
    	
    	if (!(leftoVal instanceof BigDecimal) && (leftoVal != null))
    	{
    		leftVal = new BigDecimal(leftoVal.toString());
    	}
    	else
    	{
    		leftVal = (BigDecimal)leftoVal;
    	}
    	
    	if (!(rightoVal instanceof BigDecimal) && (rightoVal != null))
    	{
    		rightVal = new BigDecimal(rightoVal.toString());
    	}
    	else
    	{
    		rightVal = (BigDecimal)rightoVal;
    	}
		switch (operator){
		
		    case ARITH_OPR_PLUS:
			    return leftVal.add(rightVal);
			case ARITH_OPR_MINUS:
				return leftVal.subtract(rightVal);
			case ARITH_OPR_MULTIPLY:
				return leftVal.multiply(rightVal);
			// An exact divide throws ArithmeticException when the quotient does not terminate, as
			// with 1/3, and the retry rounds to FLOATINGPOINT_SCALE digits. With a zero divisor
			// the retry throws as well, and the exception reaches the caller.
			case ARITH_OPR_DIVIDE:
				try{
					return leftVal.divide(rightVal);
				}
				catch (java.lang.ArithmeticException ae)
				{
					return leftVal.divide(rightVal,FLOATINGPOINT_SCALE,RoundingMode.HALF_UP);
				}
			case ARITH_OPR_REMAINDER:
				
    		 	// Both operands must be strictly positive; a zero or negative side raises
    		 	// RuleEvaluationException. Element [1] of divideAndRemainder is the remainder, so
    		 	// 7.5 and 2 give 1.5.
    		 	if(leftVal.compareTo(new BigDecimal(0)) > 0 && (rightVal.compareTo(new BigDecimal(0)) > 0))
    				return (leftVal.divideAndRemainder(rightVal)[1]);
    			else
    				throw new RuleEvaluationException ("Either the leftval or the rightval is zero ");		        
			case UNARY_OPR_CONSTANT:
				return leftVal;
			// Negation reads only rightVal, so (anything, UNARY_OPR_MINUS, 4) returns -4.
			case UNARY_OPR_MINUS:
				return rightVal.negate();
		    
		    default:
			throw new RuleEvaluationException("Invalid Operator. Need to specify a Valid Operator for this Numeric Expression");
		}    	
    }
    
    /**
     * Long arithmetic for the integral path, following Java long rules. Sums and products beyond
     * the long range wrap without an error, division truncates toward zero (7/2 is 3, -7/2 is -3),
     * and a zero divisor throws ArithmeticException. Both sides must be non-null except for the
     * unary operators.
     */
    private static Long evaluateNumericExpression (Long leftVal, int operator, Long rightVal) throws RuleEvaluationException
    {
    	out.log(Level.FINE, "Entering Numeric Expression with leftval as {0} , operator as {1} and rightval as {2}", new Object[]{leftVal,new Integer(operator),rightVal});

		switch (operator){
		
		    case ARITH_OPR_PLUS:
			    return new Long(leftVal.longValue() + rightVal.longValue());
			case ARITH_OPR_MINUS:
				return new Long(leftVal.longValue() - rightVal.longValue());
			case ARITH_OPR_MULTIPLY:
				return new Long(leftVal.longValue() * rightVal.longValue());
			case ARITH_OPR_DIVIDE:
				return new Long(leftVal.longValue() / rightVal.longValue());
			case ARITH_OPR_REMAINDER:
				
    		 	// The long values are widened to double for this test. A zero or negative operand
    		 	// raises RuleEvaluationException, so 7 % 3 returns 1 but -7 % 3 throws.
    		 	if(leftVal.longValue() > 0.0 && (rightVal.longValue() > 0.0))
    				return new Long (leftVal.longValue() % rightVal.longValue());
    			else
    				throw new RuleEvaluationException ("Either the leftval or the rightval is zero ");		        
			case UNARY_OPR_CONSTANT:
				return new Long(leftVal.longValue());
			case UNARY_OPR_MINUS:
				return new Long (-rightVal.longValue());
		    
		    default:
			throw new RuleEvaluationException("Invalid Operator. Need to specify a Valid Operator for this Numeric Expression");
		}
    	
    }
    

    /**
     * Applies a string operator to leftVal, using rightVal as the text to find, remove or append.
     * Both arguments must be non-null for every operator, because the buffer is built from leftVal
     * and rightVal.length() is read before the switch, even for the case conversions.
     */
    public static String evaluateStringExpression (String leftVal, int operator, String rightVal) throws RuleEvaluationException {
    	
    	out.log(Level.FINE, "Entering String Expression with leftval as {0} , operator as {1} and rightval as {2}", new Object[]{leftVal,new Integer(operator),rightVal});
    	// This mutable copy of leftVal is used by the search-and-delete operators, so leftVal
    	// itself is never changed.
    	StringBuffer buff = new StringBuffer (leftVal);

		int rightLength = rightVal.length();
    	int startIndex=-1,endIndex;
    	
    	// j is both the count of characters kept by the character-filter cases and the next write
    	// position in resultChar.
    	char sourceChar[]=null,resultChar[]=null;
    	int j=0;
    	switch(operator)
    	{
    		
    		case STR_CONCATENATE:
    			return leftVal.concat(rightVal);
    		// Deletes the first occurrence and searches again from the start, so occurrences
    		// formed by a deletion are removed too: "aabb" minus "ab" becomes "ab" and then "".
    		// The rightLength > 0 guard ends the loop for an empty rightVal, which is always found
    		// at index 0 and would never shrink the buffer.
    		case STR_ELIMINATE_SUBSTRING:
    			int localStartIndex=-1,localEndIndex;
    			do{
    				localStartIndex = buff.indexOf(rightVal);
    				if (localStartIndex >= 0 && rightLength > 0)
    				{
    					localEndIndex = localStartIndex + rightLength;
    					buff = buff.delete(localStartIndex, localEndIndex);
    				}
    			}while (localStartIndex >= 0 && rightLength > 0);
    			return buff.toString();
    			
    			
    		// Only the first match is removed; an empty or absent rightVal leaves leftVal
    		// unchanged.
    		case STR_ELIMINATE_FIRST_INSTANCE:
    			startIndex = buff.indexOf(rightVal);
    			if (startIndex >=0)
    			{
    				endIndex = startIndex + rightLength;
    				buff = buff.delete(startIndex,endIndex);
    			}
    			return buff.toString();
    		case STR_ELIMINATE_LAST_INSTANCE:
    			startIndex = buff.lastIndexOf(rightVal);
    			if (startIndex >=0)
    			{
    				endIndex = startIndex + rightVal.length();
    				buff = buff.delete(startIndex,endIndex);
    			}
    			return buff.toString();
    		// Returns the text after the first match, so "key=value" with "=" gives "value". If
    		// rightVal is absent, the whole of leftVal is returned rather than an empty string.
    		case STR_GET_STRING_AFTER_SUBSTRING:
    			startIndex = buff.indexOf(rightVal);
    			if (startIndex >=0)
    			{
    				endIndex = startIndex + rightVal.length();
    				return(buff.substring(endIndex, buff.length()));
    			}
    			return buff.toString();
    		// Returns the text before the first match, so "key=value" with "=" gives "key"; an
    		// absent rightVal again yields leftVal unchanged.
    		case STR_GET_STRING_BEFORE_SUBSTRING:
    			startIndex = buff.indexOf(rightVal);
    			if (startIndex >=0)
    			{
    				return(buff.substring(0, startIndex));
    			}
    			return buff.toString();
    			
    		case STR_CONVERT_TO_UPPERCASE:
    			return leftVal.toUpperCase();
    		case STR_CONVERT_TO_LOWERCASE:
    			return leftVal.toLowerCase();
    		// Moves the kept characters to the front of resultChar and builds the result from the
    		// first j of them, so "a-1 b" gives "a1b". resultChar starts as a second copy of
    		// leftVal, so the characters past j are stale and never read.
    		case STR_KEEP_ONLY_ALPHANUMERIC:
    			sourceChar = leftVal.toCharArray();
    			resultChar = leftVal.toCharArray();
    			for(int i =0 ; i< sourceChar.length; i++)
    			{
    				char temp = sourceChar[i];
    				if(Character.isLetterOrDigit(temp))
    				{
    					resultChar[j++]=temp;
    				}
    			}
    			return new String(resultChar, 0, j);
    		// The same compaction keeps letters only, so "a-1 b" gives "ab".
    		case STR_KEEP_ONLY_ALPHA:
    			sourceChar = leftVal.toCharArray();
    			resultChar = new char [(sourceChar.length)];
    			for(int i =0 ; i< sourceChar.length; i++)
    			{
    				char temp = sourceChar[i];
    				if(Character.isLetter(temp))
    				{
    					resultChar[j++]=temp;
    				}
    			}
    			return new String(resultChar, 0, j);	
    			
    		// The inverse filter keeps everything that is not a letter or digit, so "a-1 b" gives
    		// "- ".
    		case STR_ELIMINATE_ALPHANUMERIC:
    			sourceChar = leftVal.toCharArray();
    			resultChar = leftVal.toCharArray();
    			for(int i =0 ; i< sourceChar.length; i++)
    			{
    				char temp = sourceChar[i];
    				if(!Character.isLetterOrDigit(temp))
    				{
    					resultChar[j++]=temp;
    				}
    			}
    			return new String(resultChar, 0, j);
    				
    		// Only letters are dropped, so digits survive and "a-1 b" gives "-1 ".
    		case STR_ELIMINATE_ALPHA:
    			sourceChar = leftVal.toCharArray();
    			resultChar = leftVal.toCharArray();
    			for(int i =0 ; i< sourceChar.length; i++)
    			{
    				char temp = sourceChar[i];
    				if(!Character.isLetter(temp))
    				{
    					resultChar[j++]=temp;
    				}
    			}
    			return new String(resultChar, 0, j);	
    			
    		case UNARY_OPR_CONSTANT:
    			return leftVal;
    			
    		default:
    			throw new RuleEvaluationException("Invalid Operator. Need to specify a Valid Operator for this String Expression");
    				   
    	}
    	
    }
    
     /**
      * Shifts baseDate forward (PLUS) or back (MINUS) by deltaTime units, or returns baseDate for
      * UNARY_OPR_CONSTANT. Each case reads one field from a Calendar in the default time zone,
      * sets it to the shifted value and relies on the Calendar's lenient normalization to carry
      * overflow into higher fields. baseDate must be non-null for every operator, since its time
      * is read before the switch.
      */
     public static java.sql.Timestamp evaluateDateExpression (Timestamp baseDate, int operator, int timeUnit, int deltaTime) throws RuleEvaluationException {

     	out.log(Level.FINE, "Entering Date Expression with base date as {0} , operator as {1} and delta time as {2}", new Object[]{baseDate,new Integer(operator),new Integer(deltaTime)});
    	Calendar cal = Calendar.getInstance();
    	// The Calendar holds millisecond precision only, so any sub-millisecond nanos in baseDate
    	// are dropped from the returned Timestamp.
    	cal.setTimeInMillis(baseDate.getTime());
     	switch (operator){
    	    
    		case ARITH_OPR_PLUS:
    		    switch (timeUnit){
    		    
	    			case TIME_UNIT_MILLISECS:
	    				int millDate=cal.get(Calendar.MILLISECOND);
	    				millDate+=deltaTime;
	    				cal.set(Calendar.MILLISECOND,millDate);
	    				return new java.sql.Timestamp(cal.getTimeInMillis());
	    		    case TIME_UNIT_SECS:
	    		        int secDate=cal.get(Calendar.SECOND);
	    		        secDate+=deltaTime;
	    		        cal.set(Calendar.SECOND,secDate);
	    		        return new java.sql.Timestamp(cal.getTimeInMillis());
	    		    // Out-of-range values roll over: minute 50 plus 20 sets MINUTE to 70, which
	    		    // normalizes to 10 minutes past the next hour.
	    		    case TIME_UNIT_MINS:
	    		        int minDate=cal.get(Calendar.MINUTE);
	    		        minDate+=deltaTime;
	    		        cal.set(Calendar.MINUTE,minDate);
    				return new java.sql.Timestamp(cal.getTimeInMillis());
    		    // Calendar.HOUR is the 12-hour field. Values past 11 carry into AM_PM and the date
    		    // during normalization, so the time still moves by deltaTime hours.
    		    case TIME_UNIT_HOURS:
    		        int hourDate=cal.get(Calendar.HOUR);
    		        hourDate+=deltaTime;
    		        cal.set(Calendar.HOUR,hourDate);
    		        return new java.sql.Timestamp(cal.getTimeInMillis());

    		    case TIME_UNIT_DAYS:
    		        int dayDate=cal.get(Calendar.DAY_OF_MONTH);
    		        dayDate+=deltaTime;
    		        cal.set(Calendar.DAY_OF_MONTH,dayDate);
    		        return new java.sql.Timestamp(cal.getTimeInMillis());
    		    case TIME_UNIT_WEEKS:
    		        int weekDate=cal.get(Calendar.WEEK_OF_MONTH);
    		        weekDate+=deltaTime;
    		        cal.set(Calendar.WEEK_OF_MONTH,weekDate);
    		        return new java.sql.Timestamp(cal.getTimeInMillis());

    		    // Setting MONTH keeps the day of month, so January 31 plus one month becomes
    		    // February 31, which normalizes into early March.
    		    case TIME_UNIT_MONTHS:
    		        int monthDate=cal.get(Calendar.MONTH);
    		        monthDate+=deltaTime;
    		        cal.set(Calendar.MONTH,monthDate);
    		        return new java.sql.Timestamp(cal.getTimeInMillis());
    		    // Codes other than MILLISECS through MONTHS, including NANOSECS and MICROSECS, are
    		    // rejected here.
    		    default:
    		        throw new RuleEvaluationException("Invalid Time Unit. Need to specify a Valid Time Unit for this Date Expression");
    		    
    		}
    		
    		// This branch mirrors PLUS with deltaTime subtracted. Negative field values borrow
    		// from higher fields, so minute 5 minus 20 sets -15, which normalizes to 45 minutes
    		// past the previous hour.
    		case ARITH_OPR_MINUS:
    		    switch (timeUnit){
    		    
    		    	case TIME_UNIT_MILLISECS:
	    				int millDate=cal.get(Calendar.MILLISECOND);
	    				millDate-=deltaTime;
	    				cal.set(Calendar.MILLISECOND,millDate);
	    				return new java.sql.Timestamp(cal.getTimeInMillis());
	    		    case TIME_UNIT_SECS:
	    		        int secDate=cal.get(Calendar.SECOND);
	    		        secDate-=deltaTime;
	    		        cal.set(Calendar.SECOND,secDate);
	    		        return new java.sql.Timestamp(cal.getTimeInMillis());
	    		    case TIME_UNIT_MINS:
	    		        int minDate=cal.get(Calendar.MINUTE);
	    		        minDate-=deltaTime;
	    		        cal.set(Calendar.MINUTE,minDate);
				return new java.sql.Timestamp(cal.getTimeInMillis());
    		    case TIME_UNIT_HOURS:
    		        int hourDate=cal.get(Calendar.HOUR);
    		        hourDate-=deltaTime;
    		        cal.set(Calendar.HOUR,hourDate);
    		        return new java.sql.Timestamp(cal.getTimeInMillis());

    		    case TIME_UNIT_DAYS:
    		        int dayDate=cal.get(Calendar.DAY_OF_MONTH);
    		        dayDate-=deltaTime;
    		        cal.set(Calendar.DAY_OF_MONTH,dayDate);
    		        return new java.sql.Timestamp(cal.getTimeInMillis());
    		    case TIME_UNIT_WEEKS:
    		        int weekDate=cal.get(Calendar.WEEK_OF_MONTH);
    		        weekDate-=deltaTime;
    		        cal.set(Calendar.WEEK_OF_MONTH,weekDate);
    		        return new java.sql.Timestamp(cal.getTimeInMillis());

    		    case TIME_UNIT_MONTHS:
    		        int monthDate=cal.get(Calendar.MONTH);
    		        monthDate-=deltaTime;
    		        cal.set(Calendar.MONTH,monthDate);
    		        return new java.sql.Timestamp(cal.getTimeInMillis());
    		    default:
    		        throw new RuleEvaluationException("Invalid Time Unit. Need to specify a Valid Time Unit for this Date Expression");
    		    
    		}
    		// Returns the same Timestamp object that was passed in, not a copy.
    		case UNARY_OPR_CONSTANT:
    			return baseDate;
    		default:
    		    throw new RuleEvaluationException("Invalid Operator. Need to specify a Valid Operator for this Date Expression");
	    	}

    }
     
     /**
      * Computes a count or a position from two strings. The position operators return -1 when
      * rightVal does not occur, as indexOf and lastIndexOf do. leftVal must be non-null, since the
      * buffer is built from it before the switch.
      */
     public static Long evaluateNumericExpressionFromString (String leftVal, int operator, String rightVal) throws RuleEvaluationException {
     	out.log(Level.FINE, "Entering Numeric String Expression leftval as {0} , operator as {1} and rightval as {2}", new Object[]{leftVal,new Integer(operator),rightVal});
    	StringBuffer buff = new StringBuffer (leftVal);

	    int startIndex=-1,endIndex=-1;
        
	    switch(operator)
        {
        	case STR_SIZEOF:
        		return new Long (leftVal.length());
        	// Counts non-overlapping occurrences: after each match the buffer is cut up to the end
        	// of that match and searched again, so "aaaa" with "aa" gives 2. An empty rightVal
        	// gives 0, because the length check ends the loop at once.
        	case STR_NUM_OCCURRENCES:
			     int localStartIndex=-1,localEndIndex;
			     int count =0;
			     do{
				 localStartIndex = buff.indexOf(rightVal);
				 if (localStartIndex >= 0 && rightVal.length() > 0)
				 {
			         localEndIndex = localStartIndex + rightVal.length();
			         buff = buff.delete(0, localEndIndex);
				     count +=1;
				 }
			     }while (localStartIndex >= 0 && rightVal.length() > 0);
                 return new Long (count);
        	case STR_NUM_CHARACTERS_TO_FIRST_OCCURRENCE:
        		startIndex = leftVal.indexOf(rightVal);
        		return new Long (startIndex);
        	// Counts the characters left after the end of the first match: "abcXYdef" with "XY"
        	// starts at 3, ends at 5, and 8 minus 5 gives 3.
        	case STR_NUM_CHARACTERS_AFTER_FIRST_OCCURRENCE:
        		startIndex = leftVal.indexOf(rightVal);
        		if (startIndex < 0)
        			return new Long (startIndex);
        		endIndex = startIndex + rightVal.length();
        		return new Long (leftVal.length() - endIndex);
            case STR_NUM_CHARACTERS_TO_LAST_OCCURRENCE:
            	startIndex = leftVal.lastIndexOf(rightVal);
            	return new Long (startIndex);
       	    // Takes the same count from the last match: "XYaXYbb" with "XY" starts at 3, ends at
       	    // 5, and 7 minus 5 gives 2.
       	    case STR_NUM_CHARACTERS_AFTER_LAST_OCCURRENCE:
       		    startIndex = leftVal.lastIndexOf(rightVal);
       		    if (startIndex < 0)
       		        return new Long (startIndex);
       		    endIndex = startIndex + rightVal.length();
                return new Long (leftVal.length()- endIndex);
        	default:
        		throw new RuleEvaluationException("Invalid Operator. Need to specify a Valid Operator for this Numeric Expression");
        	
        }
     }
          	
    /**
     * Aggregates a list of integral values. SUM and AVG parse each element's toString() into a
     * long, so elements must print as whole numbers. MAX, MIN, COUNTD and SUMD put the raw
     * elements into a TreeSet, which orders and de-duplicates them by natural ordering. For [2, 2,
     * 3] the results are SUM 7, AVG 2, MAX 3, MIN 2, COUNT 3, COUNTD 2 and SUMD 5.
     */
    public static Long evaluateIntegralAggOperator (int aggOperator, List value) throws RuleEvaluationException{
		
    	switch(aggOperator){
		    	
		    	// An empty list sums to 0, whereas AVG, MAX, MIN and SUMD return null for an empty
		    	// list.
		    	case AGG_SUM:
				{
					long sum = 0;
					Long val;
					Iterator aggIt = value.iterator();
					while(aggIt.hasNext())
					{
						val = new Long (aggIt.next().toString());
						sum += val.longValue();
					}
					return new Long (sum);
				}
		    	
		    	case AGG_AVG:
				{
					long avg = 0;
					long avgSum = 0;
					long avgCount = 0;
					if (value.size() > 0 ) 
					{
						Iterator avgIt = value.iterator();
						Long nextAvgVal;
						while(avgIt.hasNext())
						{
							nextAvgVal = new Long (avgIt.next().toString());
							avgSum += nextAvgVal.longValue();
							avgCount+= 1;
						}
			
						if (avgCount > 0 )
						{
						 	// Integer division truncates, so [1, 2] averages to 1, not 1.5, and
						 	// the running sum can wrap on long overflow.
						 	avg = avgSum/avgCount;
						 	return (new Long (avg));
						}
						else
						{
							return null;
						}
					}
					else
						return null;
				}
		    	// The set's last element is the largest by natural ordering, and it is re-parsed
		    	// from toString() into a Long.
		    	case AGG_MAX:
				{
					SortedSet duplicateMax = Collections.synchronizedSortedSet(new TreeSet());
					if (value.size() > 0)
					{
						Iterator maxIt = value.iterator();
						Object nextSum;
						while (maxIt.hasNext())
						{
							nextSum = maxIt.next();
							if (!duplicateMax.contains(nextSum))
								duplicateMax.add(nextSum);
						}
			
						if (duplicateMax.size() > 0)
						{
							return new Long (duplicateMax.last().toString());
						}
						else
							return null;
					}
					else
						return null;
				}
		    	case AGG_MIN:
				{
					SortedSet duplicateMin = Collections.synchronizedSortedSet(new TreeSet());
					if (value.size() > 0)
					{
						Iterator minIt = value.iterator();
						Object nextMin;
						while (minIt.hasNext())
						{
							nextMin = minIt.next();
							if (!duplicateMin.contains(nextMin))
								duplicateMin.add(nextMin);
						}
			
						if (duplicateMin.size() > 0)
						{
							return new Long (duplicateMin.first().toString());
						}
						else
							return null;
					}
					else
						return null;
				}
		    	// Counts every element, duplicates and nulls included; an empty list gives 0.
		    	case AGG_COUNT:
				{
					long count = 0;
					Iterator caggIt = value.iterator();
					while(caggIt.hasNext())
					{
						caggIt.next();
						count +=1;
					}
					return new Long (count);
				}
				// Counts distinct values by compareTo; an empty list gives 0. Integer and Long
				// elements cannot be compared within one TreeSet and raise ClassCastException.
				case AGG_COUNTD:
				{
					long countd = 0;
					SortedSet duplicateValue = Collections.synchronizedSortedSet(new TreeSet());
					Object nextVal;
					Iterator cdAggIt = value.iterator();
					while (cdAggIt.hasNext())
					{
						nextVal = cdAggIt.next();
						if (!duplicateValue.contains(nextVal))
							duplicateValue.add(nextVal);
					}
			
			
					Iterator duplicateIt = duplicateValue.iterator(); 
					while(duplicateIt.hasNext())
					{
						duplicateIt.next();
						countd += 1;
					}
					return new Long (countd);
				}
				// Each distinct value is summed once, unlike AGG_SUM, so [2, 2, 3] gives 5.
				case AGG_SUMD:
				{
					long sumd = 0;
					SortedSet duplicateSum = Collections.synchronizedSortedSet(new TreeSet());
					if (value.size() > 0 )
					{
						Iterator sumdIt = value.iterator();
						Object nextSum;
						while (sumdIt.hasNext())
						{
							nextSum = sumdIt.next();
							if (!duplicateSum.contains(nextSum))
								duplicateSum.add(nextSum);
						}
			
						Long toSum;
						Iterator sumIt = duplicateSum.iterator();
						while(sumIt.hasNext())
						{
							toSum = new Long(sumIt.next().toString());
							sumd += toSum.longValue();
						}
						return new Long (sumd);
					}
					else
						return null;
				}
            default:
				throw new RuleEvaluationException("Invalid Operator. No valid operator specified for this Aggregate operator ");


		      }
			
    	
	}
    /**
     * BigDecimal counterpart of evaluateIntegralAggOperator for SUM, AVG, MAX, MIN and SUMD;
     * AGG_COUNT and AGG_COUNTD are not handled here and throw. Values are parsed from toString(),
     * so Integer, Long, Double or numeric strings all work for SUM and AVG.
     */
    public static BigDecimal evaluateDecimalAggOperator (int aggOperator, List value) throws RuleEvaluationException{
		
    	switch(aggOperator){
		    	
		    	case AGG_SUM:
				{
					BigDecimal sum = new BigDecimal (0);
					BigDecimal val;
					Iterator aggIt = value.iterator();
					while(aggIt.hasNext())
					{
						val = new BigDecimal (aggIt.next().toString());
						sum = sum.add(val);
					}
					return sum;
				}
		    	
		    	case AGG_AVG:
				{
		    		BigDecimal avg = new BigDecimal (0);
		    		BigDecimal avgSum = new BigDecimal (0);
					long avgCount = 0;
					if (value.size() > 0 ) 
					{
						Iterator avgIt = value.iterator();
						BigDecimal nextAvgVal;
						while(avgIt.hasNext())
						{
							nextAvgVal = new BigDecimal (avgIt.next().toString());
							avgSum = avgSum.add(nextAvgVal);
							avgCount+= 1;
						}
			
						// An exact divide fails for a non-terminating average such as 10/3, which
						// is then rounded HALF_UP to FLOATINGPOINT_SCALE digits, giving
						// 3.3333333333333333.
						if (avgCount > 0 )
						{
						 	try{
						 		avg = avgSum.divide(new BigDecimal (avgCount));
								return (avg);
						 	}
						 	catch (java.lang.ArithmeticException ae)
						 	{
						 		avg = avgSum.divide(new BigDecimal (avgCount),FLOATINGPOINT_SCALE,RoundingMode.HALF_UP);
								return (avg);
						 	}
						 	
						}
						else
						{
							return null;
						}
					}
					else
						return null;
				}
		    	// MAX and MIN order the raw elements, not parsed values, so a list must hold one
		    	// comparable type. The chosen element is then converted with new
		    	// BigDecimal(toString()).
		    	case AGG_MAX:
				{
					SortedSet duplicateMax = Collections.synchronizedSortedSet(new TreeSet());
					if (value.size() > 0)
					{
						Iterator maxIt = value.iterator();
						Object nextSum;
						while (maxIt.hasNext())
						{
							nextSum = maxIt.next();
							if (!duplicateMax.contains(nextSum))
								duplicateMax.add(nextSum);
						}
			
						if (duplicateMax.size() > 0)
						{
							return new BigDecimal(duplicateMax.last().toString());
						}
						else
							return null;
					}
					else
						return null;
				}
		    	case AGG_MIN:
				{
					SortedSet duplicateMin = Collections.synchronizedSortedSet(new TreeSet());
					if (value.size() > 0)
					{
						Iterator minIt = value.iterator();
						Object nextMin;
						while (minIt.hasNext())
						{
							nextMin = minIt.next();
							if (!duplicateMin.contains(nextMin))
								duplicateMin.add(nextMin);
						}
			
						if (duplicateMin.size() > 0)
						{
							return new BigDecimal (duplicateMin.first().toString());
						}
						else
							return null;
					}
					else
						return null;
				}
				// BigDecimal.compareTo treats 2.0 and 2.00 as equal, so only the first of them
				// enters the set and [2.0, 2.00, 3] sums to 5.0.
				case AGG_SUMD:
				{
					BigDecimal sumd = new BigDecimal (0);
					SortedSet duplicateSum = Collections.synchronizedSortedSet(new TreeSet());
					if (value.size() > 0 )
					{
						Iterator sumdIt = value.iterator();
						Object nextSum;
						while (sumdIt.hasNext())
						{
							nextSum = sumdIt.next();
							if (!duplicateSum.contains(nextSum))
								duplicateSum.add(nextSum);
						}
			
						BigDecimal toSum;
						Iterator sumIt = duplicateSum.iterator();
						while(sumIt.hasNext())
						{
							toSum = new BigDecimal(sumIt.next().toString());
							sumd = sumd.add(toSum);
						}
						return sumd;
					}
					else
						return null;
				}
            default:
				throw new RuleEvaluationException("Invalid Operator. No valid operator specified for this Aggregate operator ");


		      }
			
    	
	}
    
    /**
     * Finds the earliest or latest time in a list whose elements must be Long millisecond values.
     * The array is sorted by natural ordering, and the first or last element is cast to Long and
     * wrapped in a Timestamp. An empty list has no element to read, so the get call throws, and
     * any other element type fails in the sort or the cast.
     */
    public static java.sql.Timestamp evaluateTimeAggregateOperator (int aggOperator, List value) throws RuleEvaluationException{
    	switch (aggOperator)
    	{
    		case AGG_MIN:
    		{
    			Long minVal;
    			Object objArr [] = value.toArray();
    			Arrays.sort(objArr);
    			java.util.List sortedList = Arrays.asList(objArr);
    			minVal = (Long)sortedList.get(0);
    			return (new Timestamp (minVal.longValue()));
    		}
    		case AGG_MAX:
    		{
    			Long maxVal;
    			Object objArr [] = value.toArray();
    			Arrays.sort(objArr);
    			java.util.List sortedList = Arrays.asList(objArr);
    			int size = sortedList.size();
    			maxVal = (Long)sortedList.get(size-1);
    			return (new Timestamp (maxVal.longValue()));
    		}
    		default:
				throw new RuleEvaluationException("Invalid Operator. No valid operator specified for this Aggregate operator ");

    	}
    }
    
    /**
     * Looks up the service registered as WorkEngineService and stores it in weService. Failures
     * are only printed, leaving weService as it was (null on a first call), so a failed lookup
     * shows up only when getWorkEngine is used.
     */
    public static void initializeWorkEngineService()
    {
    	try{
    		weService = (WorkEngineService)com.adventnet.mfw.service.ServiceUtil.lookup("WorkEngineService");
    	}catch(Exception io) {
    		io.printStackTrace();
    	}
    }

    /**
     * Delegates to the service stored by initializeWorkEngineService. That method must have run
     * successfully first; otherwise weService is null and this call throws NullPointerException.
     */
    public static WorkEngine getWorkEngine(String moduleName) throws WorkEngineException
    {
    	return(weService.getWorkEngine(moduleName));
    }

	/**
	 * Returns true when at least one Fk_Paths row has both the given origin table and the given
	 * destination table.
	 */
	public static boolean doesPathExist(String originTable,String destinationTable) throws com.adventnet.persistence.DataAccessException, java.rmi.RemoteException{
		Column c = Column.getColumn("Fk_Paths","PATH_ORIGIN_TABLE");
	Criteria ct = new Criteria(c,originTable,QueryConstants.EQUAL);
	Criteria ct2 = ct.and(Column.getColumn("Fk_Paths","PATH_DESTINATION_TABLE"),destinationTable,QueryConstants.EQUAL);
	com.adventnet.persistence.Persistence persistence = PersistenceUtil.getPersistence();
	DataObject path_PersDataObject = persistence.get("Fk_Paths",ct2);
	out.log(Level.FINE,"Fk_Paths DO based for given source and destination table",path_PersDataObject);
	java.util.Iterator returnIterator = path_PersDataObject.getRows("Fk_Paths");
	return returnIterator.hasNext();
  }

	/**
	 * Builds one single-entry map per stored path between the two tables, in the order
	 * getPathBasedOnLength returns them. Each map's value lists the POINTER_ORIGIN_TABLE of every
	 * pointer on the path, in PATH_INDEX order, followed by destinationTable. Its key is 1 when
	 * every pointer's IS_POINTER_UNIQUE is true and 0 otherwise. For a path whose pointers start
	 * at A and then B, ending at C, all unique, the entry is {1=[A, B, C]}.
	 */
	public static ArrayList getPathInfo(String originTable, String destinationTable) throws DataAccessException, java.rmi.RemoteException
	{
		Persistence persistence = PersistenceUtil.getPersistence();
		ArrayList toReturnList = new ArrayList();
		ArrayList tempList = getPathBasedOnLength(originTable,destinationTable);

		Collections.synchronizedSortedMap(new TreeMap());
		//first search in path table and get the rows based on destination and origin table name;
		for (int i =0; i < tempList.size(); i++)
		{
			Row pathRow = (Row) tempList.get(i);
			SelectQuery query = new SelectQueryImpl(Table.getTable("Pointers_In_Path"));
			Column cc = Column.getColumn("Pointers_In_Path","*");
			query.addSelectColumn(cc);
			// PATH_ID is cast to Long, so that column must hold Long values.
			Criteria ct = new Criteria( Column.getColumn("Pointers_In_Path","PATH_ID") , (Long)pathRow.get("PATH_ID"), QueryConstants.EQUAL );
			query.setCriteria(ct);
			
			// Sorting on PATH_INDEX keeps the table names in the order in which the pointers are
			// listed for the path.
			SortColumn sortColumn = new SortColumn(Column.getColumn("Pointers_In_Path","PATH_INDEX"),true);
			query.addSortColumn(sortColumn);
			
			DataObject daO = persistence.get(query);
			//now for each entry in the list, have to get the origin table name in the Fk_Pointers using the foreign key fk_pointer_id;
			Row pointerInPath;
			Long pointerID;
			String tableName;
			Boolean isOneToOne;
			
			DataObject daO2;
			HashMap tablesListHash = new HashMap();
			ArrayList list = new ArrayList();
			// The flag starts at 1 for each path and drops to 0 at the first non-unique pointer;
			// it never returns to 1 for the same path.
			Integer intValue = new Integer(1);
			Iterator itn = daO.getRows("Pointers_In_Path");
			while(itn.hasNext())
			{
				pointerInPath = (Row)itn.next();
				pointerID = (Long)pointerInPath.get("POINTER_ID");
				// A Row carrying only POINTER_ID serves as the key for fetching the matching
				// Fk_Pointers row.
				Row pk_PointerRow = new Row("Fk_Pointers");
				pk_PointerRow.set("POINTER_ID",pointerID);
				daO2 = persistence.get("Fk_Pointers",pk_PointerRow);
				Row fk_PointerRow = daO2.getRow("Fk_Pointers");
				tableName = (String)fk_PointerRow.get("POINTER_ORIGIN_TABLE");
				list.add(tableName);
				isOneToOne = (Boolean)fk_PointerRow.get("IS_POINTER_UNIQUE");
				if (!isOneToOne.booleanValue())
					intValue = new Integer(0);
			}
			
			// destinationTable is appended last because the pointer rows supply only origin
			// tables.
			list.add(destinationTable);
			// Each map holds exactly one entry, keyed by the uniqueness flag.
			tablesListHash.put(intValue,list);
			out.log(Level.FINE,"The table Names HashMap is ",tablesListHash); 
			toReturnList.add(tablesListHash);
		}
		
		return toReturnList;
	}

	/**
	 * Returns the Fk_Paths rows for the origin and destination pair, sorted on PATH_LENGTH, as a
	 * plain list of Row objects; when nothing matches, the list is empty.
	 */
	public static ArrayList getPathBasedOnLength(String originTable, String destinationTable) throws DataAccessException, java.rmi.RemoteException
	{
		Persistence persistence = PersistenceUtil.getPersistence();
		ArrayList pathRowList = new ArrayList();
		SelectQuery query = new SelectQueryImpl(Table.getTable("Fk_Paths"));
		Column cc = Column.getColumn("Fk_Paths","*");
		query.addSelectColumn(cc);
		Column c = Column.getColumn("Fk_Paths","PATH_ORIGIN_TABLE");
		Criteria ct = new Criteria(c,originTable,QueryConstants.EQUAL);
		Criteria ct2 = ct.and(Column.getColumn("Fk_Paths","PATH_DESTINATION_TABLE"),destinationTable,QueryConstants.EQUAL);
		query.setCriteria(ct2);
		SortColumn sortColumn = new SortColumn(Column.getColumn("Fk_Paths","PATH_LENGTH"),true);
		query.addSortColumn(sortColumn);
		DataObject path_PersDataObject = persistence.get(query);
		// Rows are read back through the same criteria, so only matching Fk_Paths rows are copied
		// into the list.
		java.util.Iterator returnIterator = path_PersDataObject.getRows("Fk_Paths",ct2);
		Row nextRow;
		java.util.Iterator its = returnIterator;
		while(its.hasNext())
		{
			nextRow = (Row)its.next();
			pathRowList.add(nextRow);
		}
		return pathRowList;
	}


}

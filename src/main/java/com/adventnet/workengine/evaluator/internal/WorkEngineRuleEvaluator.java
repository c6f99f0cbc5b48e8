/*
 * Evaluates workflow rules that are stored as configuration rows. A boolean expression ID is
 * looked up in the WorkFlowStructure, and its personality number picks a sub-table row. That row's
 * operands are resolved recursively through the numeric, string, date and regular-expression
 * builders, and a comparison in WorkEngineUtil yields the result. Operand values come from the
 * workflow message's templates and data objects, from object stores (through getter reflection or
 * HashMap keys), or from relational variables read through views or by following foreign-key
 * pointer paths with chasePointer. The WorkFlowContext carries state shared across calls: regex
 * matchers cached by pattern expression ID, and relvar-to-table mappings registered before table
 * lookups.
 */
package com.adventnet.workengine.evaluator.internal;

import com.adventnet.db.persistence.metadata.ColumnDefinition;
import com.adventnet.db.persistence.metadata.MetaDataException;
import com.adventnet.db.persistence.metadata.TableDefinition;
import com.adventnet.db.persistence.metadata.util.MetaDataUtil;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.workengine.WorkEngineException;
import com.adventnet.workengine.configuration.WorkFlowStructure;
import com.adventnet.workengine.evaluator.RuleEvaluationException;
import com.adventnet.workengine.evaluator.RuleEvaluator;
import com.adventnet.workengine.internal.WorkFlowContext;
import com.adventnet.workengine.message.ObjectStore;
import com.adventnet.workengine.task.internal.TaskContext;
import com.adventnet.workengine.util.CriteriaUtil;
import com.adventnet.workengine.util.PersistenceUtil;
import com.adventnet.workengine.util.WorkEngineUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds only static methods and keeps no state of its own besides the logger. Callers start at
 * evaluateRule for a boolean result, or call getNumericExpression, getStringExpression,
 * getDateExpression or getComposedPattern directly when they need an operand value. The evaluators
 * call each other recursively through expression IDs, so any one call can walk a whole expression
 * tree.
 */
public class WorkEngineRuleEvaluator
{

    /**
     * Shared by every method. FINE records which personality each expression ID resolved to,
     * FINEST records intermediate values, and INFO traces each step of the pointer-path walks.
     */
    private static Logger logger = Logger.getLogger(WorkEngineRuleEvaluator.class.getName());

    /**
     * Public boolean entry point. It fetches the Boolean_Expressions row for bExpID and evaluates
     * the whole tree below it. Every exception from that tree is printed and rewrapped with the
     * expression ID in the message, including ones that are already RuleEvaluationException, so
     * callers always see one exception type with the original as its cause. Other evaluators reach
     * it too: a string expression of personality 32 converts a boolean rule to text through here.
     */
    public static boolean evaluateRule(Long bExpID, WorkFlowStructure wfStruct, WorkFlowContext context, TaskContext taskContext) throws RuleEvaluationException{
            boolean result = false;
            try{
                    return evaluateBooleanExpression(wfStruct.getBooleanExpressions(bExpID), context, wfStruct, taskContext);
            }
            catch(Exception e){
               String excMsg = "Exception when Evaulating BooleanExpression with ID as " + bExpID;
               e.printStackTrace();
               throw new RuleEvaluationException(excMsg,e);
            }
    }

    /**
     * Recursive dispatcher for boolean expressions. The row's BOOLEAN_EXPRESSION_ID is mapped to a
     * personality number, and each case reads its own sub-table row and combines the operands.
     * Comparison cases give false when either operand is null instead of throwing.
     * Template-variable and constant cases throw when their value is missing. A personality with
     * no case of its own reaches the final return and yields false.
     */
    private static boolean evaluateBooleanExpression(Row booleanExpressionRow, WorkFlowContext context, WorkFlowStructure wfStruct, TaskContext taskContext) throws DataAccessException, RuleEvaluationException,Exception {

        Long booleanExpressionID = null;
        String leftStrValue = null;
        String rightStrValue = null;
        boolean result = false;

        // Every later lookup is keyed by this ID, so the row passed in must carry
        // BOOLEAN_EXPRESSION_ID. The numeric start/end-count and string matcher-group cases build
        // such a row with only this column set.
        booleanExpressionID = (Long)booleanExpressionRow.get("BOOLEAN_EXPRESSION_ID");
        logger.log(Level.FINE, "Entering getVariable for Boolean Expression with ID as {0}", booleanExpressionID);

        // The personality number decides which sub-table describes this expression. For example,
        // 13 means a Bool_Composed_Expr row whose two sides are themselves boolean expression IDs
        // evaluated by recursion, while 66 means a single stored constant.
        int selectedExpression = wfStruct.getBooleanPersonality(booleanExpressionID);
        Long leftExpID;
        Long rightExpID;
        switch(selectedExpression)
        {
            // Boolean table variable: the value is an attribute of a relational variable. Relvar
            // personality 36 reads it from the relvar's view, and 37 reads it from a table reached
            // through the task context. Any other relvar personality is a configuration error.
            case 1:
            {
                  logger.log(Level.FINE, "Boolean Expression with ID as {0} is a BOOLEAN_TABLE_VARS",booleanExpressionID);
                  Row btv = wfStruct.getSpecificBooleanExpression(booleanExpressionRow, "Boolean_Variables");
                  Long brelVarID = (Long) btv.get("RELVAR_ID");
                  String attributeName = (String)btv.get("ATTRIBUTE_NAME");

                  int relVarPersonality = wfStruct.getRelVarPersonality(brelVarID);
                  switch(relVarPersonality)
                  {
                       case 36:
                       {
                               // Looks the attribute up in the first view table whose metadata
                               // defines a column with this exact name. A missing value counts as
                               // false. A value that is not a Boolean fails the cast below with a
                               // ClassCastException, which evaluateRule wraps.
                               Object boolResult = getResultForRelVarViews(context,taskContext,attributeName,brelVarID,wfStruct);
                               logger.log(Level.FINEST,"The Result of Boolean Table Variable for RelVar To View is {0} ",boolResult);

                               if(boolResult != null)
                               {
                                   return ((Boolean)boolResult).booleanValue();
                               }
                               else
                                   return false;
                       }
                       case 37:
                       {
                               Row relVarToTable = wfStruct.getSpecificRelVars(brelVarID,"Relvars_To_Tables");
                               String destVarTableName = (String)relVarToTable.get("TABLE_NAME");
                               // Registers the relvar's table in the shared context before
                               // reading, the same way the numeric, string, pattern and date
                               // table-variable cases do. The registration happens even when no
                               // value is found afterwards.
                               context.addRelVarToTable(brelVarID,destVarTableName);

                               // Reads the attribute from the task's iterator row or by chasing
                               // foreign-key pointers from the task's views to destVarTableName.
                               // Null means neither route found a value, and it yields false
                               // below.
                               Object  endResult = getResultForRelVarTables(context,taskContext,destVarTableName,attributeName,wfStruct);


                               logger.log(Level.FINEST,"The Result of Boolean Table Variable for RelVar To Table is {0} ",endResult);

                               if(endResult != null)
                               {
                                  return ((Boolean)endResult).booleanValue();
                               }
                               else
                                   return false;
                       }
                       // Reached for a relvar whose personality is neither a view nor a table
                       // mapping; the exception names no ID, and evaluateRule adds the boolean
                       // expression ID when it wraps it.
                       default:
                           throw new RuleEvaluationException("No RelVar configuration found corresponding to this RelVar ID");

                  }

            }

            // Boolean template variable. BOOLEAN_INDEX, when set, is itself a numeric expression
            // ID whose value selects the element. Without it the index stays -1 and is passed on
            // as such to the message lookup.
            case 2:
            {

                logger.log(Level.FINE, "Boolean Expression with ID as {0} is a BOOLEAN_TEMPLATE_VARS",new Object[]{booleanExpressionID});
                Row btev = wfStruct.getSpecificBooleanExpression(booleanExpressionRow, "Boolean_Template_Vars");
                Long templateID = (Long)btev.get("TEMPLATE_ID");
                String variableName = (String)btev.get("VARIABLE_NAME");
                Long boolIndexID = (Long)btev.get("BOOLEAN_INDEX");
                Long boolIndex = new Long(-1);

                if(boolIndexID != null){
                     // The index expression must evaluate to a Long. An Integer result, such as a
                     // regex start offset or a row count, or a BigDecimal fails this cast.
                     Object objValue = getNumericExpression(boolIndexID,context,wfStruct,taskContext);
                     boolIndex = (Long)objValue;
                }
                Object boolValue = null;
                // getNameByID returning null routes the lookup to workflow task template data.
                // Otherwise the message's own template data is used. Every template-variable case
                // in this class uses the same split on the same call.
                if(context.getMessage().getNameByID(templateID) == null){
                    boolValue = context.getMessage().getWFTaskTemplateData(templateID,variableName,boolIndex);
                }
                else
                    boolValue = context.getMessage().getTemplateData(templateID,variableName,boolIndex);

                // A missing template value is an error here, unlike table variables, where null
                // simply yields false. A non-Boolean value fails the cast.
                Boolean newBoolValue = (Boolean)boolValue;
                if(newBoolValue != null){
                   logger.log(Level.FINEST,"The Result of Boolean TemplateVariable is {0}" + newBoolValue);
                   return newBoolValue;
                }
                else
                   throw new RuleEvaluationException("The Template Variable is not specified for this Boolean Expression ");

            }

            // Set comparison between two relvar views. Both views are built by
            // CriteriaUtil.getViews from the relvar IDs, and compareViews decides the result from
            // the OPERATOR value.
            case 3:
            {
                logger.log(Level.FINE, "Boolean Expression with ID as {0} is a BOOLEAN_SET_COMP_VAR",booleanExpressionID);
                Row bscv = wfStruct.getSpecificBooleanExpression(booleanExpressionRow,"Bool_Set_Comp_Var");
                Long relVarID = (Long)bscv.get("RELVAR_ID");
                Long subRelVarID = (Long)bscv.get("SUB_RELVAR_ID");
                // OPERATOR is unboxed directly, so a null column throws NullPointerException. The
                // same holds for every OPERATOR read in this class.
                int setOperator = ((Integer)bscv.get("OPERATOR")).intValue();

                DataObject view = CriteriaUtil.getViews(wfStruct, context, relVarID,taskContext);
                DataObject subView = CriteriaUtil.getViews(wfStruct,context, subRelVarID,taskContext);

                return compareViews(view, setOperator, subView);
            }

            // Custom boolean expression. The class named in CLASS_NAME is loaded through wfStruct,
            // and a new instance is created on every evaluation. It therefore needs an accessible
            // no-argument constructor and must implement RuleEvaluator. It is handed only the
            // message's object store, not the context or task context.
            case 17:
            {
                logger.log(Level.FINE,"Boolean Expression with ID as {0} is a CUSTOM BOOLEAN EXPRESSION",booleanExpressionID);
                Row cbe = wfStruct.getSpecificBooleanExpression(booleanExpressionRow,"Custom_Bool_Expr");
                String className = (String) cbe.get("CLASS_NAME");

                Class customRule = wfStruct.getClassForName(className);
                RuleEvaluator evaluator = (RuleEvaluator) customRule.newInstance();

                return evaluator.evaluateRule(context.getMessage().getObjectStore());
            }

            case 4:
            {
                // Only logs. There is no break, so control falls into the next case and an exists
                // variable is read from the Bool_Num_Comp_Const table.
                logger.log(Level.FINE, "Boolean Expression with ID as {0} is a BOOLEAN_EXISTS_VARS",booleanExpressionID);
            }

            // exists variables are evaluated as a numeric comparison with a constant
            case 5:
            {
                    logger.log(Level.FINE, "Boolean Expression with ID as {0} is a BOOLEAN NUMERIC COMPARISON CONSTANT",booleanExpressionID);
                    // Compares a numeric expression with the row's CONSTANT. The constant reaches
                    // WorkEngineUtil.evaluateBooleanExpression in whatever type the column holds,
                    // next to the expression's runtime type, which may be Long, Integer or
                    // BigDecimal depending on its source.
                    Row bncc = wfStruct.getSpecificBooleanExpression(booleanExpressionRow, "Bool_Num_Comp_Const");
                    Long numExpID = (Long)bncc.get("LEFT_EXPRESSION_ID");
                    Object numConstant = bncc.get("CONSTANT");

                    Object numValue = getNumericExpression(numExpID,context,wfStruct,taskContext);
                    int numOperator = ((Integer)bncc.get("OPERATOR")).intValue();

                    // A missing side, such as an unset relvar attribute, makes the comparison
                    // false rather than raising an error.
                    if((numValue != null) && (numConstant != null))
                        return WorkEngineUtil.evaluateBooleanExpression(numValue,numOperator,numConstant);
                    else
                        return false;
            }

            // Expression-to-expression numeric comparison. The right side is evaluated before the
            // left. The order is visible when both sides touch the same cached regex matcher,
            // because a start/end-count evaluation calls find() and moves that matcher on.
            case 6:
            {
                    logger.log(Level.FINE, "Boolean Expression with ID as {0} is a BOOLEAN NUMERIC COMPARIOSN EXPRESSION",booleanExpressionID);
                    Row bnce = wfStruct.getSpecificBooleanExpression(booleanExpressionRow, "Bool_Expr_Comp_Expr");
                    leftExpID = (Long)bnce.get("LEFT_EXPRESSION_ID");
                    rightExpID = (Long)bnce.get("RIGHT_EXPRESSION_ID");

                    Object rightValue = getNumericExpression(rightExpID,context,wfStruct,taskContext);
                    Object leftValue = getNumericExpression(leftExpID,context,wfStruct,taskContext);
                    int numCompOperator = ((Integer)bnce.get("OPERATOR")).intValue();

                    if((leftValue != null) && (rightValue != null))
                        return WorkEngineUtil.evaluateBooleanExpression(leftValue,numCompOperator,rightValue);
                    else
                        return false;
            }

            // Compares two time expressions. Either side may resolve to null, for example an unset
            // relvar attribute or an unknown date personality, and that yields false.
            case 10:
            {
                    logger.log(Level.FINE, "Boolean Expression with ID as {0} is a BOOLEAN TIME COMPARISON",booleanExpressionID);
                    Row btc = wfStruct.getSpecificBooleanExpression(booleanExpressionRow, "Bool_Time_Comp_Time");
                    leftExpID = (Long)btc.get("LEFT_TIME_EXPRESSION_ID");
                    Timestamp leftTimeVal = getDateExpression(leftExpID,context,wfStruct,taskContext);
                    rightExpID = (Long)btc.get("RIGHT_TIME_EXPRESSION_ID");
                    int timeConstOperator = ((Integer)btc.get("OPERATOR")).intValue();
                    Timestamp rightTimeVal = getDateExpression(rightExpID,context,wfStruct,taskContext);

                    if((leftTimeVal != null) && (rightTimeVal != null))
                        return WorkEngineUtil.evaluateBooleanExpression(leftTimeVal,timeConstOperator,rightTimeVal);
                    else
                        return false;
            }

            // Time expression against a Timestamp CONSTANT stored in Bool_Time_Comp_Const. The
            // constant is cast directly, so the column must hold a Timestamp.
            case 62:
            {
                    logger.log(Level.FINE, "Boolean Expression with ID as {0} is a BOOLEAN TIME COMPARISON CONSTANT",booleanExpressionID);
                    Row leftTimeExpr = wfStruct.getSpecificBooleanExpression(booleanExpressionRow, "Bool_Time_Comp_Const");
                    leftExpID = (Long)leftTimeExpr.get("LEFT_TIME_EXPRESSION_ID");
                    Timestamp leftValConst = getDateExpression(leftExpID, context,wfStruct,taskContext);
                    int timeCompOperator = ((Integer)leftTimeExpr.get("OPERATOR")).intValue();

                    Timestamp rightValConst = (Timestamp)leftTimeExpr.get("CONSTANT");

                    if((leftValConst != null) && (rightValConst != null))
                       return WorkEngineUtil.evaluateBooleanExpression(leftValConst,timeCompOperator,rightValConst);
                    else
                        return false;
            }

            // String-to-string comparison. As with the numeric case, the right operand is
            // evaluated before the left, and a null on either side gives false.
            case 8:
            {
                    logger.log(Level.FINE, "Boolean Expression with ID as {0} is a BOOLEAN STRING OPERATOR STRING",booleanExpressionID);
                    Row bsos = wfStruct.getSpecificBooleanExpression(booleanExpressionRow,"Bool_Str_Comp_Str");
                    leftExpID = (Long)bsos.get("LEFT_EXPRESSION_ID");
                    rightExpID = (Long)bsos.get("RIGHT_EXPRESSION_ID");

                    rightStrValue = getStringExpression(rightExpID, context,wfStruct,taskContext);
                    leftStrValue = getStringExpression(leftExpID,context,wfStruct,taskContext);

                    int strCompOperator = ((Integer)bsos.get("OPERATOR")).intValue();

                    if((leftStrValue != null) && (rightStrValue != null))
                        return WorkEngineUtil.evaluateBooleanExpression(leftStrValue,strCompOperator,rightStrValue);
                    else
                        return false;
            }

            // Constant on the left, expression on the right. The constant stays the first
            // argument, so order-sensitive operators treat it as the left operand.
            case 9:
            {
                logger.log(Level.FINE, "Boolean Expression with ID as {0} is a BOOLEAN CONSTANT OPERATOR STRING",booleanExpressionID);
                Row bcse = wfStruct.getSpecificBooleanExpression(booleanExpressionRow,"Bool_Const_Comp_Str");
                rightExpID = (Long)bcse.get("RIGHT_EXPRESSION_ID");
                String constantStr = (String) bcse.get("CONSTANT");
                String rightStrConstValue = getStringExpression(rightExpID, context,wfStruct,taskContext);
                int constOperator = ((Integer)bcse.get("OPERATOR")).intValue();

                if((constantStr != null)&&(rightStrConstValue != null))
                    return WorkEngineUtil.evaluateBooleanExpression(constantStr,constOperator,rightStrConstValue);
                else
                    return false;
            }

            // String expression on the left compared with a string constant stored in the row.
            case 7:
            {
                   logger.log(Level.FINE, "Boolean Expression with ID as {0} is a BOOLEAN STRING OPERATOR CONSTANT",booleanExpressionID);
                   Row bsce = wfStruct.getSpecificBooleanExpression(booleanExpressionRow,"Bool_Str_Comp_Const");
                   leftExpID = (Long)bsce.get("LEFT_EXPRESSION_ID");
                   String strConstant = (String) bsce.get("CONSTANT");

                   leftStrValue = getStringExpression(leftExpID, context,wfStruct,taskContext);
                   int strOperator = ((Integer)bsce.get("OPERATOR")).intValue();

                   if((leftStrValue != null) && (strConstant != null))
                       return WorkEngineUtil.evaluateBooleanExpression(leftStrValue,strOperator,strConstant);
                   else
                       return false;
            }

            // Same flow as the numeric constant comparison, but read from Bool_Num_Comp_Decimal,
            // so CONSTANT is whatever type that column holds.
            case 120:
            {
                  logger.log(Level.FINE, "Boolean Expression with ID as {0} is a BOOLEAN NUMERIC COMPARISON DECIMAL CONSTANT",booleanExpressionID);
                  Row bncc = wfStruct.getSpecificBooleanExpression(booleanExpressionRow, "Bool_Num_Comp_Decimal");
                  Long numExpID = (Long)bncc.get("LEFT_EXPRESSION_ID");
                  Object numConstant = bncc.get("CONSTANT");

                  Object numValue = getNumericExpression(numExpID,context,wfStruct,taskContext);
                  int numOperator = ((Integer)bncc.get("OPERATOR")).intValue();

                  if((numValue != null) && (numConstant != null))
                     return WorkEngineUtil.evaluateBooleanExpression(numValue,numOperator,numConstant);
                  else
                      return false;
            }

            // Decimal comparison over a data-object numeric expression. The expression ID must
            // have either an Int_DataObj_Expr or a Decimal_DataObj_Expr row; otherwise the result
            // is false.
            case 121:
            {
                   Row nobjRow = wfStruct.getSpecificBooleanExpression(booleanExpressionRow,"Bool_Decimal_Dataobj_Expr");
                   Long numericExpID = (Long)nobjRow.get("NUMERIC_EXPRESSION_ID");
                   // The Int row is tried first. The Decimal table is consulted only when no Int
                   // row exists for this ID.
                   Row numExpression = wfStruct.getSpecificNumericExpression(numericExpID,"Int_DataObj_Expr");
                   if(numExpression == null)
                      numExpression = wfStruct.getSpecificNumericExpression(numericExpID,"Decimal_DataObj_Expr");

                   if(numExpression != null)
                   {
                       int nOperator = ((Integer)nobjRow.get("OPERATOR")).intValue();
                       Object nConstant = nobjRow.get("CONSTANT");
                       Object numericValue = getNumericExpression(numericExpID, context,wfStruct,taskContext);

                       return WorkEngineUtil.evaluateBooleanExpression(numericValue,nOperator,nConstant);
                   }
                   else
                     return false;
            }


            // Composed expression. Both sub-expressions are evaluated before the operator is
            // applied, so nothing short-circuits. Side effects, such as regex matcher advances and
            // relvar registrations, happen on both sides. Operator 21 gives AND, 22 gives OR, and
            // any other operator leaves result false.
            case 13:
            {
                    logger.log(Level.FINE,"Boolean Expression with ID as {0} is a BOOLEAN COMPOSED EXPRESSIONS",booleanExpressionID);
                    result = false;

                    Row ce = wfStruct.getSpecificBooleanExpression(booleanExpressionRow,"Bool_Composed_Expr");
                    Long leftExpressionID = (Long)ce.get("LEFT_EXPRESSION_ID");
                    int operator = ((Integer)ce.get("OPERATOR")).intValue();
                    Long rightExpressionID = (Long)ce.get("RIGHT_EXPRESSION_ID");

                    // Each side is fetched as a full Boolean_Expressions row by its own ID, so
                    // sides can be any personality, including further composed expressions.
                    boolean leftBooleanValue = evaluateBooleanExpression(wfStruct.getBooleanExpressions(leftExpressionID),context,wfStruct,taskContext);
                    boolean rightBooleanValue = evaluateBooleanExpression(wfStruct.getBooleanExpressions(rightExpressionID),context,wfStruct,taskContext);

                    if(operator == 21)
                      result = leftBooleanValue && rightBooleanValue;

                    if(operator == 22)
                      result = leftBooleanValue || rightBooleanValue;

                    logger.log(Level.FINE, "The Result of ExpressionComposed with ID {0} evaluates to {1}",new Object[]{booleanExpressionID,new Boolean(result)});

                    return result;
            }

            // Expression with terms. Each term row names a boolean expression and a NEGATE_TERM
            // flag, and TERM_CONJUG_OPERATOR chooses how the terms are joined, using the same 21
            // and 22 codes as composed expressions.
            case 14:
            {
                    logger.log(Level.FINE,"Boolean Expression with ID as {0} is a BOOLEAN EXPRESSION WITH TERMS",booleanExpressionID);
                    Row beftRow = wfStruct.getSpecificBooleanExpression(booleanExpressionRow,"Bool_Expr_With_Terms");
                    int expOperator = ((Integer)beftRow.get("TERM_CONJUG_OPERATOR")).intValue();

                    // Terms are collected into parallel arrays first, so index i pairs bv1[i] with
                    // its own negate flag. The order is the list order returned by wfStruct, which
                    // matters because evaluation stops early.
                    List ex = wfStruct.getBooleanExpToTerms(booleanExpressionID);
                    Row[] bv1 = new Row[ex.size()];
                    boolean[] shoudnegate = new boolean[ex.size()];
                    int j = 0;
                    Iterator itt = ex.iterator();

                    while(itt.hasNext()){
                        Row bettRow = (Row)itt.next();
                        Long expressionID = (Long)bettRow.get("TERM_EXP_ID");
                        // NEGATE_TERM is unboxed directly, so every term row needs a non-null
                        // flag.
                        shoudnegate[j] = ((Boolean)bettRow.get("NEGATE_TERM")).booleanValue();
                        bv1[j] = wfStruct.getBooleanExpressions(expressionID);
                        j++;
                    }

                    // AND starts from true and stops at the first term that is false after
                    // negation. Example: terms (true, negated) then (true) give false on the first
                    // term, and the second is never evaluated. An empty term list returns true.
                    if(expOperator==21 )
                    {
                             boolean resul = true;
                             for (int i=0; i<bv1.length; i++ )  {
                                    Row bvObject = bv1[i];
                                    boolean shouldNegate = shoudnegate[i];
                                    boolean tempResult = evaluateBooleanExpression(bvObject,context,wfStruct,taskContext);
                                    if(shouldNegate)
                                        tempResult = !tempResult;

                                    resul = resul && tempResult;
                                    if(!resul)
                                          break;
                            }
                       logger.log(Level.FINE,"The Composed Expression with Terms for AND evaluates to{0}",new Boolean(resul));
                       return resul;
                   }
                   else
                    if(expOperator==22 )
                    {
                             // OR starts from false and stops at the first term that is true after
                             // negation. Example: terms (false) then (false, negated) give true on
                             // the second. An empty term list returns false.
                             boolean defaultResult = false;
                             for (int i=0; i<bv1.length; i++){
                                  Row bvObject = bv1[i];
                                  boolean  shouldyNegate = shoudnegate[i];
                                  boolean tempResult = evaluateBooleanExpression(bvObject,context, wfStruct,taskContext);
                                  if(shouldyNegate)
                                     tempResult = !tempResult;

                                  defaultResult = defaultResult || tempResult;
                                  if(defaultResult == true)
                                     break;
                           }
                           logger.log(Level.FINE,"The Composed Expression with Terms for OR evaluates to{0}",new Boolean(defaultResult));
                           return defaultResult;
                   }
            }

            //Boolean Regular Expressions
             case 72:
             {
                    // Boolean regular expression. The input text comes from a string expression,
                    // the pattern text is built by getComposedPattern, and flag bits come from the
                    // pattern row when it is a character-class pattern (personality 86). Operator
                    // 24 tests a full match, and 25 searches from FIND_INDEX.
                    logger.log(Level.FINE,"Boolean Expression with ID as {0} is a BOOLEAN REG EXPRESSION ",booleanExpressionID);
                    Row boolRegExpr = wfStruct.getSpecificBooleanExpression(booleanExpressionRow,"Boolean_Reg_Expr");
                    Long patternExprID = (Long)boolRegExpr.get("PATTERN_EXPR_ID");
                    int oper = ((Integer)boolRegExpr.get("OPERATOR")).intValue();
                    Long charSequenceID = (Long)boolRegExpr.get("CHAR_SEQUENCE_ID");

                    // A null input string is passed straight to matcher creation. FIND_INDEX is
                    // unboxed, so it must be set even when operator 24 ignores it.
                    String theInput = getStringExpression(charSequenceID,context,wfStruct,taskContext);
                    int findIndex = ((Integer)boolRegExpr.get("FIND_INDEX")).intValue();

                    // Composition runs before the flags are read. For personality 86 it walks the
                    // parent-class tree and wraps the result in boundary matchers.
                    String regex = getComposedPattern(patternExprID,context,wfStruct,taskContext);

                     int selExpression = wfStruct.getPatternExpressionPersonality(patternExprID);
                     boolean case_insensitive=false;
                     boolean permit_comments=false;
                     boolean dot_all=false;
                     boolean is_multiline=false;
                     int options = 0;
                     // Only personality 86 patterns carry flag columns; string-based and variable
                     // patterns compile with options 0. Example: CASE_INSENSITIVE and MULTILINE
                     // set, the others clear, give options = Pattern.CASE_INSENSITIVE |
                     // Pattern.MULTILINE.
                     switch (selExpression) {
                             case 86:{
                                     Row patternExpr = wfStruct.getSpecificPatternExpression(patternExprID,"Pattern_To_Char_Expr");
                                     case_insensitive = ((Boolean)patternExpr.get("CASE_INSENSITIVE")).booleanValue();
                                     permit_comments = ((Boolean)patternExpr.get("PERMIT_COMMENTS")).booleanValue();
                                     dot_all = ((Boolean)patternExpr.get("DOT_ALL")).booleanValue();
                                     is_multiline = ((Boolean)patternExpr.get("IS_MULTILINE")).booleanValue();
                                      if (case_insensitive){
                                          options |= Pattern.CASE_INSENSITIVE;
                                      }
                                      if (permit_comments){
                                           options |= Pattern.COMMENTS;
                                      }
                                      if (dot_all){
                                          options |= Pattern.DOTALL;
                                      }
                                      if (is_multiline){
                                          options |= Pattern.MULTILINE;
                                      }
                           }



                      }
                      // Operator 24 compiles a fresh pattern on each evaluation. Operator 25
                      // reuses a matcher cached in the context per pattern expression ID. Any
                      // other operator throws.
                      switch(oper)
                     {
                              case 24:
                              {
                                  // matches() must cover the whole input, so the regex \d+ against
                                  // "abc123" is false here, while operator 25 would find "123".
                                  Pattern ps = Pattern.compile(regex, options);
                                  Matcher m = ps.matcher(theInput);
                                  return m.matches();
                              }
                             case 25:
                             {
                                // The cached matcher is shared with string matcher-group and
                                // numeric start/end-count expressions that look up the same
                                // pattern ID, so those read groups and offsets from wherever this
                                // matcher stands.
                                Matcher mm = context.getMatcher(patternExprID);

                                if(mm == null)
                                {
                                   Pattern pp = Pattern.compile(regex, options);
                                   mm = pp.matcher(theInput);
                                   // The stored matcher stays bound to the input text it was
                                   // created with for every later use of this pattern ID in the
                                   // same context.
                                   context.addMatcher(patternExprID,mm);
                                }

                                  // find(int) resets the matcher and searches from the given
                                  // offset. An offset below 0 or beyond the input length throws
                                  // IndexOutOfBoundsException.
                                  return mm.find(findIndex);
                             }
                             default: throw new RuleEvaluationException("No operator defined for this boolean regular expression ");

                     }
                  }

            // Negation: evaluates the expression named by EXP_TO_BE_NEGATED through the full
            // dispatcher and inverts the result.
            case 16:
            {
                  logger.log(Level.FINE,"Boolean Expression with ID as {0} is a BOOLEAN NEGATE EXPRESSIONS",booleanExpressionID);
                  Row bne = wfStruct.getSpecificBooleanExpression(booleanExpressionRow,"Bool_Neg_Expr");
                  Long expID = (Long)bne.get("EXP_TO_BE_NEGATED");

                  boolean val = evaluateBooleanExpression(wfStruct.getBooleanExpressions(expID),context,wfStruct,taskContext);
                  return (!val);
            }

             // String data-object expression. The Str_DataObj_Expr row names an object in the
             // message's object store, a table and a column. The OPERATOR value picks a
             // personality test (200 to 202) or otherwise a plain string comparison.
             case 64:
             {
                    Row objRow = wfStruct.getSpecificBooleanExpression(booleanExpressionRow,"Bool_Str_Dataobj_Expr");
                    Long stringExpID = (Long)objRow.get("STRING_EXPRESSION_ID");

                    // The string expression ID must have a Str_DataObj_Expr row for any of the
                    // tests below to run.
                    Row strExpression = wfStruct.getSpecificStringExpression(stringExpID,"Str_DataObj_Expr");
                    if(strExpression != null){
                      String objectName = (String)strExpression.get("OBJECT_NAME");
                      String tableName = (String)strExpression.get("TABLE_NAME");
                      String columnName = (String)strExpression.get("COLUMN_NAME");
                      int dOperator = ((Integer)objRow.get("OPERATOR")).intValue();
                      String dConstant = (String)objRow.get("CONSTANT");

                      // The named object must be a DataObject; the cast fails otherwise. Tests 200
                      // to 202 use it directly, while the default branch re-reads it through
                      // getStringExpression.
                      DataObject resultant = (DataObject)context.getMessage().getObjectStore().getObject(objectName);

                      switch(dOperator)
                      {
                          // Operator 200: is the first row of tableName an instance of the
                          // personality named in CONSTANT, as judged by the cached persistence.
                          case 200:
                          {
                              Row tempRow = resultant.getFirstRow(tableName);
                              return PersistenceUtil.getCachedPersistence().isInstanceOf(tempRow,dConstant);
                          }
                          // Operator 201: the first row must have at most one dominant
                          // personality. More than one is an error, none gives false, and exactly
                          // one is compared with CONSTANT ignoring case, so "Order" matches
                          // "ORDER".
                          case 201:
                          {
                              Row tempsRow = resultant.getFirstRow(tableName);
                              List persList = PersistenceUtil.getCachedPersistence().getDominantPersonalities(tempsRow);
                              if(persList.size() > 1)
                                  throw new RuleEvaluationException("The Data for the rule contains more than one Dominant Personality. The RuleEvaluator does not support this");
                              else
                              {
                                  if(persList.size() == 1)
                                  {
                                      String compPersonality = (String)persList.get(0);
                                      return compPersonality.equalsIgnoreCase(dConstant);
                                  }
                                  else
                                      return false;
                              }

                          }
                          // Operator 202: true when the data object has a table named CONSTANT,
                          // whatever its rows.
                          case 202:
                          {
                              return resultant.containsTable(dConstant);
                          }
                          default:
                          {
                              // Any other operator evaluates the string expression itself, which
                              // reads the last row's column, and compares it with CONSTANT.
                              String sVal = getStringExpression(stringExpID,context,wfStruct,taskContext);
                              return WorkEngineUtil.evaluateBooleanExpression(sVal,dOperator,dConstant);
                          }
                      }
                    }
            }

            // Numeric data-object comparison. It uses the same Int-then-Decimal row lookup as the
            // decimal data-object case, but its operator and constant are read from
            // Bool_Num_Dataobj_Expr.
            case 65:
            {
                   Row nobjRow = wfStruct.getSpecificBooleanExpression(booleanExpressionRow,"Bool_Num_Dataobj_Expr");
                   Long numericExpID = (Long)nobjRow.get("NUMERIC_EXPRESSION_ID");
                   Row numExpression = wfStruct.getSpecificNumericExpression(numericExpID,"Int_DataObj_Expr");
                   if(numExpression == null)
                       numExpression = wfStruct.getSpecificNumericExpression(numericExpID,"Decimal_DataObj_Expr");

                   if(numExpression != null)
                   {
                       int nOperator = ((Integer)nobjRow.get("OPERATOR")).intValue();
                       Object nConstant = nobjRow.get("CONSTANT");

                       Object numericValue = getNumericExpression(numericExpID, context,wfStruct,taskContext);
                       return WorkEngineUtil.evaluateBooleanExpression(numericValue,nOperator,nConstant);
                   }
                   else
                     return false;
            }

            // Boolean constant stored in the row. A null column is an error rather than false.
            case 66:
            {
                logger.log(Level.FINE, "Boolean Expression with ID as {0} is a BOOLEAN_CONSTANT",new Object[]{booleanExpressionID});
                Row boolConst = wfStruct.getSpecificBooleanExpression(booleanExpressionRow, "Boolean_Constants");
                Boolean newVal = (Boolean)boolConst.get("BOOLEAN_CONSTANT");

                if(newVal != null){
                   return newVal.booleanValue();
                }
                else
                   throw new RuleEvaluationException("The BooleanValue for this Expression is Null");

            }
            // Boolean data-object variable. The string, numeric, pattern and date data-object
            // cases use the same lookup order. A new data object is read from template data. An
            // existing one is fetched by personality with the message's criteria when there are
            // criteria. Otherwise it is taken from the message's temporary data object, and only
            // then fetched by personality with null criteria.
            case 105:
            {
                logger.log(Level.FINE, "Boolean Expression with ID as {0} is a BOOLEAN_DATAOBJ_VARS",new Object[]{booleanExpressionID});
                Row bDobjVar = wfStruct.getSpecificBooleanExpression(booleanExpressionRow, "Boolean_DataObj_Vars");
                Long bTemplateID = (Long)bDobjVar.get("TEMPLATE_ID");
                String bVariableName = (String)bDobjVar.get("VARIABLE_NAME");
                String bTableName = (String)bDobjVar.get("TABLE_NAME");
                String bColumnName = (String)bDobjVar.get("COLUMN_NAME");
                Integer booleanIndex = (Integer) bDobjVar.get("TABLE_ARRAY_INDEX");

                // Table name, TABLE_ARRAY_INDEX and column name go to getTemplateData together.
                // Any WorkEngineException from it is rewrapped so the method throws only its
                // declared types.
                if( context.getMessage().isDataObjectNew(bTemplateID,bVariableName) ){
                    try
                   {
                       Boolean boolDataObjVal = (Boolean) context.getMessage().getTemplateData(bTemplateID,bVariableName,bTableName,booleanIndex,bColumnName);
                       if(boolDataObjVal != null)
                         return boolDataObjVal.booleanValue();
                       else
                           throw new RuleEvaluationException("The DataObject Variable is not specified for this String Expression ");
                   }
                    catch(WorkEngineException we)
                    {
                        throw new RuleEvaluationException(we);
                    }
                }
                else
                {
                    // Criteria stored in the message for this variable take priority over any
                    // temporary data object.
                    Criteria ct = context.getMessage().getCriteriaExpression(bTemplateID,bVariableName);
                    if(ct != null)
                    {
                        Row dataObjRow = context.getMessage().getDataObjectVariable(bTemplateID,bVariableName);
                        String personalityName = (String)dataObjRow.get("PERSONALITY_NAME");
                        try
                        {
                            // Only the first row of bTableName is read. The column is unboxed
                            // directly, so it must hold a non-null Boolean.
                            DataObject resultant = PersistenceUtil.getCachedPersistence().getForPersonality(personalityName,ct);
                            Row theRow = resultant.getFirstRow(bTableName);
                            return ((Boolean)theRow.get(bColumnName)).booleanValue();
                        }
                        catch(DataAccessException io)
                        {
                            throw new RuleEvaluationException(io);
                        }

                    }
                    else
                    {
                        // A temporary data object kept in the message is used when there are no
                        // criteria. Its first row of bTableName supplies the value.
                        DataObject resultant = context.getMessage().getTempDataObject(bTemplateID,bVariableName);

                        if(resultant != null)
                        {
                           Row theRow = resultant.getFirstRow(bTableName);
                           return ((Boolean)theRow.get(bColumnName)).booleanValue();
                        }
                        else
                        {
                            Row dataObjRow = context.getMessage().getDataObjectVariable(bTemplateID,bVariableName);
                            String personalityName = (String)dataObjRow.get("PERSONALITY_NAME");
                            try
                            {
                                // The last resort passes null criteria to getForPersonality for
                                // the variable's personality.
                                ct = null;
                                resultant = PersistenceUtil.getCachedPersistence().getForPersonality(personalityName,ct);
                                Row theRow = resultant.getFirstRow(bTableName);
                                return ((Boolean)theRow.get(bColumnName)).booleanValue();
                            }
                            catch(DataAccessException io)
                            {
                                throw new RuleEvaluationException(io);
                            }


                        }
                    }
                }
            }
        }
        // Reached when the personality matches no case. Unknown expression kinds evaluate to false
        // instead of throwing.
        return false;
    }

    /**
     * Builds the regex text for a pattern expression. Personality 86 composes a parent-class tree
     * and adds boundary matchers. 87 uses a string expression's value verbatim. 88 reads a relvar
     * attribute, 89 a template variable, and 109 a data-object variable. Unknown personalities
     * return null.
     */
    public static String getComposedPattern(Long patternExprID,WorkFlowContext context, WorkFlowStructure wfStruct, TaskContext taskContext) throws DataAccessException, RuleEvaluationException{

        int selectedExpression = wfStruct.getPatternExpressionPersonality(patternExprID);
        switch(selectedExpression)
        {
            case 86:
            {
                Row patternExpr = wfStruct.getSpecificPatternExpression(patternExprID,"Pattern_To_Char_Expr");
                // The tree is composed first and the boundary matchers are wrapped around the
                // finished string, so they sit outside any group, quantifier or quotation of the
                // root node.
                Long parentClassExprID = (Long) patternExpr.get("PARENT_EXPR_ID");
                String parentClassString = getComposedParentClass(parentClassExprID,context,wfStruct,taskContext);
                parentClassString = appendBoundaryMatchers(parentClassString,patternExprID,wfStruct);
                return parentClassString;
            }
            case 87:
            {
                Row strPatternExpr = wfStruct.getSpecificPatternExpression(patternExprID,"Pattern_To_Str_Expr");
                Long stringExprID = (Long) strPatternExpr.get("STRING_EXPRESSION_ID");
                // The string value is taken as regex syntax without escaping. For example, "a.b"
                // matches "axb" as well as "a.b".
                return getStringExpression(stringExprID,context,wfStruct,taskContext);
            }
            case 88:
            {
                logger.log(Level.FINE, "Pattern Expression with ID as {0} is a PATTERN_TABLE_VARS",patternExprID);
                Row btv = wfStruct.getSpecificStringExpression(patternExprID, "Pattern_Variables");
                Long srelVarID = (Long) btv.get("RELVAR_ID");
                String attributeName = (String)btv.get("ATTRIBUTE_NAME");

                // Same view/table relvar split as boolean table variables. The attribute value
                // must be a String or the cast fails.
                int relVarPersonality = wfStruct.getRelVarPersonality(srelVarID);
                switch(relVarPersonality)
                {
                       case 36:
                       {
                           Object strResult = getResultForRelVarViews(context,taskContext,attributeName,srelVarID,wfStruct);

                           if(strResult != null){
                                  return (String)strResult;
                           }
                           else
                               return null;
                     }
                     case 37:
                     {
                               Row relVarToTable = wfStruct.getSpecificRelVars(srelVarID,"Relvars_To_Tables");
                               String destVarTableName = (String)relVarToTable.get("TABLE_NAME");
                               context.addRelVarToTable(srelVarID,destVarTableName);

                               Object  endResult = getResultForRelVarTables(context,taskContext,destVarTableName,attributeName,wfStruct);


                               if(endResult != null)
                               {
                                   return (String)endResult;
                               }
                               else
                                   return null;
                      }
                      default: throw new RuleEvaluationException("No RelVar configuration found corresponding to this RelVar ID");
                }

            }
            case 89:
            {
                logger.log(Level.FINE, "Pattern Expression with ID as {0} is a Pattern_TEMPLATE_VARS",patternExprID);
                Row stv = wfStruct.getSpecificPatternExpression(patternExprID, "Pattern_Template_Vars");
                Long templateID = (Long)stv.get("TEMPLATE_ID");
                String variableName = (String)stv.get("VARIABLE_NAME");
                // PATTERN_INDEX is an optional numeric expression that must yield a Long. When it
                // is absent the index is -1.
                Long patternIndexID = (Long)stv.get("PATTERN_INDEX");
                Long patternIndex =new Long(-1);
                if(patternIndexID != null)
                {
                  Object objValue = getNumericExpression(patternIndexID,context,wfStruct,taskContext);
                  patternIndex = (Long)objValue;
                }
                Object newValue = null;
                // Same template-data routing as every template variable: no name for the template
                // ID means workflow task template data.
                if(context.getMessage().getNameByID(templateID) == null)
                    newValue = context.getMessage().getWFTaskTemplateData(templateID,variableName,patternIndex);
                else
                newValue = context.getMessage().getTemplateData(templateID,variableName,patternIndex);
                if(newValue != null){
                  return (String) newValue;
                }
                else
                   throw new RuleEvaluationException("The Pattern Template Variable is null. Need to speicfy a valid value");
            }
            case 109:
            {
                logger.log(Level.FINE, "Pattern Expression with ID as {0} is a Pattern_DATAOBJ_VARS",patternExprID);
                Row pDobjVar = wfStruct.getSpecificPatternExpression(patternExprID, "Pattern_DataObj_Vars");
                Long pTemplateID = (Long) pDobjVar.get("TEMPLATE_ID");
                String pVariableName = (String) pDobjVar.get("VARIABLE_NAME");
                String pTableName = (String) pDobjVar.get("TABLE_NAME");
                String pColumnName = (String) pDobjVar.get("COLUMN_NAME");
                Integer pattIndex = (Integer) pDobjVar.get("TABLE_ARRAY_INDEX");

                try
                {

                // Same lookup order as the boolean data-object case, returning the column value
                // cast to String.
                if( (context.getMessage().isDataObjectNew(pTemplateID,pVariableName))){
                       String pattDataObjVal = (String) context.getMessage().getTemplateData(pTemplateID,pVariableName,pTableName,pattIndex,pColumnName);
                       if(pattDataObjVal != null)
                           return pattDataObjVal;
                       else
                           throw new RuleEvaluationException("The DataObject Variable is not specified for this String Expression ");
                    }
                    else
                    {
                        Criteria ct = context.getMessage().getCriteriaExpression(pTemplateID,pVariableName);
                        if(ct != null)
                        {
                           Row dataObjRow = context.getMessage().getDataObjectVariable(pTemplateID,pVariableName);
                           String personalityName = (String)dataObjRow.get("PERSONALITY_NAME");
                          try
                          {
                            DataObject resultant = PersistenceUtil.getCachedPersistence().getForPersonality(personalityName,ct);
                            Row theRow = resultant.getFirstRow(pTableName);
                            return ((String)theRow.get(pColumnName));
                          }
                          catch(DataAccessException io)
                          {
                            throw new RuleEvaluationException(io);
                          }
                        }
                        else
                        {
                             DataObject resultant = context.getMessage().getTempDataObject(pTemplateID,pVariableName);

                              if(resultant != null)
                              {
                                  Row theRow = resultant.getFirstRow(pTableName);
                                  return ((String)theRow.get(pColumnName));
                               }
                              else
                              {
                                Row dataObjRow = context.getMessage().getDataObjectVariable(pTemplateID,pVariableName);
                                String personalityName = (String)dataObjRow.get("PERSONALITY_NAME");
                                try
                                {
                                    // The final fallback passes null criteria to
                                    // getForPersonality, as in the other data-object cases.
                                    ct = null;
                                    resultant = PersistenceUtil.getCachedPersistence().getForPersonality(personalityName,ct);
                                    Row theRow = resultant.getFirstRow(pTableName);
                                    return ((String)theRow.get(pColumnName));
                                }
                                catch(DataAccessException io)
                                {
                                    throw new RuleEvaluationException(io);
                                }
                               }
                         }
                    }

                 }
                 catch(WorkEngineException we)
                {
                  throw new RuleEvaluationException(we);
                }
            }
            // Unknown pattern personalities yield null.
            default:return null;
        }
    }

    /**
     * Appends a quantifier to an already composed piece. A range adds {min}, {min,} or {min,max},
     * and an operator code then adds a greedy, lazy or possessive suffix. Example: MIN 2 with MAX
     * -1 gives "{2,}", MAX 0 or null gives "{2}", and MAX 5 gives "{2,5}". With operator 110 also
     * present, "a" becomes "a{2,5}?".
     */
    private static String appendQuantifier(String origString,Long parClassID,WorkFlowStructure wfStruct)throws DataAccessException, RuleEvaluationException
    {
       // Nothing is appended unless a Quantifier row exists for this parent-class ID. Below that,
       // the range row and the operator row are each optional and are applied in that order.
       if(wfStruct.checkQuantifierExists(parClassID,"Quantifier","PARENT_EXPR_ID") ){
          StringBuffer buff = new StringBuffer();
          buff.append(origString);
          if(wfStruct.checkQuantifierExists(parClassID,"Quantifier_Range","PARENT_EXPR_ID") )
          {
              Row quantRangeExpr = wfStruct.getSpecificQuantifier(parClassID, "Quantifier_Range");
              // MIN_REPEAT_TIMES is unboxed, so a range row needs a minimum. MAX_REPEAT_TIMES may
              // be null, which closes the brace after the minimum.
              int leftRepeat = ((Integer) quantRangeExpr.get("MIN_REPEAT_TIMES")).intValue();
              Integer rightRepeatInt = (Integer)quantRangeExpr.get("MAX_REPEAT_TIMES");
              buff.append("{");
              buff.append(leftRepeat);
              if(rightRepeatInt != null)
              {
                  int rightRepeat = rightRepeatInt.intValue();
                  // -1 means there is no upper bound and gives {min,}.
                  if(rightRepeat == -1)
                      buff.append(",");
                  else
                  {
                      // 0 means an exact count, so the brace closes right after the minimum, as
                      // with a null maximum.
                      if(rightRepeat == 0)
                      {
                          //do Nothing
                      }
                      else
                      {
                          buff.append(",");
                          buff.append(rightRepeat);
                      }
                  }
              }
              buff.append("}");
          }

          // The operator suffix is added after any range, so both can combine: range {1,3} plus
          // operator 114 gives "{1,3}?+".
          if(wfStruct.checkQuantifierExists(parClassID,"Quantifier_Operator","PARENT_EXPR_ID") )
          {
              Row quantExpr = wfStruct.getSpecificQuantifier(parClassID,"Quantifier_Operator");
              int quantOperator = ((Integer)quantExpr.get("OPERATOR")).intValue();

              // Codes 108 to 110 are the greedy *, + and ?. Codes 111 to 113 are the lazy ??, +?
              // and *?. Codes 114 to 116 are the possessive ?+, ++ and *+. Other codes append
              // nothing.
              switch(quantOperator)
              {
                  case 108:buff.append("*");break;
                  case 109:buff.append("+");break;
                  case 110:buff.append("?");break;
                  case 111:buff.append("??");break;
                  case 112:buff.append("+?");break;
                  case 113:buff.append("*?");break;
                  case 114:buff.append("?+");break;
                  case 115:buff.append("++");break;
                  case 116:buff.append("*+");break;
              }
          }
          return buff.toString();
      }
      else
          return origString;
    }

    /**
     * Applies a Quotation row, if one exists for this node, to the composed piece. Operator 117
     * prefixes a single backslash. Operator 118 wraps the piece in \Q and \E so it matches
     * literally. Example: "a+" with 118 becomes "\Qa+\E", which matches the two characters a and
     * +.
     */
    private static String appendQuotation(String parentClassString,Long parentClassExprID,WorkFlowStructure wfStruct)throws DataAccessException, RuleEvaluationException{
           boolean isExists = wfStruct.checkQuotationExists(parentClassExprID);
           if(isExists){
              Row quotExpr = wfStruct.getSpecificParentClassExpr(parentClassExprID,"Quotation");
              int operator = ((Integer)quotExpr.get("OPERATOR")).intValue();

              StringBuffer buff = new StringBuffer();
              // Without a Quotation row the piece comes back unchanged.
              switch(operator)
              {
                   case 117:
                   {
                          buff.append("\\");
                          buff.append(parentClassString);
                          return buff.toString();
                   }
                   case 118:
                   {
                          buff.append("\\Q");
                          buff.append(parentClassString);
                          buff.append("\\E");
                          return buff.toString();
                   }
              }
           }
           else
             return parentClassString;

           // Reached only when a Quotation row exists with an operator other than 117 or 118; the
           // method then returns null.
           return null;
    }

    /**
     * Wraps the composed pattern with start and end matchers from a Boundary_Matchers row: 119 is
     * the word boundary \b, 120 the non-boundary \B, 121 is ^ and 122 is $. Other codes add
     * nothing. Example: start 121 and end 122 turn "abc" into "^abc$".
     */
    private static String appendBoundaryMatchers(String returnString, Long patternExprID, WorkFlowStructure wfStruct) throws DataAccessException, RuleEvaluationException{

           boolean isExists = wfStruct.checkBoundaryMatchersExists(patternExprID);
           if(isExists)
           {
                Row boundaryExpr = wfStruct.getSpecificPatternExpression(patternExprID,"Boundary_Matchers");
                int startOperator = ((Integer)boundaryExpr.get("START_OPERATOR")).intValue();
                int endOperator  = ((Integer)boundaryExpr.get("END_OPERATOR")).intValue();

                StringBuffer buff = new StringBuffer();
                // Start and end codes are read independently, so any pairing is possible, such as
                // \b at the start and $ at the end.
                switch(startOperator){
                    case 119:{
                         buff.append("\\b");
                         break;
                    }
                    case 120:{
                         buff.append("\\B");
                         break;
                    }
                    case 121:{
                        buff.append("^");
                        break;
                    }
                    case 122:{
                        buff.append("$");
                        break;
                    }
                }
                // The original pattern sits between the two matchers unchanged. No group is added,
                // so an alternation "a|b" becomes "^a|b$" with each anchor binding to one branch.
                buff.append(returnString);
                switch(endOperator){
                    case 119:{
                         buff.append("\\b");
                         break;
                    }
                    case 120:{
                         buff.append("\\B");
                         break;
                    }
                    case 121:{
                        buff.append("^");
                        break;
                    }
                    case 122:{
                        buff.append("$");
                        break;
                    }
                }
                return buff.toString();
           }
           else
               return returnString;
    }

    /**
     * Recursively builds one node of the pattern tree. Personality 75 is a literal string, 76
     * joins two child nodes by alternation (operator 22, left|right) or concatenation (100), and
     * 77 is a character class. The node text is then grouped, quantified and quoted, in that
     * order.
     */
    private static String getComposedParentClass(Long parentClassExprID, WorkFlowContext context, WorkFlowStructure wfStruct, TaskContext taskContext) throws DataAccessException, RuleEvaluationException{
            int selectedExpression = wfStruct.getParentClassPersonality(parentClassExprID);
            Row parExpr = wfStruct.getSpecificParentClassExpr(parentClassExprID,"Parent_Class_Expr");
            // IS_GROUP is read before dispatching, so every node needs a Parent_Class_Expr row
            // with a non-null flag.
            boolean isGroup = ((Boolean)parExpr.get("IS_GROUP")).booleanValue();
            StringBuffer buff = new StringBuffer();
            switch(selectedExpression)
            {
               case 75:{
                    Row simpExpr = wfStruct.getSpecificParentClassExpr(parentClassExprID, "Simple_Class_Expr");
                    String simpReturnVal = (String)simpExpr.get("STRING_CONSTANT");
                    buff.append(simpReturnVal);
                    break;
               }
               // Both children are composed in full, with their own grouping, quantifier and
               // quotation, before they are joined. An operator other than 22 or 100 leaves this
               // node's text empty.
               case 76:{
                    Row charClsExprOpExpr = wfStruct.getSpecificParentClassExpr(parentClassExprID,"Class_Expr_Opr_Expr");
                    Long leftCharClassID = (Long)charClsExprOpExpr.get("LEFT_PATTERN_EXPR_ID");
                    Long rightCharClassID = (Long)charClsExprOpExpr.get("RIGHT_PATTERN_EXPR_ID");
                    int charOperator = ((Integer)charClsExprOpExpr.get("OPERATOR")).intValue();
                    String leftCharClassStr = getComposedParentClass(leftCharClassID,context,wfStruct,taskContext);
                    String rightCharClassStr = getComposedParentClass(rightCharClassID,context,wfStruct,taskContext);
                    switch(charOperator){
                       case 22: {
                            buff.append(leftCharClassStr);
                            buff.append('|');
                            buff.append(rightCharClassStr);
                            break;
                       }
                       case 100:{
                            buff.append(leftCharClassStr);
                            buff.append(rightCharClassStr);
                            break;
                       }
                    }
                    break;
               }
               // A character-class node delegates to getCharachterClass, which handles brackets,
               // negation and user-defined sets.
               case 77:{
                    Row parentCharExpr = wfStruct.getSpecificParentClassExpr(parentClassExprID,"Par_Char_Class_Expr");
                    Long charClassID = (Long)parentCharExpr.get("CHAR_CLASS_EXPR_ID");
                    String charClassStr = getCharachterClass(charClassID,context,wfStruct,taskContext);
                    buff.append(charClassStr);
                    break;
               }

            }
            String parentClassString = null;
            // Grouping comes before the quantifier, so the quantifier binds to the whole group:
            // "ab" grouped with operator 109 gives "(ab)+", while ungrouped it gives "ab+".
            if(isGroup){
               StringBuffer newBuff = new StringBuffer();
               newBuff.append('(');
               newBuff.append(buff.toString());
               newBuff.append(')');
               parentClassString = newBuff.toString();
            }
            else
               parentClassString = buff.toString();

            // Quantifier rows are looked up by this parent-class ID, so each tree node carries its
            // own quantifier.
            parentClassString = appendQuantifier(parentClassString,parentClassExprID,wfStruct);
            // Quotation runs last, so a quoted node also quotes its group parentheses and
            // quantifier, and they match literally.
            parentClassString = appendQuotation(parentClassString,parentClassExprID,wfStruct);

            return parentClassString;
    }

    /**
     * Builds a character class string: optional brackets, an optional ^ right after the opening
     * bracket, then a predefined class or a user-defined class. Example: GENERATE_BRACE true,
     * SHOULD_NEGATE true and constant 101 give "[^\d]".
     */
    private static String getCharachterClass(Long charClassID, WorkFlowContext context, WorkFlowStructure wfStruct, TaskContext taskContext) throws DataAccessException, RuleEvaluationException{
            int selectedExpression = wfStruct.getCharachterClassPersonality(charClassID);
            Row charClassRow = wfStruct.getSpecificCharachterClass(charClassID,"Char_Class_Expr");
            boolean shouldNegate = ((Boolean)charClassRow.get("SHOULD_NEGATE")).booleanValue();
            boolean generateBrace = ((Boolean)charClassRow.get("GENERATE_BRACE")).booleanValue();
            StringBuffer buff = new StringBuffer();
            // GENERATE_BRACE decides both the opening bracket here and the closing bracket at the
            // end, so the two always pair.
            if(generateBrace)
                buff.append('[');

            // The caret is written even when no bracket is generated. Outside brackets it acts as
            // a line anchor rather than a negation.
            if(shouldNegate){
               buff.append('^');
            }

            switch(selectedExpression)
            {
                case 78:{
                     Row preDefRow = wfStruct.getSpecificCharachterClass(charClassID, "Pre_Def_Char_Class");
                     int preDefConstant = ((Integer)preDefRow.get("CHAR_CLASS_CONSTANT")).intValue();
                     // Codes 101 to 107 map to \d, \D, ., \s, \S, \w and \W. Other constants add
                     // nothing.
                     switch(preDefConstant)
                     {
                           case 101: {
                                      buff.append("\\d");
                                      break;
                           }
                           case 102: {
                                      buff.append("\\D");
                                      break;
                           }
                           case 103: {
                                      buff.append(".");
                                      break;
                           }
                           case 104: {
                                      buff.append("\\s");
                                      break;
                           }
                           case 105: {
                                      buff.append("\\S");
                                      break;
                           }
                           case 106: {
                                      buff.append("\\w");
                                      break;
                           }
                           case 107: {
                                      buff.append("\\W");
                                      break;
                           }
                     }
                     break;
                }
                // A user-defined class may itself produce bracketed pieces through
                // getUserDefinedExpression, which lets nested classes and intersections be built.
                case 79:{
                     String result = getUserDefinedCharClass(charClassID,context,wfStruct,taskContext);
                     buff.append(result);
                     break;
                }
            }
           if(generateBrace)
              buff.append(']');

           return buff.toString();

    }

    /**
     * Resolves the User_Def_Char_Class row for charClassID and dispatches on the personality of
     * the ID it points to. Personality 80 is a literal set such as "aeiou", and 81 is a combined
     * expression. Unknown personalities give an empty string.
     */
    private static String getUserDefinedCharClass(Long charClassID, WorkFlowContext context, WorkFlowStructure wfStruct, TaskContext taskContext) throws DataAccessException, RuleEvaluationException{
            StringBuffer buff = new StringBuffer();
            Row userDefRow = wfStruct.getSpecificUserDefClass(charClassID,"User_Def_Char_Class");
            // The row's CHAR_CLASS_EXPR_ID, not charClassID itself, is the key for both the
            // personality and the constant or expression rows below.
            Long userDefID = (Long)userDefRow.get("CHAR_CLASS_EXPR_ID");
            int selectExpr = wfStruct.getUserDefPersonality(userDefID);
            switch(selectExpr){
               case 80:{
                    Row userDefConstRow = wfStruct.getSpecificUserDefClass(userDefID,"Udef_Char_Cls_Const");
                    String userDefConst = (String)userDefConstRow.get("CHAR_CLASS_CONSTANT");
                    buff.append(userDefConst);
                    break;
               }
               case 81:{
                    String returnVal = getUserDefinedExpression(userDefID,context,wfStruct,taskContext);
                    buff.append(returnVal);
                    break;
               }
            }
            return buff.toString();
    }

    /**
     * Personality 82 joins two character classes by intersection (operator 21, left&&right) or by
     * union through concatenation (100). Personality 83 builds a range from two user-defined
     * pieces. Example: range ends "a" and "z" give "a-z", which the bracketed class around it
     * turns into "[a-z]". Unknown operators or personalities return null, and StringBuffer.append
     * then writes the text "null".
     */
    private static String getUserDefinedExpression(Long userDefID, WorkFlowContext context, WorkFlowStructure wfStruct, TaskContext taskContext) throws DataAccessException, RuleEvaluationException{

            int selectedExpression = wfStruct.getUserDefExprPersonality(userDefID);
            switch(selectedExpression)
            {
                case 82: {
                     Row udefExprOprExprRow = wfStruct.getSpecificUserDefClassExpr(userDefID,"Udef_Expr_Opr_Expr");
                     Long leftClassExprID = (Long)udefExprOprExprRow.get("LEFT_CLASS_EXPR_ID");
                     Long rightClassExprID = (Long)udefExprOprExprRow.get("RIGHT_CLASS_EXPR_ID");
                     int operator = ((Integer)udefExprOprExprRow.get("OPERATOR")).intValue();
                     // Both sides recurse into getCharachterClass, so each can bring its own
                     // brackets: "[a-z]" intersected with "[^aeiou]" gives "[a-z]&&[^aeiou]", the
                     // consonants.
                     String leftClassConst = getCharachterClass(leftClassExprID,context,wfStruct,taskContext);
                     String rightClassConst = getCharachterClass(rightClassExprID,context,wfStruct,taskContext);
                     StringBuffer resultBuffer = new StringBuffer();

                     switch(operator)
                     {
                         case 21:{
                               resultBuffer.append(leftClassConst);
                               resultBuffer.append("&&");
                               resultBuffer.append(rightClassConst);
                               return resultBuffer.toString();
                         }
                         case 100:{
                               resultBuffer.append(leftClassConst);
                               resultBuffer.append(rightClassConst);
                               return resultBuffer.toString();
                         }
                         default:
                               return null;
                     }
                }
                // Range ends go through getUserDefinedCharClass, so each end is normally a
                // single-character constant. Longer text gives a different class: "ab" to "z"
                // reads as a, then the range b-z.
                case 83:{
                     Row udefRangeRow = wfStruct.getSpecificUserDefClassExpr(userDefID,"Udef_Class_Range");
                     Long leftClassRangeID = (Long)udefRangeRow.get("LEFT_CLASS_EXPR_ID");
                     Long rightClassRangeID = (Long)udefRangeRow.get("RIGHT_CLASS_EXPR_ID");
                     String leftRangeConst = getUserDefinedCharClass(leftClassRangeID,context,wfStruct,taskContext);
                     String rightRangeConst = getUserDefinedCharClass(rightClassRangeID,context,wfStruct,taskContext);
                     StringBuffer modString = new StringBuffer();
                     modString.append(leftRangeConst);
                     modString.append('-');
                     modString.append(rightRangeConst);
                     return modString.toString();
                }
            }
            return null;
    }




    //Methods for numeric expressions
    public static Object getNumericExpression(Long numericExpID, WorkFlowContext context, WorkFlowStructure wfStruct,TaskContext taskContext)throws DataAccessException, RuleEvaluationException{

        // Evaluates a numeric expression ID to a boxed number whose type depends on its source:
        // Long, Integer or BigDecimal, or whatever a getter, map or column returns. Missing relvar
        // values return null. Missing template values and null operands of arithmetic throw.
        // Unknown personalities throw.
        int selectedExpression = wfStruct.getNumericPersonality(numericExpID);
        switch(selectedExpression)
        {
            // Integral table variable. It uses the same view/table relvar split as boolean table
            // variables, and the value is returned uncast in whatever type the column holds.
            case 18:
            {
               logger.log(Level.FINE, "Numeric Expression with ID as {0} is a NUMERIC TABLE VARIABLES",numericExpID);
               Row btv = wfStruct.getSpecificNumericExpression(numericExpID, "Integral_Variables");
               Long nrelVarID = (Long) btv.get("RELVAR_ID");
               String attributeName = (String)btv.get("ATTRIBUTE_NAME");

               int relVarPersonality = wfStruct.getRelVarPersonality(nrelVarID);
               switch(relVarPersonality)
               {
                      case 36:
                     {
                               Object longResult = getResultForRelVarViews(context,taskContext,attributeName,nrelVarID,wfStruct);
                               logger.log(Level.FINEST,"The Result of Numeric Table Variable for RelVar To View is {0} ",longResult);

                               if(longResult != null)
                               {
                                   return longResult;
                               }
                               else
                                   return null;
                      }
                    case 37:
                    {
                                Row relVarToTable = wfStruct.getSpecificRelVars(nrelVarID,"Relvars_To_Tables");
                                String destVarTableName = (String)relVarToTable.get("TABLE_NAME");
                                // Registers the relvar's table in the context before reading, as
                                // the other table-variable cases do.
                                context.addRelVarToTable(nrelVarID,destVarTableName);
                                Object endResult  = getResultForRelVarTables(context,taskContext,destVarTableName,attributeName,wfStruct);

                                logger.log(Level.FINEST,"The Result of Numeric Table Variable for RelVar To Table is {0} ",endResult);
                               if(endResult != null)
                               {
                                 return endResult;
                               }
                               else
                                   return null;
                      }
                      default: throw new RuleEvaluationException("No RelVar configuration found corresponding to this RelVar ID");
                }
            }
            // Integral template variable. The optional index expression defaults to -1, and a null
            // value is an error.
            case 19:{

                 logger.log(Level.FINE, "Numeric Expression with ID as {0} is a NUMERIC TEMPLATE VARIABLES",numericExpID);
                 Row ntv = wfStruct.getSpecificNumericExpression(numericExpID, "Integral_Template_Vars");
                 Long templateID = (Long)ntv.get("TEMPLATE_ID");
                 String variableName = (String)ntv.get("VARIABLE_NAME");
                 // The index expression recurses into this method and must produce a Long.
                 Long numericIndexID = (Long)ntv.get("INTEGRAL_INDEX");

                 Long integerIndex =new Long(-1);
                 if(numericIndexID != null)
                 {
                     Object objValue = getNumericExpression(numericIndexID,context,wfStruct,taskContext);
                     integerIndex = (Long)objValue;
                 }

                 Object value = null;
                  if(context.getMessage().getNameByID(templateID) == null)
                       value = context.getMessage().getWFTaskTemplateData(templateID,variableName,integerIndex);
                  else
                  {
                       value = context.getMessage().getTemplateData(templateID,variableName,integerIndex);
                  }

                 if(value != null){
                    return value;
                 }
                 else
                     throw new RuleEvaluationException("The Template Variable is not specified for this Numeric Expression ");
            }
            // Integral aggregate over the view of a relvar.
            case 20:
            {
                    logger.log(Level.FINE, "Numeric Expression with ID as {0} is a INTEGRAL_AGG_VARS",numericExpID);
                    Row nav = wfStruct.getSpecificNumericExpression(numericExpID, "Integral_Agg_Vars");
                    Long numRelVarID = (Long)nav.get("RELVAR_ID");
                    String aggColumnName = (String)nav.get("ATTRIBUTE_NAME");

                    DataObject aggView = null;
                    int aggOperator = ((Integer)nav.get("AGGREGATE_OPERATOR")).intValue();
                    logger.log(Level.FINEST,"The Aggregate View is null ");

                    // The view is built from the relvar's configuration by CriteriaUtil. Null
                    // means there is no view, and the aggregate then returns null.
                    aggView = CriteriaUtil.getViews(wfStruct, context, numRelVarID,taskContext);
                    logger.log(Level.FINEST,"The Aggregate View is  {0} ",new Object[]{aggView});
                    if(aggView != null)
                    {
                        // Tables are visited in the view's own order, and the first qualifying
                        // table decides the result.
                        List tables = aggView.getTableNames();

                        List value = new ArrayList();
                        List primValue = new ArrayList();
                        Iterator it = tables.iterator();

                        tableLoop:
                        while(it.hasNext()){

                               String tableName = (String)it.next();
                               try
                               {
                                   Long aggCount = null;
                                   switch(aggOperator){
                                      // Operator 59 counts the rows of the first table in the view
                                      // and returns at once, ignoring ATTRIBUTE_NAME. Example: a
                                      // view whose first table holds 4 rows gives 4L.
                                      case 59: {
                                             Iterator itss = aggView.getRows(tableName);
                                             while(itss.hasNext()){
                                                primValue.add(itss.next());
                                             }
                                             aggCount = new Long(primValue.size());
                                             return aggCount;
                                       }
                                      default:{
                                           // Other operators take values from the first table
                                           // whose metadata defines a column named exactly
                                           // aggColumnName. Null cells are skipped. Example: cells
                                           // 3, null and 5 collect [3, 5].
                                           TableDefinition td = MetaDataUtil.getTableDefinitionByName(tableName);
                                           ColumnDefinition cd = td.getColumnDefinitionByName(aggColumnName);

                                           if( (cd != null) && (cd.getColumnName().equals(aggColumnName)) )
                                           {
                                                  Iterator itss  =  aggView.getRows(tableName);
                                                  while(itss.hasNext())
                                                  {
                                                      Row nextRow = (Row)itss.next();
                                                      Object rowVal = nextRow.get(aggColumnName);
                                                      if(rowVal != null)
                                                         value.add(rowVal);

                                                  }
                                                  // The labelled break leaves the table loop once
                                                  // values have been collected from the first matching
                                                  // table.
                                                  break tableLoop;
                                            }
                                      }
                                   }
                               }
                               catch(MetaDataException mde)
                               {
                                  // A table without metadata is printed and skipped. If no table
                                  // matches, an empty list reaches the aggregate.
                                  mde.printStackTrace();
                               }
                    }
                    // WorkEngineUtil applies the integral aggregate operator to the collected
                    // values and decides the result for an empty list.
                    return WorkEngineUtil.evaluateIntegralAggOperator(aggOperator,value);
                }
                    else
                        return null;
              }
              case 21:{
                    logger.log(Level.FINE, "Numeric Expression with ID as {0} is a NUMERIC RANK VARIABLE",numericExpID);
                    return null;
               }
               case 22:
                    break;
               // Integral value from a data object held in the message's object store, read from
               // its named table and column.
               case 25:
               {
                    logger.log(Level.FINE, "Numeric Expression with ID as {0} is a INTEGRAL_DOBJ_EXPR",numericExpID);
                    Row nde = wfStruct.getSpecificNumericExpression(numericExpID, "Int_DataObj_Expr");
                    String objName = (String)nde.get("OBJECT_NAME");
                    DataObject compObj = (DataObject)context.getMessage().getObjectStore().getObject(objName);
                    String tableName = (String)nde.get("TABLE_NAME");
                    String columnName = (String)nde.get("COLUMN_NAME");
                    boolean isOriginal = ((Boolean)nde.get("IS_ORIGINAL")).booleanValue();

                    try
                    {
                      // All rows of tableName are walked and only the last is kept, so with rows
                      // r1, r2 and r3 the value comes from r3. An empty table returns null.
                      Iterator it = compObj.getRows(tableName);
                      Row compRow = null;
                      while(it.hasNext())
                      {
                          compRow = (Row)it.next();
                      }
                      Object returnVal = null;
                       if(compRow == null)
                          return returnVal;
                       // IS_ORIGINAL picks the row's original value instead of its current one, so
                       // a value changed during the workflow can be compared with what it was
                       // before.
                       if(!isOriginal)
                          returnVal = compRow.get(columnName);
                       else
                          returnVal = compRow.getOriginalValue(columnName);

                       return returnVal;
                    }
                    catch(DataAccessException ite)
                    {
                        throw new RuleEvaluationException(ite);
                    }
               }
               // Number derived from strings. The left string is required. The right one is
               // evaluated only when configured, and it may reach WorkEngineUtil as null.
               case 26:
               {
               logger.log(Level.FINE,"Numeric Expression with ID as {0} is a STRING DERIVED INTEGRAL EXPRESSION",numericExpID);

               Row sdnv = wfStruct.getSpecificNumericExpression(numericExpID,"Str_Deriv_Int_Vars");
               Long leftStringExpID = (Long)sdnv.get("LEFT_EXPRESSION_ID");
               Long rightStringExpID = (Long)sdnv.get("RIGHT_EXPRESSION_ID");
               int stringOperator = ((Integer)sdnv.get("OPERATOR")).intValue();

               String leftStringVal = getStringExpression(leftStringExpID,context,wfStruct,taskContext);
               String rightStringVal = null;
               // Without a RIGHT_EXPRESSION_ID the right string stays null, which leaves
               // single-operand string operators possible.
               if(rightStringExpID != null)
                  rightStringVal = getStringExpression(rightStringExpID,context,wfStruct,taskContext);

               if(leftStringVal != null)
                   return  WorkEngineUtil.evaluateNumericExpressionFromString(leftStringVal,stringOperator,rightStringVal);
               else
                   throw new RuleEvaluationException("The leftval is null");
              }
              // Integral value from an object in the task context's object store, not the
              // message's. A plain object is read through its getter: ATTRIBUTE_NAME "amount"
              // invokes getAmount(). A HashMap object is read by key, and a missing or null entry
              // is an error.
              case 54:{

                   logger.log(Level.FINE, "Numeric Expression with ID as {0} is a INTEGRAL_OBJ_EXPR",numericExpID);

                   Row noe = wfStruct.getSpecificNumericExpression(numericExpID,"Int_Obj_Expr");
                   String nobjName = (String)noe.get("OBJECT_NAME");
                   String nattribName = (String)noe.get("ATTRIBUTE_NAME");
                   boolean isHashMap = ((Boolean)noe.get("IS_HASHMAP")).booleanValue();
                   // This case needs a non-null taskContext, since the store is read from it
                   // directly.
                   ObjectStore objStore = taskContext.getObjectStore();

                   Object obj = objStore.getObject(nobjName);
                   if(obj != null)
                   {
                       if(!isHashMap)
                       {
                        try
                        {
                           Method method = null;
                           Class objClass = obj.getClass();
                           String attribuName = convertFirstCharToUpper(nattribName);
                           // getMethod finds only public methods, inherited ones included, and
                           // here only ones taking no parameters.
                           method = objClass.getMethod("get" + attribuName, null);

                           // An empty argument array matches the zero-parameter getter. Exceptions
                           // thrown inside the getter arrive as InvocationTargetException and are
                           // rewrapped below.
                           Object[] args = new Object[0];
                           return method.invoke(obj,args);

                       }
                       catch(NoSuchMethodException io)
                       {
                           String msg = "No Such Method Exception when evaluating Object based Rule with ExpressionID as " + numericExpID;
                           throw new DataAccessException(msg,io);
                       }
                       catch(IllegalAccessException ioa)
                       {
                           String msg = "Illegal Access Exception when evaluating Object based Rule with ExpressionID as " + numericExpID;
                           throw new DataAccessException(msg,ioa);
                       }
                       catch(InvocationTargetException ite)
                       {
                           String msg = "Invocation Target Exception when evaluating Object based Rule with ExpressionID as " + numericExpID;
                           throw  new DataAccessException(msg,ite);
                       }
                       }
                       else
                       {
                           Object returnObject = null;
                           try
                           {
                               // An object that is not a HashMap fails this cast and is reported
                               // as a DataAccessException about casting.
                               HashMap map = (HashMap)obj;
                               returnObject = map.get(nattribName);
                           }
                           catch(Exception io)
                           {
                               throw new DataAccessException("Error casting Hashmap ",io);
                           }
                               // A key that is absent or maps to null is treated the same and
                               // throws.
                               if(returnObject != null)
                                  return returnObject;
                               else
                                   throw new DataAccessException("Object Not Found");
                       }
                   }
                   else
                   {
                       // An object name with no entry in the store is an error that carries the
                       // expression ID.
                       String msg = "Error when evaluating Object Expression with Expression ID as " + numericExpID;
                       throw new DataAccessException(msg);
                   }

               }

               // Converts another expression to a Long according to its expression personality.
               // Personality 33 parses a string as a decimal long: "42" gives 42, while "4.2"
               // throws NumberFormatException. Personality 34 takes a numeric value, and a
               // BigDecimal is truncated by longValue, so 7.9 gives 7. Personality 35 gives a time
               // as epoch milliseconds. Other personalities or numeric types give null.
               case 68:
               {
                  logger.log(Level.FINE, "NUMERIC Expression with ID as {0} is a INTEGRAL_EXPR_TO_INTEGRAL",numericExpID);
                  Row nce = wfStruct.getSpecificNumericExpression(numericExpID,"Int_Expr_To_Int");
                  Long expID = (Long)nce.get("EXPRESSION_ID");
                  // The expression personality tells which evaluator to call for the same
                  // expression ID.
                  int expPers = wfStruct.getExpressionPersonality(expID);
                  Long convertVal = null;

                   switch(expPers)
                   {

                     case 33:{
                         String tempString = getStringExpression(expID,context,wfStruct,taskContext);
                         convertVal  = new Long(tempString);
                         break;
                      }
                      case 34:{
                         Object val = getNumericExpression(expID,context,wfStruct,taskContext);
                         if(val instanceof Long)
                         {
                             convertVal = (Long)val;
                         }
                         else
                             if(val instanceof Integer)
                             {
                                  Integer integerVal = (Integer)val;
                                  long tempVal = integerVal.longValue();
                                  convertVal = new Long(tempVal);
                             }
                             else
                                 if(val instanceof BigDecimal)
                                 {
                                     BigDecimal bVal = (BigDecimal)val;
                                     convertVal = (bVal.longValue());
                                 }
                         break;
                       }
                       case 35:{
                          Timestamp datVal = getDateExpression(expID,context,wfStruct,taskContext);
                          // The date evaluator may return null, for example for an unset relvar,
                          // and getTime then throws NullPointerException.
                          convertVal = new Long(datVal.getTime());
                          break;
                       }
                       default: convertVal = null;
                   }
                   return convertVal;
              }
              // Start or end offset of a regex match, found through the Boolean_Reg_Expr row of a
              // boolean expression.
              case 90:{
                  logger.log(Level.FINE, "Numeric Expression with ID as {0} is a START END COUNT",numericExpID);
                  Row startEndRow = wfStruct.getSpecificNumericExpression(numericExpID,"Start_End_Count");
                  Long booleanExpID = (Long)startEndRow.get("BOOLEAN_REG_EXPR_ID");
                  int intOperator = ((Integer)startEndRow.get("OPERATION")).intValue();
                  int startEndIndex = ((Integer)startEndRow.get("START_END_INDEX")).intValue();

                  //Begin The Boolean Regular Expression

                   Row booleanExpressionRow = new Row("Boolean_Expressions");
                   // getSpecificBooleanExpression is keyed by a row, so a new row carrying only
                   // BOOLEAN_EXPRESSION_ID is enough to fetch the Boolean_Reg_Expr configuration.
                   booleanExpressionRow.set("BOOLEAN_EXPRESSION_ID",booleanExpID);
                   Row boolRegExpr = wfStruct.getSpecificBooleanExpression(booleanExpressionRow,"Boolean_Reg_Expr");
                   Long patternExprID = (Long)boolRegExpr.get("PATTERN_EXPR_ID");
                   int oper = ((Integer)boolRegExpr.get("OPERATOR")).intValue();
                   Long charSequenceID = (Long)boolRegExpr.get("CHAR_SEQUENCE_ID");

                   // Input text, pattern text and flags are rebuilt exactly as in the boolean
                   // regex case. FIND_INDEX is read but only the operator row's start/end settings
                   // are used here.
                   String theInput = getStringExpression(charSequenceID,context,wfStruct,taskContext);
                   int findIndex = ((Integer)boolRegExpr.get("FIND_INDEX")).intValue();

                   String regex = getComposedPattern(patternExprID,context,wfStruct,taskContext);

                    int selExpression = wfStruct.getPatternExpressionPersonality(patternExprID);
                     boolean case_insensitive=false;
                     boolean permit_comments=false;
                     boolean dot_all=false;
                     boolean is_multiline=false;
                     int options = 0;

                    switch (selExpression) {
                             case 86:{
                                     Row patternExpr = wfStruct.getSpecificPatternExpression(patternExprID,"Pattern_To_Char_Expr");
                                     case_insensitive = ((Boolean)patternExpr.get("CASE_INSENSITIVE")).booleanValue();
                                     permit_comments = ((Boolean)patternExpr.get("PERMIT_COMMENTS")).booleanValue();
                                     dot_all = ((Boolean)patternExpr.get("DOT_ALL")).booleanValue();
                                     is_multiline = ((Boolean)patternExpr.get("IS_MULTILINE")).booleanValue();

                                      if (case_insensitive){
                                          options |= Pattern.CASE_INSENSITIVE;
                                      }
                                      if (permit_comments){
                                           options |= Pattern.COMMENTS;
                                      }
                                      if (dot_all){
                                          options |= Pattern.DOTALL;
                                      }
                                      if (is_multiline){
                                          options |= Pattern.MULTILINE;
                                      }
                           }
                      }

                   // A matcher cached by an earlier boolean regex or string group evaluation on
                   // this pattern ID is reused at its current position. A newly built one is not
                   // stored in the context.
                   Matcher m = context.getMatcher(patternExprID);
                   if(m == null)
                   {
                     Pattern p = Pattern.compile(regex, options);
                     m = p.matcher(theInput);
                   }
                   // find() moves a reused matcher to its next match, so repeated evaluations walk
                   // successive matches. If there is no match, start() and end() below throw
                   // IllegalStateException.
                   m.find();
                   // Operator 26 returns the start offset and 27 the end offset. START_END_INDEX 0
                   // means the whole match, and other values select a capturing group. Example:
                   // \d+ over "abc123" gives start 3 and end 6. The result is an Integer, not a
                   // Long.
                   switch(intOperator)
                   {
                       case 26: {
                           if(startEndIndex != 0)
                              return new Integer(m.start(startEndIndex));
                           else
                              return new Integer(m.start());
                       }
                       case 27:{
                           if(startEndIndex != 0)
                              return new Integer(m.end(startEndIndex));
                           else
                              return new Integer(m.end());
                       }
                       default:throw new RuleEvaluationException("Should specify a valid operator for Start or End Cound");
                   }

              }
             // Number of capturing groups in a composed pattern, for example to bound a group
             // index.
             case 91:{
                  logger.log(Level.FINE, "Numeric Expression with ID as {0} is a GROUP COUNT",numericExpID);
                  Row groupRow = wfStruct.getSpecificNumericExpression(numericExpID,"Group_Count");
                  Long patternExpressionID = (Long)groupRow.get("PATTERN_EXPR_ID");
                  String anotherRegex = getComposedPattern(patternExpressionID,context,wfStruct,taskContext);

                  int selExpression1 = wfStruct.getPatternExpressionPersonality(patternExpressionID);
                     boolean case_insensitive1=false;
                     boolean permit_comments1=false;
                     boolean dot_all1=false;
                     boolean is_multiline1=false;
                     int options1 = 0;


                     switch (selExpression1) {
                             case 86:{
                                     Row patternExpr1 = wfStruct.getSpecificPatternExpression(patternExpressionID,"Pattern_To_Char_Expr");
                                     case_insensitive1 = ((Boolean)patternExpr1.get("CASE_INSENSITIVE")).booleanValue();
                                     permit_comments1= ((Boolean)patternExpr1.get("PERMIT_COMMENTS")).booleanValue();
                                     dot_all1 = ((Boolean)patternExpr1.get("DOT_ALL")).booleanValue();
                                     is_multiline1 = ((Boolean)patternExpr1.get("IS_MULTILINE")).booleanValue();

                                      if (case_insensitive1){
                                          options1 |= Pattern.CASE_INSENSITIVE;
                                      }
                                      if (permit_comments1){
                                           options1 |= Pattern.COMMENTS;
                                      }
                                      if (dot_all1){
                                          options1 |= Pattern.DOTALL;
                                      }
                                      if (is_multiline1){
                                          options1 |= Pattern.MULTILINE;
                                      }
                           }
                  }

                   Matcher matcher = context.getMatcher(patternExpressionID);
                   if(matcher == null)
                   {
                       Pattern pat = Pattern.compile(anotherRegex,options1);
                       // groupCount depends only on the pattern, so any input text serves for a
                       // new matcher. Example: "(a)(b(c))" gives 3, and a cached matcher gives the
                       // same count.
                       matcher = pat.matcher("xyz");
                   }
                   return new Integer(matcher.groupCount());
             }


               // Integral data-object variable, following the data-object lookup order described
               // for the boolean case.
               case 106:
               {
                    logger.log(Level.FINE, "Numeric Expression with ID as {0} is a INTEGRAL_DATAOBJ_VARS",new Object[]{numericExpID});
                    Row nDobjVar = wfStruct.getSpecificNumericExpression(numericExpID, "Integral_DataObj_Vars");
                    Long nTemplateID = (Long)nDobjVar.get("TEMPLATE_ID");
                    String nVariableName = (String)nDobjVar.get("VARIABLE_NAME");
                    String nTableName = (String)nDobjVar.get("TABLE_NAME");
                    String nColumnName = (String)nDobjVar.get("COLUMN_NAME");
                    Integer numIndex = (Integer) nDobjVar.get("TABLE_ARRAY_INDEX");

                    try
                    {
                      // A WorkEngineException from any of the message lookups below is rewrapped
                      // at the end of the case.
                      if( (context.getMessage().isDataObjectNew(nTemplateID,nVariableName)) )
                      {
                          // When the template has no value, a second isDataObjectNew check decides
                          // what happens. If it still reports new, the result is the text "we." +
                          // table + "." + column, such as "we.Orders.AMOUNT", returned as the
                          // value.
                          Object numDataObjVal = context.getMessage().getTemplateData(nTemplateID,nVariableName,nTableName,numIndex,nColumnName);
                          if(numDataObjVal != null)
                             return numDataObjVal;
                          else if (!context.getMessage().isDataObjectNew(nTemplateID,nVariableName)) 
                               throw new RuleEvaluationException("The DataObject Variable is not specified for this String Expression ");
                          else{
                          return (Object)("we."+nTableName+"."+nColumnName);
                          }

                      }
                      else
                      {
                          // For an existing data object, stored criteria mean a fresh fetch by
                          // personality, and the column of the first row of nTableName is
                          // returned.
                          Criteria ct = context.getMessage().getCriteriaExpression(nTemplateID,nVariableName);

                          if(ct != null)
                          {
                              Row dataObjRow = context.getMessage().getDataObjectVariable(nTemplateID,nVariableName);
                              String personalityName = (String)dataObjRow.get("PERSONALITY_NAME");
                              try
                              {
                                  DataObject resultant = PersistenceUtil.getCachedPersistence().getForPersonality(personalityName,ct);
                                  Row theRow = resultant.getFirstRow(nTableName);
                                  return theRow.get(nColumnName);
                              }
                              catch(DataAccessException io)
                              {
                                   throw new RuleEvaluationException(io);
                              }
                          }
                          else
                         {
                             // Without criteria the message's temporary data object is tried
                             // before fetching with null criteria.
                             DataObject resultant = context.getMessage().getTempDataObject(nTemplateID,nVariableName);

                             if(resultant != null)
                             {
                                Row theRow = resultant.getFirstRow(nTableName);
                                return theRow.get(nColumnName);
                             }
                             else
                             {
                                Row dataObjRow = context.getMessage().getDataObjectVariable(nTemplateID,nVariableName);
                                String personalityName = (String)dataObjRow.get("PERSONALITY_NAME");
                                try
                                {
                                    ct = null;
                                    resultant = PersistenceUtil.getCachedPersistence().getForPersonality(personalityName,ct);
                                    Row theRow = resultant.getFirstRow(nTableName);
                                    return theRow.get(nColumnName);
                                }
                                catch(DataAccessException io)
                                {
                                   throw new RuleEvaluationException(io);
                                }

                             }
                     }
                  }
                 }
                 catch(WorkEngineException we)
                 {
                     throw new RuleEvaluationException(we);
                }
            }
            // Row count of tableName in a data-object variable, returned as an Integer from
            // size(tableName). Fetches here use get rather than getForPersonality.
            case 110:
            {
               logger.log(Level.FINE, "Numeric Expression with ID as {0} is a NUMERIC_ROW_COUNT",new Object[]{numericExpID});
               Row rowDobjVar = wfStruct.getSpecificNumericExpression(numericExpID, "Integral_Row_Count");
               Long rowTemplateID = (Long)rowDobjVar.get("TEMPLATE_ID");
               String rowVariableName = (String)rowDobjVar.get("VARIABLE_NAME");
               String rowTableName = (String)rowDobjVar.get("TABLE_NAME");

               DataObject resultant = null;
               try
               {
                   // A new data object is not counted in this case. The break leaves the switch.
                   if(context.getMessage().isDataObjectNew(rowTemplateID,rowVariableName))
                   {
                       break;
                   }
                   else
                   {
                       Criteria ct = context.getMessage().getCriteriaExpression(rowTemplateID,rowVariableName);
                       if(ct != null)
                       {
                            Row dataObjRow = context.getMessage().getDataObjectVariable(rowTemplateID,rowVariableName);
                            String persName = (String)dataObjRow.get("PERSONALITY_NAME");
                            try
                            {
                               // The criteria branch counts the rows that get returns for the
                               // personality, not the rows of any cached message object.
                               resultant = PersistenceUtil.getCachedPersistence().get(persName,ct);
                               return new Integer(resultant.size(rowTableName));
                            }
                            catch(DataAccessException io)
                            {
                               throw new RuleEvaluationException(io);
                            }
                        }
                        else
                            {
                            resultant = context.getMessage().getTempDataObject(rowTemplateID,rowVariableName);
                            if(resultant != null)
                               return new Integer(resultant.size(rowTableName));
                            else
                            {
                                        Row dataObjRow = context.getMessage().getDataObjectVariable(rowTemplateID,rowVariableName);
                                        String persName = (String)dataObjRow.get("PERSONALITY_NAME");
                                        try
                                        {
                                            ct = null;
                                            resultant  = PersistenceUtil.getCachedPersistence().get(persName,ct);
                                            return new Integer(resultant.size(rowTableName));
                                        }
                                        catch(DataAccessException io)
                                        {
                                            throw new RuleEvaluationException(io);
                                        }
                            }
                        }
                     }
               }
               catch(WorkEngineException wes)
               {
                  throw new RuleEvaluationException(wes);
               }
            }
           // Decimal table variable. The flow is identical to the integral one, but the row comes
           // from Decimal_Variables.
           case 114:
            {
               logger.log(Level.FINE, "Numeric Expression with ID as {0} is a DECIMAL TABLE VARIABLES",numericExpID);
               Row btv = wfStruct.getSpecificNumericExpression(numericExpID, "Decimal_Variables");
               Long nrelVarID = (Long) btv.get("RELVAR_ID");
               String attributeName = (String)btv.get("ATTRIBUTE_NAME");

               int relVarPersonality = wfStruct.getRelVarPersonality(nrelVarID);
               switch(relVarPersonality)
               {
                      case 36:
                     {
                               Object longResult  = getResultForRelVarViews(context,taskContext,attributeName,nrelVarID,wfStruct);
                               logger.log(Level.FINEST,"The Result of Numeric Table Variable for RelVar To View is {0} ",longResult);

                               if(longResult != null)
                               {
                                   return longResult;
                               }
                               else
                                   return null;
                     }
                    case 37:
                    {
                                Row relVarToTable = wfStruct.getSpecificRelVars(nrelVarID,"Relvars_To_Tables");
                                String destVarTableName = (String)relVarToTable.get("TABLE_NAME");
                                context.addRelVarToTable(nrelVarID,destVarTableName);
                                Object endResult = getResultForRelVarTables(context,taskContext,destVarTableName,attributeName,wfStruct);

                                logger.log(Level.FINEST,"The Result of Numeric Table Variable for RelVar To Table is {0} ",endResult);
                               if(endResult != null)
                               {
                                 return endResult;
                               }
                               else
                                   return null;
                      }
                      default: throw new RuleEvaluationException("No RelVar configuration found corresponding to this RelVar ID");
                }
            }
            // Decimal template variable. The index expression still has to produce a Long, and a
            // null value is an error.
            case 115:{
                 logger.log(Level.FINE, "Numeric Expression with ID as {0} is a DECIMAL TEMPLATE VARIABLES",numericExpID);
                 Row ntv = wfStruct.getSpecificNumericExpression(numericExpID, "Decimal_Template_Vars");
                 Long templateID = (Long)ntv.get("TEMPLATE_ID");
                 String variableName = (String)ntv.get("VARIABLE_NAME");
                 Long numericIndexID = (Long)ntv.get("DECIMAL_INDEX");

                 Long integerIndex =new Long(-1);
                 if(numericIndexID != null)
                 {
                     Object objValue = getNumericExpression(numericIndexID,context,wfStruct,taskContext);
                     integerIndex = (Long)objValue;
                 }
                 Object value = null;
                 if(context.getMessage().getNameByID(templateID) == null)
                    value = context.getMessage().getWFTaskTemplateData(templateID,variableName,integerIndex);
                 else
                    value = context.getMessage().getTemplateData(templateID,variableName,integerIndex);
                if(value != null){
                    return value;
                 }
                else
                     throw new RuleEvaluationException("The Template Variable is not specified for this Numeric Expression ");
            }

            // Decimal value from a data object in the message's object store. Like the integral
            // form, it reads the last row and can use the original value.
            case 116:{
                    logger.log(Level.FINE, "Numeric Expression with ID as {0} is a DECIMAL_DOBJ_EXPR",numericExpID);
                    Row nde = wfStruct.getSpecificNumericExpression(numericExpID, "Decimal_DataObj_Expr");
                    String objName = (String)nde.get("OBJECT_NAME");
                    DataObject compObj = (DataObject)context.getMessage().getObjectStore().getObject(objName);

                    String tableName = (String)nde.get("TABLE_NAME");
                    String columnName = (String)nde.get("COLUMN_NAME");
                    boolean isOriginal = ((Boolean)nde.get("IS_ORIGINAL")).booleanValue();

                    try
                    {

                      Iterator it = compObj.getRows(tableName);
                      Row compRow = null;
                      while(it.hasNext())
                      {
                          compRow = (Row)it.next();
                      }

                      Object returnVal = null;
                       if(compRow == null)
                          return returnVal;
                       if(!isOriginal)
                          returnVal = compRow.get(columnName);
                       else
                          returnVal = compRow.getOriginalValue(columnName);

                       return returnVal;
                    }
                    catch(DataAccessException ite)
                    {
                        throw new RuleEvaluationException(ite);
                    }
                }
               // Decimal data-object variable, with the same lookup order and the same "we." text
               // result as the integral form.
               case 117:
               {

                    logger.log(Level.FINE, "Numeric Expression with ID as {0} is a DECIMAL_DATAOBJ_VARS",new Object[]{numericExpID});
                    Row nDobjVar = wfStruct.getSpecificNumericExpression(numericExpID, "Decimal_DataObj_Vars");
                    Long nTemplateID = (Long)nDobjVar.get("TEMPLATE_ID");
                    String nVariableName = (String)nDobjVar.get("VARIABLE_NAME");
                    String nTableName = (String)nDobjVar.get("TABLE_NAME");
                    String nColumnName = (String)nDobjVar.get("COLUMN_NAME");
                    Integer numIndex = (Integer) nDobjVar.get("TABLE_ARRAY_INDEX");

                    try
                    {

                      if( (context.getMessage().isDataObjectNew(nTemplateID,nVariableName)) ){
                          Object numDataObjVal = context.getMessage().getTemplateData(nTemplateID,nVariableName,nTableName,numIndex,nColumnName);
                          if(numDataObjVal != null)
                             return numDataObjVal;
                          else if (!context.getMessage().isDataObjectNew(nTemplateID,nVariableName)) 
                               throw new RuleEvaluationException("The DataObject Variable is not specified for this String Expression ");
                          else{
                             return (Object)("we."+nTableName+"."+nColumnName);
                             }

                      }
                      else
                      {
                          Criteria ct = context.getMessage().getCriteriaExpression(nTemplateID,nVariableName);
                          if(ct != null)
                          {
                              Row dataObjRow = context.getMessage().getDataObjectVariable(nTemplateID,nVariableName);
                              String personalityName = (String)dataObjRow.get("PERSONALITY_NAME");

                              try
                              {
                                  DataObject resultant = PersistenceUtil.getCachedPersistence().getForPersonality(personalityName,ct);
                                  Row theRow = resultant.getFirstRow(nTableName);

                                  return theRow.get(nColumnName);
                              }
                              catch(DataAccessException io)
                              {
                                 throw new RuleEvaluationException(io);
                              }
                          }
                          else
                         {
                             DataObject resultant = context.getMessage().getTempDataObject(nTemplateID,nVariableName);

                             if(resultant != null)
                             {
                                    Row theRow = resultant.getFirstRow(nTableName);
                                    return theRow.get(nColumnName);
                             }
                             else
                             {
                                  Row dataObjRow = context.getMessage().getDataObjectVariable(nTemplateID,nVariableName);
                                  String personalityName = (String)dataObjRow.get("PERSONALITY_NAME");
                                  try
                                  {
                                       ct = null;
                                       resultant = PersistenceUtil.getCachedPersistence().getForPersonality(personalityName,ct);
                                       Row theRow = resultant.getFirstRow(nTableName);
                                       return theRow.get(nColumnName);
                                  }
                                  catch(DataAccessException io)
                                  {
                                    throw new RuleEvaluationException(io);
                                  }
                              }
                     }
                  }
                  }
                  catch(WorkEngineException we)
                  {
                    throw new RuleEvaluationException(we);
                  }
            }
            // Decimal expression with a decimal constant. A null operand on either side is an
            // error rather than null.
            case 118:{
                 logger.log(Level.FINE,"Numeric Expression with ID as {0} is a NUMERIC EXPRESSION OPERATOR DECIMAL CONSTANT",numericExpID);
                 Row neoc = wfStruct.getSpecificNumericExpression(numericExpID,"Num_Expr_Opr_Decimal");
                 Long leftExpIDConst = (Long)neoc.get("LEFT_EXPRESSION_ID");
                 Object expConstant = neoc.get("CONSTANT");
                 int operatorConstant = ((Integer)neoc.get("OPERATOR")).intValue();
                 Object leftExpVal = getNumericExpression(leftExpIDConst,context,wfStruct,taskContext);
                 if((leftExpVal != null) && (expConstant != null))
                     return WorkEngineUtil.evaluateNumericExpression(leftExpVal,operatorConstant,expConstant);
                 else
                     throw new RuleEvaluationException("Either the leftval or the constant is null");

           }
           // Constant on the left of a decimal expression. Operators 51 and 52 use only the
           // constant and never evaluate the right expression, so RIGHT_EXPRESSION_ID may be unset
           // for them.
           case 119:{
                 logger.log(Level.FINE,"Numeric Expression with ID as {0} is a NUMERIC DECIMAL CONSTANT OPERATOR EXPRESSION",numericExpID);
                 Row ncoe = wfStruct.getSpecificNumericExpression(numericExpID,"Num_Decimal_Opr_Expr");
                 Long rightConstID = (Long)ncoe.get("RIGHT_EXPRESSION_ID");
                 Object constantExp =  ncoe.get("CONSTANT");
                 int constantOperator = ((Integer)ncoe.get("OPERATOR")).intValue();

                 if(constantExp == null)
                    throw new RuleEvaluationException("The Constant Value is Null");

                 // Same unary rule as the integral and numeric constant-first cases: the call
                 // passes null as the right operand.
                 if( (constantOperator == 51) || (constantOperator == 52) )
                 {
                    return WorkEngineUtil.evaluateNumericExpression(constantExp,constantOperator,null);
                 }
                 else
                 {
                    Object rightConstantVal = getNumericExpression(rightConstID,context,wfStruct,taskContext);

                    if(rightConstantVal == null)
                       throw new RuleEvaluationException("The Right Numeric Value should not be null");

                    return WorkEngineUtil.evaluateNumericExpression(constantExp,constantOperator,rightConstantVal);
                 }
           }
            // Integral expression with integral expression. Left is evaluated before right, and
            // both must be non-null.
            case 133:
            {
                logger.log(Level.FINE,"Numeric Expression with ID as {0} is a INTEGRAL EXPRESSION OPERATOR EXPRESSION",numericExpID);
                Row neoe = wfStruct.getSpecificNumericExpression(numericExpID, "Int_Expr_Opr_Expr");
                Long leftExpID = (Long)neoe.get("LEFT_EXPRESSION_ID");
                Long rightExpID = (Long)neoe.get("RIGHT_EXPRESSION_ID");
                int operator = ((Integer)neoe.get("OPERATOR")).intValue();
                Object leftNumVal = getNumericExpression(leftExpID,context,wfStruct,taskContext);
                Object rightNumVal = getNumericExpression(rightExpID,context,wfStruct,taskContext);
                if( (leftNumVal != null) && (rightNumVal != null))
                   return WorkEngineUtil.evaluateNumericExpression(leftNumVal,operator,rightNumVal);
                else
                   throw new RuleEvaluationException("Either the leftval or righval is null");
            }
            // Converts to BigDecimal. Strings are parsed with BigDecimal's string constructor, so
            // "12.50" keeps scale 2 and "abc" throws NumberFormatException. Long and Integer go
            // through their decimal text. Times become epoch milliseconds. Other types give null.
            case 122:
            {
                  logger.log(Level.FINE, "NUMERIC Expression with ID as {0} is a DECIMAL_EXPR_TO_DECIMAL",numericExpID);
                  Row nce = wfStruct.getSpecificNumericExpression(numericExpID,"Decimal_Expr_To_Dc");
                  Long expID = (Long)nce.get("EXPRESSION_ID");
                  int expPers = wfStruct.getExpressionPersonality(expID);
                  BigDecimal convertVal = null;

                   switch(expPers)
                   {
                     case 33:{
                         String tempString = getStringExpression(expID,context,wfStruct,taskContext);
                         // The string must be non-null here; a null value from the string
                         // evaluator throws NullPointerException.
                         convertVal  = new BigDecimal(tempString);
                         break;
                      }
                      case 34:{
                         Object val = getNumericExpression(expID,context,wfStruct,taskContext);
                          if(val instanceof Long)
                         {
                             convertVal = new BigDecimal(val.toString());
                         }
                          else
                              if(val instanceof Integer)
                         {
                              Integer integerVal = (Integer)val;
                              convertVal = new BigDecimal(integerVal.toString());
                         }
                          else
                                 if(val instanceof BigDecimal)
                              convertVal = (BigDecimal)val;

                         break;
                       }
                       case 35:{
                          Timestamp datVal = getDateExpression(expID,context,wfStruct,taskContext);
                          // A null time value makes getTime throw, as in the Long conversion.
                          convertVal = new BigDecimal(datVal.getTime());
                          break;
                       }
                       default: convertVal = null;
                   }
                   return convertVal;
            }
            // Decimal value from an object in the task context's object store, by getter or
            // HashMap key, exactly like the integral object expression.
            case 123:
            {
                logger.log(Level.FINE,"Numeric Expression with ID as {0} is a DECIMAL_OBJ_EXPR",numericExpID);
                Row noe = wfStruct.getSpecificNumericExpression(numericExpID,"Decimal_Obj_Expr");
                String nobjName = (String)noe.get("OBJECT_NAME");
                String nattribName = (String)noe.get("ATTRIBUTE_NAME");
                boolean isHashMap = ((Boolean)noe.get("IS_HASHMAP")).booleanValue();

                // As in the integral form, this needs a non-null taskContext.
                ObjectStore objStore = taskContext.getObjectStore();

                Object obj = objStore.getObject(nobjName);
                if(obj != null)
                {
                    if(!isHashMap)
                    {
                             try
                             {
                                  Method method = null;
                                  Class objClass = obj.getClass();
                                  String attribuName = convertFirstCharToUpper(nattribName);
                                  method = objClass.getMethod("get" + attribuName, null);

                                  Object[] args = new Object[0];
                                  return method.invoke(obj,args);
                             }
                            catch(NoSuchMethodException io)
                            {
                               String msg = "No Such Method Exception when evaluating Object based Rule with ExpressionID as " + numericExpID;
                               throw new DataAccessException(msg,io);
                            }
                            catch(IllegalAccessException ioa)
                            {
                               String msg = "Illegal Access Exception when evaluating Object based Rule with ExpressionID as " + numericExpID;
                               throw new DataAccessException(msg,ioa);
                            }
                            catch(InvocationTargetException ite)
                            {
                               String msg = "Invocation Target Exception when evaluating Object based Rule with ExpressionID as " + numericExpID;
                               throw  new DataAccessException(msg,ite);
                            }
                    }

                    else
                    {
                        Object returnObject = null;
                        try
                        {
                           HashMap map = (HashMap)obj;
                           returnObject = map.get(nattribName);
                        }
                        catch(Exception io)
                        {
                           throw new DataAccessException("Error casting Hashmap ",io);
                        }

                        if(returnObject != null)
                           return returnObject;
                        else
                           throw new DataAccessException("Object Not Found");
                    }
                }
                else
                {
                    String msg = "Error when evaluating Object Expression with Expression ID as " + numericExpID;
                    throw new DataAccessException(msg);
                }

            }
            // Decimal aggregate over a relvar view. Unlike the integral aggregate there is no
            // count shortcut, so every operator reads the first table whose metadata defines
            // aggColumnName.
            case 132:
            {
                    logger.log(Level.FINE, "Numeric Expression with ID as {0} is a NUMERIC_AGG_VARS",numericExpID);
                    Row nav = wfStruct.getSpecificNumericExpression(numericExpID, "Decimal_Agg_Vars");
                    Long numRelVarID = (Long)nav.get("RELVAR_ID");
                    String aggColumnName = (String)nav.get("ATTRIBUTE_NAME");

                    DataObject aggView = null;
                    int aggOperator = ((Integer)nav.get("AGGREGATE_OPERATOR")).intValue();
                    logger.log(Level.FINEST,"The Aggregate View is null ");

                    aggView = CriteriaUtil.getViews(wfStruct, context, numRelVarID,taskContext);
                    logger.log(Level.FINEST,"The Aggregate View is  {0} ",new Object[]{aggView});
                    if(aggView != null)
                    {
                        // Tables are tried in the view's order, and metadata errors are printed
                        // and skipped as in the integral aggregate.
                        List tables = aggView.getTableNames();
                        List value = new ArrayList();
                        List primValue = new ArrayList();
                        Iterator it = tables.iterator();
                        while(it.hasNext())
                        {
                            String tableName = (String)it.next();
                            try
                            {
                                TableDefinition td = MetaDataUtil.getTableDefinitionByName(tableName);
                                ColumnDefinition cd = td.getColumnDefinitionByName(aggColumnName);
                                if( (cd != null) && (cd.getColumnName().equals(aggColumnName)) )
                                {
                                    Iterator itss = aggView.getRows(tableName);
                                    while(itss.hasNext())
                                    {
                                        Row nextRow = (Row)itss.next();
                                        Object rowVal = nextRow.get(aggColumnName);
                                        if(rowVal != null)
                                            value.add(rowVal);
                                    }
                                    // Stops after the first table that defines the column, so
                                    // later tables with the same column add nothing.
                                    break;
                                }
                            }
                            catch(MetaDataException mde)
                            {
                                mde.printStackTrace();
                            }
                        }
                        // WorkEngineUtil applies the decimal aggregate operator, which is a
                        // separate method from the integral one.
                        return WorkEngineUtil.evaluateDecimalAggOperator(aggOperator,value);
                    }
                    else
                        return null;
            }
            // Integral expression with a constant. The left value is evaluated first, and a null
            // on either side is an error.
            case 134:{
                logger.log(Level.FINE,"Numeric Expression with ID as {0} is a INTEGRAL EXPRESSION OPERATOR CONSTANT",numericExpID);
                Row neoc = wfStruct.getSpecificNumericExpression(numericExpID, "Int_Expr_Opr_Const");
                Long leftExpIDConst = (Long)neoc.get("LEFT_EXPRESSION_ID");
                Object expConstant = neoc.get("CONSTANT");
                int operatorConstant = ((Integer)neoc.get("OPERATOR")).intValue();

                Object leftExpVal = getNumericExpression(leftExpIDConst,context,wfStruct,taskContext);
                if((leftExpVal != null) && (expConstant != null))
                    return WorkEngineUtil.evaluateNumericExpression(leftExpVal,operatorConstant,expConstant);
                else
                    throw new RuleEvaluationException("Either the leftval or the constant is null");
            }
            // Generic numeric expression with a constant, read from Num_Expr_Opr_Const. It behaves
            // like the integral and decimal forms.
            case 23:{
                logger.log(Level.FINE,"Numeric Expression with ID as {0} is a NUMERIC EXPRESSION OPERATOR CONSTANT",numericExpID);
                Row neoc = wfStruct.getSpecificNumericExpression(numericExpID, "Num_Expr_Opr_Const");
                Long leftExpIDConst = (Long)neoc.get("LEFT_EXPRESSION_ID");
                Object expConstant = neoc.get("CONSTANT");

                int operatorConstant = ((Integer)neoc.get("OPERATOR")).intValue();
                Object leftExpVal = getNumericExpression(leftExpIDConst,context,wfStruct,taskContext);

                if((leftExpVal != null) && (expConstant != null))
                    return WorkEngineUtil.evaluateNumericExpression(leftExpVal,operatorConstant,expConstant);
                else
                    throw new RuleEvaluationException("Either the leftval or the constant is null");
            }
            // Generic constant-first expression. Operators 51 and 52 take only the constant, and
            // any other operator needs a non-null right value.
            case 24:{

                logger.log(Level.FINE,"Numeric Expression with ID as {0} is a NUMERIC CONSTANT OPERATOR EXPRESSION",numericExpID);
                Row ncoe = wfStruct.getSpecificNumericExpression(numericExpID,"Num_Const_Opr_Expr");
                Long rightConstID = (Long)ncoe.get("RIGHT_EXPRESSION_ID");
                Object constantExp =  ncoe.get("CONSTANT");
                int constantOperator = ((Integer)ncoe.get("OPERATOR")).intValue();

                if(constantExp == null)
                    throw new RuleEvaluationException("The Constant Value is Null");

                // Unary operators skip evaluating the right side entirely, so a right expression
                // with side effects, such as a regex find, does not run.
                if( (constantOperator == 51) || (constantOperator == 52) )
                {
                    return WorkEngineUtil.evaluateNumericExpression(constantExp,constantOperator,null);
                }
                else
                {
                   Object rightConstantVal = getNumericExpression(rightConstID,context,wfStruct,taskContext);
                    if(rightConstantVal == null)
                       throw new RuleEvaluationException("The Right Numeric Value should not be null");

                    return WorkEngineUtil.evaluateNumericExpression(constantExp,constantOperator,rightConstantVal);
                }
            }
            // Integral constant-first expression, identical in flow to the generic and decimal
            // forms.
            case 135:{

                logger.log(Level.FINE,"Numeric Expression with ID as {0} is a INTEGRAL CONSTANT OPERATOR EXPRESSION",numericExpID);
                Row ncoe = wfStruct.getSpecificNumericExpression(numericExpID,"Int_Const_Opr_Expr");
                Long rightConstID = (Long)ncoe.get("RIGHT_EXPRESSION_ID");
                Object constantExp =  ncoe.get("CONSTANT");
                int constantOperator = ((Integer)ncoe.get("OPERATOR")).intValue();

                if(constantExp == null)
                    throw new RuleEvaluationException("The Constant Value is Null");

                if( (constantOperator == 51) || (constantOperator == 52) )
                {
                    return WorkEngineUtil.evaluateNumericExpression(constantExp,constantOperator,null);
                }
                else
                {
                   Object rightConstantVal = getNumericExpression(rightConstID,context,wfStruct,taskContext);
                    if(rightConstantVal == null)
                       throw new RuleEvaluationException("The Right Numeric Value should not be null");

                    return WorkEngineUtil.evaluateNumericExpression(constantExp,constantOperator,rightConstantVal);
                }
            }
            // Unknown numeric personalities throw, unlike the boolean and string evaluators, which
            // return false or null.
            default:
                throw new RuleEvaluationException("No NumericExpression Configured with ID");
        }

        // numeric expression operator expression; also reached for a row count on a new data object
        logger.log(Level.FINE,"Numeric Expression with ID as {0} is a NUMERIC EXPRESSION OPERATOR EXPRESSION",numericExpID);
        // Both sides must be non-null. Left is evaluated before right. With operator codes passed
        // through to WorkEngineUtil, a value such as left 7 and right 2 is combined there.
        Row neoe = wfStruct.getSpecificNumericExpression(numericExpID, "Num_Expr_Opr_Expr");
        Long leftExpID = (Long)neoe.get("LEFT_EXPRESSION_ID");
        Long rightExpID = (Long)neoe.get("RIGHT_EXPRESSION_ID");
        int operator = ((Integer)neoe.get("OPERATOR")).intValue();
        Object leftNumVal = getNumericExpression(leftExpID,context,wfStruct,taskContext);
        Object rightNumVal = getNumericExpression(rightExpID,context,wfStruct,taskContext);
        if( (leftNumVal != null) && (rightNumVal != null))
           return WorkEngineUtil.evaluateNumericExpression(leftNumVal,operator,rightNumVal);
        else
           throw new RuleEvaluationException("Either the leftval or righval is null");
    }

    //Methods for string expressions

    public static String getStringExpression(Long stringExpID,WorkFlowContext context, WorkFlowStructure wfStruct,TaskContext taskContext)throws DataAccessException, RuleEvaluationException
    {
            // Evaluates a string expression ID. Values that are not strings are converted with
            // String.valueOf or toString, and unknown personalities return null.
            logger.log(Level.FINE,"It is a String Expression with ID as {0}",stringExpID);
            // A null ID returns null without consulting wfStruct, which lets the numeric
            // string-derived case leave its right operand unset.
            if(stringExpID != null)
            {
                 int selectedExpression = wfStruct.getStringPersonality(stringExpID);
                 switch(selectedExpression)
                 {
                    // String table variable, using the same view/table relvar split. The value
                    // must be a String or the cast fails.
                    case 27:{
                         logger.log(Level.FINE,"String Expression with ID as {0} is a STRING_TABLE_VARS",stringExpID);
                         Row btv = wfStruct.getSpecificStringExpression(stringExpID, "String_Variables");
                         Long srelVarID = (Long) btv.get("RELVAR_ID");
                         String attributeName = (String)btv.get("ATTRIBUTE_NAME");

                         int relVarPersonality = wfStruct.getRelVarPersonality(srelVarID);
                         switch(relVarPersonality)
                         {
                            case 36:
                            {
                               Object strResult  = getResultForRelVarViews(context,taskContext,attributeName,srelVarID,wfStruct);
                               if(strResult != null)
                               {
                                  return (String)strResult;
                               }
                               else
                                   return null;
                           }
                           case 37:
                           {
                               Row relVarToTable = wfStruct.getSpecificRelVars(srelVarID,"Relvars_To_Tables");
                               String destVarTableName = (String)relVarToTable.get("TABLE_NAME");
                               
                               // Registers the relvar's table in the context before reading, as
                               // the other table-variable cases do.
                               context.addRelVarToTable(srelVarID,destVarTableName);
                               Object  endResult = getResultForRelVarTables(context,taskContext,destVarTableName,attributeName,wfStruct);
                               if(endResult != null)
                               {
                                  return (String)endResult;
                               }
                               else
                                   return null;
                         }
                         default: throw new RuleEvaluationException("No RelVar configuration found corresponding to this RelVar ID");
                         }

                    }
                    // String template variable. The optional index expression must produce a Long,
                    // and a null value is an error.
                    case 42:{
                         logger.log(Level.FINE, "String Expression with ID as {0} is a STRING_TEMPLATE_VARS",stringExpID);
                         Row stv = wfStruct.getSpecificStringExpression(stringExpID, "String_Template_Vars");
                         Long templateID = (Long)stv.get("TEMPLATE_ID");
                         String variableName = (String)stv.get("VARIABLE_NAME");
                         Long strIndexID = (Long)stv.get("STRING_INDEX");
                         // -1 is the index passed on when STRING_INDEX is unset.
                         Long strIndex =new Long(-1);
                         if(strIndexID != null)
                         {
                             Object objValue = getNumericExpression(strIndexID,context,wfStruct,taskContext);
                             strIndex = (Long)objValue;
                         }

                         Object newValue = null;
                         if(context.getMessage().getNameByID(templateID) == null)
                            newValue = context.getMessage().getWFTaskTemplateData(templateID,variableName,strIndex);
                         else
                            newValue = context.getMessage().getTemplateData(templateID,variableName,strIndex);

                         if(newValue != null){
                              return (String) newValue;
                         }
                         else
                            throw new RuleEvaluationException("The String Template Variable is null. Need to speicfy a valid value");
                    }
                // Text of a capturing group from a regex match. The matcher is reused from the
                // context, or stored there when none exists yet, so boolean regex and
                // start/end-count evaluations on the same pattern ID share its state.
                case 92:{
                    logger.log(Level.FINE,"String Expression with ID as {0} is a String Matcher Group",stringExpID);
                    Row startEndRow = wfStruct.getSpecificStringExpression(stringExpID,"String_Matcher_Group");
                    Long booleanExpID = (Long)startEndRow.get("BOOLEAN_REG_EXPR_ID");
                    int groupIndex = ((Integer)startEndRow.get("GROUP_INDEX")).intValue();

                    //Begin The Boolean Regular Expression

                     Row booleanExpressionRow = new Row("Boolean_Expressions");
                     // Only the ID is set on the new row, which is all
                     // getSpecificBooleanExpression needs to find the Boolean_Reg_Expr row.
                     booleanExpressionRow.set("BOOLEAN_EXPRESSION_ID",booleanExpID);
                     Row boolRegExpr = wfStruct.getSpecificBooleanExpression(booleanExpressionRow,"Boolean_Reg_Expr");
                     Long patternExprID = (Long)boolRegExpr.get("PATTERN_EXPR_ID");
                     int oper = ((Integer)boolRegExpr.get("OPERATOR")).intValue();
                     Long charSequenceID = (Long)boolRegExpr.get("CHAR_SEQUENCE_ID");

                     String theInput = getStringExpression(charSequenceID,context,wfStruct,taskContext);
                     int findIndex = ((Integer)boolRegExpr.get("FIND_INDEX")).intValue();

                     String regex = getComposedPattern(patternExprID,context,wfStruct,taskContext);

                      int selExpression = wfStruct.getPatternExpressionPersonality(patternExprID);
                       boolean case_insensitive=false;
                       boolean permit_comments=false;
                       boolean dot_all=false;
                       boolean is_multiline=false;
                       int options = 0;

                      switch (selExpression) {
                               case 86:{
                                       Row patternExpr = wfStruct.getSpecificPatternExpression(patternExprID,"Pattern_To_Char_Expr");
                                       case_insensitive = ((Boolean)patternExpr.get("CASE_INSENSITIVE")).booleanValue();
                                       permit_comments = ((Boolean)patternExpr.get("PERMIT_COMMENTS")).booleanValue();
                                       dot_all = ((Boolean)patternExpr.get("DOT_ALL")).booleanValue();
                                       is_multiline = ((Boolean)patternExpr.get("IS_MULTILINE")).booleanValue();

                                        if (case_insensitive){
                                            options |= Pattern.CASE_INSENSITIVE;
                                        }
                                        if (permit_comments){
                                             options |= Pattern.COMMENTS;
                                        }
                                        if (dot_all){
                                            options |= Pattern.DOTALL;
                                        }
                                        if (is_multiline){
                                            options |= Pattern.MULTILINE;
                                        }
                             }
                        }

                     // Input text and pattern are computed even when a cached matcher exists; they
                     // are only used when a new matcher must be built.
                     Matcher m = context.getMatcher(patternExprID);
                     if(m == null)
                     {
                       Pattern p = Pattern.compile(regex, options);
                       m = p.matcher(theInput);
                       // Stored under the pattern ID, so a later boolean find with operator 25
                       // continues from this matcher rather than building its own.
                       context.addMatcher(patternExprID,m);
                     }
                     // find() advances to the next match on each evaluation. With no match,
                     // group() throws IllegalStateException.
                     m.find();

                       // GROUP_INDEX 0 returns the whole match. Example: (\w+)@(\w+) over
                       // "ann@host" gives "host" for index 2 and "ann@host" for index 0.
                       if(groupIndex != 0)
                          return m.group(groupIndex);
                       else
                          return m.group();

                    }

                    // String expression with string expression. Both sides must be non-null, and
                    // the operator code is applied in WorkEngineUtil.
                    case 28:{
                         logger.log(Level.FINE,"String Expression with ID as {0} is a STRING_EXP_OPR_EXP",stringExpID);
                         Row seoe = wfStruct.getSpecificStringExpression(stringExpID, "Str_Expr_Opr_Expr");
                         Long leftExpID = (Long) seoe.get("LEFT_EXPRESSION_ID");
                         Long rightExpID = (Long) seoe.get("RIGHT_EXPRESSION_ID");
                         int operator = ((Integer) seoe.get("OPERATOR")).intValue();
                         String leftVal = getStringExpression(leftExpID,context,wfStruct,taskContext);
                         String rightVal = getStringExpression(rightExpID,context,wfStruct,taskContext);

                         if((leftVal != null) && (rightVal != null))
                             return WorkEngineUtil.evaluateStringExpression(leftVal,operator,rightVal);
                         else
                             throw new RuleEvaluationException("Either the LeftVal or Right Value is null");
                    }
                    // String expression with a constant from STRING_CONSTANT. Both must be
                    // non-null.
                    case 29:{
                         logger.log(Level.FINE,"String Expression with ID as {0} is a STRING_EXP_OPR_CONST",stringExpID);
                         Row seoc = wfStruct.getSpecificStringExpression(stringExpID, "Str_Expr_Opr_Const");
                         Long leftConstID = (Long) seoc.get("LEFT_EXPRESSION_ID");
                         int constantOperator = ((Integer) seoc.get("OPERATOR")).intValue();
                         String constant = (String) seoc.get("STRING_CONSTANT");
                         String leftExpVal = getStringExpression(leftConstID,context,wfStruct,taskContext);

                         if( (leftExpVal != null) && (constant != null) )
                             return WorkEngineUtil.evaluateStringExpression(leftExpVal,constantOperator,constant);
                         else
                             throw new RuleEvaluationException("Either the LeftVal or the Constant is null");
                    }
                    // Constant-first string expression. A null constant is always an error, even
                    // for unary operators.
                    case 30:{
                         logger.log(Level.FINE,"String Expression with ID as {0} is a STRING_CONST_OPR_EXP",stringExpID);
                         Row scoe = wfStruct.getSpecificStringExpression(stringExpID, "Str_Const_Opr_Expr");
                         Long rightConstID = (Long) scoe.get("RIGHT_EXPRESSION_ID");
                         int operatorConstant = ((Integer) scoe.get("OPERATOR")).intValue();
                         String constantVal = (String) scoe.get("STRING_CONSTANT");

                         if(constantVal == null)
                            throw new RuleEvaluationException("The Consant Value should not be null");

                         // With operators 51 or 52 the constant is returned unchanged and the
                         // right expression is never evaluated.
                         if( (operatorConstant == 51) || (operatorConstant == 52) ){
                               return constantVal;
                         }
                         else{
                               String rightValue = getStringExpression(rightConstID,context,wfStruct,taskContext);
                               if(rightValue != null)
                                  return WorkEngineUtil.evaluateStringExpression(constantVal,operatorConstant,rightValue);
                               else
                                   throw new RuleEvaluationException("The Right String Value should not be null");
                         }
                    }

                    // String value from a data object in the message's object store, taken from
                    // the last row of tableName.
                    case 31:{
                         logger.log(Level.FINE,"String Expression with ID as {0} is a STRING_DOB_EXPR",stringExpID);
                         Row sde = wfStruct.getSpecificStringExpression(stringExpID,"Str_DataObj_Expr");
                         String strObjName = (String)sde.get("OBJECT_NAME");
                         DataObject strCompObj = (DataObject)context.getMessage().getObjectStore().getObject(strObjName);
                         String strTableName = (String)sde.get("TABLE_NAME");
                         String strColumnName = (String)sde.get("COLUMN_NAME");
                         boolean isOriginal = ((Boolean)sde.get("IS_ORIGINAL")).booleanValue();

                         try
                         {
                          // All rows are walked and only the last is kept. An empty table returns
                          // null.
                          Iterator it = strCompObj.getRows(strTableName);
                          Row compRow = null;
                          while(it.hasNext())
                          {
                              compRow = (Row)it.next();
                          }

                          String returnVal = null;
                          Object tempVal = null;
                          if(compRow == null)
                             return returnVal;
                          if(!isOriginal)
                             tempVal = compRow.get(strColumnName);
                          else
                             tempVal = compRow.getOriginalValue(strColumnName);
                          // Non-strings are converted with String.valueOf. A null column value
                          // becomes the four-character text "null", because tempVal is typed
                          // Object, and 42 becomes "42".
                          if(tempVal instanceof String)
                             returnVal = (String)tempVal;
                          else
                             returnVal = String.valueOf(tempVal);

                          logger.log(Level.FINEST,"The String DataObject value is "+returnVal);
                          return returnVal;
                        }
                        catch(DataAccessException ite)
                        {
                            throw new RuleEvaluationException(ite);
                        }
                    }
                    // Getter or HashMap lookup on an object in the task context's object store. A
                    // getter returning null breaks out of the switch and the method returns null,
                    // while a missing map value throws.
                    case 55:{
                         logger.log(Level.FINE,"String Expression with ID as {0} is a STRING_OBJ_EXP",stringExpID);
                         Row soe = wfStruct.getSpecificStringExpression(stringExpID,"Str_Obj_Expr");
                         String sobjName = (String)soe.get("OBJECT_NAME");
                         String sattribName = (String)soe.get("ATTRIBUTE_NAME");
                         boolean isHashMap = ((Boolean)soe.get("IS_HASHMAP")).booleanValue();
                         // As in the numeric object cases, taskContext must be non-null.
                         ObjectStore objStore = taskContext.getObjectStore();

                         Object obj = objStore.getObject(sobjName);
                         if(obj != null)
                         {
                             if(!isHashMap)
                             {
                                 try
                                 {
                                     Method method = null;
                                     Class objClass = obj.getClass();
                                     String attribName = convertFirstCharToUpper(sattribName);
                                     method = objClass.getMethod("get" + attribName, null);

                                     Object[] args = new Object[0];
                                     Object temp = method.invoke(obj,args);
                                     // The break leaves the switch and reaches the final return of
                                     // the non-null branch.
                                     if(temp == null)
                                         break;
                                     // Non-string getter results are turned into text by
                                     // String.valueOf, so an Integer 5 gives "5".
                                     if(temp instanceof String)
                                         return (String)temp;
                                     else
                                         return String.valueOf(temp);
                                 }
                                 catch(NoSuchMethodException io)
                                 {
                                     String msg = "No Such Method Exception when evaluating Object based Rule with ExpressionID as " + stringExpID;
                                     throw new DataAccessException(msg,io);
                                 }
                                 catch(IllegalAccessException ioa)
                                 {
                                     String msg = "Illegal Access Exception when evaluating Object based Rule with ExpressionID as " + stringExpID;
                                     throw new DataAccessException(msg,ioa);
                                 }
                                 catch(InvocationTargetException ite)
                                 {
                                     String msg = "Invocation Target Exception when evaluating Object based Rule with ExpressionID as " + stringExpID;
                                     throw  new DataAccessException(msg,ite);
                                 }
                             }
                             else
                             {
                                 String returnObject = null;
                                 try
                                 {
                                     // A map value that is not a String fails the cast inside the
                                     // try block and is reported as the same casting error as a
                                     // non-HashMap object.
                                     HashMap map = (HashMap)obj;
                                     returnObject = (String)map.get(sattribName);
                                 }
                                 catch(Exception io)
                                 {
                                     throw new DataAccessException("Error casting Hashmap ",io);
                                 }
                                 if(returnObject != null)
                                     return returnObject;
                                 else
                                     throw new DataAccessException("Object Not Found");
                             }
                         }
                         else
                         {
                             String msg = "Error when evaluating Object Expression with Expression ID as " + stringExpID;
                             throw new DataAccessException(msg);
                         }
                    }
                    // Converts another expression to text according to its expression personality.
                    // Personality 32 evaluates it as a boolean rule and gives "true" or "false".
                    // Personality 33 is a string, 34 numeric, and 35 a Timestamp in toString form
                    // yyyy-mm-dd hh:mm:ss.fffffffff. Unknown personalities or numeric types give
                    // null.
                    case 67:{
                         logger.log(Level.FINE,"String Expression with ID as {0} is a STRING_EXPR_TO_STR",stringExpID);
                         Row sce = wfStruct.getSpecificStringExpression(stringExpID,"Str_Expr_To_Str");
                         Long leftStringExpID = (Long)sce.get("EXPRESSION_ID");
                         int leftExpPers = wfStruct.getExpressionPersonality(leftStringExpID);
                         String leftConcatVal = null;

                         switch(leftExpPers)
                         {
                             case 32:{
                                 // Goes through evaluateRule, so any failure comes back wrapped
                                 // with the boolean expression ID.
                                 boolean boolVal = evaluateRule(leftStringExpID,wfStruct,context,taskContext);
                                 leftConcatVal = String.valueOf(boolVal);
                                 break;
                             }
                             case 33:
                                 leftConcatVal = getStringExpression(leftStringExpID,context,wfStruct,taskContext);
                                 break;
                             // Long and Integer become plain decimal text, and BigDecimal uses its
                             // toString, which can use exponent notation for some scales.
                             case 34:{
                                 Object val = getNumericExpression(leftStringExpID,context,wfStruct,taskContext);
                                 if(val instanceof Long)
                                 {
                                     Long leftLongVal = (Long)val;
                                     leftConcatVal = String.valueOf(leftLongVal.longValue());
                                 }
                                 else
                                     if(val instanceof Integer)
                                     {
                                         Integer leftIntegerVal = (Integer)val;
                                         leftConcatVal = String.valueOf(leftIntegerVal.intValue());
                                     }
                                     else
                                         if(val instanceof BigDecimal)
                                             leftConcatVal = val.toString();
                                 break;
                             }
                             // A null time value makes toString throw NullPointerException.
                             case 35:{
                                 Timestamp datVal = getDateExpression(leftStringExpID,context,wfStruct,taskContext);
                                 leftConcatVal = datVal.toString();
                                 break;
                             }
                             default: leftConcatVal = null;
                         }
                         return leftConcatVal;
                    }
                    // String data-object variable. Besides the shared lookup order, an existing
                    // data object without criteria first checks the message's temporary table row
                    // for tableName before the whole temporary data object.
                    case 107:{
                         logger.log(Level.FINE,"String Expression with ID as {0} is a STRING_DATAOBJ_VARS",new Object[]{stringExpID});
                         Row bDobjVar = wfStruct.getSpecificStringExpression(stringExpID, "String_DataObj_Vars");
                         Long sTemplateID = (Long)bDobjVar.get("TEMPLATE_ID");
                         String sVariableName = (String)bDobjVar.get("VARIABLE_NAME");
                         String sTableName = (String)bDobjVar.get("TABLE_NAME");
                         String sColumnName = (String)bDobjVar.get("COLUMN_NAME");
                         Integer stringIndex = (Integer)bDobjVar.get("TABLE_ARRAY_INDEX");

                        try
                        {
                          if(context.getMessage().isDataObjectNew(sTemplateID,sVariableName)){
                              String strDataObjVal = (String) context.getMessage().getTemplateData(sTemplateID,sVariableName,sTableName,stringIndex,sColumnName);
                              if(strDataObjVal != null)
                                  return strDataObjVal;
                              else
                                  throw new RuleEvaluationException("The DataObject Variable is not specified for this String Expression ");
                           }
                           else{
                               Criteria ct = context.getMessage().getCriteriaExpression(sTemplateID,sVariableName);
                               if(ct != null){
                                  Row dataObjRow = context.getMessage().getDataObjectVariable(sTemplateID,sVariableName);
                                  String personalityName = (String)dataObjRow.get("PERSONALITY_NAME");
                                 try
                                  {
                                     DataObject resultant = PersistenceUtil.getCachedPersistence().getForPersonality(personalityName,ct);
                                     Row theRow = resultant.getFirstRow(sTableName);
                                     return ((String)theRow.get(sColumnName));
                                  }
                                  catch(DataAccessException io)
                                   {
                                     throw new RuleEvaluationException(io);
                                   }
                               }
                               else{

                                    // A temporary row for this table takes priority over the
                                    // temporary data object.
                                    Row tableRow = context.getMessage().getTempTableRowInDO(sTemplateID,sVariableName,sTableName);
                                    if(tableRow != null)
                                       return ((String)tableRow.get(sColumnName));

                                    // Only reached when there is no temporary table row. The first
                                    // row of the temporary data object's table supplies the
                                    // column.
                                    DataObject resultant = context.getMessage().getTempDataObject(sTemplateID,sVariableName);
                                    if(resultant != null){
                                       Row theRow = resultant.getFirstRow(sTableName);
                                       return ((String)theRow.get(sColumnName));
                                    }
                                else{
                                       Row dataObjRow = context.getMessage().getDataObjectVariable(sTemplateID,sVariableName);
                                       String personalityName = (String)dataObjRow.get("PERSONALITY_NAME");
                                       try
                                       {
                                          ct = null;
                                          resultant = PersistenceUtil.getCachedPersistence().getForPersonality(personalityName,ct);
                                          Row theRow = resultant.getFirstRow(sTableName);
                                          return ((String)theRow.get(sColumnName));
                                       }
                                       catch(DataAccessException io)
                                       {
                                         throw new RuleEvaluationException(io);
                                        }
                                   }
                            }
                      }
                 }
                 catch(WorkEngineException we)
                 {
                   throw new RuleEvaluationException(we);  
                 }
               }
            }
            // Reached after the object-getter case breaks on a null getter result, and for unknown
            // personalities.
            return null;
       }
            // A null expression ID yields null.
            return null;
    }


  //Methods for Date expressions

  public static Timestamp getDateExpression(Long dateExpID,WorkFlowContext context, WorkFlowStructure wfStruct,TaskContext taskContext) throws DataAccessException,RuleEvaluationException{

    // Evaluates a time expression ID to a Timestamp. Relvar, constant, aggregate and conversion
    // cases may yield null. Template and data-object cases throw when their value is missing.
    // Unknown personalities return null.
    int selectedExpression = wfStruct.getDatePersonality(dateExpID);

    switch (selectedExpression)
    {
        // Time table variable, using the same view/table relvar split. The value must be a
        // Timestamp or the cast fails.
        case 58:
        {
                 logger.log(Level.FINE, "Date Expression with ID as {0} is a TIME_VARIABLES",dateExpID);
                 Row dtv = wfStruct.getSpecificDateExpression(dateExpID, "Time_Variables");
                 Long drelVarID = (Long) dtv.get("RELVAR_ID");
                 String attributeName = (String)dtv.get("ATTRIBUTE_NAME");

                 int relVarPersonality = wfStruct.getRelVarPersonality(drelVarID);
                 switch(relVarPersonality)
                 {
                   case 36:
                   {
                       Object dateResult  = getResultForRelVarViews(context,taskContext,attributeName,drelVarID,wfStruct);
                       if(dateResult != null)
                       {
                               return (Timestamp)dateResult;
                       }
                       else
                               return null;
                   }
                   case 37:
                   {
                               Row relVarToTable = wfStruct.getSpecificRelVars(drelVarID,"Relvars_To_Tables");
                               String destVarTableName = (String)relVarToTable.get("TABLE_NAME");
                               context.addRelVarToTable(drelVarID,destVarTableName);
                               Object  endResult = getResultForRelVarTables(context,taskContext,destVarTableName,attributeName,wfStruct);

                               if(endResult != null)
                               {
                                    return (Timestamp)endResult;
                               }
                               else
                                  return null;
                   }
                   default: throw new RuleEvaluationException("No RelVar configuration found corresponding to this RelVar ID");
               }
        }
        // Time template variable. The optional index expression must produce a Long and defaults
        // to -1. A null value is an error.
        case 59:
        {
               logger.log(Level.FINE, "Date Expression with ID as {0} is a TIME_TEMPLATE_VARIABLES",dateExpID);
               Row stv = wfStruct.getSpecificDateExpression(dateExpID, "Time_Template_Vars");
               Long templateID = (Long)stv.get("TEMPLATE_ID");
               String variableName = (String)stv.get("VARIABLE_NAME");
               Long timeIndexID = (Long)stv.get("TIME_INDEX");

               // -1 is passed to the message lookup when TIME_INDEX is unset.
               Long timeIndex =new Long(-1);
               if(timeIndexID != null)
               {
                    Object objValue = getNumericExpression(timeIndexID,context,wfStruct,taskContext);
                    timeIndex = (Long)objValue;
                }

                Object newValue = null;
                if(context.getMessage().getNameByID(templateID) == null)
                newValue = context.getMessage().getWFTaskTemplateData(templateID,variableName,timeIndex);
                else
                      newValue = context.getMessage().getTemplateData(templateID,variableName,timeIndex);
                if(newValue != null){
                    return (Timestamp) newValue;
               }
               else
                      throw new RuleEvaluationException("The Template Variable Value should not be null");
        }

        // Shifts a base time by DELTA_TIME units of TIME_UNIT, with OPERATOR, through
        // WorkEngineUtil.evaluateDateExpression. The base is another time expression evaluated
        // recursively, and it must not be null.
        case 60:
        {
               logger.log(Level.FINE, "Date Expression with ID as {0} is a TIME OPERATOR DELTA",dateExpID);
               Row tdo = wfStruct.getSpecificDateExpression(dateExpID, "Time_Operator_Delta");
               Long expressionID = (Long)tdo.get("BASE_TIME_EXPRESSION_ID");
               int operator = ((Integer)tdo.get("OPERATOR")).intValue();
               int deltaDate = ((Integer)tdo.get("DELTA_TIME")).intValue();
               int unit = ((Integer)tdo.get("TIME_UNIT")).intValue();
               // Nesting lets deltas chain: a base that is itself a delta expression is shifted
               // first.
               Timestamp baseDate = getDateExpression(expressionID,context,wfStruct,taskContext);
               if(baseDate != null)
                  return WorkEngineUtil.evaluateDateExpression(baseDate,operator,unit,deltaDate);
               else
                  throw new RuleEvaluationException("Should specify a Valid Base Date ");
        }
        // Stored Timestamp constant, returned as is, so a null column gives null.
        case 63:
        {
               logger.log(Level.FINE, "Date Expression with ID as {0} is a TIME CONSTANT",dateExpID);
               Row ctv = wfStruct.getSpecificDateExpression(dateExpID, "Time_Constants");
               return (Timestamp)ctv.get("TIME_CONSTANT");
        }

       // Aggregate over timestamps. Each non-null value is converted to epoch milliseconds, so the
       // values reach WorkEngineUtil as Long.
       case 111:
       {
                logger.log(Level.FINE, "Time Expression with ID as {0} is a TIME_AGG_VARS",dateExpID);
                Row tav = wfStruct.getSpecificDateExpression(dateExpID, "Time_Agg_Vars");
                Long timeRelVarID = (Long)tav.get("RELVAR_ID");
                String aggColumnName = (String)tav.get("ATTRIBUTE_NAME");
                DataObject aggView = null;
                int aggOperator = ((Integer)tav.get("AGGREGATE_OPERATOR")).intValue();
                logger.log(Level.FINEST,"The Aggregate View is null ");
                aggView = CriteriaUtil.getViews(wfStruct, context,timeRelVarID,taskContext);

                logger.log(Level.FINEST,"The Aggregate View is  {0} ",new Object[]{aggView});

                if(aggView != null)
                {
                    List tables = aggView.getTableNames();
                    List value = new ArrayList();
                    List primValue = new ArrayList();
                    Iterator it = tables.iterator();
                    while(it.hasNext())
                    {
                        String tableName = (String)it.next();
                        try
                        {
                            TableDefinition td = MetaDataUtil.getTableDefinitionByName(tableName);
                            ColumnDefinition cd = td.getColumnDefinitionByName(aggColumnName);
                            if( (cd != null) && (cd.getColumnName().equals(aggColumnName)) )
                            {
                                Iterator itss = aggView.getRows(tableName);
                                while(itss.hasNext())
                                {
                                    Row nextRow = (Row)itss.next();
                                    Object rowVal = nextRow.get(aggColumnName);
                                    // Null cells are skipped. A non-Timestamp value fails the
                                    // cast.
                                    if(rowVal != null)
                                    {
                                        Timestamp timeVal = (Timestamp)rowVal;
                                        value.add(new Long(timeVal.getTime()));
                                    }
                                }
                                break;
                             }
                       }
                       catch(MetaDataException mde)
                       {
                         mde.printStackTrace();
                       }
                }
                // The time aggregate operator receives the millisecond values and produces the
                // returned Timestamp.
                return WorkEngineUtil.evaluateTimeAggregateOperator(aggOperator,value);
            }
            else
                return null;
       }
       // Time data-object variable, using the shared data-object lookup order. A missing value for
       // a new data object is an error.
       case 108:
       {
                logger.log(Level.FINE, "Date Expression with ID as {0} is a TIME_DATAOBJ_VARS",new Object[]{dateExpID});
                Row tDobjVar = wfStruct.getSpecificDateExpression(dateExpID, "Time_DataObj_Vars");
                Long tTemplateID = (Long)tDobjVar.get("TEMPLATE_ID");
                String tVariableName = (String)tDobjVar.get("VARIABLE_NAME");
                String tTableName = (String)tDobjVar.get("TABLE_NAME");
                String tColumnName = (String)tDobjVar.get("COLUMN_NAME");
                Integer timesIndex = (Integer) tDobjVar.get("TABLE_ARRAY_INDEX");

                DataObject resultant =null;

                try
                {
                  if( (context.getMessage().isDataObjectNew(tTemplateID,tVariableName)) ){
                      Timestamp timeDataObjVal = (Timestamp) context.getMessage().getTemplateData(tTemplateID,tVariableName,tTableName,timesIndex,tColumnName);
                      if(timeDataObjVal != null)
                         return timeDataObjVal;
                      else
                         throw new RuleEvaluationException("The DataObject Variable is not specified for this String Expression ");
                  }
                  else{
                              Criteria ct = context.getMessage().getCriteriaExpression(tTemplateID,tVariableName);
                              if(ct != null)
                              {
                                   Row dataObjRow = context.getMessage().getDataObjectVariable(tTemplateID,tVariableName);
                                      String personalityName = (String)dataObjRow.get("PERSONALITY_NAME");
                                      try
                                      {
                                         resultant = PersistenceUtil.getCachedPersistence().getForPersonality(personalityName,ct);
                                         Row theRow = resultant.getFirstRow(tTableName);
                                         return ((Timestamp)theRow.get(tColumnName));
                                      }
                                      catch(DataAccessException io)
                                      {
                                         throw new RuleEvaluationException(io);
                                      }
                              }
                              else  {
                                           resultant = context.getMessage().getTempDataObject(tTemplateID,tVariableName);
                                          if(resultant != null)
                                          {
                                              Row theRow = resultant.getFirstRow(tTableName);
                                              return ((Timestamp)theRow.get(tColumnName));
                                           }
                                      else{
                                             Row dataObjRow = context.getMessage().getDataObjectVariable(tTemplateID,tVariableName);
                                             String personalityName = (String)dataObjRow.get("PERSONALITY_NAME");
                                             try
                                             {
                                                ct = null;
                                                 resultant = PersistenceUtil.getCachedPersistence().getForPersonality(personalityName,ct);
                                                 Row theRow = resultant.getFirstRow(tTableName);
                                                 return ((Timestamp)theRow.get(tColumnName));
                                              }
                                              catch(DataAccessException io)
                                              {
                                                throw new RuleEvaluationException(io);
                                              }
                                     }
                                }
                           }
               }
               catch(WorkEngineException we)
               {
                      throw new RuleEvaluationException(we);
               }
          }

        // Converts another expression to a Timestamp. Personality 33 parses text with
        // Timestamp.valueOf, which needs the yyyy-[m]m-[d]d hh:mm:ss[.f...] form and throws
        // IllegalArgumentException for other text. Personality 34 takes Long or Integer values as
        // epoch milliseconds. BigDecimal values and other personalities give null.
        case 69:
        {
                 logger.log(Level.FINE, "Time Expression with ID as {0} is a TIME_EXPR_TO_TIME",dateExpID);
                 Row nce = wfStruct.getSpecificDateExpression(dateExpID,"Time_Expr_To_Time");
                 Long expID = (Long)nce.get("EXPRESSION_ID");
                 int expPers = wfStruct.getExpressionPersonality(expID);
                 Timestamp convertVal = null;
                 switch(expPers)
                 {

                    case 33:{
                         String tempString = getStringExpression(expID,context,wfStruct,taskContext);
                         // A null string from the string evaluator makes valueOf throw.
                         convertVal  = Timestamp.valueOf(tempString);
                          break;
                    }

                    // Integer values are widened to long milliseconds, so 1000 means one second
                    // after the epoch.
                    case 34:{
                         Object val = getNumericExpression(expID,context,wfStruct,taskContext);
                         if(val instanceof Long)
                         {
                             long newVal = ((Long)val).longValue();
                             convertVal = new Timestamp(newVal);
                         }
                         else
                             if(val instanceof Integer)
                             {
                                  Integer integerVal = (Integer)val;
                                  long tempVal = integerVal.longValue();
                                  convertVal = new Timestamp(tempVal);
                             }
                    break;
                   }
                    default: convertVal = null;
                }
                return convertVal;
        }
    // Unknown time personalities return null, which comparison cases treat as false.
    default: return null;
 }
} 

    /**
     * Finds rows of destTableName related to the rows in views by following configured foreign-key
     * pointer paths. If wfStruct knows a path from destTableName to originTableName,
     * fetchValuesInReverse walks it backwards. Otherwise a path from originTableName to
     * destTableName is walked forwards. One resulting data object is returned as is, and several
     * are merged into a new one. No result, a failed merge, or no path in either direction gives
     * null.
     */
    public static DataObject chasePointer(String originTableName,String destTableName,WorkFlowStructure wfStruct,DataObject views) throws DataAccessException{

           // The arguments are in destination-then-origin order here, and the reverse fetch
           // receives them the same way, so inside it destTableName is treated as the path's
           // origin.
           boolean pathExists = wfStruct.doesPathExist(destTableName,originTableName);
           if(pathExists){
                  List result = fetchValuesInReverse(destTableName,originTableName,wfStruct,views);
                  System.out.println("Path Exists:Calling Reverse:"+result);
                  // The result list holds one data object per row of destTableName found in the
                  // enlarged views.
                  if(result.size() == 1){
                      return ((DataObject)result.get(0));
                  }
                  else if(result.size() > 1){
                      try
                      {
                          // Several rows are merged into one data object, so callers reading its
                          // first row see only one of them.
                          DataObject returnObject = PersistenceUtil.getPersistence().constructDataObject();
                          Iterator ik = result.iterator();
                          while(ik.hasNext()){
                              DataObject tempObject = (DataObject)ik.next();
                              returnObject.merge(tempObject);
                          }
                          return returnObject;
                      }
                      catch(DataAccessException io)
                      {
                          io.printStackTrace();
                          return null;
                      }
                  }
                  else
                    return null;
           }
           else
           {
                  // Only tried when no path exists in the first direction.
                  boolean reversePathExists = wfStruct.doesPathExist(originTableName,destTableName);
                  if(reversePathExists){
                      List reverseResult = fetchValuesInForward(originTableName,destTableName,wfStruct,views);
                      System.out.println("Reverse Path Exists:Calling Forward:"+reverseResult);
                      if(reverseResult.size() == 1){
                          return ((DataObject)reverseResult.get(0));
                      }
                      else if (reverseResult.size() > 1)
                      {
                          try
                          {
                              DataObject returnObject = PersistenceUtil.getPersistence().constructDataObject();
                              Iterator ikk = reverseResult.iterator();
                              while(ikk.hasNext()){
                                  DataObject tempObject = (DataObject)ikk.next();
                                  returnObject.merge(tempObject);
                              }
                              return returnObject;
                          }
                          catch(DataAccessException io)
                          {
                              io.printStackTrace();
                              return null;
                          }
                       }
                       else
                          return null;
                   }
                   return null;
          }
    }

    /**
     * Walks every configured path from originTableName to destinationTableName, shortest first,
     * from its last pointer back to its first. For each pointer, each row already in views for the
     * pointer's destination table drives a query on the pointer's origin table. The query matches
     * each FK_ATTRIBUTE column to that row's FK_REF_ATTRIBUTE value, and the fetched rows are
     * merged into views for the next pointer. Finally one data object is cut from views for each
     * row of originTableName.
     */
    private static List fetchValuesInReverse(String originTableName,String destinationTableName,WorkFlowStructure wfStruct,DataObject views) throws DataAccessException
    {
        logger.log(Level.INFO,"Inside fetch values with origin as {0} and destination as {1} ",new Object[]{originTableName,destinationTableName});
            // Paths come keyed by length, so firstKey always yields the shortest remaining length
            // and each list holds the paths of that length.
            SortedMap tempMap = wfStruct.getPathBasedOnLength(originTableName,destinationTableName );
            System.out.println("tempMap"+tempMap);
           // Every path is processed, not just the first that yields rows, and views accumulates
           // rows from all of them.
           while(tempMap.size() > 0){
              Integer key = (Integer)tempMap.firstKey();
              List rowList = (ArrayList)tempMap.remove(key);
              for(int rowItem=0; rowItem < rowList.size(); rowItem++){
                  Row tempRow = (Row)rowList.get(rowItem);
                  System.out.println("tempMapRow"+tempRow);
                  // Pointers of one path are sorted by PATH_INDEX. A repeated index keeps only the
                  // last pointer put.
                  SortedMap pointerWithIndex = Collections.synchronizedSortedMap(new TreeMap());
                  Iterator itn = wfStruct.getAllPointersInPath(tempRow);
                  while(itn.hasNext()){
                      Row pointerInPath = (Row)itn.next();
                      Long pointerID = (Long)pointerInPath.get("POINTER_ID");
                      Integer index = (Integer) pointerInPath.get("PATH_INDEX");
                      pointerWithIndex.put(index,pointerID);
               }
               while(pointerWithIndex.size() >  0){
                  // lastKey walks the path from its end back to its start, so each query can rely
                  // on rows fetched by the pointer after it.
                  Integer pointerKey = (Integer)pointerWithIndex.lastKey();
                  Long pointerTempID = (Long)pointerWithIndex.remove(pointerKey);
                  Row newRow = new Row("Fk_Pointers");
                  newRow.set("POINTER_ID",pointerTempID);
                  // The pointer configuration brings its Fk_Pointers row and all its attribute
                  // pairs in one data object.
                  DataObject pointerDataObject = wfStruct.getPointerConfiguration(newRow);
                  Row pointerRow = pointerDataObject.getFirstRow("Fk_Pointers");
                  String orgTableName = (String) pointerRow.get("POINTER_ORIGIN_TABLE");
                  String destTableName = (String)pointerRow.get("POINTER_DESTINATION_TABLE");

                  logger.log(Level.INFO,"Inside fetch values the pointer with origin as {0} and destination as {1} ",new Object[]{orgTableName,destTableName});

                  List fkList = new ArrayList();
                  List refFKList = new ArrayList();
                  Hashtable fkVsRefFk = new Hashtable();

                Iterator ptfk = pointerDataObject.getRows("Pointer_Fk_Attributes");
                while(ptfk.hasNext()){
                    Row nextPTFKRow = (Row)ptfk.next();
                    String fk_attribute  = (String)nextPTFKRow.get("FK_ATTRIBUTE");
                    String ref_fk_attribute = (String)nextPTFKRow.get("FK_REF_ATTRIBUTE");
                    fkList.add(fk_attribute);
                    refFKList.add(ref_fk_attribute);
                    // Keyed by the referenced attribute, so a value read from a destination row
                    // can be filed under the matching origin column.
                    fkVsRefFk.put(ref_fk_attribute,fk_attribute);

                    logger.log(Level.INFO,"Inside fetch values. The pointer fk attribute are origin attribute as {0} and destination  attribute as {1} ",new Object[]{fk_attribute,ref_fk_attribute});

                }


               // Rows of the pointer's destination table already in views drive the queries. With
               // none, this pointer fetches nothing.
               Iterator relVarList = views.getRows(destTableName);
                    while(relVarList.hasNext()){
                    Row originRow = (Row)relVarList.next();

                    SelectQuery query = new SelectQueryImpl(Table.getTable(orgTableName));
                    Column cc = Column.getColumn(orgTableName,"*");
                    query.addSelectColumn(cc);

                    Hashtable attribList = new Hashtable();
                    Iterator itsf = refFKList.iterator();

                    while(itsf.hasNext()){
                        String fkName = (String)itsf.next();
                        Object fkValue  = originRow.get(fkName);
                        Object actualAttribute = fkVsRefFk.get(fkName);
                        // Hashtable rejects null keys and values, so every referenced column of
                        // the driving row must be non-null, and every pair must name an attribute,
                        // or put throws NullPointerException.
                        attribList.put(actualAttribute,fkValue);
                    }

                    List ctList = new ArrayList();
                    Enumeration en = attribList.keys();

                    while(en.hasMoreElements()){
                        String tempKey = (String)en.nextElement();
                        Object value = attribList.get(tempKey);
                        Column c = Column.getColumn(orgTableName, tempKey);
                        Criteria ctl = new Criteria(c, value,QueryConstants.EQUAL);
                        ctList.add(ctl);
                    }

                    // The equality criteria are joined with AND. Two attribute pairs give (A.X =
                    // v1) AND (A.Y = v2). A pointer with no attribute rows leaves the list empty,
                    // and get(0) throws IndexOutOfBoundsException.
                    Criteria ct = (Criteria)ctList.get(0);
                    for(int k=1;k<ctList.size();k++)
                    {
                        ct = ct.and((Criteria)ctList.get(k));
                    }
                    query.setCriteria(ct);
                    // Queries go straight to DataAccess, whereas the forward walk uses the cached
                    // persistence.
                    DataObject result = DataAccess.get(query);
                    logger.log(Level.INFO,"Inside fetch values for pointer {0} to {1} is {2}",new Object[]{orgTableName,destTableName,result});
                    // Merging makes the fetched rows visible to the next pointer and to the final
                    // extraction, and it also enlarges the caller's views object.
                    views.merge(result);
                  }
              }
            }
          }

          List returnList = new ArrayList();
          // Extraction is by the path's origin table, which for chasePointer is the table it was
          // asked to reach.
          Iterator finalResult = views.getRows(originTableName);
          while(finalResult.hasNext()){
              Row nextResult = (Row)finalResult.next();
              List path = new ArrayList();
              path.add(originTableName);
              // getDataObject with a one-table path yields the sub-object rooted at this row,
              // together with any related rows.
              DataObject theObj = views.getDataObject(path,nextResult);
              returnList.add(theObj);
          }
        return returnList;
    }

    /**
     * Mirror of the reverse walk. Pointers are followed from the first PATH_INDEX to the last.
     * Rows of each pointer's origin table drive queries on its destination table, matching each
     * FK_REF_ATTRIBUTE column to the row's FK_ATTRIBUTE value. The fetched rows are merged into
     * views, and one data object is returned per row of destinationTableName.
     */
    private static List fetchValuesInForward(String originTableName,String destinationTableName,WorkFlowStructure wfStruct,DataObject views) throws DataAccessException
    {
        logger.log(Level.INFO,"Inside fetch values with origin as {0} and destination as {1} ",new Object[]{originTableName,destinationTableName});
            SortedMap tempMap = wfStruct.getPathBasedOnLength(originTableName,destinationTableName);

            while(tempMap.size() > 0){
                Integer key = (Integer)tempMap.firstKey();
                List rowList = (ArrayList)tempMap.remove(key);

                for(int rowItem=0; rowItem < rowList.size(); rowItem++){
                    Row tempRow = (Row)rowList.get(rowItem);

                    SortedMap pointerWithIndex = Collections.synchronizedSortedMap(new TreeMap());
                    Iterator itn = wfStruct.getAllPointersInPath(tempRow);
                    while(itn.hasNext()){
                      Row pointerInPath = (Row)itn.next();
                      Long pointerID = (Long)pointerInPath.get("POINTER_ID");
                      Integer index = (Integer) pointerInPath.get("PATH_INDEX");
                      pointerWithIndex.put(index,pointerID);
                   }
                   while(pointerWithIndex.size() >  0){
                       // firstKey walks the path from its start, the opposite order from the
                       // reverse walk.
                       Integer pointerKey = (Integer)pointerWithIndex.firstKey();
                       Long pointerTempID = (Long)pointerWithIndex.remove(pointerKey);
                       Row newRow = new Row("Fk_Pointers");
                       newRow.set("POINTER_ID", pointerTempID);
                       DataObject pointerDataObject = wfStruct.getPointerConfiguration(newRow);
                       Row pointerRow = pointerDataObject.getFirstRow("Fk_Pointers");
                       String orgTableName = (String) pointerRow.get("POINTER_ORIGIN_TABLE");
                       String destTableName = (String)pointerRow.get("POINTER_DESTINATION_TABLE");

                       logger.log(Level.INFO,"Inside fetch values the pointer with origin as {0} and destination as {1} ",new Object[]{orgTableName,destTableName});

                       List fkList = new ArrayList();
                       List refFKList = new ArrayList();
                       Hashtable fkVsRefFk = new Hashtable();

                       Iterator ptfk = pointerDataObject.getRows("Pointer_Fk_Attributes");
                       while(ptfk.hasNext()){
                          Row nextPTFKRow = (Row)ptfk.next();
                          String fk_attribute  = (String)nextPTFKRow.get("FK_ATTRIBUTE");
                          String ref_fk_attribute = (String)nextPTFKRow.get("FK_REF_ATTRIBUTE");
                          fkList.add(fk_attribute);
                          refFKList.add(ref_fk_attribute);
                          // Keyed by the origin attribute, because here the origin row supplies
                          // the values and the destination column receives them.
                          fkVsRefFk.put(fk_attribute,ref_fk_attribute);

                          logger.log(Level.INFO,"Inside fetch values. The pointer fk attribute are origin attribute as {0} and destination  attribute as {1} ",new Object[]{fk_attribute,ref_fk_attribute});
                     }

                    // The same null and empty-attribute preconditions as the reverse walk apply to
                    // the driving rows and pointer attributes.
                    Iterator relVarList = views.getRows(orgTableName);
                    while(relVarList.hasNext()){

                    Row originRow = (Row)relVarList.next();
                    SelectQuery query = new SelectQueryImpl(Table.getTable(destTableName));
                    Column cc = Column.getColumn(destTableName,"*");
                    query.addSelectColumn(cc);

                    Hashtable attribList = new Hashtable();
                    Iterator itsf = fkList.iterator();

                    while(itsf.hasNext()){
                        String fkName = (String)itsf.next();
                        Object fkValue  = originRow.get(fkName);
                        Object actualAttribute = fkVsRefFk.get(fkName);
                        attribList.put(actualAttribute,fkValue);
                     }

                    List ctList = new ArrayList();
                    Enumeration en = attribList.keys();
                    while(en.hasMoreElements()){
                        String tempKey = (String) en.nextElement();
                        Object value = attribList.get(tempKey);
                        Column c = Column.getColumn(destTableName, tempKey);
                        Criteria ctl = new Criteria(c, value,QueryConstants.EQUAL);
                        ctList.add(ctl);
                      }

                    Criteria ct = (Criteria)ctList.get(0);
                    for(int k=1;k<ctList.size();k++)
                    {
                     ct = ct.and((Criteria)ctList.get(k));
                    }
                    query.setCriteria(ct);
                    // Uses the cached persistence instead of a direct DataAccess call.
                    DataObject result = PersistenceUtil.getCachedPersistence().get(query);
                    logger.log(Level.INFO,"Inside fetch values for pointer {0} to {1} is {2}",new Object[]{orgTableName,destTableName,result});
                    views.merge(result);
               }
           }
          }
         }
        List returnList = new ArrayList();
        // Rows of destinationTableName accumulated in views, including any that were present
        // before the walk, each become one result data object.
        Iterator finalResult = views.getRows(destinationTableName);
        while(finalResult.hasNext()){
             Row nextResult = (Row)finalResult.next();
             List path = new ArrayList();
             path.add(destinationTableName);
             DataObject theObj = views.getDataObject(path,nextResult);
             returnList.add(theObj);
        }
      return returnList;
    }

   
    private static boolean compareViews(DataObject view, int operator, DataObject subView) throws DataAccessException
    {
          switch(operator)
          {
                 case 15:
                 {
                         List tableNames = view.getTableNames();
                         Iterator it = tableNames.iterator();

                        while(it.hasNext()){
                             String tableName = (String)it.next();
                             Iterator its = view.getRows(tableName);
                             while(its.hasNext()){
                                 Row nextRow = (Row)its.next();
                             }
                       }
                       return true;
                }
          }
         return false;
    }

    /**
     * Capitalizes only the first character for getter lookup: "amount" gives "Amount", and "aBC"
     * gives "ABC". An empty string throws StringIndexOutOfBoundsException, and null throws
     * NullPointerException.
     */
    private static String convertFirstCharToUpper(String inputStr)
    {
        String firstStr = inputStr.substring(0,1);
        String remStr  = inputStr.substring(1);
        String upperFirst = firstStr.toUpperCase();
        return upperFirst + remStr;
    }

    /**
     * Finds attributeName for a relvar mapped to destVarTableName. The task's iterator data object
     * is tried first. Its first table's first row is read directly when the table name matches,
     * ignoring case, or else it starts a pointer chase. Failing that, every table in the task's
     * views is tried in order, directly or through chasePointer, and the first non-null value
     * wins. Without a task context or views the result is null.
     */
    private static Object getResultForRelVarTables(WorkFlowContext context,TaskContext taskContext, String destVarTableName,String attributeName,WorkFlowStructure wfStruct) throws DataAccessException{

                 //First part checks data objects corresponding to IterFirst
                 //If path exists in this iterDataObject
                 //Chase the pointer
                 if( (taskContext != null) && (taskContext.getIteratorDataObject() != null)){
                        Object endResult = null;
                        DataObject obj = taskContext.getIteratorDataObject();
                        List names = obj.getTableNames();
                        // Only the first table of the iterator data object, and only its first
                        // row, are considered.
                        String tabName = (String)names.get(0);
                        Row itRow = obj.getFirstRow(tabName);

                        // The table-name match ignores case, so "ORDERS" and "Orders" count as the
                        // same table.
                        if(tabName.equalsIgnoreCase(destVarTableName))
                        {
                            endResult = itRow.get(attributeName);
                        }
                        else
                        {
                            DataObject dob = null;
                            // The row is placed in a new data object, so the rows fetched while
                            // chasing are merged there rather than into the iterator object.
                            dob = PersistenceUtil.getPersistence().constructDataObject();
                            dob.addRow(itRow);
                            DataObject pontObject = chasePointer(tabName,destVarTableName,wfStruct,dob);

                            // The read happens only when the chased result contains the
                            // destination table. The value then comes from the first row of the
                            // result's first table.
                            if(pontObject != null && pontObject.containsTable(destVarTableName))
                            {
                                List subNames = pontObject.getTableNames();
                                String tName = (String)subNames.get(0);
                                Row pontRow = pontObject.getFirstRow(tName);
                                endResult = pontRow.get(attributeName);
                            }
                        }
                        if(endResult != null)
                            return endResult;
                 }
                 // otherwise look through all views of the task context
                    DataObject views = null;
                    // Views are reached only through the task context, so a null taskContext ends
                    // the search with null.
                    if(taskContext != null)
                       views = taskContext.getAllViews();
                    if(views != null)
                    {
                        List tableNameList = views.getTableNames();
                        Iterator it = tableNameList.iterator();
                        while(it.hasNext())
                         {
                            String originTableName = (String)it.next();
                            Object endResult = null;
                            if(originTableName.equalsIgnoreCase(destVarTableName))
                            {
                                Row firstRow = views.getFirstRow(originTableName);
                                endResult = firstRow.get(attributeName);
                            }
                            else
                            {
                                // chasePointer merges fetched rows into the task's views object,
                                // so the views grow while this loop runs.
                                DataObject pointerObject = chasePointer(originTableName,destVarTableName,wfStruct,views);
                                if(pointerObject != null)
                                {
                                    List names = pointerObject.getTableNames();
                                    String tName = (String)names.get(0);
                                    Row pointerRow = pointerObject.getFirstRow(tName);
                                    endResult = pointerRow.get(attributeName);
                                }
                            }
                            if(endResult != null)
                                return endResult;
                         }
                            return null;
                      }
                    else
                        return null;
            }

    /**
     * Builds the relvar's view with CriteriaUtil.getViews and returns attributeName from the first
     * row of the first table whose metadata defines a column with exactly that name, matched
     * case-sensitively. Tables without metadata are printed and skipped. No view, or no matching
     * table, gives null.
     */
    private static Object getResultForRelVarViews(WorkFlowContext context,TaskContext taskContext,String attributeName,Long relVarID,WorkFlowStructure wfStruct)throws DataAccessException, RuleEvaluationException{

                 DataObject dobj = null;
                 dobj = CriteriaUtil.getViews(wfStruct, context,relVarID,taskContext);
                 if(dobj != null)
                 {
                      List tableNames = dobj.getTableNames();
                      Iterator its = tableNames.iterator();
                      while(its.hasNext()){
                          String tablName = (String)its.next();
                          try
                          {
                               TableDefinition td = MetaDataUtil.getTableDefinitionByName(tablName);
                               ColumnDefinition cd = td.getColumnDefinitionByName(attributeName);
                              // The name is compared with equals after the metadata lookup, so a
                              // table whose metadata returns a column under different letter case
                              // does not match.
                              if( (cd != null) && (cd.getColumnName().equals(attributeName)) )
                              {
                                  Row theRow = dobj.getFirstRow(tablName);
                                  return theRow.get(attributeName);
                              }
                          }
                          catch(MetaDataException mde)
                          {
                              mde.printStackTrace();
                          }
                      }
                     return null;
                  }
                  else{
                      return null;
                  }
           }
}

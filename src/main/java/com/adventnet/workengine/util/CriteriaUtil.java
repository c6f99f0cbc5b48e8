/*
 * Turns stored boolean-expression rows of a workflow definition into query Criteria, and assembles
 * SelectQuery objects for selection, projection and inner-join views before reading their data.
 * formCriteria is the entry point for expressions: it picks a branch by the expression's boolean
 * personality. Its leaf branches hand off to per-type helpers, which resolve a variable to a table
 * column through its relvar and pair that column with a stored constant or with a value evaluated
 * now. Composed and multi-term expressions recurse back into formCriteria and join the results
 * with and/or. getViews picks a query builder by view personality or, for a table relvar, searches
 * the task's in-memory data before querying. The builders record relvar-to-table mappings on the
 * WorkFlowContext as they go, so those mappings are visible to the caller after a build.
 */
package com.adventnet.workengine.util;

import com.adventnet.db.persistence.metadata.ForeignKeyColumnDefinition;
import com.adventnet.db.persistence.metadata.ForeignKeyDefinition;
import com.adventnet.db.persistence.metadata.MetaDataException;
import com.adventnet.db.persistence.metadata.PrimaryKeyDefinition;
import com.adventnet.db.persistence.metadata.TableDefinition;
import com.adventnet.db.persistence.metadata.util.MetaDataUtil;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.personality.PersonalityConfigurationUtil;
import com.adventnet.workengine.configuration.WorkFlowStructure;
import com.adventnet.workengine.evaluator.RuleEvaluationException;
import com.adventnet.workengine.evaluator.internal.WorkEngineRuleEvaluator;
import com.adventnet.workengine.internal.WorkFlowContext;
import com.adventnet.workengine.task.internal.TaskContext;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * All members are static and the logger is the only field, so no state is kept between calls apart
 * from what each call writes into the WorkFlowContext it is given.
 */
public class CriteriaUtil {
    
    /**
     * FINE messages mark entry into each builder, and FINEST messages carry the Criteria or
     * SelectQuery just built, so raising this logger to FINEST shows every generated condition.
     */
    private static Logger out = Logger.getLogger(CriteriaUtil.class.getName());
    
    /**
     * Builds a query Criteria for the given boolean expression row.
     * 
     * @param booleanExpressionRow
     * @param wfStruct
     * @param wfContext
     * @param taskContext
     * @return the criteria, or null if the expression type is not supported
     * @throws RuleEvaluationException
     */
    public static Criteria formCriteria(Row booleanExpressionRow, WorkFlowStructure wfStruct,WorkFlowContext wfContext,TaskContext taskContext) throws DataAccessException  ,RuleEvaluationException
            {
                // The expression's BOOLEAN_EXPRESSION_ID keys both the personality lookup and, in
                // the multi-term case, the term list, so it is read once here and reused by the
                // branches below.
                Long booleanExpressionID = null;
                
                        booleanExpressionID = (Long)booleanExpressionRow.get("BOOLEAN_EXPRESSION_ID");
                        out.log(Level.FINE,"Entering Form Criteria for Boolean Expression with ID {0}",new Object[] { booleanExpressionID });
                 
                // The personality number chooses which specific expression table is read for this
                // row, and each case reads from a different one (Boolean_Variables,
                // Bool_Num_Comp_Const and so on). A personality without a case falls out of the
                // switch and yields null.
                int selectedExpression = wfStruct.getBooleanPersonality(booleanExpressionID);
                 switch(selectedExpression)
                 {
                     
                     case 1 :
                     {
                                     {
                                	 
				                 // A plain boolean variable becomes an equality test of its column
				                 // against true; the column name comes from ATTRIBUTE_NAME and the
				                 // table from the relvar's Relvars_To_Tables row.
				                 Row btv = wfStruct.getSpecificBooleanExpression(booleanExpressionRow,"Boolean_Variables");
				                 String tableName = null;
				                 Long brelVarID = (Long)btv.get("RELVAR_ID");
				                 String columnName = (String)btv.get("ATTRIBUTE_NAME");
				     		     int relVarPersonality = wfStruct.getRelVarPersonality(brelVarID);
				                 // Only relvar personality 37 supplies a table name; for any other
				                 // personality tableName stays null and the Column below is built
				                 // with a null table.
				                 switch(relVarPersonality)
				                  {
				                   case 37:
				                       //get TableName
				                           Row relVarToTable = wfStruct.getSpecificRelVars(brelVarID,"Relvars_To_Tables");
				                           tableName = (String)relVarToTable.get("TABLE_NAME");
				                        break;
				                  }
				                     Object value = new Boolean(true);
				                     Column cck = Column.getColumn(tableName,columnName);
				                     return new Criteria(cck,value,QueryConstants.EQUAL);
	     	}
                     }
                    case 5 :
                     {
                         out.log(Level.FINE,"Entering Form Criteria for Boolean NUMERIC COMP CONSTANT ");
                         // A numeric-versus-constant comparison passes the stored CONSTANT, read
                         // as a Long, to getCriteriaForLong, which picks the variable table from
                         // the left expression's numeric personality.
                         Row bncc = wfStruct.getSpecificBooleanExpression(booleanExpressionRow,"Bool_Num_Comp_Const");
                         Long numericExpID = (Long)bncc.get("LEFT_EXPRESSION_ID");
                         Long constant = (Long)bncc.get("CONSTANT");
                         Integer operator = (Integer)bncc.get("OPERATOR");
                         int intSelectedExpression = wfStruct.getNumericPersonality(numericExpID);
                         // A null result from getCriteriaForLong, for an unhandled personality or
                         // operator, is passed straight back to the caller.
                         Criteria ct = getCriteriaForLong(intSelectedExpression,numericExpID,constant,operator,wfStruct,wfContext,taskContext);
                         out.log(Level.FINEST,"The Criteria in Form Criteria for Numeric Comp Constant is {0}",new Object[] { ct });                
                         return ct;
                        }
                    case 6 :
                     {
                         out.log(Level.FINE,"Entering Form Criteria for Boolean Numeric COMP Expression ");
                         // Both personalities are looked up, but only the left expression becomes
                         // a column; getCriteriaForLongs evaluates the right expression to a value
                         // at call time using the workflow and task contexts.
                         Row bnce = wfStruct.getSpecificBooleanExpression(booleanExpressionRow,"Bool_Expr_Comp_Expr");
                         Long leftExpID = (Long)bnce.get("LEFT_EXPRESSION_ID");
                         Long rightExpID=(Long)bnce.get("RIGHT_EXPRESSION_ID");
                         Integer numOperator = (Integer)bnce.get("OPERATOR");
                         int leftNumPersonality = wfStruct.getNumericPersonality(leftExpID);
                         int rightNumPersonality = wfStruct.getNumericPersonality(rightExpID);
                         Criteria longCrit = getCriteriaForLongs(leftNumPersonality,rightNumPersonality,leftExpID,rightExpID,numOperator,wfStruct,wfContext,taskContext);
                         out.log(Level.FINEST,"The Criteria in Form Criteria for Numeric Comp Expression is {0}",new Object[] { longCrit });                
                         return longCrit;
                     }
                    case 7 :
                    {
                        out.log(Level.FINE,"Entering Form Criteria for Boolean STRING COMP CONSTANT ");
                        // String-versus-constant comparison; depending on the operator code,
                        // getCriteriaForString may wrap the constant in * wildcards before
                        // building the Criteria.
                        Row bsoc = wfStruct.getSpecificBooleanExpression(booleanExpressionRow,"Bool_Str_Comp_Const");
                        Long stringExpID = (Long)bsoc.get("LEFT_EXPRESSION_ID");
                        String strConstant = (String)bsoc.get("CONSTANT");
                        Integer strOperator = (Integer)bsoc.get("OPERATOR");
                        int selecExpression = wfStruct.getStringPersonality(stringExpID);
                        Criteria strCt = getCriteriaForString(selecExpression,stringExpID,strConstant,strOperator,wfStruct,wfContext,taskContext);
                        out.log(Level.FINEST,"The Criteria in Form Criteria for String Comp Constant is {0}",new Object[] { strCt });                    
                        return strCt;

                    }
                    case 8 :
                    {
                        out.log(Level.FINE,"Entering Form Criteria for Boolean String COMP String");
                        // The right string expression is evaluated to a value rather than mapped
                        // to a column, so the Criteria compares one column of the left table with
                        // a string computed now from the contexts.
                        Row bsos = wfStruct.getSpecificBooleanExpression(booleanExpressionRow,"Bool_Str_Comp_Str");
                        Long leftStringExpID = (Long)bsos.get("LEFT_EXPRESSION_ID");
                        Long rightStringExpID = (Long)bsos.get("RIGHT_EXPRESSION_ID");
                        Integer stringOperator = (Integer)bsos.get("OPERATOR");
                        int leftStringPersonality = wfStruct.getStringPersonality(leftStringExpID);
                        int rightStringPersonality = wfStruct.getStringPersonality(rightStringExpID);
                        Criteria stringCt = getCriteriaForStrings(leftStringPersonality,rightStringPersonality,leftStringExpID,rightStringExpID,stringOperator,wfStruct,wfContext,taskContext);
                        out.log(Level.FINEST,"The Criteria in Form Criteria for String Comp String is {0}",new Object[] { stringCt });
                        return stringCt;
                    }
                    case 10 :
                       {
                           out.log(Level.FINE,"Entering Form Criteria for Boolean Time Comparison ");        
                           // Time rows use LEFT_TIME_EXPRESSION_ID and RIGHT_TIME_EXPRESSION_ID
                           // rather than the LEFT_/RIGHT_EXPRESSION_ID columns of the numeric and
                           // string tables; getCriteriaForDates evaluates the right side to a
                           // Date.
                           Row btos = wfStruct.getSpecificBooleanExpression(booleanExpressionRow,"Bool_Time_Comp_Time");
                           Long leftTimeExpID = (Long)btos.get("LEFT_TIME_EXPRESSION_ID");
                           Long rightTimeExpID = (Long)btos.get("RIGHT_TIME_EXPRESSION_ID");
                           Integer timeOperator = (Integer)btos.get("OPERATOR");
                           int leftTimePersonality = wfStruct.getDatePersonality(leftTimeExpID);
                           int rightTimePersonality = wfStruct.getDatePersonality(rightTimeExpID);
                           Criteria timeCt =  getCriteriaForDates(leftTimePersonality,rightTimePersonality,leftTimeExpID,rightTimeExpID,timeOperator,wfStruct,wfContext,taskContext);
                           out.log(Level.FINEST,"The Criteria in Form Criteria for Boolean Time Comp Time is {0} ",new Object[] { timeCt });
                           return timeCt;
                       }
                    case 62 :
                    {
                        out.log(Level.FINE,"Entering Form Criteria for Boolean Time Comparison Constant ");        
                        // Here the constant is read as a Date from the CONSTANT column and
                        // compared directly with the left time variable's column.
                        Row btcc = wfStruct.getSpecificBooleanExpression(booleanExpressionRow,"Bool_Time_Comp_Const");
                        Long timeExpID = (Long)btcc.get("LEFT_TIME_EXPRESSION_ID");
                        Integer timOperator = (Integer)btcc.get("OPERATOR");
                        Date timConstant = (Date)btcc.get("CONSTANT");
                        int timePersonality = wfStruct.getDatePersonality(timeExpID);
                        Criteria timeCtt = getCriteriaForDate(timePersonality,timeExpID,timConstant,timOperator,wfStruct,wfContext,taskContext);
                        out.log(Level.FINEST,"The Criteria in Form Criteria for Boolean Time Comp Const is  {0} ",new Object[] { timeCtt });        
                        return timeCtt;
                    }
                    case 13 :
                    {
                        out.log(Level.FINE,"Entering Form Criteria for Boolean Composed Expression");        
                        // A composed expression names two other boolean expressions by ID. Each
                        // one is loaded and converted by a recursive formCriteria call, so nesting
                        // is as deep as the stored expressions chain.
                        Row ce = wfStruct.getSpecificBooleanExpression(booleanExpressionRow,"Bool_Composed_Expr");
                        Long leftExpressionID = (Long)ce.get("LEFT_EXPRESSION_ID");
                        int compOperator = (Integer)ce.get("OPERATOR");
                        Long rightExpressionID = (Long)ce.get("RIGHT_EXPRESSION_ID");
                        Row leftExpressionRow = wfStruct.getBooleanExpressions(leftExpressionID);
                        Row rightExpressionRow = wfStruct.getBooleanExpressions(rightExpressionID);
                        Criteria leftCriteria = formCriteria(leftExpressionRow,wfStruct,wfContext,taskContext);
                        Criteria rightCriteria = formCriteria(rightExpressionRow,wfStruct,wfContext,taskContext);
                        // An operator other than the two checked below leaves nextCriteria null,
                        // and null is returned.
                        Criteria nextCriteria = null;
                        // 21 = AND, 22 = OR
                        if (compOperator == 21)
                        {
                            nextCriteria = leftCriteria.and(rightCriteria);
                        }
                        if (compOperator == 22)
                        {
                            nextCriteria = leftCriteria.or(rightCriteria);
                        }
                        out.log(Level.FINEST,"The Criteria in Form Criteria for Boolean Composed Expression is  {0}",new Object[] { nextCriteria }); 
                        return nextCriteria;
                    }
                    
                    case 14 :
                    {
                        out.log(Level.FINE,"Entering Form Criteria for Boolean Expression with Terms");   
                        // A term expression joins any number of boolean expressions with one
                        // conjunction stored as TERM_CONJUG_OPERATOR. Its term rows come from
                        // getBooleanExpToTerms, keyed by this expression's own ID.
                        Row beftRow = wfStruct.getSpecificBooleanExpression(booleanExpressionRow,"Bool_Expr_With_Terms");
                        int expOperator = (Integer)beftRow.get("TERM_CONJUG_OPERATOR");
                        List ex = wfStruct.getBooleanExpToTerms(booleanExpressionID);
                        // Both arrays are filled in step through index j, so bv1[i] and
                        // shoudnegate[i] always describe the same term, in the order the term list
                        // returns them.
                        Row[] bv1 = new Row[ex.size()];
                        boolean[] shoudnegate = new boolean[ex.size()];
                        int j =0;
                        for (final Iterator itt = ex.iterator(); itt.hasNext();)
                        {
                           Row bettRow = (Row)itt.next();
                           Long expressionID = (Long)bettRow.get("TERM_EXP_ID");
                           
                           // NEGATE_TERM is stored per term and is applied to the criteria
                           // built below.
                           shoudnegate[j]= Boolean.TRUE.equals(bettRow.get("NEGATE_TERM"));
                           
                         bv1[j] = wfStruct.getBooleanExpressions(expressionID);
                         j++;
                        }
                        // Terms are converted in that same order; a term whose conversion returns
                        // null stays null in cts and is not negated.
                        Criteria[] cts = new Criteria[bv1.length];
                        for (int i = 0; i< bv1.length;i++)
                        {
                            Row bvObject = bv1[i];
                            cts[i] = formCriteria(bvObject,wfStruct,wfContext,taskContext);
                            if (cts[i] != null && shoudnegate[i])
                            {
                                cts[i] = cts[i].negate();
                            }
                        }
                            // The terms are folded left to right. With terms t0, t1, t2 and
                            // operator 21 the result is t0.and(t1).and(t2), and with 22 the same
                            // chain uses or(). A single term comes back as it is, possibly
                            // negated, because both loops start at index 1.
                            if (expOperator == 21)
                            {
                                Criteria tempResult = cts[0];
                                for (int k = 1;k < cts.length;k++)
                                {
                                    tempResult = tempResult.and(cts[k]);
                                }
                                out.log(Level.FINEST,"The Criteria in Form Criteria for Boolean Expression with terms for AND is  {0}",new Object[] { tempResult }); 
                                return tempResult;
                            }
                            else if (expOperator == 22)
                            {
                                Criteria tempOrResult = cts[0];
                                for (int l =1;l < cts.length;l++)
                                {
                                    tempOrResult = tempOrResult.or(cts[l]);
                                }
                                out.log(Level.FINEST,"The Criteria in Form Criteria for Boolean Expression with terms for OR is  {0}",new Object[] { tempOrResult });
                                return tempOrResult;
                            }
                        
                    }
                   
                }
                 // Reached for personalities without a case, and for a term expression whose
                 // conjunction is neither 21 nor 22.
                 return null;
            }
    
    
    /**
     * Resolves a numeric variable to a table column and compares it with a Long constant.
     * Personality 18 reads the variable from Integral_Variables and 114 from Decimal_Variables;
     * both supply RELVAR_ID and ATTRIBUTE_NAME. Any other personality returns null before any
     * relvar lookup.
     */
    private static Criteria getCriteriaForLong(int selectedExpression, Long numericExpID, Long constant, Integer operator, WorkFlowStructure wfStruct,WorkFlowContext wfContext, TaskContext taskContext) throws  DataAccessException
    {
        out.log(Level.FINE,"Entering Get Criteria For Long ");
       Long relVarID = null;
       String columnName = null;
       Row ntv = null;
           switch (selectedExpression)
                 {
                   case 18 :
                   {
                       ntv = wfStruct.getSpecificNumericExpression(numericExpID,"Integral_Variables");
                       relVarID = (Long)ntv.get("RELVAR_ID");
                       columnName = (String)ntv.get("ATTRIBUTE_NAME");
                       break;
                   }
                   case 114  :
                   {
                       ntv = wfStruct.getSpecificNumericExpression(numericExpID,"Decimal_Variables");
                       relVarID = (Long)ntv.get("RELVAR_ID");
                       columnName = (String)ntv.get("ATTRIBUTE_NAME");
                       break;
                   }
                   default :
                       {
                       return null;
                       }
                 }
            // Table resolution follows formCriteria: only relvar personality 37 yields a table
            // name, and numericTableName stays null otherwise.
            int relVarPersonality = wfStruct.getRelVarPersonality(relVarID);
            String numericTableName = null;
            Row relVarToTable = null;
                switch (relVarPersonality)
                 {
                   case 37:
                   {
                     //get TableName
                        relVarToTable = wfStruct.getSpecificRelVars(relVarID,"Relvars_To_Tables");
                        numericTableName = (String)relVarToTable.get("TABLE_NAME");
                     break;

                   }
                  
                   
                 }
                 
                 Column cc = Column.getColumn(numericTableName,columnName);
                 Criteria ct = null;
                 // Operator codes map as 11 less than, 12 greater than, 13 less or equal, 14
                 // greater or equal, 15 equal and 16 not equal; any other code returns null. For
                 // example, code 13 with constant 100 gives the condition column <= 100.
                 int operatorVal = operator.intValue();
                 switch (operatorVal)
                 {
                      case 11:
                        ct = new Criteria(cc,constant,QueryConstants.LESS_THAN);
                        // The log call passes the criteria as the parameter that fills the {0}
                        // placeholder.
                        out.log(Level.FINEST,"The Criteria in Rel Operator Less Than is {0}", new Object []{ ct } );
                        return ct;
                     
                     case 12:
                        ct = new Criteria(cc,constant,QueryConstants.GREATER_THAN);
                        out.log(Level.FINEST,"The Criteria in Rel Operator Greater Than is {0}", new Object[] { ct } );
                        return ct;
                        
                     case 13:
                        ct = new Criteria(cc,constant,QueryConstants.LESS_EQUAL);
                        out.log(Level.FINEST,"The Criteria in Rel Operator Less Than Equals is {0}", new Object[] { ct });
                        return ct;
                     case 14:
                        ct = new Criteria(cc,constant,QueryConstants.GREATER_EQUAL);
                        out.log(Level.FINEST,"The Criteria in Rel Operator Greater Than Equal is {0}", new Object[] { ct });
                        return ct;
                     case 15:
                        ct = new Criteria(cc,constant,QueryConstants.EQUAL);
                        out.log(Level.FINEST,"The Criteria in Rel Operator Equals is {0}", new Object [] { ct } );
                        return ct;
                        
                     case 16:
                        ct= new Criteria(cc,constant,QueryConstants.NOT_EQUAL);
                        out.log(Level.FINEST,"The Criteria in Rel Operator Not Equal is {0}", new Object[] {ct} );
                        return ct;
                        default:
                        ct = null;
                        return ct;
                                          
                 }
    }
    
    /**
     * Resolves the column in the same way as getCriteriaForLong, but takes a BigDecimal constant
     * and passes the comparator to Criteria as a literal integer rather than a QueryConstants
     * name.
     */
    private static Criteria getCriteriaForDecimal(int selectedExpression, Long numericExpID, BigDecimal constant, Integer operator, WorkFlowStructure wfStruct,WorkFlowContext wfContext, TaskContext taskContext) throws  DataAccessException
    {
        out.log(Level.FINE,"Entering Get Criteria For Long ");
       Long relVarID = null;
       String columnName = null;
       Row ntv = null;
           switch (selectedExpression)
                 {
                   case 18 :
                   {
                       ntv = wfStruct.getSpecificNumericExpression(numericExpID,"Integral_Variables");
                       relVarID = (Long)ntv.get("RELVAR_ID");
                       columnName = (String)ntv.get("ATTRIBUTE_NAME");
                       break;
                   }
                   case 114  :
                   {
                       ntv = wfStruct.getSpecificNumericExpression(numericExpID,"Decimal_Variables");
                       relVarID = (Long)ntv.get("RELVAR_ID");
                       columnName = (String)ntv.get("ATTRIBUTE_NAME");
                       break;
                   }
                   default :
                       {
                       return null;
                       }
                 }
            int relVarPersonality = wfStruct.getRelVarPersonality(relVarID);
            String numericTableName = null;
            Row relVarToTable = null;
                switch (relVarPersonality)
                 {
                   case 37:
                   {
                     //get TableName
                        relVarToTable = wfStruct.getSpecificRelVars(relVarID,"Relvars_To_Tables");
                        numericTableName = (String)relVarToTable.get("TABLE_NAME");
                     break;

                   }
                  
                   
                 }
                 
                 Column cc = Column.getColumn(numericTableName,columnName);
                 Criteria ct = null;
                 int operatorVal = operator.intValue();
                 // Each code from 11 to 16 passes its own literal comparator integer to the
                 // Criteria constructor; codes outside that range return null.
                 switch (operatorVal)
                 {
                      case 11:
                        ct = new Criteria(cc,constant,7);
                        out.log(Level.FINEST,"The Criteria in Rel Operator Less Than is {0}", new Object []{ ct } );
                        return ct;
                     
                     case 12:
                        ct = new Criteria(cc,constant,5);
                        out.log(Level.FINEST,"The Criteria in Rel Operator Greater Than is {0}", new Object[] { ct } );
                        return ct;
                        
                     case 13:
                        ct = new Criteria(cc,constant,6);
                        out.log(Level.FINEST,"The Criteria in Rel Operator Less Than Equals is {0}", new Object[] { ct });
                        return ct;
                     case 14:
                        ct = new Criteria(cc,constant,4);
                        out.log(Level.FINEST,"The Criteria in Rel Operator Greater Than Equal is {0}", new Object[] { ct });
                        return ct;
                     case 15:
                        ct = new Criteria(cc,constant,0);
                        out.log(Level.FINEST,"The Criteria in Rel Operator Equals is {0}", new Object [] { ct } );
                        return ct;
                        
                     case 16:
                        ct= new Criteria(cc,constant,1);
                        out.log(Level.FINEST,"The Criteria in Rel Operator Not Equal is {0}", new Object[] {ct} );
                        return ct;
                        default:
                        ct = null;
                        return ct;
                                          
                 }
    }

    /**
     * Builds a comparison whose left side is a column and whose right side is the current value of
     * another numeric expression. The left expression must be an Integral_Variables (18) or
     * Decimal_Variables (114) entry, or null is returned.
     */
    private static Criteria getCriteriaForLongs(int leftNumPersonality, int rightNumPersonality, Long leftNumExpID,Long rightNumExpID, Integer operator, WorkFlowStructure wfStruct,WorkFlowContext wfContext, TaskContext taskContext) throws DataAccessException,RuleEvaluationException
    {
        out.log(Level.FINE,"Entering Get Criteria For Long and Long ");
        String leftTableName = null;
        String leftColumnName = null;
        Row ntv = null;
        Long leftRelvarID = null;
        switch (leftNumPersonality)
             {
               case 18 :
               {
                   ntv = wfStruct.getSpecificNumericExpression(leftNumExpID,"Integral_Variables");
                   leftColumnName = (String)ntv.get("ATTRIBUTE_NAME");
                   leftRelvarID = (Long)ntv.get("RELVAR_ID");
                   break;
               }
               case 114  :
               {
                   ntv = wfStruct.getSpecificNumericExpression(leftNumExpID,"Decimal_Variables");
                   leftColumnName = (String)ntv.get("ATTRIBUTE_NAME");
                   leftRelvarID = (Long)ntv.get("RELVAR_ID");
                   break;
               }
               default:
                   return null;
             }
            // As elsewhere, only relvar personality 37 gives the left column a table; otherwise
            // leftTableName stays null.
            int relVarPersonality = wfStruct.getRelVarPersonality(leftRelvarID);
            Row relVarToTable = null;
                 switch (relVarPersonality)
                  {
                    case 37:
                      {
                       //  get TableName
                        relVarToTable = wfStruct.getSpecificRelVars(leftRelvarID,"Relvars_To_Tables");
                        leftTableName = (String)relVarToTable.get("TABLE_NAME");
                        break;
                      }
                  }
       
       int operatorVal = operator.intValue();
       Object constant = null;
       // The right expression is evaluated now through WorkEngineRuleEvaluator and embedded as a
       // value, so the query compares the column with that value as it was at build time, not with
       // another column. Evaluation happens before the operator is checked, so an unknown operator
       // still evaluates it and can raise RuleEvaluationException.
       constant =  WorkEngineRuleEvaluator.getNumericExpression(rightNumExpID,wfContext,wfStruct,taskContext);
         Column cc = Column.getColumn(leftTableName,leftColumnName);
           Criteria ct = null;
                      // Each case breaks to the single return below, which hands back ct; ct stays
                      // null for an unknown operator code.
                      switch (operatorVal)
                      {
                           case 11:
                              ct = new Criteria(cc,constant,QueryConstants.LESS_THAN);
                              out.log(Level.FINEST,"The Criteria in Rel Operator Less Than is {0}", new Object []{ ct } );
                              break;
                           case 12:
                              ct = new Criteria(cc,constant,QueryConstants.GREATER_THAN);
                              out.log(Level.FINEST,"The Criteria in Rel Operator Greater Than is {0}", new Object[] { ct } );
                              break;
                           case 13:
                              ct = new Criteria(cc,constant,QueryConstants.LESS_EQUAL);
                              out.log(Level.FINEST,"The Criteria in Rel Operator Less Than Equals is {0}", new Object[] { ct });
                              break;
                           case 14:
                              ct = new Criteria(cc,constant,QueryConstants.GREATER_EQUAL);
                              out.log(Level.FINEST,"The Criteria in Rel Operator Greater Than Equals is {0}", new Object[] { ct });
                              break;
                           case 15:
                              ct = new Criteria(cc,constant,QueryConstants.EQUAL);
                              out.log(Level.FINEST,"The Criteria in Rel Operator Equals is {0}", new Object[] { ct });                                
                              break;
                           case 16:
                              ct = new Criteria(cc,constant,QueryConstants.NOT_EQUAL);
                              out.log(Level.FINEST,"The Criteria in Rel Operator Not Equals is {0}", new Object[] {ct });
                              break;
                           default:
                              ct = null;
                        
                           }
                      return ct;
                      }
    
    /**
     * Only string personality 27, a String_Variables entry, is handled, and every other
     * personality returns null. Codes 15 and 16 compare for equality and inequality; codes 21, 22,
     * 18 and 19 build pattern matches by adding * to the constant.
     */
    private static Criteria getCriteriaForString(int selectedExpression, Long stringExpID, String constant, Integer operator, WorkFlowStructure wfStruct,WorkFlowContext wfContext, TaskContext taskContext) throws DataAccessException,RuleEvaluationException
    {
        out.log(Level.FINE,"Entering Get Criteria For String");
        switch (selectedExpression)
        {
         case 27 :
         {
               Row ntv = wfStruct.getSpecificStringExpression(stringExpID,"String_Variables");
               String stringTableName = null;
               String columnName = (String)ntv.get("ATTRIBUTE_NAME");
               Long relVarID = (Long)ntv.get("RELVAR_ID");
               // The table name comes only from relvar personality 37, as in the numeric helpers.
               int relVarPersonality = wfStruct.getRelVarPersonality(relVarID);
                        switch (relVarPersonality)
                         {
                           case 37:
                             {
                           //get TableName
                             Row relVarToTable = wfStruct.getSpecificRelVars(relVarID,"Relvars_To_Tables");
                             stringTableName = (String)relVarToTable.get("TABLE_NAME");
                             break;
                             }
                         }
                  Column cc = Column.getColumn(stringTableName,columnName);
                  Criteria ct = null;
                  int operatorVal = operator.intValue();
                      
                   // For constant "abc", code 21 makes "abc*", 22 makes "*abc", 18 makes "*abc*"
                   // with comparator 2, and 19 makes "*abc*" with comparator 3. Reassigning
                   // constant changes only this method's parameter.
                   switch(operatorVal)
                   {
                     case 15:
                   
                         out.log(Level.FINEST,"The Criteria in Rel Operator Equals is {0}", new Object[] { ct });
                         ct = new Criteria(cc,constant,0);
                         return ct;
                           
                     case 16 :
                   
                         out.log(Level.FINEST,"The Criteria in Rel Operator Not Equals is {0}", new Object[] {ct });
                         ct = new Criteria(cc,constant,1);
                         return ct;
                     case 21 :
                         constant = constant + "*";
                         ct = new Criteria(cc,constant,2);
                         out.log(Level.FINEST,"The Criteria in Rel Operator Starts with is {0}", new Object[] { ct });
                         return ct;
                     case 22 :
                         constant = "*" + constant;
                         ct = new Criteria(cc,constant,2);
                         out.log(Level.FINEST,"The Criteria in Rel Operator Ends With is {0}", new Object[] { ct });
                         return ct;
                     case 18:
                         constant = "*" + constant + "*";
                         ct = new Criteria(cc,constant,2);
                         out.log(Level.FINEST,"The Criteria in Rel Operator Ends With is {0}", new Object[] { ct });
                         return ct;
                     case 19 :
                         constant = "*" + constant + "*";
                         ct = new Criteria(cc,constant,3);
                         out.log(Level.FINEST,"The Criteria in Rel Operator Ends With is {0}", new Object[] { ct });
                         return ct;
                     default :
                         ct = null;
                         return ct;
                   }
         }
        }
        return null;
    }

    /**
     * Follows the same operator rules as getCriteriaForString, but the right side is a string
     * expression evaluated now rather than a stored constant. Only left personality 27 fills the
     * table and column names; for any other personality they stay null and the method still goes
     * on to build the Criteria.
     */
    private static Criteria getCriteriaForStrings(int leftStringPersonality, int rightStringPersonality, Long leftStringExpID, Long rightStringExpID,Integer operator, WorkFlowStructure wfStruct,WorkFlowContext wfContext, TaskContext taskContext) throws DataAccessException,RuleEvaluationException
    {
        out.log(Level.FINE,"Entering Get Criteria For String and String");
        String leftTableName = null;
        String leftColumnName = null;
        String rightTableName = null;
        String rightColumnName = null;
      
        switch(leftStringPersonality) 
        {
          case 27 :
          {
              Row ntv = wfStruct.getSpecificStringExpression(leftStringExpID,"String_Variables");
              leftColumnName = (String)ntv.get("ATTRIBUTE_NAME");
              Long relVarID = (Long)ntv.get("RELVAR_ID");
              int relVarPersonality = wfStruct.getRelVarPersonality(relVarID);
               switch (relVarPersonality)
                {
                 case 37:
                   {
                   //get TableName
                    Row relVarToTable = wfStruct.getSpecificRelVars(relVarID,"Relvars_To_Tables");
                    leftTableName = (String)relVarToTable.get("TABLE_NAME");
                    break;
                   }
                }
           break;
          }
        }
          
        int operatorVal = operator.intValue();
        // The evaluated string goes through the same * concatenation as a stored constant, so a
        // value of "abc" gives "abc*", "*abc" or "*abc*". Java string concatenation turns a null
        // value into the text "null".
        String constant  = WorkEngineRuleEvaluator.getStringExpression(rightStringExpID,wfContext,wfStruct,taskContext);
        Column cc = Column.getColumn(leftTableName,leftColumnName);
        Criteria ct = null;
                    
                   // Codes 21, 22 and 18 use QueryConstants.LIKE and code 19 uses
                   // QueryConstants.NOT_LIKE, so 19 matches rows whose column does not contain the
                   // value. Other codes return null.
                   switch(operatorVal)
                   {
                       case 15:
                           ct = new Criteria(cc,constant,QueryConstants.EQUAL);
                           out.log(Level.FINEST,"The Criteria in Rel Operator Equals is {0}", new Object[] { ct });
                           return ct;
                       case 16 :
                           ct = new Criteria(cc,constant,QueryConstants.NOT_EQUAL);
                            out.log(Level.FINEST,"The Criteria in Rel Operator Not Equals is {0}", new Object[] {ct });
                           return ct;
                       case 21 :
                           constant = constant + "*";
                           ct = new Criteria(cc,constant,QueryConstants.LIKE);
                           out.log(Level.FINEST,"The Criteria in Rel Operator Starts with is {0}", new Object[] { ct });
                           return ct;
                       case 22 :
                           constant = "*" + constant;
                           ct = new Criteria(cc,constant,QueryConstants.LIKE);
                           out.log(Level.FINEST,"The Criteria in Rel Operator Ends With is {0}", new Object[] { ct });
                           return ct;
                       case 18:
                           constant = "*" + constant + "*";
                           ct = new Criteria(cc,constant,QueryConstants.LIKE);
                           out.log(Level.FINEST,"The Criteria in Rel Operator Ends With is {0}", new Object[] { ct });
                           return ct;
                       case 19 :
                           constant = "*" + constant + "*";
                           ct = new Criteria(cc,constant,QueryConstants.NOT_LIKE);
                           out.log(Level.FINEST,"The Criteria in Rel Operator Ends With is {0}", new Object[] { ct });
                           return ct;
                       default :
                           ct = null;
                           return ct;
                   }
            
    }
     
    /**
     * Compares a time variable's column with a Date constant. Only time personality 58, a
     * Time_Variables entry, is handled, and only relvar personality 37 gives it a table; any other
     * time personality returns null.
     */
    public static Criteria getCriteriaForDate( int timePersonality,Long timeExpressionID,Date timeConstant,Integer timeOperator, WorkFlowStructure wfStruct,WorkFlowContext wfContext, TaskContext taskContext) throws  DataAccessException
    {
        out.log(Level.FINE,"Entering Get Criteria For Date and Constant");
        switch (timePersonality)
        {
            case 58:
            {
              Row ttv = wfStruct.getSpecificDateExpression(timeExpressionID,"Time_Variables");
              String timeTableName = null;
              String columnName = (String)ttv.get("ATTRIBUTE_NAME");
              Long relVarID = (Long)ttv.get("RELVAR_ID");
              int relVarPersonality = wfStruct.getRelVarPersonality(relVarID);
               switch(relVarPersonality)
                {
                    case 37:
                    {
                      //get TableName
                        Row relVarToTable = wfStruct.getSpecificRelVars(relVarID,"Relvars_To_Tables");
                        timeTableName = (String)relVarToTable.get("TABLE_NAME");
                     break;
                    }
                 }
               // The Column is built before the operator is read, so timeOperator must be
               // non-null; intValue() on a null Integer throws NullPointerException.
               Column cc = Column.getColumn(timeTableName,columnName);
               Criteria ct = null;
               int operatorVal = timeOperator.intValue();
               // The codes follow the numeric order 11 to 16, but comparators are passed as
               // literal integers. An unknown code leaves ct null, and the method returns null.
               switch (operatorVal)
               {
                  case 11:
                  
                      ct = new Criteria(cc,timeConstant,7);
                      out.log(Level.FINEST,"The Criteria in Rel Operator Less Than is {0}", new Object[] { ct });
                      break;
                  
                  case 12:
                     ct = new Criteria(cc,timeConstant,5);
                     out.log(Level.FINEST,"The Criteria in Rel Operator Greater Than is {0}", new Object[] { ct });
                     break;
                       
                  case 13:
                     ct = new Criteria(cc,timeConstant,6);
                     out.log(Level.FINEST,"The Criteria in Rel Operator Less Than Equals is {0}", new Object[] { ct });
                     break;
                  case 14:
                     ct = new Criteria(cc,timeConstant,4);
                     out.log(Level.FINEST,"The Criteria in Rel Operator Greater Than Equals is {0}", new Object[] { ct });
                     break;
                  case 15:
                        out.log(Level.FINEST,"The Criteria in Rel Operator Equals is {0}", new Object[] { ct });
                        ct = new Criteria(cc,timeConstant,0);
                        
                        break;
                  case 16:
                      out.log(Level.FINEST,"The Criteria in Rel Operator Not Equals is {0}", new Object[] { ct });
                      ct = new Criteria(cc,timeConstant,1);
                      break;
                      default:
                          ct = null;
               }
              
               return ct;
            }
        }
        return null;
    }
    
    /**
     * Compares the left time variable's column with the Date that the right time expression
     * evaluates to at call time. Only left personality 58 fills the column names; the table name
     * again depends on relvar personality 37.
     */
    public static Criteria getCriteriaForDates(int leftTimePersonality, int rightTimePersonality,Long leftTimeExpID,Long rightTimeExpID,Integer timeOperator, WorkFlowStructure wfStruct,WorkFlowContext wfContext, TaskContext taskContext) throws DataAccessException, RuleEvaluationException
    {
        out.log(Level.FINE,"Entering Get Criteria For Date and Date");
        String leftTableName = null;
        String leftColumnName = null;
        String rightTableName = null;
        String rightColumnName = null;
        switch(leftTimePersonality)
                  {
                    case 58:
                      {
                      Row ttv = wfStruct.getSpecificDateExpression(leftTimeExpID,"Time_Variables");
                      leftColumnName = (String)ttv.get("ATTRIBUTE_NAME");
                      Long relVarID = (Long)ttv.get("RELVAR_ID");
                      int relVarPersonality = wfStruct.getRelVarPersonality(relVarID);
                              switch(relVarPersonality)
                              {
                                  case 37:
                                      {
                                         //get TableName
                                         Row relVarToTable = wfStruct.getSpecificRelVars(relVarID,"Relvars_To_Tables");
                                         leftTableName = (String)relVarToTable.get("TABLE_NAME");
                                      break;
                                      }
                              }
                      break;
                      }
                    
                  }
       
            int operatorVal = timeOperator.intValue();
            // getDateExpression runs before the operator switch, so the right expression is
            // evaluated, and may raise RuleEvaluationException, even when the operator code turns
            // out to be unknown.
            Date constant = WorkEngineRuleEvaluator.getDateExpression(rightTimeExpID,wfContext,wfStruct,taskContext);
            Column cc = Column.getColumn(leftTableName,leftColumnName);
            Criteria ct = null;
                        // Codes 15 and 16 return straight from the switch while 11 to 14 break to
                        // the shared return; both paths return the same Criteria.
                        switch (operatorVal)
                        {
                            case 11:
                            ct = new Criteria(cc,constant,QueryConstants.LESS_THAN);
                            out.log(Level.FINEST,"The Criteria in Rel Operator Less Than is {0}", new Object[] { ct });
                            break;
                            case 12:
                            ct = new Criteria(cc,constant,QueryConstants.GREATER_THAN);
                            out.log(Level.FINEST,"The Criteria in Rel Operator Greater Than is {0}", new Object[] { ct });
                            break;
                            case 13:
                            ct = new Criteria(cc,constant,QueryConstants.LESS_EQUAL);
                            out.log(Level.FINEST,"The Criteria in Rel Operator Less Than Equals is {0}", new Object[] { ct });
                            break;
                            case 14:
                            ct = new Criteria(cc,constant,QueryConstants.GREATER_EQUAL);
                            out.log(Level.FINEST,"The Criteria in Rel Operator Greater Than Equals is {0}", new Object[] { ct });
                            break;
                            case 15:
                            ct = new Criteria(cc,constant,QueryConstants.EQUAL);
                            out.log(Level.FINEST,"The Criteria in Rel Operator Equals is {0}", new Object[] { ct });
                            return ct;
                            case 16:
                            ct = new Criteria(cc,constant,QueryConstants.NOT_EQUAL);
                            out.log(Level.FINEST,"The Criteria in Rel Operator Not Equals is {0}", new Object[] { ct });
                            return ct;
                            default:
                                ct = null;
                        }
                        return ct;
            
        }
   
    
    /**
     * Returns the data for a relvar as a DataObject. Relvar personality 36 maps the relvar to a
     * view and runs the query built for that view's personality. Personality 37 maps it to a table
     * and searches the task's data for that table before reading the database. Other personalities
     * return null.
     */
    public static DataObject getViews(WorkFlowStructure wfStruct, WorkFlowContext wfContext, Long relVarID, TaskContext taskContext) throws DataAccessException, RuleEvaluationException
    {
        out.log(Level.FINE,"Entering Get Views method of Criteria Util for RelVar ID {0}",new Object[] { relVarID });
        int relVarPersonality = wfStruct.getRelVarPersonality(relVarID);
        out.log(Level.FINE,"The relvar personality is ",new Object[] {new Integer(relVarPersonality)});
        Row relVarToView = null;
        Long viewID1 = null;
        switch(relVarPersonality)
           {

            case 36:

                relVarToView = wfStruct.getSpecificRelVars(relVarID,"Relvars_To_Views");
                viewID1 = (Long)relVarToView.get("VIEW_ID");
                // View personality 39 is built by getQueryForSelection, 41 by
                // getQueryForProjection and 96 by getQueryForJoin, each with a null template ID so
                // their mappings are recorded without a template; other view personalities return
                // null.
                int viewPersonality = wfStruct.getViewsPersonality(viewID1);
                out.log(Level.FINE,"The View personality is ",new Object[]{new Integer(viewPersonality)});
                wfStruct.getSpecificViews(viewID1,"Views");
                switch(viewPersonality)
                {
                  case 39 :
                      SelectQuery query = getQueryForSelection(wfStruct,wfContext,viewID1,null,taskContext);
                      List selectColumns = query.getSelectColumns();
                      String tabName =  null;
                      if (selectColumns.size()  > 0)
                      {
                          Column col = (Column)selectColumns.get(0);
                          tabName = col.getTableAlias();
                      }                      
                      // The selection query is executed without the table-alias check that the
                      // projection and join cases below apply before running.
                      DataObject result = PersistenceUtil.getCachedPersistence().get(query);
                      out.log(Level.FINEST,"The view in Get Views method of Criteria Util for Selection Operator is {0}",new Object [] { result });
                      return result;
                      
                  case 41:
                      SelectQuery outQuery = getQueryForProjection(wfStruct,wfContext,viewID1,null,taskContext);
                      List selectedColumns = outQuery.getSelectColumns();
                      String tabsName = null;
                      if (selectedColumns.size() > 0)
                          {
                          Column cols = (Column)selectedColumns.get(0);
                          tabsName =  cols.getTableAlias();
                          }
                      out.log(Level.FINEST,"The Table Alias is {0} ", new Object[] {tabsName});
                      // A projection runs only when its first select column has a table alias;
                      // otherwise the method returns null without touching the database.
                      if (tabsName != null )
                      {
                          DataObject outResult = PersistenceUtil.getCachedPersistence().get(outQuery);
                          out.log(Level.FINEST,"The view in Get Views method of Criteria Util for Projection Operator is {0}",new Object [] { outResult });
                          return outResult;
                     }
                      return null;
                  case 96:
                      // The join case follows the same pattern: build the query, read the first
                      // select column's alias, and execute only when that alias is non-null.
                      SelectQuery joinQuery = getQueryForJoin(wfStruct,wfContext,viewID1,null,taskContext);
                      List selecColumns = joinQuery.getSelectColumns();
                      String tablesName = null;
                      if (selecColumns.size() > 0)
                          {
                          Column cols = (Column)selecColumns.get(0);
                          tablesName =  cols.getTableAlias();
                          }
                      out.log(Level.FINEST,"The Table Alias is {0} ", new Object[] {tablesName});
                      if (tablesName != null )
                      {
                          DataObject joinResult = PersistenceUtil.getCachedPersistence().get(joinQuery);
                          out.log(Level.FINEST,"The view in Get Views method of Criteria Util for Projection Operator is {0}",new Object [] { joinResult });
                          return joinResult;
                      }
                      return null;
                      
                  default:
                         return null;
                      
              }
       case 37:
      {
           Row relVarToTable = wfStruct.getSpecificRelVars(relVarID,"Relvars_To_Tables");
           String tableName = (String)relVarToTable.get("TABLE_NAME");
           // The relvar-to-table mapping is recorded on the workflow context before any data is
           // looked up, so it is recorded even when the method later returns null.
           wfContext.addRelVarToTable(relVarID,tableName);
           // squery selects every column of the table with no criteria, so the database fallback
           // at the end reads the whole table.
           SelectQuery squery= new SelectQueryImpl(Table.getTable(tableName));
           Column ccl = Column.getColumn(tableName,"*");
           squery.addSelectColumn(ccl);
           // When the task iterates over a DataObject, only that object is searched. It is
           // returned whole if it already holds the table; otherwise chasePointer tries to reach
           // the table from the object's first table name. If that fails, the method returns null
           // and the database is not queried.
           if (taskContext != null && taskContext.getIteratorDataObject() != null)
               {
                      DataObject obj = taskContext.getIteratorDataObject();
                      if (obj.containsTable(tableName))
                      {
                       return obj;
                      }
                    else  
                    {
                    List s = obj.getTableNames();
                    String refTableName = (String)s.get(0);
                    DataObject result = WorkEngineRuleEvaluator.chasePointer(refTableName,tableName,wfStruct, obj);
                    if (result != null && result.containsTable(tableName))
                    {
                      return result;
                  
                    }
                    else
                        return null;
                         }  
              }
           else
               {
                  // Without an iterator object, the task's combined views are searched in the same
                  // way, with chasePointer tried from each of their table names in turn and the
                  // first result holding the table returned. The database query below runs only
                  // when nothing here matches, including when taskContext is null.
                  DataObject views = taskContext != null ? taskContext.getAllViews() : null;
                   if (views != null)
                   {
                       if (views.containsTable(tableName))
                       {
                           return views;
                       }
                       else
                       {
                           List tNameList = views.getTableNames();
                           if (tNameList.size() > 0)
                           {
                               for(final Iterator itxt = tNameList.iterator();itxt.hasNext();)
                               {
                                   String viewTableName = (String)itxt.next();
                                   
                                   DataObject viewResult = WorkEngineRuleEvaluator.chasePointer(viewTableName,tableName,wfStruct, views);
                                   
                                   if (viewResult != null && viewResult.containsTable(tableName))
                                   {
                                       return viewResult;
                                   }
                           } 
                           
                      }
                       }
                   }        
               }
           // Not found in the task's data, so read the table from the database
             try
             {
                 // The read goes through PersistenceUtil.getCachedPersistence(), the same accessor
                 // the view branches above use for their queries.
                 DataObject result = PersistenceUtil.getCachedPersistence().get(squery);
                 out.log(Level.FINEST,"The view in Get Views method of Criteria Util for RelVar to Table is {0}",new Object [] { result });
                 
                 return result;
             }
             catch(DataAccessException io)
             {
                 // The stack trace is printed and the same exception is rethrown, so callers still
                 // receive the DataAccessException.
                 io.printStackTrace();
                 throw io;
             }
               
           
      }
            
            
      }    
        // Reached only for relvar personalities other than 36 and 37, since every path inside
        // those two cases returns or throws.
        return null;
                
    }

    /**
     * Builds the query for a Selection_Operator view. The input relvar must map to a table through
     * Relvars_To_Tables; that table is the query's base, and the stored selection expression
     * becomes its criteria through formCriteria. A non-null templateID1 records the
     * relvar-to-table mapping under that template, otherwise without one.
     */
    public static SelectQuery getQueryForSelection(WorkFlowStructure wfStruct, WorkFlowContext wfContext, Long viewID1,Long templateID1,TaskContext context) throws DataAccessException, RuleEvaluationException
    {
        Row selectRow = wfStruct.getSpecificViews(viewID1,"Selection_Operator");
        Long inputRelVarID = (Long)selectRow.get("INPUT_RELVAR_ID");
        
        Long expressionID = (Long)selectRow.get("SELECTION_EXPRESSION_ID");
        Row booleanExp = wfStruct.getBooleanExpressions(expressionID);
        Row reldVarToTable = wfStruct.getSpecificRelVars(inputRelVarID,"Relvars_To_Tables");
        String tableName =  (String)reldVarToTable.get("TABLE_NAME");
        if (templateID1 != null)
        {
            wfContext.addRelVarToTable(inputRelVarID,templateID1,tableName);
        }
        else
        {
            wfContext.addRelVarToTable(inputRelVarID,tableName);
        }
        // formCriteria is called after the mapping is recorded on wfContext, so the contexts it
        // passes on already hold this relvar's table.
        Criteria expString = formCriteria(booleanExp,wfStruct,wfContext,context);
        SelectQuery query = new SelectQueryImpl(Table.getTable(tableName));
        // Short path: when the criteria carries a column of its own whose table alias matches the
        // input table, ignoring case, the query selects all of that table's columns, uses the
        // criteria unchanged and gets no joins.
        if ( (expString != null) && (expString.getColumn() != null) && ((expString.getColumn().getTableAlias().equalsIgnoreCase(tableName))))
            {
                Column cc = Column.getColumn(tableName,"*");
                query.addSelectColumn(cc);
                query.setCriteria(expString);
                out.log(Level.FINEST,"The query of Selection is {0}",new Object [] {query});
                return query;
            }
        // Otherwise the table aliases used inside the criteria are gathered, and the query selects
        // * with no table qualifier. A null expression leaves the list empty, so no joins are
        // added and the criteria set is null.
        List s = new ArrayList();
        if (expString != null)
           s = getTablesList(expString,s);
        Column cc = Column.getColumn(null,"*");
        query.addSelectColumn(cc);
        query.setCriteria(expString);
        out.log(Level.FINEST,"The query of Selection in else is {0}",new Object [] {query});
        // join every referenced table that is a foreign-key master of the selected table
        Iterator tableIterator = s.iterator();
        while (tableIterator.hasNext())
        {
           String leftTableAlias = (String)tableIterator.next();
           try{
            // The input table's definition is looked up once for each referenced alias; a
            // MetaDataException is wrapped in DataAccessException so callers handle one exception
            // type.
            TableDefinition td = MetaDataUtil.getTableDefinitionByName(tableName);
            List fkList = td.getForeignKeyList();
            Iterator fkIter = fkList.iterator();
             while (fkIter.hasNext())
             {
               ForeignKeyDefinition fkd = (ForeignKeyDefinition)fkIter.next();
               String masterTableName = fkd.getMasterTableName();
               // A join is added only when the referenced table is the master of one of the input
               // table's foreign keys. The master's referenced columns go on the left and the
               // input table's local columns on the right, paired by position. For example, a key
               // ORDERS.CUST_ID referencing CUSTOMER.ID gives a LEFT_JOIN from CUSTOMER to ORDERS
               // on ID = CUST_ID.
               if (masterTableName.equalsIgnoreCase(leftTableAlias))
                 {
                       List fkColumns = fkd.getForeignKeyColumns();
                       int size = fkColumns.size();
                       String[] leftAttrib = new String[size];
                       String[] rightAttrib = new String[size];
                       int i = 0;
                       Iterator fkColIter = fkColumns.iterator();
                       while (fkColIter.hasNext())
                       {
                          ForeignKeyColumnDefinition fkcd = (ForeignKeyColumnDefinition)fkColIter.next();
                          leftAttrib[i] = fkcd.getReferencedColumnDefinition().getColumnName();
                          rightAttrib[i] = fkcd.getLocalColumnDefinition().getColumnName();
                          i++;
                       }
                     Join j = new Join(leftTableAlias,tableName,leftAttrib,rightAttrib,Join.LEFT_JOIN);
                     query.addJoin(j);
                 }
                       
             }
            }
           catch(MetaDataException me)
           {
               throw new DataAccessException(me);
           }
       }
                
       return query;
    }
    
    /**
     * Builds the query for a projection view from its ProjectionOperator_Pers data object. The
     * base table comes from the Projection_Operator row's input relvar, and an optional
     * Selection_Operator row supplies the criteria. The selected columns are that row's
     * Proj_Opr_Output attributes plus the table's primary-key columns, or * when no output
     * attribute is listed.
     */
    public static SelectQuery getQueryForProjection(WorkFlowStructure wfStruct, WorkFlowContext wfContext, Long viewID1,Long templateID1, TaskContext context) throws DataAccessException, RuleEvaluationException
    {
        DataObject projObject = wfStruct.getSpecificViewObject(viewID1,"ProjectionOperator_Pers");
        Row selectionRow = null;
        Long projRelVarID = null;
        Row booleanExpressionRow = null;
        Criteria exprString = null;
        String outTableName = null;
        // The Selection_Operator table is optional. When it is present, its first row's expression
        // is converted by formCriteria; when it is absent, exprString stays null and no criteria
        // is set.
        if (projObject.containsTable("Selection_Operator"))
        {
            selectionRow = projObject.getFirstRow("Selection_Operator");
            if (selectionRow != null)
            {
             projRelVarID = (Long)selectionRow.get("INPUT_RELVAR_ID");
             Long projExpressionID = (Long)selectionRow.get("SELECTION_EXPRESSION_ID");
             booleanExpressionRow = wfStruct.getBooleanExpressions(projExpressionID);
             exprString = formCriteria(booleanExpressionRow,wfStruct,wfContext,context);
            }
        }
        // Only the first Projection_Operator row is used; its input relvar sets the base table and
        // qualifies every output column.
        Row projRow = projObject.getFirstRow("Projection_Operator");
        Long projInputRelVarID = (Long)projRow.get("INPUT_RELVAR_ID");
        // outTableName is still null on every path that reaches here, so the table lookup and the
        // relvar mapping below always run.
        if (outTableName == null)
        {
        Row relsVarToTable = wfStruct.getSpecificRelVars(projInputRelVarID,"Relvars_To_Tables");
        outTableName = (String)relsVarToTable.get("TABLE_NAME");
        if (templateID1 != null)
        {
            wfContext.addRelVarToTable(projInputRelVarID,templateID1,outTableName);
        }
        else
        {
            wfContext.addRelVarToTable(projInputRelVarID,outTableName);
        }
        }
        SelectQuery outQuery = new SelectQueryImpl(Table.getTable(outTableName));
        List s = new ArrayList();
        s.add("Proj_Opr_Output");
        s.add("Projection_Operator");
        // The output rows are read from the data object that getDataObject returns for projRow
        // with the Proj_Opr_Output and Projection_Operator tables.
        DataObject projOutputObject = projObject.getDataObject(s,projRow);
        List columnList = new ArrayList();
        Iterator it = projOutputObject.getRows("Proj_Opr_Output");
        while(it.hasNext())
        {
          Row outputRow = (Row)it.next();
          String attributeName = (String)outputRow.get("INPUT_ATTRIBUTE_NAME");
          Column c = Column.getColumn(outTableName,attributeName);
          columnList.add(c);
        }
        try
        {
        // Example: outputs NAME and CITY on a table whose primary key is ID give select columns
        // NAME, CITY, ID. If ID is already an output, the contains check skips it, so it is not
        // selected twice.
        if (columnList.size() > 0)
            {
               // primary key columns are always selected along with the projected ones
               TableDefinition td = MetaDataUtil.getTableDefinitionByName(outTableName);
               PrimaryKeyDefinition pkd = td.getPrimaryKey(); 
               List pkList = pkd.getColumnList();
               for(final Iterator itk = pkList.iterator();itk.hasNext();)
               {
                 String colName = (String)itk.next();
                 Column newColumn = Column.getColumn(outTableName,colName);
                 if(columnList.contains(newColumn))
                 {
                     continue;
                 }
                 else
                 {
                     columnList.add(newColumn);
                 }
               }
               outQuery.addSelectColumns(columnList);
            }
        else
        {
            // With no output attributes the whole table is selected, and the primary-key step is
            // skipped.
            Column cc = Column.getColumn(outTableName,"*");
            outQuery.addSelectColumn(cc);
        }
        }
        catch (MetaDataException me)
        {
            // Metadata failures while reading the primary key are rethrown as DataAccessException.
            throw new DataAccessException(me);
        }
        if (exprString != null)
        outQuery.setCriteria(exprString);
        out.log(Level.FINEST,"The query of Projection is {0}",new Object [] {outQuery});
        return outQuery;
        
    }
    /**
     * Builds an inner-join query from an InnerJoin_Pers view object. The base table comes from the
     * optional Selection_Operator row, or else from the join with the lowest sequence. Each
     * Projection_Operator row adds its output columns, qualified by its own table. Each
     * Inner_Join_Tables row under the first Inner_Join row becomes an INNER_JOIN, added in
     * SEQUENCE_ID order.
     */
    public static SelectQuery getQueryForJoin(WorkFlowStructure wfStruct, WorkFlowContext wfContext, Long viewID1,Long templateID1, TaskContext context) throws DataAccessException, RuleEvaluationException
    {
        DataObject projObject = wfStruct.getSpecificViewObject(viewID1,"InnerJoin_Pers");
        Row selectionRow = null;
        Long projRelVarID = null;
        Row booleanExpressionRow = null;
        Criteria exprString = null;
        String outTableName = null;
        if (projObject.containsTable("Selection_Operator"))
        {
            selectionRow = projObject.getFirstRow("Selection_Operator");
            if (selectionRow != null)
            {
             // Here the selection row also fixes the base table, unlike in getQueryForProjection,
             // where the base table always comes from the projection row.
             projRelVarID = (Long)selectionRow.get("INPUT_RELVAR_ID");
             Row relsVarToTable = wfStruct.getSpecificRelVars(projRelVarID,"Relvars_To_Tables");
             outTableName = (String)relsVarToTable.get("TABLE_NAME");
             Long projExpressionID = (Long)selectionRow.get("SELECTION_EXPRESSION_ID");
             booleanExpressionRow = wfStruct.getBooleanExpressions(projExpressionID);
             exprString = formCriteria(booleanExpressionRow,wfStruct,wfContext,context);
            }
        }
     
        Row projRow = null;
     
       // outTableName comes from the Selection_Operator row. Without one, the query is built on the
       // left table of the join with the lowest SEQUENCE_ID, which the joins below start from.
       if (outTableName == null)
       {
           // Example: join rows with SEQUENCE_ID 3 and 1 select the FIRST_RELVAR_ID table of the
           // row with 1. Starting from Integer.MAX_VALUE lets the first row always win its
           // comparison, and a tie keeps the earlier row because the test is strict.
           Iterator firstJoin = projObject.getRows("Inner_Join_Tables",projObject.getFirstRow("Inner_Join"));
           int firstIndex = Integer.MAX_VALUE;
           while (firstJoin.hasNext())
           {
               Row joinTables = (Row)firstJoin.next();
               if (((Integer)joinTables.get("SEQUENCE_ID")).intValue() < firstIndex)
               {
                   firstIndex = ((Integer)joinTables.get("SEQUENCE_ID")).intValue();
                   outTableName = (String)wfStruct.getSpecificRelVars((Long)joinTables.get("FIRST_RELVAR_ID"),"Relvars_To_Tables").get("TABLE_NAME");
               }
           }
       }
       // outTableName stays null only if there is neither a selection row nor any join row, in
       // which case the base table is built from a null name.
       SelectQuery outQuery = new SelectQueryImpl(Table.getTable(outTableName));

       // Each projection row records its input relvar's table on the context and adds its output
       // attributes as columns of that table, so one query can select columns from several joined
       // tables. Each row sets the same exprString as criteria.
       if (projObject.containsTable("Projection_Operator"))
        {
            Iterator itts = projObject.getRows("Projection_Operator");
        while(itts.hasNext())
        {
            projRow = (Row)itts.next();
            Long projInputRelVarID = (Long)projRow.get("INPUT_RELVAR_ID");
            Row reltVarToTable = wfStruct.getSpecificRelVars(projInputRelVarID,"Relvars_To_Tables");
            String nextTableName = (String)reltVarToTable.get("TABLE_NAME");
            if (templateID1 != null)
            {
                // This registers each projection row's input relvar and its table.
                wfContext.addRelVarToTable(projInputRelVarID,templateID1,nextTableName);
            }
            else
            {
                    wfContext.addRelVarToTable(projInputRelVarID,nextTableName);
            }
           
            if (projRow != null)
              {
                List s = new ArrayList();
                s.add("Proj_Opr_Output");
                s.add("Projection_Operator");
                DataObject projOutputObject = projObject.getDataObject(s,projRow);
                Iterator it = projOutputObject.getRows("Proj_Opr_Output");
                while(it.hasNext())
                {
                  Row outputRow = (Row)it.next();
                  String attributeName = (String)outputRow.get("INPUT_ATTRIBUTE_NAME");
                  Column c = Column.getColumn(nextTableName,attributeName);
                  outQuery.addSelectColumn(c);
                }
                if (exprString != null)
                {
                outQuery.setCriteria(exprString);
                }
              }
        } 
         // After the projection rows, a query still without select columns gets an unqualified *.
         // When there is no Projection_Operator table at all, this check is skipped and no column
         // is added here.
         List tempList = outQuery.getSelectColumns();
         if (tempList.size() <= 0)
         {
             Column cc = Column.getColumn(null,"*");
             outQuery.addSelectColumn(cc);
         }
        }
        
        // Only the first Inner_Join row's table rows are joined. The attribute arrays are sized
        // from the Inner_Join_Attribs count in the sub-object and filled in getRows order, so
        // FIRST_RELVAR_ATTRIBUTE and SECOND_RELVAR_ATTRIBUTE stay paired by index.
        Row innerJoin = projObject.getFirstRow("Inner_Join");
        Vector v = new Vector();
        Iterator itts1 = projObject.getRows("Inner_Join_Tables",innerJoin);
        while (itts1.hasNext())   
        {
           Row innerJoinContent = (Row)itts1.next();
           Long relVarID1 = (Long)innerJoinContent.get("FIRST_RELVAR_ID");
           Long relVarID2 = (Long)innerJoinContent.get("SECOND_RELVAR_ID");
           int index = ((Integer)innerJoinContent.get("SEQUENCE_ID")).intValue();
           Row relsVarToTable = wfStruct.getSpecificRelVars(relVarID1,"Relvars_To_Tables");
           String leftTableName = (String)relsVarToTable.get("TABLE_NAME");
           Row relsVarToTable1 = wfStruct.getSpecificRelVars(relVarID2,"Relvars_To_Tables");
           String rightTableName = (String)relsVarToTable1.get("TABLE_NAME");
           List s = new ArrayList();
           s.add("Inner_Join_Attribs");
           DataObject tempObject = projObject.getDataObject(s,innerJoinContent);
           int size = tempObject.size("Inner_Join_Attribs");
           String[] leftAttrib = new String[size];
           String[] rightAttrib = new String[size];
           int i = 0; 
           Iterator itns = projObject.getRows("Inner_Join_Attribs",innerJoinContent);
           while(itns.hasNext())
              {
                 Row innerJoinAttrib = (Row)itns.next();
                 String leftAttribute = (String)innerJoinAttrib.get("FIRST_RELVAR_ATTRIBUTE");
                 String rightAttribute = (String)innerJoinAttrib.get("SECOND_RELVAR_ATTRIBUTE");
                 leftAttrib[i] = leftAttribute;
                 rightAttrib[i] = rightAttribute;
                 i++;
              }
           
           // The first relvar's table is the join's left side and the second relvar's table its
           // right, with the attribute arrays matched position by position.
           Join j = new Join(leftTableName,rightTableName,leftAttrib,rightAttrib,Join.INNER_JOIN);
           // joins are added to the query in SEQUENCE_ID order
           if (v.size() <= index)
           {
               v.setSize(index + 1);
           }
           // Example: SEQUENCE_IDs 2 and 0 give a Vector of size 3 holding join0, null and join2.
           // The null gap is skipped below, so join0 is added before join2. A repeated SEQUENCE_ID
           // overwrites the earlier join at that index.
           v.set(index,j);
        }
        // Joins are added by ascending index, whatever order the rows were read in.
        for(int ii=0;ii <v.size();ii++)
        {
            Join nextJoin = (Join)v.elementAt(ii);
            if (nextJoin != null)
            outQuery.addJoin(nextJoin);
        }
        
        out.log(Level.FINEST,"The query of Join is {0}",new Object [] {outQuery});
        return outQuery;
    }
    
    /**
     * Walks a criteria tree depth first and appends the table alias of each left and right
     * sub-criteria that has a column, skipping aliases already present, so each table appears once
     * in first-seen order. The root's own column is not added, only its children's. The list
     * passed in is the one filled and returned.
     */
    private static List getTablesList(Criteria ct, List s)
    {
        Criteria ct2 = ct.getLeftCriteria();
        if ( (ct2 != null) && (ct2.getColumn() != null) )
            {
         
          String tempTable = ct2.getColumn().getTableAlias();
          if (!s.contains(tempTable))
                {
                   s.add(tempTable);
                }
        
            }
         Criteria ct3 = ct.getRightCriteria();
         if ( (ct3 != null) &&(ct3.getColumn() != null))
            {
                String tempTable1 = ct3.getColumn().getTableAlias();
                if (!s.contains(tempTable1))
                {
                   s.add(tempTable1);
                }
               
            }
         // Recursion goes into the left branch before the right, which fixes the order of aliases
         // and therefore the order in which getQueryForSelection adds joins.
         if (ct2 != null)
         {
          s = getTablesList(ct2,s);
         }
         if (ct3 != null)
          s = getTablesList(ct3,s);
         
         return s;
        
    }
    
    /**
     * Builds an equality criteria that picks out the row of the personality's dominant table held
     * in addedDO. Only the first primary-key column is matched, and its value is read as a Long
     * from that table's first row in addedDO. For example, key column ID with a first-row value of
     * 42 gives ID = 42.
     */
    public static Criteria getCriteriaForDominantTable(DataObject addedDO, String personalityName,Long templatesID,String variableName)throws DataAccessException,MetaDataException
    {
        Criteria ct = null;
        String dominantTableName = PersonalityConfigurationUtil.getDominantTableForPersonality(personalityName);
        TableDefinition tableDefn = MetaDataUtil.getTableDefinitionByName(dominantTableName);
        PrimaryKeyDefinition pkDefn = tableDefn.getPrimaryKey();
        List pkColList = pkDefn.getColumnList();
        String pkColumn = (String)pkColList.get(0);
        Column column = Column.getColumn(dominantTableName,pkColumn);
        Row pkRow = addedDO.getFirstRow(dominantTableName);
        Long pkValue = (Long)pkRow.get(pkColumn);
        ct = new Criteria(column,pkValue,QueryConstants.EQUAL);
        return ct;
    }
 
    
}

/*
 * Builds and runs select queries and personality fetches over a workflow engine's configuration
 * tables: templates, task and workflow templates, statements, rules, expression trees, mail and
 * attachment records, and pointer, path and relation graphs. Results come back as DataObjects, row
 * iterators or single ids. Each method takes one of the persistence handles held in static fields:
 * most table and join lookups use the cached read-only handle, statement, variable and personality
 * reads use the lite handle, and inserts use the full handle. The static initializer looks up each
 * handle once at class load, and the matching getter repeats the lookup whenever a field is still
 * null. Only two methods write: checkAndAddClassName inserts a task row and then calls
 * addWorkFlowTask, which links that task to a workflow template of the same name.
 */
package com.adventnet.workengine.util;

import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.Join;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.SortColumn;
import com.adventnet.ds.query.Table;
import com.adventnet.mfw.bean.BeanUtil;
import com.adventnet.mfw.service.ServiceUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Persistence;
import com.adventnet.persistence.PersistenceInitializer;
import com.adventnet.persistence.ReadOnlyPersistence;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.personality.PersonalityConfigurationUtil;
import com.adventnet.workengine.WorkEngine;
import com.adventnet.workengine.WorkEngineException;
import com.adventnet.workengine.service.WorkEngineService;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.transaction.TransactionManager;

/**
  * Utility to perform Persistence Operations from the data objects..
  * This Class Provides APIs to perform operations against the persistence layer
  */
public class PersistenceUtil
{
    private static Logger logger = Logger.getLogger(PersistenceUtil.class.getName());

    /**
     * Read handle behind most single-table lookups here; looked up under the bean name
     * "CachedPersistence". It stays null if the lookup fails; the query methods then retry the
     * lookup through getCachedPersistence.
     */
    private static ReadOnlyPersistence cachedPersistence = null;

    /**
     * Handle returned by getCachedPersistenceNT. It is looked up under the bean name
     * "Persistence", the same name initPersistence uses for the full handle, and cast to
     * ReadOnlyPersistence. It stays null until a lookup succeeds.
     */
    private static ReadOnlyPersistence cachedPersistenceNT = null;

    /**
     * Filled by getTransactionManager on its first call, not by the static initializer, so a
     * failure surfaces to that caller as a WorkEngineException.
     */
    private static TransactionManager transactionManager = null;

    private static Hashtable offsetTable = new Hashtable();

    /**
     * Defaults to true. setIsLocal writes it and isLocal reads it; no query method here branches
     * on it.
     */
    private static boolean isLocal = true;

    /**
     * Lite handle under the bean name "PersistenceLite". It serves statement, variable, task list,
     * mail, attachment and personality reads.
     */
    private static Persistence persistenceLite = null;
    /**
     * Full read-write handle. Here it builds empty DataObjects and adds new rows;
     * getTaskTemplate_Pers also uses it to hold merged results.
     */
    private static Persistence persistence = null;
    /**
     * Set by lookUpWEService at class load. getWorkEngine looks it up again if it is still null.
     */
    private static WorkEngineService workEngineService;
    private static int transactionTimeOut = -1;

    static {
        // Each init step catches its own exceptions, so one failed lookup leaves only its own
        // field null and the later lookups still run. The getters retry the lookups.
        try {
            initCachedPersistence();
            initCachedPersistenceNT();
            initPersistenceLite();
            initPersistence();
            lookUpWEService();
        }
        catch(Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
      * To get the TEMPLATE_ID of the Template for the given Name.
      */
    public static long getIDByNameForTemplate(String name)
    throws DataAccessException
    {
        Table tb = Table.getTable("Templates");
        SelectQuery query=new SelectQueryImpl(tb);
        Column cc = Column.getColumn("Templates","TEMPLATE_ID");
        query.addSelectColumn(cc);
        Column c=Column.getColumn("Templates","NAME");
        Criteria ct = new Criteria(c,name,QueryConstants.EQUAL);
        query.setCriteria(ct);
        // Stays -1 when no Templates row has this NAME. If several rows match, the loop leaves the
        // id of the last row iterated. The Long is unboxed on return.
        Long idLong = new Long(-1);
        DataObject dataObject =getCachedPersistence().get(query);
        Iterator it = dataObject.getRows("Templates");
        while(it.hasNext())
        {
            Row tempRow = (Row)it.next();
            idLong = (Long)tempRow.get("TEMPLATE_ID");
        }
        return idLong;
    }
    /**
     * To get the TASK_TEMPLATE_ID of the Task Template for the given Name.
     */
    public static long getIDByNameForTaskTemplate(String name)
    throws DataAccessException
    {
        Table tb = Table.getTable("Task_Templates");
        SelectQuery query=new SelectQueryImpl(tb);
        Column cc = Column.getColumn("Task_Templates", "TASK_TEMPLATE_ID");
        query.addSelectColumn(cc);
        String[] baseTableColumns = {"TASK_TEMPLATE_ID"};
        String[] refTableColumns = {"TEMPLATE_ID"};
        // The left join pairs Task_Templates.TASK_TEMPLATE_ID with Templates.TEMPLATE_ID, so a
        // task template's id doubles as its template id. The NAME criterion then filters on the
        // joined Templates row.
        Join jon=new Join("Task_Templates","Templates",baseTableColumns,refTableColumns,Join.LEFT_JOIN);
        query.addJoin(jon);
        Column c=Column.getColumn("Templates","NAME");
        Criteria ct=new Criteria(c,name,QueryConstants.EQUAL);
        query.setCriteria(ct);
        // Returns -1 when nothing matches; when several rows match, the last one iterated wins.
        Long idLong = new Long(-1);
        DataObject dataObject =getCachedPersistence().get(query);
        Iterator it=dataObject.getRows("Task_Templates");
        while(it.hasNext())
        {
            Row tempRow = (Row)it.next();
            idLong = (Long)tempRow.get("TASK_TEMPLATE_ID");
        }
        return idLong;
    }
    /**
     * To get the WORKFLOW_TEMPLATE_ID of the WorkFlow Template for the given Name.
     */
public static long getIDByNameForWFTemplate(String name)
    throws DataAccessException
    {
        Table tb = Table.getTable("Workflow_Templates");
        SelectQuery query= new SelectQueryImpl(tb);
        // Only Workflow_Templates columns are selected; Templates is joined just so its NAME can
        // filter the result.
        Column cc = Column.getColumn("Workflow_Templates","*");
        query.addSelectColumn(cc);
        String[] baseTableColumns = {"WORKFLOW_TEMPLATE_ID"};
        String[] refTableColumns = {"TEMPLATE_ID"};//No I18N
        // The inner join on WORKFLOW_TEMPLATE_ID = TEMPLATE_ID drops workflow templates that have
        // no Templates row, unlike the left join in the task template lookup above.
        Join j= new Join("Workflow_Templates","Templates",baseTableColumns,refTableColumns,Join.INNER_JOIN);
        query.addJoin(j);
        Column c=Column.getColumn("Templates","NAME");
        Criteria ct=new Criteria(c,name,QueryConstants.EQUAL);
        query.setCriteria(ct);
        // Same fallback as the other name lookups: -1 when no row matches, the last row's id when
        // several do.
        Long idLong = new Long(-1);
        DataObject dataObject =getCachedPersistence().get(query);
        Iterator it=dataObject.getRows("Workflow_Templates");
        while(it.hasNext())
        {
            Row tempRow = (Row)it.next();
            idLong =(Long)tempRow.get("WORKFLOW_TEMPLATE_ID");
        }
        return idLong;
    }
    /**
     * To Get the work flow statements for the given workflow id.
     */
public static DataObject getWorkFlowStatements(Long wfTemplateID)
    throws DataAccessException
{
        Table tb = Table.getTable("Workflow_Statements");
        SelectQuery query= new SelectQueryImpl(tb);
        Column cc = Column.getColumn("Workflow_Statements","*");
        query.addSelectColumn(cc);
        Column ctColumn=Column.getColumn("Workflow_Statements","WORKFLOW_TEMPLATE_ID");
        Criteria ct=new Criteria(ctColumn,wfTemplateID,QueryConstants.EQUAL);
        query.setCriteria(ct);
        // Statements are read through the lite handle rather than the cached one, as are the
        // variable and task list reads that follow.
        return getPersistenceLite().get(query);
}
    /**
     * To Get the statements for the given StatementID[].
     */
public static DataObject getStatements(Long[] statementIDs)
    throws DataAccessException
{
        Table tb = Table.getTable("Statements");//No I18N
        SelectQuery query= new SelectQueryImpl(tb);
        Column cc = Column.getColumn("Statements","*");//No I18N
        query.addSelectColumn(cc);
        Column ctColumn=Column.getColumn("Statements","STATEMENT_ID");//No I18N
        // IN against the whole array, so one query fetches every statement whose STATEMENT_ID
        // appears in statementIDs.
        Criteria ct=new Criteria(ctColumn,statementIDs,QueryConstants.IN);
        query.setCriteria(ct);
        return getPersistenceLite().get(query);
}
    /**
     * To get the template variables of the Template for the given Template ID.
     */
    public static Iterator getTemplateVariables(long templateID)
    throws DataAccessException
    {
        Table tb = Table.getTable("Template_Variables");//No I18N
        SelectQuery query=new SelectQueryImpl(tb);
        Column cc = Column.getColumn("Template_Variables","*");//No I18N
        query.addSelectColumn(cc);
        Column c=Column.getColumn("Template_Variables","TEMPLATE_ID");//No I18N
        Criteria ct=new Criteria(c,new Long(templateID),QueryConstants.EQUAL);
        query.setCriteria(ct);
        // Every column of each Template_Variables row whose TEMPLATE_ID equals the boxed id.
        DataObject dataObject=getPersistenceLite().get(query);
        // Only the row iterator of the fetched DataObject is handed back to the caller.
        return dataObject.getRows("Template_Variables");//No I18N
    }
    /**
     * To get all Work Flow Templates joined with their Work Flow Units.
     */
public static DataObject getAllWorkFlowTemplates(String workEngineName)
    throws DataAccessException
{
        Table tb = Table.getTable("Workflow_Templates");
        SelectQuery query= new SelectQueryImpl(tb);
        Column cc = Column.getColumn("Workflow_Templates","*");
        query.addSelectColumn(cc);
        String[] baseTableColumns = {"WORKFLOW_TEMPLATE_ID"};
        String[] refTableColumns = {"WORKFLOW_UNIT_ID"};
        // The inner join keeps only workflow templates whose WORKFLOW_TEMPLATE_ID also appears as
        // a WORKFLOW_UNIT_ID in Workflow_Unit.
        Join jon = new Join("Workflow_Templates","Workflow_Unit",baseTableColumns,refTableColumns,Join.INNER_JOIN);
        query.addJoin(jon);
        return getPersistenceLite().get(query);
}
/**
 * Fetches one template by NAME, together with its rows from Template_Data, Template_Variables and
 * Template_Constants, all keyed by TEMPLATE_ID.
 */
public static DataObject getSystemVariables(String templateName)
    throws DataAccessException
{
        Table tb = Table.getTable("Templates");
        SelectQuery query= new SelectQueryImpl(tb);
        // A null table with "*" selects the columns of every table in the query, so rows of the
        // joined tables land in the result too.
        Column cc = Column.getColumn(null,"*");
        query.addSelectColumn(cc);
        String[] baseTableColumns = {"TEMPLATE_ID"};
        String[] refTableColumns  = {"TEMPLATE_ID"};
        String[] refTableColumns1 = {"TEMPLATE_ID"};
        String[] refTableColumns2 = {"TEMPLATE_ID"};
        // Left joins keep the template row even when it has no data, variables or constants.
        Join join1=new Join("Templates","Template_Data",baseTableColumns,refTableColumns,Join.LEFT_JOIN);//No I18N
        Join join2=new Join("Templates","Template_Variables",baseTableColumns,refTableColumns1,Join.LEFT_JOIN);//No I18N
        Join join3=new Join("Templates","Template_Constants",baseTableColumns,refTableColumns2,Join.LEFT_JOIN);//No I18N
        query.addJoin(join1);
        query.addJoin(join2);
        query.addJoin(join3);
        Column critCol=Column.getColumn("Templates","NAME");//No I18N
        Criteria ct = new Criteria(critCol,templateName,QueryConstants.EQUAL);
        query.setCriteria(ct);
        return getPersistenceLite().get(query);
}
    /**
     * To get the template variables of the List Of Templates For the given Template ID's.
     */
    public static Iterator getTemplateVariablesForList(Long[] tempIDs)
    throws DataAccessException
    {
        Table tb = Table.getTable("Template_Variables");//No I18N
        SelectQuery query=new SelectQueryImpl(tb);
        Column cc = Column.getColumn("Template_Variables","*");//No I18N
        query.addSelectColumn(cc);
        Column c=Column.getColumn("Template_Variables","TEMPLATE_ID");//No I18N
        // IN over the array, so the iterator spans the variables of every listed template mixed
        // together; callers must separate them by TEMPLATE_ID.
        Criteria ct=new Criteria(c,tempIDs,QueryConstants.IN);
        query.setCriteria(ct);
        DataObject tempVarList=getPersistenceLite().get(query);
        return tempVarList.getRows("Template_Variables");//No I18N
    }
    /**
     * To get the Task Templates Defined For the given Workflow Template.
     */
public static DataObject getTaskTemplateList(long wfTemplateID)
    throws DataAccessException
{
        Table tb = Table.getTable("Task_Templates");
        SelectQuery query=new SelectQueryImpl(tb);
        Column cc = Column.getColumn("Task_Templates","*");
        query.addSelectColumn(cc);
        Column c=Column.getColumn("Task_Templates","WORKFLOW_TEMPLATE_ID");
        // Every task template belonging to this workflow template, read through the lite handle.
        Criteria ct=new Criteria(c,new Long(wfTemplateID),QueryConstants.EQUAL);
        query.setCriteria(ct);
        return getPersistenceLite().get(query);
}
    /**
     * To get the Task Configurations for the given Task Template IDS.
     */
public static DataObject getTaskConf(Long[] tempIDs)
    throws DataAccessException
{
    Column taskTemplateColumn=Column.getColumn("Task_Conf","TASK_TEMPLATE_ID");//No I18N
    Criteria ct=new Criteria(taskTemplateColumn,tempIDs,QueryConstants.IN);
    // The same one-element list naming the "TaskConf_Pers" personality is passed for both list
    // arguments. The criterion filters on Task_Conf.TASK_TEMPLATE_ID against the given ids.
    List tableList = new Vector();
    tableList.add("TaskConf_Pers");//No I18N
    return getPersistenceLite().getForPersonalities(tableList,tableList,ct);
}
    /**
     * To get the WorkFlow Configuration for the given WorkFlowTemplateIDs.
     */
public static DataObject getWorkFlow_Pers(Long[] tempIDs)
    throws DataAccessException
{
        Column wfTemplateColumn=Column.getColumn("Workflow_Templates","WORKFLOW_TEMPLATE_ID");//No I18N
        Criteria ct=new Criteria(wfTemplateColumn,tempIDs,QueryConstants.IN);
        // Fetches the tables of the "WorkFlow_Pers" personality for the workflow templates whose
        // ids are listed.
        DataObject workFlowIDRelated=getPersistenceLite().getForPersonality("WorkFlow_Pers",ct);//No I18N
        // Returns a clone of what the lite handle gave back, not that object itself.
        return(DataObject) workFlowIDRelated.clone();
}
    /**
     * To Get the Workflow Units list for the given WorkFlowUnitIDs.
     */
public static DataObject getWorkFlowUnits_Pers(Long[] wfUnitIDs)
    throws DataAccessException
{
    // IN on Workflow_Unit.WORKFLOW_UNIT_ID, read as the "WorkFlowUnit_Pers" personality and cloned
    // before return.
    Column wfUnitColumn=Column.getColumn("Workflow_Unit","WORKFLOW_UNIT_ID");//No I18N
    Criteria ct=new Criteria(wfUnitColumn,wfUnitIDs,QueryConstants.IN);
    DataObject workFlowUnitRelated=getPersistenceLite().getForPersonality("WorkFlowUnit_Pers",ct);//No I18N
    return(DataObject) workFlowUnitRelated.clone();
}
    /**
     * To get the task template configuration for the given workflow template id.
     */
public static DataObject getTaskTemplate_Pers(long wfTemplateID)
    throws DataAccessException
{
        Column c=Column.getColumn("Task_Templates","WORKFLOW_TEMPLATE_ID");//No I18N
        Criteria ct=new Criteria(c,new Long(wfTemplateID),QueryConstants.EQUAL);
        // Two personalities are fetched with the same criterion, namely every task template of
        // this workflow template.
        DataObject taskTemplateIDRelated=getPersistenceLite().getForPersonality(
"TaskTemplate_Pers",ct);//No I18N
        DataObject taskTemplateIDRelated1=getPersistenceLite().getForPersonality(
"TaskTemplate_Pers1",ct);//No I18N
        // A fresh empty DataObject from the full handle takes clones of both results. The caller
        // receives one object holding the rows of both personalities.
        DataObject resultObject=getPersistence().constructDataObject();
        resultObject.merge((DataObject)taskTemplateIDRelated.clone());
        resultObject.merge((DataObject)taskTemplateIDRelated1.clone());
        return resultObject;
}

/**
 * Returns the "DataObj_Var_Tables_Pers" rows for one template id without cloning, unlike most
 * personality fetches above.
 */
public static DataObject getDataObjVarTables_Pers(long templateID)
    throws DataAccessException
{
    Column c=Column.getColumn("DataObj_Var_Tables","TEMPLATE_ID");//No I18N
    Criteria ct=new Criteria(c,new Long(templateID),QueryConstants.EQUAL);
    return getPersistenceLite().getForPersonality("DataObj_Var_Tables_Pers",ct);//No I18N
}

/**
 * Every column of the Mail_Server rows whose SERVER_ID is in the list. The next two methods follow
 * the same shape for Attachment and Email_Message.
 */
public static DataObject getMailServerDetails(Long[] serverIDList)
    throws DataAccessException
{
    Table tb =Table.getTable("Mail_Server");
    SelectQuery query= new SelectQueryImpl(tb);
    Column cc = Column.getColumn("Mail_Server","*");
    query.addSelectColumn(cc);
    Column c=Column.getColumn("Mail_Server","SERVER_ID");
    Criteria ct= new Criteria(c,serverIDList,QueryConstants.IN);
    query.setCriteria(ct);
    return getPersistenceLite().get(query);
}


/**
 * IN on ATTACHMENT_ID, read through the lite handle.
 */
public static DataObject getAttachmentDetails(Long[] attachmentIDList)
    throws DataAccessException
{
    Table tb = Table.getTable("Attachment");
    SelectQuery query= new SelectQueryImpl(tb);
    Column cc = Column.getColumn("Attachment","*");
    query.addSelectColumn(cc);
    Column c=Column.getColumn("Attachment","ATTACHMENT_ID");
    Criteria ct= new Criteria(c,attachmentIDList,QueryConstants.IN);
    query.setCriteria(ct);
    return getPersistenceLite().get(query);
}


/**
 * IN on MESSAGE_ID, read through the lite handle.
 */
public static DataObject getMessageDetails(Long[] messageIDList)
    throws DataAccessException
{
    Table tb = Table.getTable("Email_Message");
    SelectQuery query= new SelectQueryImpl(tb);
    Column cc = Column.getColumn("Email_Message","*");
    query.addSelectColumn(cc);
    Column c=Column.getColumn("Email_Message","MESSAGE_ID");
    Criteria ct= new Criteria(c,messageIDList,QueryConstants.IN);
    query.setCriteria(ct);
    return getPersistenceLite().get(query);
}

    /**
     * To get the rules configuration for the given Workflow Template ID.
     */
public static DataObject getRules_Pers(Long wfTemplateID)
    throws DataAccessException
{
        // Equality on a single workflow template id, so the "Rule_Pers" result holds the rules of
        // that workflow template. It is cloned before return.
        Column wfTemplateColumn = Column.getColumn("Rules","WORKFLOW_TEMPLATE_ID");//No I18N
        Criteria ct=new Criteria(wfTemplateColumn,wfTemplateID,QueryConstants.EQUAL);
        DataObject ruleRelated=getPersistenceLite().getForPersonality("Rule_Pers",ct);//No I18N
        return (DataObject)ruleRelated.clone();
}
    /**
     * To get the boolean expressions for the given boolean expression IDs.
     */
public static DataObject getBooleanExp_Pers(Long[] tempIDs)
    throws DataAccessException
{
    // IN on BOOLEAN_EXPRESSION_ID under the "BooleanExpressions_Pers" personality. The numeric,
    // string, time, relvar, view and expression fetches below repeat this shape on their own key
    // columns and clone their results.
    Column booleanExpColumn=Column.getColumn("Boolean_Expressions","BOOLEAN_EXPRESSION_ID");//No I18N
    Criteria ct=new Criteria(booleanExpColumn,tempIDs,QueryConstants.IN);
    DataObject booleanExpIDRelated=getPersistenceLite().getForPersonality("BooleanExpressions_Pers",ct);//No I18N
    return (DataObject)booleanExpIDRelated.clone();
}

public static DataObject getNumericExp_Pers(Long[] numIDs)
    throws DataAccessException
{
    // Numeric expressions keyed by NUMERIC_EXPRESSION_ID.
    Column numericExpColumn=Column.getColumn("Numeric_Expressions","NUMERIC_EXPRESSION_ID");//No I18N
    Criteria ct=new Criteria(numericExpColumn,numIDs,QueryConstants.IN);
    DataObject numericExpIDRelated=getPersistenceLite().getForPersonality("NumericExpressions_Pers",ct);//No I18N
    return (DataObject)numericExpIDRelated.clone();
}

public static DataObject getStringExp_Pers(Long[] stringIDs)
    throws DataAccessException
{
    // String expressions keyed by STRING_EXPRESSION_ID.
    Column stringExpColumn=Column.getColumn("String_Expressions","STRING_EXPRESSION_ID");//No I18N
    Criteria ct=new Criteria(stringExpColumn,stringIDs,QueryConstants.IN);
    DataObject stringExpIDRelated=getPersistenceLite().getForPersonality("StringExpressions_Pers",ct);//No I18N
    return (DataObject)stringExpIDRelated.clone();
}

public static DataObject getDateExp_Pers(Long[] timeExpIDs)
    throws DataAccessException
{
    // Time expressions keyed by TIME_EXPRESSION_ID under the "TimeExpressions_Pers" personality.
    Column timeExpColumn=Column.getColumn("Time_Expressions","TIME_EXPRESSION_ID");//No I18N
    Criteria ct=new Criteria(timeExpColumn,timeExpIDs,QueryConstants.IN);
    DataObject timeExpIDRelated=getPersistenceLite().getForPersonality("TimeExpressions_Pers",ct);//No I18N
    return (DataObject)timeExpIDRelated.clone();
}

public static DataObject getRelVar_Pers(Long[] relVarIDs)
    throws DataAccessException
{
    // Relvars keyed by RELVAR_ID.
    Column relVarColumn=Column.getColumn("Relvars","RELVAR_ID");//No I18N
    Criteria ct=new Criteria(relVarColumn,relVarIDs,QueryConstants.IN);
    DataObject relVarIDRelated=getPersistenceLite().getForPersonality("RelVars_Pers",ct);//No I18N
    return (DataObject)relVarIDRelated.clone();
}

public static DataObject getViews_Pers(Long[] relVarIDs)
    throws DataAccessException
{
    // The ids are matched against Views.VIEW_ID under the "Views_Pers" personality.
    Column viewColumn=Column.getColumn("Views","VIEW_ID");//No I18N
    Criteria ct=new Criteria(viewColumn,relVarIDs,QueryConstants.IN);
    DataObject relVarIDRelated=getPersistenceLite().getForPersonality("Views_Pers",ct);//No I18N
    return (DataObject)relVarIDRelated.clone();
}

    /**
     * To get the expressions for the given expression IDs.
     */
public static DataObject getExpression_pers(Long[] tempIDs)
    throws DataAccessException
{
    // Expressions keyed by EXPRESSION_ID under the "Expressions_pers" personality, written with a
    // lower-case p.
    Column expressionColumn=Column.getColumn("Expressions","EXPRESSION_ID");//No I18N
    Criteria ct=new Criteria(expressionColumn,tempIDs,QueryConstants.IN);
    DataObject booleanExpIDRelated=getPersistenceLite().getForPersonality("Expressions_pers",ct);//No I18N
    return (DataObject)booleanExpIDRelated.clone();
}

/**
 * The pattern, parent class and character class fetches from here on return the personality result
 * without cloning it.
 */
public static DataObject getPatternExpression_Pers(Long[] patternExprIDs)
    throws DataAccessException
{
    Column patternExprColumn = Column.getColumn("Pattern_Expressions","PATTERN_EXPR_ID");//No I18N
    Criteria ct = new Criteria(patternExprColumn,patternExprIDs,QueryConstants.IN);
    return getPersistenceLite().getForPersonality("Pattern_Expr_Pers",ct);//No I18N
}

public static DataObject getParentClass_Pers(Long[] parentClassIDs)
    throws DataAccessException
{
    // IN on Parent_Class_Expr.PARENT_EXPR_ID.
    Column parentExprColumn= Column.getColumn("Parent_Class_Expr","PARENT_EXPR_ID");//No I18N
    Criteria ct= new Criteria(parentExprColumn,parentClassIDs,QueryConstants.IN);
    return getPersistenceLite().getForPersonality("Parent_Class_Expression_Pers",ct);//No I18N
}

    public static DataObject getCharachterClass_Pers(Long[] charClassExpIDList) throws DataAccessException{
        // IN on Char_Class_Expr.CHAR_CLASS_EXPR_ID under "CharClass_Expression_Pers".
        Column charClassColumn =Column.getColumn("Char_Class_Expr","CHAR_CLASS_EXPR_ID");//No I18N
        Criteria ct=new Criteria(charClassColumn,charClassExpIDList,QueryConstants.IN);
        return getPersistenceLite().getForPersonality("CharClass_Expression_Pers",ct);//No I18N
    }

public static DataObject getUserDefinedCharClass_Pers(Long[] userDefCharClassIDList) throws  DataAccessException{
    // Matches User_Def_Char_Class.CHAR_CLASS_EXPR_ID. The next method queries Udef_Char_Cls_Expr
    // on a column of the same name under another personality.
    Column userDefColumn= Column.getColumn("User_Def_Char_Class","CHAR_CLASS_EXPR_ID");//No I18N
    Criteria ct=new Criteria(userDefColumn,userDefCharClassIDList,QueryConstants.IN);
    return getPersistenceLite().getForPersonality("UserDefinedChar_Class_Pers",ct);//No I18N
}

    public static DataObject getUserDefinedCharClassExpr_Pers(Long[] userDefCharClassIDList) throws  DataAccessException{
            // Same id list shape as above, filtering Udef_Char_Cls_Expr rows.
            Column udefColumn= Column.getColumn("Udef_Char_Cls_Expr","CHAR_CLASS_EXPR_ID");//No I18N
            Criteria ct=new Criteria(udefColumn,userDefCharClassIDList,QueryConstants.IN);
            return getPersistenceLite().getForPersonality("UserDefinedCharClass_Expr_Pers",ct);//No I18N
    }

    public static DataObject getAllPointerRelatedConfiguration()
    throws DataAccessException
{
        // There is no criterion, so the whole pointer configuration is loaded, each Fk_Pointers
        // row with its Pointer_Fk_Attributes rows.
        Table tb = Table.getTable("Fk_Pointers");//No I18N
        SelectQuery query= new SelectQueryImpl(tb);
        Column cc = Column.getColumn(null,"*");//No I18N
        query.addSelectColumn(cc);
        String[] baseTableColumns = {"POINTER_ID"};//No I18N
        String[] refTableColumns = {"POINTER_ID"};//No I18N
        // The left join on POINTER_ID keeps pointers that have no attribute rows.
        Join jon = new Join("Fk_Pointers","Pointer_Fk_Attributes",baseTableColumns,refTableColumns,Join.LEFT_JOIN);//No I18N
        query.addJoin(jon);

        return getCachedPersistence().get(query);

    }

    public static DataObject getAllPathRelatedConfiguration()
    throws DataAccessException
{

        // Every Fk_Paths row with its Pointers_In_Path rows, left-joined on PATH_ID so that paths
        // without pointers are kept. No criterion is set on the query.
        List s = new ArrayList();
        s.add("Fk_Paths");//No i18N
        s.add("Pointers_In_Path");//No i18N
        Criteria ct = null;
        Table tb = Table.getTable("Fk_Paths");//No I18N
        SelectQuery query= new SelectQueryImpl(tb);
        Column cc = Column.getColumn(null,"*");//No I18N
        query.addSelectColumn(cc);
        String[] baseTableColumns = {"PATH_ID"};//No I18N
        String[] refTableColumns = {"PATH_ID"};//No I18N
        Join jon = new Join("Fk_Paths","Pointers_In_Path",baseTableColumns,refTableColumns,Join.LEFT_JOIN);//No I18N
        query.addJoin(jon);

        return getCachedPersistence().get(query);
    }


public static Iterator getRulesForList(Long[] tempIDs)
    throws DataAccessException
{
        Table tb = Table.getTable("Rules");
        SelectQuery query = new SelectQueryImpl(tb);
        Column cc = Column.getColumn("Rules","*");
        query.addSelectColumn(cc);
        Column c=Column.getColumn("Rules","RULE_ID");
        // IN on RULE_ID; the returned iterator covers only the Rules table of the result.
        Criteria ct=new Criteria(c,tempIDs,QueryConstants.IN);
        query.setCriteria(ct);
        DataObject rules  =getCachedPersistence().get(query);
        return rules.getRows("Rules");
}
public static Iterator getComExpWithTerms (Long[] tempIDs)
    throws DataAccessException
{
        // Filters on BOOLEAN_EXPRESSION_ID over Bool_Expr_With_Terms; getExpToCombine applies the
        // same filter to Bool_Expr_Terms.
        Table tb = Table.getTable("Bool_Expr_With_Terms");
        SelectQuery query = new SelectQueryImpl(tb);
        Column cc = Column.getColumn("Bool_Expr_With_Terms","*");//No I18N
        query.addSelectColumn(cc);
        Column c=Column.getColumn("Bool_Expr_With_Terms","BOOLEAN_EXPRESSION_ID");//No I18N
        Criteria ct=new Criteria(c,tempIDs,QueryConstants.IN);
        query.setCriteria(ct);
        DataObject rbt  =getCachedPersistence().get(query);
        return rbt.getRows("Bool_Expr_With_Terms");//No I18N
}

public static Iterator getExpToCombine (Long[] tempIDs)
    throws DataAccessException
{
        // Rows of Bool_Expr_Terms for the listed boolean expressions, from the cached handle.
        Table tb = Table.getTable("Bool_Expr_Terms");
        SelectQuery query = new SelectQueryImpl(tb);
        Column cc = Column.getColumn("Bool_Expr_Terms","*");//No I18N
        query.addSelectColumn(cc);
        Column c=Column.getColumn("Bool_Expr_Terms","BOOLEAN_EXPRESSION_ID");//No I18N
        Criteria ct=new Criteria(c,tempIDs,QueryConstants.IN);
        query.setCriteria(ct);
        DataObject rbt  =getCachedPersistence().get(query);
        return rbt.getRows("Bool_Expr_Terms");//No I18N
}

//retrieve all the rows from Bool_Expr_Terms
public static Iterator getAllExpToCombine ()
    throws DataAccessException
{
        // No criterion, so every Bool_Expr_Terms row comes back.
        Table tb = Table.getTable("Bool_Expr_Terms");
        SelectQuery query = new SelectQueryImpl(tb);
        Column cc = Column.getColumn("Bool_Expr_Terms","*");//No I18N
        query.addSelectColumn(cc);
        DataObject rbt  =getCachedPersistence().get(query);
        return rbt.getRows("Bool_Expr_Terms");//No I18N
}

public static Iterator getAllComposedExp ()
    throws DataAccessException
{
        // An unfiltered read of every Bool_Composed_Expr row.
        Table tb = Table.getTable("Bool_Composed_Expr");//No I18N
        SelectQuery query = new SelectQueryImpl(tb);
        Column cc = Column.getColumn("Bool_Composed_Expr","*");//No I18N
        query.addSelectColumn(cc);
        DataObject rbt  =getCachedPersistence().get(query);
        return rbt.getRows("Bool_Composed_Expr");//No I18N
}

/**
 * To get the tasks that will be executed before the condition is evaluated
 */
public static Iterator getRulesBeforeTasksForList(Long[] tempIDs)
    throws DataAccessException
{
        Table tb = Table.getTable("Rules_To_Statements");
        SelectQuery query = new SelectQueryImpl(tb);
        Column cc = Column.getColumn("Rules_To_Statements","*");//No I18N
        query.addSelectColumn(cc);
        // Keyed by RULE_ID, so the rows of every listed rule come back in one iterator.
        Column c=Column.getColumn("Rules_To_Statements","RULE_ID");//No I18N
        Criteria ct=new Criteria(c,tempIDs,QueryConstants.IN);
        query.setCriteria(ct);
        DataObject rbt  =getCachedPersistence().get(query);
        return rbt.getRows("Rules_To_Statements");//No I18N
}
/**
 * To get the boolean expressions for the given boolean expression IDs.
 */
public static Iterator getBooleanExpressionsList(Long[] tempIDs)
    throws DataAccessException
{
        Table tb = Table.getTable("Boolean_Expressions");
        SelectQuery query = new SelectQueryImpl(tb);
        Column cc = Column.getColumn("Boolean_Expressions","*");
        query.addSelectColumn(cc);
        Column c=Column.getColumn("Boolean_Expressions","BOOLEAN_EXPRESSION_ID");
        // IN on BOOLEAN_EXPRESSION_ID against the whole array.
        Criteria ct=new Criteria(c,tempIDs,QueryConstants.IN);
        query.setCriteria(ct);
        DataObject bexp  =getCachedPersistence().get(query);
        return bexp.getRows("Boolean_Expressions");
}
/**
 * To get the composed expressions for the given boolean expression IDs.
 */
public static Iterator getExpressionComposedList(Long[] tempIDs)
    throws DataAccessException
{
        Table tb = Table.getTable("Bool_Composed_Expr");//No I18N
        SelectQuery query = new SelectQueryImpl(tb);
        Column cc = Column.getColumn("Bool_Composed_Expr","*");//No I18N
        query.addSelectColumn(cc);
        Column c=Column.getColumn("Bool_Composed_Expr","BOOLEAN_EXPRESSION_ID");//No I18N
        // Composed expressions for all listed boolean expression ids.
        Criteria ct=new Criteria(c,tempIDs,QueryConstants.IN);
        query.setCriteria(ct);
        DataObject exco =getCachedPersistence().get(query);
        return exco.getRows("Bool_Composed_Expr");//No I18N
}
/**
 * To get the expressions for the given  expression IDs.
 */
    public static DataObject getExpressionsList(Long[] tempIDs)
    throws DataAccessException
{
        Table tb = Table.getTable("Expressions");
        SelectQuery query = new SelectQueryImpl(tb);
        Column cc = Column.getColumn("Expressions","*");
        query.addSelectColumn(cc);
        Column c=Column.getColumn("Expressions","EXPRESSION_ID");
        Criteria ct=new Criteria(c,tempIDs,QueryConstants.IN);
        query.setCriteria(ct);
        // Returns the DataObject itself rather than a row iterator, unlike the neighbouring list
        // reads.
        return getCachedPersistence().get(query);
}
/**
 * To get the rule for the given Rule ID.
 */
public static DataObject getRule(long ruleID)
    throws DataAccessException
{
        Table tb = Table.getTable("Rules");
        SelectQuery query= new SelectQueryImpl(tb);
        Column allColumns = Column.getColumn("Rules","*");
        query.addSelectColumn(allColumns);
        Column ruleColumn=Column.getColumn("Rules","RULE_ID");
        // Equality on the boxed rule id; the result may hold no Rules row when the id is unknown.
        Criteria ct1=new Criteria(ruleColumn,new Long(ruleID),QueryConstants.EQUAL);
        query.setCriteria(ct1);
        return getCachedPersistence().get(query);
}
/**
 * To get the expression for the given expression id
 */
public static Row getExpression(long expressionid)
    throws DataAccessException
{
        Table tb = Table.getTable("Expressions");
        SelectQuery query = new SelectQueryImpl(tb);
        Column cc = Column.getColumn("Expressions","*");
        query.addSelectColumn(cc);
        Column c=Column.getColumn("Expressions","EXPRESSION_ID");
        Long temp=new Long(expressionid);
        Criteria ct=new Criteria(c,temp,QueryConstants.EQUAL);
        query.setCriteria(ct);
        DataObject exp  =getCachedPersistence().get(query);
        // Null when no Expressions row has this id. If several rows come back, the loop keeps the
        // last one.
        Row expression =null;
        Iterator it=exp.getRows("Expressions");
        while(it.hasNext()){
             expression = (Row) it.next();
        }
        return expression;
}
/**
 * To get the Composed expression for the given  boolean expression id
 */
public static DataObject getExpressionComposed(long expressionid)
    throws DataAccessException
{

        Table tb = Table.getTable("Bool_Composed_Expr");
        SelectQuery query = new SelectQueryImpl(tb);
        Column cc = Column.getColumn("Bool_Composed_Expr","*");
        query.addSelectColumn(cc);
        Column c=Column.getColumn("Bool_Composed_Expr","BOOLEAN_EXPRESSION_ID");
        Long temp=new Long(expressionid);
        Criteria ct=new Criteria(c,temp,QueryConstants.EQUAL);
        query.setCriteria(ct);
        // Returns the whole DataObject; an unknown id yields one without Bool_Composed_Expr rows.
        return getCachedPersistence().get(query);
}


/**
 * To get the boolean expression details for the given boolean expression id
 */
public static DataObject getBooleanExpression(long varID)
    throws DataAccessException
{
        Table tb = Table.getTable("Boolean_Expressions");
        SelectQuery query = new SelectQueryImpl(tb);
        Column cc = Column.getColumn("Boolean_Expressions","*");
        query.addSelectColumn(cc);
        Column c=Column.getColumn("Boolean_Expressions","BOOLEAN_EXPRESSION_ID");
        Long temp=new Long(varID);
        Criteria ct=new Criteria(c,temp,QueryConstants.EQUAL);
        query.setCriteria(ct);
        // Same single-id read as getExpressionComposed, on Boolean_Expressions.
        return getCachedPersistence().get(query);
}

/**
 * To get the particular Task Template Details for the given Task Template ID
 */
public static DataObject getTaskTemplate(long id)
    throws DataAccessException
{
        Table tb = Table.getTable("Task_Templates");
        SelectQuery query=new SelectQueryImpl(tb);
        // Selects every column of both tables, so the result holds the task template row and its
        // Templates row.
        Column cc = Column.getColumn(null,"*");
        query.addSelectColumn(cc);
        String[] baseTableColumns = {"TASK_TEMPLATE_ID"};
        String[] refTableColumns = {"TEMPLATE_ID"};
        // The inner join on TASK_TEMPLATE_ID = TEMPLATE_ID means a task template with no Templates
        // row yields nothing.
        Join jon=new Join("Task_Templates","Templates",baseTableColumns,refTableColumns,Join.INNER_JOIN);
        query.addJoin(jon);
        Column ccc=Column.getColumn("Task_Templates","TASK_TEMPLATE_ID");
        Long val=new Long(id);
        Criteria ct=new Criteria(ccc,val,QueryConstants.EQUAL);
        query.setCriteria(ct);
        return getCachedPersistence().get(query);
}

public static String getTemplateName(long id)
    throws DataAccessException
{
        Table tb = Table.getTable("Templates");//No I18N
        SelectQuery query=new SelectQueryImpl(tb);
        Column cc = Column.getColumn("Templates","NAME");//No I18N
        Column ccc=Column.getColumn("Templates","TEMPLATE_ID");//No I18N
        List scList = new ArrayList();
        scList.add(cc);
        scList.add(ccc);
        // NAME and TEMPLATE_ID are both selected; only NAME is read below.
        query.addSelectColumns(scList);
        Column idColumn=Column.getColumn("Templates","TEMPLATE_ID");
        Criteria ct=new Criteria(idColumn,new Long(id),QueryConstants.EQUAL);
        query.setCriteria(ct);
        DataObject tt=getCachedPersistence().get(query);
        // Expects a match: the first Templates row is read with no null check before its NAME is
        // taken.
        Row tempRow = tt.getFirstRow("Templates");
        return(String)tempRow.get("NAME");
}

public static String getTemplateName(Long templateID) throws Exception
{
	// A Row with only TEMPLATE_ID set serves as the lookup key for the table-and-row form of get.
	Row row = new Row("Templates");
	row.set("TEMPLATE_ID",templateID);
	DataObject dObj = getCachedPersistence().get("Templates", row);
	// The key row is replaced by the fetched one and its NAME is read, so a template must exist
	// for the id.
	row = dObj.getFirstRow("Templates");
	return (String)row.get("NAME");
}


/**
 * To get the concatenated task list for the given statement ID, ordered by sequence number.
 */
public static Iterator getConcatTaskTemplates(long concTTID)
    throws DataAccessException
{
    Table tb = Table.getTable("Concat_Task_List");
    SelectQuery query = new SelectQueryImpl(tb);
    Column cc = Column.getColumn("Concat_Task_List","*");
    query.addSelectColumn(cc);
    Column cc1=Column.getColumn("Concat_Task_List","STATEMENT_ID");
    Long concTTid=new Long(concTTID);
    Criteria ct=new Criteria(cc1,concTTid,QueryConstants.EQUAL);
    Column sequenceColumn=Column.getColumn("Concat_Task_List","SEQUENCE_NUMBER");
    // true asks for ascending order, so the statement's tasks come back lowest SEQUENCE_NUMBER
    // first. For example, sequence numbers 3, 1, 2 are returned as 1, 2, 3.
    SortColumn sCol=new SortColumn(sequenceColumn,true);
    query.setCriteria(ct);
    query.addSortColumn(sCol);

    DataObject ctt =getCachedPersistence().get(query);
    return ctt.getRows("Concat_Task_List");
}

public static DataObject getWFTemplate(DataObject t)
    throws DataAccessException
{
    // Both ids stay -1 when the input has no Task_Templates rows. With several rows, the last one
    // iterated supplies both ids, and each pair is logged at INFO.
    long templateID=-1L;
    long wfTemplateID=-1L;
    Iterator it=t.getRows("Task_Templates");
    while(it.hasNext())
    {
        Row taskTemplateRow=(Row) it.next();
        templateID=((Long)taskTemplateRow.get("TASK_TEMPLATE_ID")).longValue();
        wfTemplateID=((Long)taskTemplateRow.get("WORKFLOW_TEMPLATE_ID")).longValue();
        logger.log(Level.INFO,"The Template and WorkFlowID's are  {0}  {1}",new Object[]{new Long(templateID),new Long(wfTemplateID)});
    }

    Table tb = Table.getTable("Workflow_Templates");
    SelectQuery query=new SelectQueryImpl(tb);

    Column cc = Column.getColumn(null,"*");//No I18N
    query.addSelectColumn(cc);
    String[] baseTableColumns = {"WORKFLOW_TEMPLATE_ID"};//No I18N
    String[] refTableColumns = {"WORKFLOW_TEMPLATE_ID"};//No I18N
    String[] baseTableColumns1 = {"WORKFLOW_TEMPLATE_ID"};//No I18N
    String[] refTableColumns1 = {"TEMPLATE_ID"};//No I18N
    // Workflow_Templates is joined to Task_Templates on WORKFLOW_TEMPLATE_ID and to Templates on
    // WORKFLOW_TEMPLATE_ID = TEMPLATE_ID. Both joins are inner, so all three rows must exist.
    Join jon=new Join("Workflow_Templates","Task_Templates",baseTableColumns,refTableColumns,Join.INNER_JOIN);//No I18N
    Join jon1=new Join("Workflow_Templates","Templates",baseTableColumns1,refTableColumns1,Join.INNER_JOIN);//No I18N

    query.addJoin(jon);
    query.addJoin(jon1);
    Long wfTemplateIDObj=new Long(wfTemplateID);
    Column c=Column.getColumn("Task_Templates","WORKFLOW_TEMPLATE_ID");
    Criteria ct=new Criteria(c,wfTemplateIDObj,QueryConstants.EQUAL);
    Column ccc=Column.getColumn("Task_Templates","TASK_TEMPLATE_ID");
    Long val=new Long(templateID);
    Criteria ct1=new Criteria(ccc,val,QueryConstants.EQUAL);
    // Both conditions must hold. For example, with task template 12 in workflow template 5, the
    // query returns workflow template 5 only if task template 12 is recorded under it.
    Criteria ct2=ct1.and(ct);
    query.setCriteria(ct2);
    return getCachedPersistence().get(query);
}

public static DataObject getWFTemplateForID(long wfTemplateID)
throws DataAccessException
{
    Table tb = Table.getTable("Workflow_Templates");//No I18N
    SelectQuery query=new SelectQueryImpl(tb);
    Column cc = Column.getColumn("Workflow_Templates","*");//No I18N
    query.addSelectColumn(cc);
    Column c=Column.getColumn("Workflow_Templates","WORKFLOW_TEMPLATE_ID");//No I18N
    Criteria ct=new Criteria(c,new Long(wfTemplateID),QueryConstants.EQUAL);
    query.setCriteria(ct);
    // Only the Workflow_Templates row for this id; no joined tables.
    return getCachedPersistence().get(query);
}


public static DataObject getWorkEngineConfig( String workEngineName )
    throws DataAccessException
{

        Table tb = Table.getTable("WorkEngine_Config");//No I18N
        SelectQuery query = new SelectQueryImpl(tb);
        Column allColumns = Column.getColumn( "WorkEngine_Config", "*" );//No I18N
        query.addSelectColumn(allColumns);
        Column moduleNameColumn = Column.getColumn( "WorkEngine_Config", "MODULE_NAME" );//No I18N
        // Looks up engine configuration by MODULE_NAME; the overload below does the same by
        // MODULE_ID.
        Criteria ct = new Criteria( moduleNameColumn, workEngineName, QueryConstants.EQUAL );
        query.setCriteria(ct);
        return getCachedPersistence().get(query);

}

public static DataObject getWorkEngineConfig( Long workEngineID)
    throws DataAccessException
{

        Table tb = Table.getTable("WorkEngine_Config");//No I18N
        SelectQuery query = new SelectQueryImpl(tb);
        Column allColumns = Column.getColumn( "WorkEngine_Config", "*" );//No I18N
        query.addSelectColumn(allColumns);
        Column moduleIDColumn = Column.getColumn( "WorkEngine_Config", "MODULE_ID" );//No I18N
        // Equality on MODULE_ID with the boxed id as given.
        Criteria ct = new Criteria( moduleIDColumn, workEngineID, QueryConstants.EQUAL );
        query.setCriteria(ct);
        return getCachedPersistence().get(query);

}

public static String getModuleName( Long workEngineID ) throws DataAccessException
{
    DataObject moduleDO  = getWorkEngineConfig(workEngineID);
    Row row = moduleDO.getRow("WorkEngine_Config");//No I18N
    // Returns null when no WorkEngine_Config row has this MODULE_ID.
    if ( row == null ) {
        return null;
    }
    return (String)row.get("MODULE_NAME");//No I18N
}

public static Long getModuleID( String workEngineName ) throws DataAccessException
{
    DataObject moduleDO = getWorkEngineConfig(workEngineName);
    Row row = moduleDO.getRow("WorkEngine_Config");//No I18N
    // Returns null when no configuration exists for the name, so callers can tell an unknown
    // engine apart.
    if( row == null ){
        return null;
    }
    return (Long) row.get("MODULE_ID");//No I18N
}

public static Row getWorkEngineConfigRow( String workEngineName ) throws DataAccessException
{
    DataObject moduleDO = getWorkEngineConfig(workEngineName);
    // Hands back the config row as getRow yields it; getModuleID checks the same call's result for
    // null.
    return moduleDO.getRow("WorkEngine_Config");//No I18N
}

public static long getGeneratedID(String tableName)
{
            // Delegates to RandomNumberGenerator for the next value.
            return RandomNumberGenerator.getNextRandomNumber();
}

public static DataObject getWorkFlowTemplatesByType(String type)
    throws DataAccessException
{
        Table tb = Table.getTable("Workflow_Templates");
        SelectQuery query=new SelectQueryImpl(tb);
        Column cc = Column.getColumn(null,"*");
        query.addSelectColumn(cc);
        String baseTableName = "Workflow_Templates";
        String referenceTableName = "WorkFlow_Type";
        String baseTableName1 = "Workflow_Templates";
        String referenceTableName1 ="Templates";
        String[] baseTableColumns = {"WORKFLOW_TEMPLATE_ID"};
        String[] referenceTableColumns = {"WORKFLOW_TEMPLATE_ID"};
        String[] baseTableColumns1 = {"WORKFLOW_TEMPLATE_ID"};
        String[] referenceTableColumns1 = {"TEMPLATE_ID"};
        // Workflow_Templates is left-joined to WorkFlow_Type on WORKFLOW_TEMPLATE_ID and to
        // Templates on WORKFLOW_TEMPLATE_ID = TEMPLATE_ID. Rows are then filtered on the joined
        // WorkFlow_Type.TYPE column.
        Join join = new Join(baseTableName, referenceTableName, baseTableColumns, referenceTableColumns,Join.LEFT_JOIN);
        Join join1 = new Join(baseTableName1, referenceTableName1, baseTableColumns1, referenceTableColumns1,Join.LEFT_JOIN);
        query.addJoin(join);
        query.addJoin(join1);
        Column c=Column.getColumn("WorkFlow_Type","TYPE");//No I18N
       Criteria ct=new Criteria(c,type,QueryConstants.EQUAL);
       query.setCriteria(ct);
        return getCachedPersistence().get(query);
}
    public static List getTableList(String personalityName){
        try{
            // Returns the tables that make up the named personality, or null after printing the
            // stack trace when the lookup throws.
            return PersonalityConfigurationUtil.getConstituentTables(personalityName);
        }catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }

    private static void initCachedPersistence()
    throws DataAccessException
{
    try {
    // A failure is printed and swallowed, so the field stays null and callers see only a null
    // handle.
    cachedPersistence =(ReadOnlyPersistence)BeanUtil.lookup("CachedPersistence"); //NO I18N
    }
    catch(Exception e) {
        e.printStackTrace();
    }
}

private static void initCachedPersistenceNT()
throws DataAccessException
{
        try {
            // Looks up "Persistence", the same bean as initPersistence, under the read-only type.
            cachedPersistenceNT =(ReadOnlyPersistence)BeanUtil.lookup("Persistence"); //NO I18N
        }
        catch(Exception e) {
            e.printStackTrace();
        }
}
private static void initPersistenceLite()
throws DataAccessException
{
        try {
            // A failed lookup is printed and leaves persistenceLite null for the getter to retry.
            persistenceLite =(Persistence)BeanUtil.lookup("PersistenceLite"); //NO I18N
        }
        catch(Exception e) {
            e.printStackTrace();
        }
}

private static void initPersistence()
    throws DataAccessException
{
        try {
            // A failure is printed and swallowed, leaving persistence null.
            persistence =(Persistence)BeanUtil.lookup("Persistence"); //NO I18N
        }
        catch(Exception e) {
            e.printStackTrace();
        }
}

public static ReadOnlyPersistence getCachedPersistence()
throws DataAccessException
{
    // Retries the lookup while the field is null. If the retry also fails, null is returned and
    // the calling query method throws NullPointerException on its get call.
    if(cachedPersistence!=null)
        return cachedPersistence;
    else
    {
        initCachedPersistence();
        return cachedPersistence;
    }
}

public static Persistence getPersistenceLite()
    throws DataAccessException
{
    // Same lazy retry as getCachedPersistence, for the lite handle.
    if(persistenceLite!=null)
        return persistenceLite;
    else
    {
        initPersistenceLite();
        return persistenceLite;

    }
}

public static Persistence getPersistence()
throws DataAccessException
{
    // Same lazy retry, for the full handle used by the insert methods.
    if(persistence!=null)
        return persistence;
    else
    {
        initPersistence();
        return persistence;
    }
}

public static ReadOnlyPersistence getCachedPersistenceNT()
throws DataAccessException
{
        // Same lazy retry, for the handle looked up as "Persistence".
        if(cachedPersistenceNT!=null)
            return cachedPersistenceNT;
        else
        {
            initCachedPersistenceNT();
            return cachedPersistenceNT;
        }
}
public static javax.transaction.TransactionManager getTransactionManager()
    throws WorkEngineException
{
    // Initialised on the first call; later calls reuse the stored manager.
    if(transactionManager!=null)
        return transactionManager;
    else{
        initTransactionManager();
        return transactionManager;
    }
}

public static void setIsLocal(boolean isLocal){
    PersistenceUtil.isLocal = isLocal;
}
    public static boolean isLocal(){
    return PersistenceUtil.isLocal;
}

private static void initTransactionManager()
    throws WorkEngineException
{
    try{
		// A failure is rethrown as WorkEngineException, with the cause's text appended to the
		// message.
		transactionManager = DataAccess.getTransactionManager();
    }
    catch(Exception ne)
    {
        throw new WorkEngineException("Exception when Initializing TransactionManager " + ne ); //NO I18N
    }
}

public static int getTransactionTimeOut(){
    // Reads "TransactionTimeOut" from the persistence configuration on every call. A missing or
    // non-numeric value makes the Integer constructor throw NumberFormatException.
    String timeOut = PersistenceInitializer.getConfigurationValue("TransactionTimeOut");
    return (new Integer(timeOut)).intValue();
}

private static void lookUpWEService(){
    try{
        workEngineService = (WorkEngineService)ServiceUtil.lookup("WorkEngineService");
    }
    catch(Exception excp){
        // A failure is logged at SEVERE with an empty message and leaves workEngineService null
        // for getWorkEngine to retry.
        logger.log(Level.SEVERE, "", excp );
    }
}

/**
 * When the lookup at class load failed, this call retries it first; if it fails again, this call
 * throws NullPointerException.
 */
public static WorkEngine getWorkEngine(String moduleName) throws WorkEngineException{
    if(workEngineService == null)
        lookUpWEService();
    return workEngineService.getWorkEngine(moduleName);
}
    /**
     * To get the out template variables Of the out template for the given template ID.
     */
    public static Iterator getOut_Template_Vars(Long templateID)
    throws DataAccessException
    {
        Table tb = Table.getTable("Out_Template_Vars");//No I18N
        SelectQuery query=new SelectQueryImpl(tb);
        Column cc = Column.getColumn("Out_Template_Vars","*");//No I18N
        query.addSelectColumn(cc);
        Column c=Column.getColumn("Out_Template_Vars","TEMPLATE_ID");//No I18N
        // Unlike getTemplateVariables, this takes a boxed id and reads through the cached handle.
        Criteria ct=new Criteria(c,templateID,QueryConstants.EQUAL);
        query.setCriteria(ct);
        DataObject dataObject=getCachedPersistence().get(query);
        return dataObject.getRows("Out_Template_Vars");//No I18N
    }

    /**
     * Loads every transitive-closure operator with its attributes, weights and weight expressions.
     * All three joins are left joins on VIEW_ID, so an operator lacking any of them is still
     * returned.
     */
    public static DataObject getTransClosureConfig()throws DataAccessException{
        Table tb = Table.getTable("Trans_Closure_Operator");//No I18N
        SelectQuery query = new SelectQueryImpl(tb);
        Column cc = Column.getColumn(null,"*");//No I18N
        query.addSelectColumn(cc);
        // baseTableColumns is reused for all three joins, since each one keys on the operator's
        // VIEW_ID.
        String[] baseTableColumns = {"VIEW_ID"};//No I18N
        String[] refTableColumns = {"VIEW_ID"};//No I18N
        Join jon = new Join("Trans_Closure_Operator","Trans_Closure_Attributes",baseTableColumns,refTableColumns,Join.LEFT_JOIN);//No I18N
        query.addJoin(jon);

        String []  refTableColumns1 = {"VIEW_ID"};//No I18N
        Join jon1 = new Join("Trans_Closure_Operator","Trans_Closure_Weights",baseTableColumns,refTableColumns1,Join.LEFT_JOIN);
        query.addJoin(jon1);

        String []  refTableColumns2 = {"VIEW_ID"};//No I18N
        Join jon2 = new Join("Trans_Closure_Operator","Trans_Closure_Weight_Expr",baseTableColumns,refTableColumns2,Join.LEFT_JOIN);
        query.addJoin(jon2);

        return getCachedPersistence().get(query);
    }

    public static DataObject getTransClosureAttributes(Long viewid)throws DataAccessException{
        Table tb = Table.getTable("Trans_Closure_Attributes");//No I18N
        SelectQuery query = new SelectQueryImpl(tb);
        Column cc = Column.getColumn(null,"*");//No I18N
        query.addSelectColumn(cc);
        Column c=Column.getColumn("Trans_Closure_Attributes","VIEW_ID");//No I18N
        // Attribute rows for one view only; selecting with a null table and "*" covers every
        // column.
        Criteria ct=new Criteria(c,viewid,QueryConstants.EQUAL);
        query.setCriteria(ct);

        return getCachedPersistence().get(query);
    }

    public static DataObject getAllTransPathConfiguration()
    throws DataAccessException
{
        Table tb = Table.getTable("Paths");//No I18N
        SelectQuery query= new SelectQueryImpl(tb);
        Column cc = Column.getColumn(null,"*");//No I18N
        query.addSelectColumn(cc);
        String[] baseTableColumns = {"PATH_ID"};//No I18N
        String[] refTableColumns = {"PATH_ID"};//No I18N
        // Every Paths row with its Relations_In_Path rows, left-joined on PATH_ID, with no filter.
        Join jon = new Join("Paths","Relations_In_Path",baseTableColumns,refTableColumns,Join.LEFT_JOIN);//No I18N
        query.addJoin(jon);

        return getCachedPersistence().get(query);
}

    public static DataObject getAllTransPath(Criteria ct)
    throws DataAccessException
{
        Table tb = Table.getTable("Paths");//No I18N
        SelectQuery query= new SelectQueryImpl(tb);
        Column cc = Column.getColumn(null,"*");//No I18N
        query.addSelectColumn(cc);
        // The caller supplies the entire filter; every Paths column is returned.
        query.setCriteria(ct);
        return getCachedPersistence().get(query);
}

public static DataObject getAllTransRelationInPath(Criteria ct)
    throws DataAccessException
{
    Table tb = Table.getTable("Relations_In_Path");//No I18N
    SelectQuery query= new SelectQueryImpl(tb);
    Column cc = Column.getColumn(null,"*");//No I18N
    query.addSelectColumn(cc);
    query.setCriteria(ct);
        // Ascending PATH_INDEX keeps each path's relations in position order, for example indexes
        // 0, 1, 2 for a path of three relations.
        query.addSortColumn(new SortColumn(Column.getColumn("Relations_In_Path","PATH_INDEX"),true));
    return getCachedPersistence().get(query);
}

public static DataObject getAllTransRelationConfiguration()
    throws DataAccessException
{
    Table tb = Table.getTable("Relations");//No I18N
    SelectQuery query= new SelectQueryImpl(tb);
    Column cc = Column.getColumn(null,"*");//No I18N
    query.addSelectColumn(cc);
    // An unfiltered read of every Relations row.
    return getCachedPersistence().get(query);

}

public static DataObject getAllTransRelation(Criteria ct)
    throws DataAccessException
{
    Table tb = Table.getTable("Relations");//No I18N
    SelectQuery query= new SelectQueryImpl(tb);
    Column cc = Column.getColumn(null,"*");//No I18N
    query.addSelectColumn(cc);
    // Same as getAllTransRelationConfiguration, narrowed by the caller's criterion.
    query.setCriteria(ct);
    return getCachedPersistence().get(query);
}

public static long getIDByNameForRelvar(String name)
    throws DataAccessException
{
    Table tb = Table.getTable("Relvars");//No I18N
    SelectQuery query=new SelectQueryImpl(tb);
    Column cc = Column.getColumn("Relvars","RELVAR_ID");//No I18N
    query.addSelectColumn(cc);
    Column c=Column.getColumn("Relvars","RELVAR_NAME");//No I18N
    Criteria ct = new Criteria(c,name,QueryConstants.EQUAL);
    query.setCriteria(ct);
    Long idLong = new Long(-1);
    DataObject dataObject =getCachedPersistence().get(query);
    // The -1 default is overwritten unconditionally. The row from getRow is read at once, so a
    // Relvars row with this RELVAR_NAME must exist.
    Row tempRow = dataObject.getRow("Relvars");//No I18N
    idLong = (Long)tempRow.get("RELVAR_ID");//No I18N
    return idLong;
}

public static DataObject getWorkFlowDO(String workflowName)
throws DataAccessException
{
    com.adventnet.workengine.configuration.internal.WorkFlowStructureImpl wfstruct=new com.adventnet.workengine.configuration.internal.WorkFlowStructureImpl();
    // An unknown name yields -1 from getIDByNameForTemplate. The id is set first, then loaded from
    // the database and merged, in that order, and the merged DataObject is returned.
    long id=getIDByNameForTemplate(workflowName);
    wfstruct.setWorkFlowTemplateID(id);
    wfstruct.initWFFromDB();
    return wfstruct.mergeAll();
}

public static boolean checkAndAddClassName(String taskName, String className) throws Exception
{
	Table table = Table.getTable("TaskEngine_Task");	 //No I18N
	SelectQueryImpl query = new SelectQueryImpl(table);

	Column allColumns = Column.getColumn("TaskEngine_Task","*"); //No I18N
	query.addSelectColumn(allColumns);

	Column taskNameColumn = Column.getColumn("TaskEngine_Task","TASK_NAME"); //No I18N
	Criteria criteria = new Criteria(taskNameColumn,new String(taskName),QueryConstants.EQUAL,false);
	query.setCriteria(criteria);

	DataObject dataObject = getCachedPersistence().get(query);
	// An empty result holds no TaskEngine_Task table; that absence is how a missing task is
	// detected.
	if(!dataObject.containsTable("TaskEngine_Task"))
	{
		DataObject newDataObject = getPersistence().constructDataObject();
		Row row = new Row("TaskEngine_Task"); //No I18N
		row.set("TASK_NAME",taskName); //No I18N
		row.set("CLASS_NAME",className); //No I18N
		newDataObject.addRow(row);

		// The DataObject returned by add is kept because addWorkFlowTask reads TASK_ID from it,
		// and the row built here had no TASK_ID set.
		newDataObject = getPersistence().add(newDataObject);
		addWorkFlowTask(newDataObject,taskName);
		return true;
	}
	return false;
}

public static void addWorkFlowTask(DataObject dataObject , String taskName ) throws Exception
{
	SelectQueryImpl query = new SelectQueryImpl(Table.getTable("Templates")); //No I18N

	String[] tempRel = {"TEMPLATE_ID"}; //No I18N
	String[] wfTempRel = {"WORKFLOW_TEMPLATE_ID"}; //No I18N
	// The inner join on TEMPLATE_ID = WORKFLOW_TEMPLATE_ID restricts the name match to templates
	// that are also workflow templates.
	Join join = new Join("Templates","Workflow_Templates",tempRel,wfTempRel,Join.INNER_JOIN); //No I18N
	query.addJoin(join);

	Column allColumns = Column.getColumn(null,"*"); //No I18N
	query.addSelectColumn(allColumns);

	Column nameColumn = Column.getColumn("Templates","NAME"); //No I18N
	Criteria criteria = new Criteria(nameColumn,new String(taskName),QueryConstants.EQUAL,false);
	query.setCriteria(criteria);


	DataObject templateDataObject = getCachedPersistence().get(query);
	if(templateDataObject.containsTable("Workflow_Templates"))
	{
		// dataObject must already hold the inserted TaskEngine_Task row with its TASK_ID, as the
		// object returned by add in checkAndAddClassName does.
		Long taskId = (Long)dataObject.getFirstRow("TaskEngine_Task").get("TASK_ID");
		Long wfTemplateId = (Long)templateDataObject.getFirstRow("Workflow_Templates").get("WORKFLOW_TEMPLATE_ID");

		DataObject newDataObject = getPersistence().constructDataObject();
		Row row = new Row("Workflow_Template_Task"); //No I18N
		row.set("TASK_ID",taskId);
		// The link row's TEMPLATE_ID holds the workflow template id found above.
		row.set("TEMPLATE_ID",wfTemplateId);
		newDataObject.addRow(row);
		newDataObject = getPersistence().add(newDataObject);
	}
}

public static Long getTemplateIDFromWFTemplateTask(Long taskID)throws Exception
{
	SelectQueryImpl query = new SelectQueryImpl(Table.getTable("Workflow_Template_Task")); //No I18N

	Column allColumns = Column.getColumn("Workflow_Template_Task","*"); //No I18N
	query.addSelectColumn(allColumns);

	Column taskIdColumn = Column.getColumn("Workflow_Template_Task","TASK_ID");
	Criteria criteria =  new Criteria(taskIdColumn , new Long(taskID.longValue()) , QueryConstants.EQUAL);
	query.setCriteria(criteria);
	DataObject dataObject = getCachedPersistence().get(query);
	if(dataObject.containsTable("Workflow_Template_Task"))
	{
		return (Long) dataObject.getFirstRow("Workflow_Template_Task").get("TEMPLATE_ID"); //No I18N
	}
	return new Long(-1);
}
}

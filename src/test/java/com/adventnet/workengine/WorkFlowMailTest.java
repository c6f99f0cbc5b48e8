/*
 * Builds workflow definitions as database rows, runs them through a WorkEngineService, and reads
 * the mail they send from a local SmtpReceiver. startEngine starts the engine and the SMTP
 * receiver once for the class and keeps them in static fields. Each mail test adds its own
 * workflow under its own name with defineMailWorkFlow, starts it directly or through
 * scheduleWorkFlow, and takes the mail it caused with smtp.next. Two tests instead check the
 * pattern and join helpers against rows they add themselves.
 */
package com.adventnet.workengine;

import com.adventnet.cis.service.SegmentationParameters;
import com.adventnet.db.TestDatabase;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.QueryConstants;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.fa.server.SmtpReceiver;
import com.adventnet.mfw.service.ServiceUtil;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.persistence.WritableDataObject;
import com.adventnet.workengine.configuration.WorkFlowStructure;
import com.adventnet.workengine.configuration.internal.WorkFlowStructureImpl;
import com.adventnet.workengine.evaluator.internal.WorkEngineRuleEvaluator;
import com.adventnet.workengine.internal.WorkFlowContext;
import com.adventnet.workengine.message.WorkFlowMessage;
import com.adventnet.workengine.scheduler.Scheduler;
import com.adventnet.workengine.service.WorkEngineService;
import com.adventnet.workengine.util.CriteriaUtil;
import com.adventnet.workengine.util.PersistenceUtil;

import java.lang.reflect.Proxy;
import java.sql.Timestamp;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A workflow defined in the database whose task is a mail task sends its mail to an SMTP server on this machine. */
public class WorkFlowMailTest {
    /**
     * Shared by all tests; it is registered under the name WorkEngineService, then created and
     * started.
     */
    static WorkEngineService service;
    /**
     * Captures mails: next(n) returns the next mail's SMTP transcript, or null when none arrives
     * within n.
     */
    static SmtpReceiver smtp;

    @BeforeClass
    public static void startEngine() throws Exception {
        // Clears these tables only once for the whole class, so the definitions of earlier tests
        // stay in place and each test uses its own workflow name.
        TestDatabase.empty("Workflow_Unit", "Expressions", "Mail_Server", "Email_Message", "Relvars", "Email_Task_Input", "Schedule", "TaskEngine_Task");
        DataObject input = new WritableDataObject();
        // Email_Task_Input holds one row with the message type TEXT, which the mail tasks see
        // through the relvar mailInput.
        row(input, "Email_Task_Input", "MSGTYPE", "TEXT");
        DataAccess.add(input);
        smtp = new SmtpReceiver();
        service = new WorkEngineService();
        ServiceUtil.register("WorkEngineService", service);
        service.create(new WritableDataObject());
        service.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        // Only the SMTP receiver is closed; the engine is left running.
        smtp.close();
    }

    /**
     * The values alternate column name and value, so ("NAME", n, "PORT", p) sets two columns; an
     * odd count runs past the end of the array. The row is returned so that callers can read its
     * ID columns and use them as keys in later rows of the same DataObject.
     */
    static Row row(DataObject d, String table, Object... values) throws Exception {
        Row r = new Row(table);
        for (int i = 0; i < values.length; i += 2) r.set((String) values[i], values[i + 1]);
        d.addRow(r);
        return r;
    }

    /** A string expression that reads a template's variable (or constant) of that name. */
    static Object templateVar(DataObject d, Row template, String name) throws Exception {
        // Three linked rows: a generic expression, its string-expression subtype with the same ID,
        // and the link to the template and the name.
        Row e = row(d, "Expressions");
        row(d, "String_Expressions", "STRING_EXPRESSION_ID", e.get("EXPRESSION_ID"));
        row(d, "String_Template_Vars", "STRING_EXPRESSION_ID", e.get("EXPRESSION_ID"), "TEMPLATE_ID", template.get("TEMPLATE_ID"), "VARIABLE_NAME", name);
        return e.get("EXPRESSION_ID");
    }

    /**
     * Workflow "name": its first statement, then a mail task to the workflow's variable
     * "recipient"; the task sees the table Email_Task_Input (the mail's type) through a relvar.
     */
    static void defineMailWorkFlow(String name) throws Exception {
        defineMailWorkFlow(name, null);
    }

    /** With a suffix, a rule between the two sends the mail only when "recipient" ends with it. */
    static void defineMailWorkFlow(String name, String suffix) throws Exception {
        defineMailWorkFlow(name, suffix, true);
    }

    /** Without a sender, the mail task names no sender expression. */
    static void defineMailWorkFlow(String name, String suffix, boolean withSender) throws Exception {
        // All rows go into one DataObject and are added together by the final DataAccess.add.
        DataObject d = new WritableDataObject();
        Row wfUnit = row(d, "Workflow_Unit");
        // TEMPLATE_ID reuses the unit's WORKFLOW_UNIT_ID, so the workflow template is itself a
        // workflow unit; the task template below is built the same way.
        Row wf = row(d, "Templates", "TEMPLATE_ID", wfUnit.get("WORKFLOW_UNIT_ID"), "NAME", name);
        row(d, "Workflow_Templates", "WORKFLOW_TEMPLATE_ID", wf.get("TEMPLATE_ID"), "PRINT_FLAG", false);
        // recipient is a STRING variable of the workflow, set for each run through
        // setTemplateVariable or through a scheduled default input.
        row(d, "Template_Variables", "TEMPLATE_ID", wf.get("TEMPLATE_ID"), "VARIABLE_NAME", "recipient", "VARIABLE_TYPE", "STRING");
        Row taskUnit = row(d, "Workflow_Unit");
        Row task = row(d, "Templates", "TEMPLATE_ID", taskUnit.get("WORKFLOW_UNIT_ID"), "NAME", name + "Mail");
        row(d, "Task_Templates", "TASK_TEMPLATE_ID", task.get("TEMPLATE_ID"), "WORKFLOW_TEMPLATE_ID", wf.get("TEMPLATE_ID"));
        // Sender, subject and body are constants of the task template, read through templateVar
        // expressions.
        row(d, "Template_Constants", "TEMPLATE_ID", task.get("TEMPLATE_ID"), "CONSTANT_NAME", "from", "VALUE", "firewall@localhost");
        row(d, "Template_Constants", "TEMPLATE_ID", task.get("TEMPLATE_ID"), "CONSTANT_NAME", "subject", "VALUE", "Denied traffic alert");
        row(d, "Template_Constants", "TEMPLATE_ID", task.get("TEMPLATE_ID"), "CONSTANT_NAME", "body", "VALUE", "12 denied connections from 10.0.0.9");
        // Points the mail task at the SmtpReceiver's port on 127.0.0.1.
        Row server = row(d, "Mail_Server", "SERVER_NAME", "127.0.0.1", "PORT", smtp.port());
        Row message = row(d, "Email_Message", "SUBJECT_EXPR_ID", templateVar(d, task, "subject"), "MESSAGE_EXPR_ID", templateVar(d, task, "body"));
        // When withSender is false, the sender expression column is null.
        row(d, "Email_Task", "TASK_TEMPLATE_ID", task.get("TEMPLATE_ID"), "SERVER_ID", server.get("SERVER_ID"), "MESSAGE_ID", message.get("MESSAGE_ID"),
                "FROM_ADDRESS_EXPR_ID", withSender ? templateVar(d, task, "from") : null);
        // The recipient expression reads the workflow template's variable, not a variable of the
        // task.
        row(d, "Email_To_Address", "TASK_TEMPLATE_ID", task.get("TEMPLATE_ID"), "TO_ADDRESS_EXPR_ID", templateVar(d, wf, "recipient"));
        Row relvar = row(d, "Relvars", "RELVAR_NAME", "mailInput");
        row(d, "Relvars_To_Tables", "RELVAR_ID", relvar.get("RELVAR_ID"), "TABLE_NAME", "Email_Task_Input");
        row(d, "Templates_To_Relvars", "TEMPLATE_ID", task.get("TEMPLATE_ID"), "RELVAR_ID", relvar.get("RELVAR_ID"));
        // first belongs to the workflow itself and mail runs the task. next starts as the mail
        // statement and moves to the rule statement when a suffix is given.
        Row first = row(d, "Statements");
        Row mail = row(d, "Statements");
        Object next = mail.get("STATEMENT_ID");
        if (suffix != null) {
            Row ruleUnit = row(d, "Workflow_Unit");
            // The rule is a workflow unit of its own, with RULE_ID equal to its unit ID.
            row(d, "Rules", "RULE_ID", ruleUnit.get("WORKFLOW_UNIT_ID"), "WORKFLOW_TEMPLATE_ID", wf.get("TEMPLATE_ID"), "EVALUATE_SEQ", true);
            Row e = row(d, "Expressions");
            row(d, "Boolean_Expressions", "BOOLEAN_EXPRESSION_ID", e.get("EXPRESSION_ID"));
            row(d, "Bool_Str_Comp_Const", "BOOLEAN_EXPRESSION_ID", e.get("EXPRESSION_ID"), "LEFT_EXPRESSION_ID", templateVar(d, wf, "recipient"),
                    "CONSTANT", suffix, "OPERATOR", 22);
            // Only a true branch is given: when the comparison fails, the rule has no statement to
            // run and no mail is sent.
            row(d, "Rules_To_Statements", "RULE_ID", ruleUnit.get("WORKFLOW_UNIT_ID"), "SEQUENCE_NUMBER", 1,
                    "BOOLEAN_EXPRESSION_ID", e.get("EXPRESSION_ID"), "TRUE_STATEMENT_ID", mail.get("STATEMENT_ID"));
            Row rule = row(d, "Statements");
            row(d, "Workflow_Statements", "STATEMENT_ID", rule.get("STATEMENT_ID"), "WORKFLOW_TEMPLATE_ID", wf.get("TEMPLATE_ID"),
                    "WORKFLOW_UNIT_ID", ruleUnit.get("WORKFLOW_UNIT_ID"));
            next = rule.get("STATEMENT_ID");
        }
        // first is the entry statement: its unit is the workflow template, and it leads either to
        // the rule or straight to the mail.
        row(d, "Workflow_Statements", "STATEMENT_ID", first.get("STATEMENT_ID"), "WORKFLOW_TEMPLATE_ID", wf.get("TEMPLATE_ID"),
                "WORKFLOW_UNIT_ID", wf.get("TEMPLATE_ID"), "NEXT_STATEMENT_ID", next);
        // The mail statement names no next statement, so the workflow ends after the mail.
        row(d, "Workflow_Statements", "STATEMENT_ID", mail.get("STATEMENT_ID"), "WORKFLOW_TEMPLATE_ID", wf.get("TEMPLATE_ID"),
                "WORKFLOW_UNIT_ID", task.get("TEMPLATE_ID"));
        DataAccess.add(d);
    }

    @Test
    public void workflowSendsItsMail() throws Exception {
        defineMailWorkFlow("DeniedTrafficMail");
        WorkEngine engine = service.getWorkEngine("WorkEngine");
        WorkFlowMessage message = new WorkFlowMessage();
        // The message is prepared for the named workflow before its variables are set.
        engine.initWorkFlowMessage("DeniedTrafficMail", message);
        message.setTemplateVariable("DeniedTrafficMail", "recipient", "admin@example.com");

        engine.executeWorkFlow(message);

        String mail = smtp.next(20);
        assertNotNull("no mail reached the SMTP server", mail);
        // The transcript holds both the SMTP envelope commands and the message text, so the
        // recipient, sender, subject header and body are all checked in one string.
        assertTrue(mail, mail.contains("RCPT TO:<admin@example.com>"));
        assertTrue(mail, mail.contains("MAIL FROM:<firewall@localhost>"));
        assertTrue(mail, mail.contains("Subject: Denied traffic alert"));
        assertTrue(mail, mail.contains("12 denied connections from 10.0.0.9"));
    }

    /** A mail task that names no sender still sends its mail. */
    @Test
    public void mailWithoutSenderIsSent() throws Exception {
        defineMailWorkFlow("UnsignedMail", null, false);
        WorkEngine engine = service.getWorkEngine("WorkEngine");
        WorkFlowMessage message = new WorkFlowMessage();
        engine.initWorkFlowMessage("UnsignedMail", message);
        message.setTemplateVariable("UnsignedMail", "recipient", "admin@example.com");

        engine.executeWorkFlow(message);

        String mail = smtp.next(20);
        assertNotNull("no mail reached the SMTP server", mail);
        assertTrue(mail, mail.contains("RCPT TO:<admin@example.com>"));
    }

    /** A rule unit runs the statement of its true branch only when its expression holds. */
    @Test
    public void ruleTakesTheMailBranchOnlyWhenItHolds() throws Exception {
        defineMailWorkFlow("GuardedMail", "@example.com");
        WorkEngine engine = service.getWorkEngine("WorkEngine");
        // The non-matching recipient runs first. If the rule let it through, its mail would be the
        // one next returns, and the RCPT check would fail.
        for (String to : new String[] {"ops@elsewhere.org", "ops@example.com"}) {
            WorkFlowMessage message = new WorkFlowMessage();
            engine.initWorkFlowMessage("GuardedMail", message);
            message.setTemplateVariable("GuardedMail", "recipient", to);
            engine.executeWorkFlow(message);
        }
        String mail = smtp.next(20);
        assertNotNull("no mail reached the SMTP server", mail);
        assertTrue(mail, mail.contains("RCPT TO:<ops@example.com>"));
        // A short wait for a second mail confirms that the first run sent nothing.
        assertNull(smtp.next(1));
    }

    /** Set on a schedule through the engine's database scheduler, the workflow runs when the task engine's time comes. */
    @Test
    public void scheduledWorkflowRunsAtItsTime() throws Exception {
        defineMailWorkFlow("NightlyMail");
        String mail = scheduleWorkFlow("NightlyMail", "recipient", "STRING", "ops@example.com");
        assertNotNull("the scheduled workflow sent no mail", mail);
        assertTrue(mail, mail.contains("RCPT TO:<ops@example.com>"));
    }

    /** A scheduled workflow takes a default input of type BOOLEAN as its boolean variable. */
    @Test
    public void scheduledWorkflowTakesBooleanInput() throws Exception {
        defineMailWorkFlow("FlaggedMail");
        DataObject variable = new WritableDataObject();
        // Adds a BOOLEAN variable urgent to the workflow template already stored, which is found
        // by its name.
        row(variable, "Template_Variables", "TEMPLATE_ID", PersistenceUtil.getIDByNameForWFTemplate("FlaggedMail"),
                "VARIABLE_NAME", "urgent", "VARIABLE_TYPE", "BOOLEAN");
        DataAccess.add(variable);
        // Triples of name, type and value: recipient as STRING and urgent as BOOLEAN true.
        String mail = scheduleWorkFlow("FlaggedMail", "recipient", "STRING", "oncall@example.com", "urgent", "BOOLEAN", "true");
        assertNotNull("the scheduled workflow sent no mail", mail);
        assertTrue(mail, mail.contains("RCPT TO:<oncall@example.com>"));
    }

    /** A scheduled workflow's audit status is its audit flag, not its admin status. */
    @Test
    public void auditStatusReadsTheAuditFlag() throws Exception {
        defineMailWorkFlow("AuditedMail");
        scheduleWorkFlow("AuditedMail", "recipient", "STRING", "audit@example.com");
        // The schedule name is the workflow name plus Schedule, the name scheduleWorkFlow gives
        // it.
        service.setScheduledWorkFlowAuditStatus("AuditedMailSchedule", "AuditedMail", true);
        // The audit flag set to true reads back as 1.
        assertEquals(1, service.getScheduledWorkFlowAuditStatus("AuditedMailSchedule", "AuditedMail"));
    }

    /** A pattern's repeat range with a minimum and no maximum repeats the minimum. */
    @Test
    public void rangeWithoutMaximumIsClosed() throws Exception {
        DataObject d = new WritableDataObject();
        Row e = row(d, "Expressions");
        // Pattern_Expressions shares the expression's ID. Its single element is a non-group class
        // expression that matches the constant a.
        row(d, "Pattern_Expressions", "PATTERN_EXPR_ID", e.get("EXPRESSION_ID"));
        Row p = row(d, "Parent_Class_Expr", "IS_GROUP", false);
        row(d, "Simple_Class_Expr", "SIMPLE_EXPR_ID", p.get("PARENT_EXPR_ID"), "STRING_CONSTANT", "a");
        row(d, "Quantifier", "PARENT_EXPR_ID", p.get("PARENT_EXPR_ID"));
        // MIN_REPEAT_TIMES 2 with no maximum column, so the composed pattern must be a{2} and not
        // a{2,}.
        row(d, "Quantifier_Range", "PARENT_EXPR_ID", p.get("PARENT_EXPR_ID"), "MIN_REPEAT_TIMES", 2);
        row(d, "Pattern_To_Char_Expr", "PATTERN_EXPR_ID", e.get("EXPRESSION_ID"), "PARENT_EXPR_ID", p.get("PARENT_EXPR_ID"));
        DataAccess.add(d);
        WorkFlowStructureImpl structure = new WorkFlowStructureImpl();
        // The structure loads the expression rows from the database before the evaluator composes
        // the pattern from it.
        structure.initExpressionFromDB((Long) e.get("EXPRESSION_ID"));
        assertEquals("a{2}", WorkEngineRuleEvaluator.getComposedPattern((Long) e.get("EXPRESSION_ID"), null, structure, null));
    }

    /** A join view with no selection is queried from the left table of its first join and answers the joined rows. */
    @Test
    public void joinViewWithoutSelectionStartsAtItsFirstJoin() throws Exception {
        DataObject d = new WritableDataObject();
        Row left = row(d, "Relvars", "RELVAR_NAME", "joinLeft");
        Row right = row(d, "Relvars", "RELVAR_NAME", "joinRight");
        // joinLeft maps to the table Relvars and joinRight to Relvars_To_Tables. These rows are
        // stored, while the view rows below stay in memory.
        row(d, "Relvars_To_Tables", "RELVAR_ID", left.get("RELVAR_ID"), "TABLE_NAME", "Relvars");
        row(d, "Relvars_To_Tables", "RELVAR_ID", right.get("RELVAR_ID"), "TABLE_NAME", "Relvars_To_Tables");
        DataAccess.add(d);
        DataObject view = new WritableDataObject();
        row(view, "Inner_Join", "VIEW_ID", 1L);
        row(view, "Inner_Join_Tables", "VIEW_ID", 1L, "SEQUENCE_ID", 0, "FIRST_RELVAR_ID", left.get("RELVAR_ID"), "SECOND_RELVAR_ID", right.get("RELVAR_ID"));
        // Join condition for the join at sequence 0: Relvars.RELVAR_ID =
        // Relvars_To_Tables.RELVAR_ID.
        row(view, "Inner_Join_Attribs", "VIEW_ID", 1L, "SEQUENCE_ID", 0, "FIRST_RELVAR_ATTRIBUTE", "RELVAR_ID", "SECOND_RELVAR_ATTRIBUTE", "RELVAR_ID");
        // The dynamic proxy answers getSpecificViewObject with the in-memory view, and every other
        // call with the Relvars_To_Tables row whose RELVAR_ID equals the call's first argument.
        // Any other method that getQueryForJoin calls must therefore take a relvar ID first.
        WorkFlowStructure structure = (WorkFlowStructure) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {WorkFlowStructure.class},
                (p, m, a) -> "getSpecificViewObject".equals(m.getName()) ? view : d.getRow("Relvars_To_Tables", new Criteria(new Column("Relvars_To_Tables", "RELVAR_ID"), a[0], QueryConstants.EQUAL)));
        // View 1 has no selection, so the query starts at the left table of its first join.
        SelectQuery join = CriteriaUtil.getQueryForJoin(structure, new WorkFlowContext(), 1L, null, null);
        // Among the joined rows, the one for joinRight's ID carries the table name
        // Relvars_To_Tables stored for it above.
        Criteria joined = new Criteria(new Column("Relvars_To_Tables", "RELVAR_ID"), right.get("RELVAR_ID"), QueryConstants.EQUAL);
        assertEquals("Relvars_To_Tables", DataAccess.get(join).getValue("Relvars_To_Tables", "TABLE_NAME", joined));
    }

    /**
     * Sets the workflow on an hourly schedule from now through the engine's database scheduler, with
     * the given default inputs (name, type, value each); answers the mail it sends.
     */
    static String scheduleWorkFlow(String name, String... inputs) throws Exception {
        // The engine's DATABASE scheduler keeps its schedules as rows.
        Scheduler scheduler = service.getWorkEngine("WorkEngine").getScheduler(WorkEngine.DATABASE);
        DataObject schedule = new WritableDataObject();
        Row s = row(schedule, "Schedule", "SCHEDULE_NAME", name + "Schedule");
        // Repeats every hour from a start date of now.
        row(schedule, "Periodic", "SCHEDULE_ID", s.get("SCHEDULE_ID"), "TIME_PERIOD", 1L, "UNIT_OF_TIME", "hours",
                "START_DATE", new Timestamp(System.currentTimeMillis()));
        // createSchedule returns the new schedule's ID, which keys the task input.
        long scheduleID = scheduler.createSchedule(schedule, new SegmentationParameters());
        DataObject taskInput = new WritableDataObject();
        Row in = row(taskInput, "Task_Input", "SCHEDULE_ID", scheduleID);
        for (int i = 0; i < inputs.length; i += 3) {
            row(taskInput, "Default_Task_Input", "INSTANCE_ID", in.get("INSTANCE_ID"), "VARIABLE_NAME", inputs[i],
                    "VARIABLE_TYPE", inputs[i + 1], "VARIABLE_VALUE", inputs[i + 2]);
        }
        scheduler.scheduleWorkFlow(name + "Schedule", name, null, taskInput, 1, 5, new SegmentationParameters());
        // Returns the next captured mail, or null if the run sent none in time.
        return smtp.next(20);
    }
}

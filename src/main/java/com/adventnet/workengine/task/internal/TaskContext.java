/*
 * Carries what one activity run needs: the object store, the task and workflow views, a transient
 * view, the message, and the templateList DataObject holding Instance_Data and Task_Instances
 * rows. The constructor folds the task views, then the workflow views, then the transient view
 * into one global view that getAllViews returns. Template and instance ids are set after
 * construction and key every lookup in templateList, so they should be set before the variable
 * lookups or the start and finish time updates are used.
 */
package com.adventnet.workengine.task.internal;

import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;
import com.adventnet.workengine.message.ObjectStore;
import com.adventnet.workengine.message.WorkFlowMessage;
import com.adventnet.workengine.util.PersistenceUtil;

import java.sql.Timestamp;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

public class TaskContext {
    /**
     * All references are held as passed in; only globalView is built by this class.
     */
    private ObjectStore objectStore = null;
    private DataObject templateList = null;
    private Object instanceID = null;
    private Object wfInstanceID = null;
    private Hashtable taskView = null;
    private Hashtable wfView = null;
    private DataObject globalView = null;
    private DataObject iteratorRow = null;
    private DataObject taskConstants = null;
    private DataObject transientView = null;
    private Long templateID = null;
    private Long wfTemplateID = null;
    private WorkFlowMessage message = null;

    /**
     * A null view is skipped, and each Hashtable's values must be DataObjects, merged in its
     * enumeration order; templateList is dereferenced by the lookup and time methods, so they need
     * it non-null.
     */
    public TaskContext(ObjectStore store, Hashtable wfView, Hashtable taskView, DataObject transientView, DataObject templateList) throws DataAccessException {
        this.objectStore = store;
        this.taskView = taskView;
        this.wfView = wfView;
        this.transientView = transientView;
        this.templateList = templateList;
        globalView = PersistenceUtil.getPersistence().constructDataObject();
        if (taskView != null) {
            DataObject dob = convertHashtable(taskView);
            globalView.merge(dob);
        }
        if (wfView != null) {
            globalView.merge(convertHashtable(wfView));
        }
        if (transientView != null) {
            globalView.merge(transientView);
        }
    }

    public void setTaskTemplateID(Long id) {
        this.templateID = id;
    }

    public Long getTaskTemplateID() {
        return this.templateID;
    }

    public void setWorkFlowTemplateID(Long id) {
        this.wfTemplateID = id;
    }

    public Long getWorkFlowTemplateID() {
        return wfTemplateID;
    }

    public void setIteratorDataObject(DataObject iteratorRow) {
        this.iteratorRow = iteratorRow;
    }

    public DataObject getIteratorDataObject() {
        return iteratorRow;
    }

    public void setTaskConstants(DataObject taskConstants) {
        this.taskConstants = taskConstants;
    }

    public DataObject getTaskConstants() {
        return taskConstants;
    }

    public void setInstanceID(Object instanceID) {
        this.instanceID = instanceID;
    }

    public Object getInstanceID() {
        return instanceID;
    }

    public void setWorkFlowInstanceID(Object instanceID) {
        this.wfInstanceID = instanceID;
    }

    public Object getWorkFlowInstanceID() {
        return wfInstanceID;
    }

    public ObjectStore getObjectStore() {
        return objectStore;
    }

    /**
     * Returns the very Hashtable given to the constructor, or null if none was.
     */
    public Hashtable getAllTaskViews() {
        if (taskView != null) {
            return taskView;
        }
        return null;
    }

    public Hashtable getAllWorkFlowViews() {
        if (wfView != null) {
            return wfView;
        }
        return null;
    }

    public DataObject getAllViews() {
        if (globalView != null) {
            return globalView;
        }
        return null;
    }

    /**
     * Builds a criteria row from the workflow instance id, workflow template id and variable name,
     * and returns the VARIABLE_VALUE of the first matching Instance_Data row, or null when none
     * matches.
     */
    public Object getWorkFlowTemplateVariable(String variableName) throws DataAccessException {
        Row r = new Row("Instance_Data");
        r.set("INSTANCE_ID", wfInstanceID);
        r.set("TEMPLATE_ID", wfTemplateID);
        r.set("VARIABLE_NAME", variableName);
        Row returnRow = templateList.getFirstRow("Instance_Data", r);
        if (returnRow == null) {
            return null;
        }
        return returnRow.get("VARIABLE_VALUE");
    }

    /**
     * Finds this task's Task_Instances row by instance id and sets FINISH_TIME to now within
     * templateList; with no matching row nothing is changed.
     */
    public void updateFinishTime() throws DataAccessException {
        Row r = new Row("Task_Instances");
        r.set("TASK_INSTANCE_ID", instanceID);
        Row taskInstRow = templateList.getFirstRow("Task_Instances", r);
        if (taskInstRow != null) {
            taskInstRow.set("FINISH_TIME", new Timestamp(System.currentTimeMillis()));
            templateList.updateRow(taskInstRow);
        }
    }

    /**
     * Mirror of updateFinishTime for START_TIME.
     */
    public void updateStartTime() throws DataAccessException {
        Row r = new Row("Task_Instances");
        r.set("TASK_INSTANCE_ID", instanceID);
        Row taskInstRow = templateList.getFirstRow("Task_Instances", r);
        if (taskInstRow != null) {
            taskInstRow.set("START_TIME", new Timestamp(System.currentTimeMillis()));
            templateList.updateRow(taskInstRow);
        }
    }

    /**
     * Same lookup as getWorkFlowTemplateVariable but keyed on this task's own instance and
     * template ids, taking the first row the iterator yields.
     */
    public Object getTaskTemplateVariable(String variableName) throws DataAccessException {
        Row r = new Row("Instance_Data");
        r.set("INSTANCE_ID", instanceID);
        r.set("TEMPLATE_ID", templateID);
        r.set("VARIABLE_NAME", variableName);
        Iterator it = templateList.getRows("Instance_Data", r);
        if (it.hasNext()) {
            Row returnRow = (Row) it.next();
            return returnRow.get("VARIABLE_VALUE");
        } else {
            return null;
        }
    }


    /**
     * Merges every value of the table into one new DataObject; a value that is not a DataObject
     * fails with ClassCastException, and a null table gives an empty DataObject.
     */
    private DataObject convertHashtable(Hashtable hs) throws DataAccessException {
        DataObject dob = null;

        dob = PersistenceUtil.getPersistence().constructDataObject();
        if (hs != null) {
            Enumeration en = hs.elements();
            while (en.hasMoreElements()) {
                DataObject nextDob = (DataObject) en.nextElement();
                dob.merge(nextDob);
            }
        }
        return dob;
    }

    private DataObject getTransientView() throws DataAccessException {
        return transientView;
    }

    public WorkFlowMessage getMessage() {
        return (this.message);
    }

    public void setMessage(WorkFlowMessage message) {
        this.message = message;
    }
}

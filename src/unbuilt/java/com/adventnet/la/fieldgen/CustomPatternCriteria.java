/*
 * Describes one criteria under which a group of custom patterns runs: its display string, an
 * optional JSON condition, the comma-separated order of its pattern ids and the field names those
 * patterns capture. appendPatternOrder builds the order string and removePatternIdFromOrderStr
 * trims it, both while holding syncObj; getPatternIdOrder and setPatternIdOrder take no lock.
 * isCriteriaMatched builds a JSONCriteriaHandler from the JSON string on first use and tests a
 * data map against it. Equality and hash code rest only on criteriaStr.
 */
package com.adventnet.la.fieldgen;

import com.adventnet.logsearch.search.JSONCriteriaHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONObject;

public class CustomPatternCriteria{
    private static final Logger LOGGER = Logger.getLogger(CustomPatternCriteria.class.getName());
    private String criteriaStr = null;
    private String jsonCriteriaStr = null;
    /**
     * Pattern ids joined by commas, such as "4,9,12"; empty when the criteria has no patterns.
     */
    private StringBuilder patternIdOrder = null;
    /**
     * Built on first use; stays null while the JSON string is null, "-" or cannot be parsed.
     */
    private JSONCriteriaHandler handler = null;
    private final Object syncObj = new Object();

    private List<String> criteriaBasedFields = null;

    public CustomPatternCriteria(String criteriaStr, String jsonCriteriaStr){
        this.criteriaStr = criteriaStr;
        this.jsonCriteriaStr = jsonCriteriaStr;
        patternIdOrder = new StringBuilder();
        criteriaBasedFields = new ArrayList<String>();
    }

    public String getCriteriaStr(){
        return this.criteriaStr;
    }
    public String getJsonCriteriaStr(){
        return this.jsonCriteriaStr;
    }

    /**
     * Keeps the caller's list itself rather than copying its elements.
     */
    public void setcriteriaBasedFields(List<String> fieldNames){
        this.criteriaBasedFields = fieldNames;
    }
    public void addCriteriaBasedFields(List<String> fieldNames){
        this.criteriaBasedFields.addAll(fieldNames);
    }
    public List<String> getCriteriaBasedFields(){
        return Collections.unmodifiableList(this.criteriaBasedFields);
    }
    /**
     * List.remove drops only the first occurrence of the name, while deleteFields uses removeAll
     * and drops every occurrence.
     */
    public void deleteField(String fieldName){
        this.criteriaBasedFields.remove(fieldName);
    }
    public void deleteFields(List fieldNames){
        this.criteriaBasedFields.removeAll(fieldNames);
    }
    public void setPatternIdOrder(String patternIdOrder){
        this.patternIdOrder = new StringBuilder(patternIdOrder);
    }
    public String getPatternIdOrder(){
        return this.patternIdOrder.toString();
    }
    /**
     * Example: an empty order with 4 appended gives "4", then appending 9 gives "4,9"; an id
     * already present is appended again.
     */
    public void appendPatternOrder(int patternId){
        synchronized(syncObj){
            if(this.patternIdOrder.length() > 0){
                this.patternIdOrder.append(",");
            }
            this.patternIdOrder.append(patternId);
        }
    }
    public void removePatternIdFromOrderStr(int patternId){
       synchronized(syncObj){
        // With a length of 0 the builder holds no id, so it is simply
        // cleared. Other strings are rebuilt without any entry equal to the id.
        if(this.patternIdOrder.length() > 0){
        // Ids are compared as whole strings, so removing 7 from "3,7,12" gives "3,12", and
        // removing 1 from "1,12" leaves "12".
        String patternIdtobeRemoved = patternId+"";
        String[] splitStr = this.patternIdOrder.toString().split(",");
        StringBuilder newPatternIdOrder = null;
        for(String id : splitStr){
            if(!patternIdtobeRemoved.equals(id)){
                newPatternIdOrder = (newPatternIdOrder == null) ? new StringBuilder().append(id) : newPatternIdOrder.append(",").append(id);
            }
        }
        // A null builder means every entry equalled the id, so the order becomes empty.
        if(newPatternIdOrder != null){
            this.patternIdOrder = newPatternIdOrder;
        }else{
            this.patternIdOrder = new StringBuilder();
        }
        }else{
            this.patternIdOrder = new StringBuilder(); //Already there is no pattern id.
        }
        }
    }

    /**
     * Returns true when there is no usable handler, so such a criteria always matches; a null data
     * map gives false; otherwise the handler decides.
     */
    public boolean isCriteriaMatched( Map data){
        if(getJSONCriteriaHandler() == null){
            return true;
        }
        if(data == null){
            LOGGER.log(Level.WARNING, "During the Criteria matching, input data map is NULL");
            return false;
        }
        boolean status = handler.isCriteriaMatched(data);
        LOGGER.log(Level.FINER, "isCriteriaMatched = {0} for HashMap = {1} && criteriaStr = {2} && jsonCritStr = {3}",new Object[]{status, data,criteriaStr,jsonCriteriaStr});
        
        return status;
    }
 
    /**
     * A parse failure is logged and leaves the handler null, so the parse is tried again on each
     * later call and the criteria is treated as having no condition.
     */
    private JSONCriteriaHandler getJSONCriteriaHandler(){
        if(null != jsonCriteriaStr && !"-".equals(jsonCriteriaStr)){
        if(handler == null){
            try{
            JSONObject jObj = new JSONObject(this.jsonCriteriaStr);
            handler = new JSONCriteriaHandler(jObj);
            }catch(Exception ee){
                LOGGER.log(Level.WARNING,"JSON Criteria Str {0} for Criteria {1} got from the xml might be wrong.. Got Exception", new Object[]{jsonCriteriaStr, criteriaStr});
                ee.printStackTrace();
            }
        }
        return handler;
       }else{
           return null;
        }
    }
    /**
     * Only criteriaStr is compared, and two null strings count as equal; getClass means a subclass
     * instance never equals this class.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final CustomPatternCriteria other = (CustomPatternCriteria) obj;
        if ((this.criteriaStr == null) ? (other.criteriaStr != null) : !this.criteriaStr.equals(other.criteriaStr)) {
            return false;
        }
        return true;
    }

    /**
     * Uses the same field as equals, so equal criteria hash alike; a null criteria string gives 59
     * * 7 = 413.
     */
    @Override
    public int hashCode() {
        int hash = 7;
        hash = 59 * hash + (this.criteriaStr != null ? this.criteriaStr.hashCode() : 0);
        return hash;
    }
}

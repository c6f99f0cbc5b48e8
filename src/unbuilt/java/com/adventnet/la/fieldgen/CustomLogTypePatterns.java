/*
 * Keeps the regex patterns of one log type, each held in a PatternStorer keyed by pattern id,
 * together with the criteria objects that group pattern ids into ordered lists and the open
 * attributes added to matched messages. addPatternDetails registers a pattern with its field names
 * and criteria. Edits and removals keep allFieldNames, identityRuleIds and criteriaObjMap in step
 * with the storers. parseByCustomPattern first runs the identity patterns and adds the type
 * attributes. It then runs the patterns of the "-" criteria unconditionally, and those of each
 * other criteria only when its JSON condition matches the data gathered so far. Three static lists
 * shared by all instances track custom type names, tag destination format ids and tag master
 * format ids, with no locking.
 */
package com.adventnet.la.fieldgen;

import com.adventnet.logsearch.index.api.LogIndexingAPI;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CustomLogTypePatterns{
    private String logType = null;
    private String origLogTypeName = null;
    /**
     * Pattern id to its storer; as a HashMap its values have no fixed order, which carries over to
     * getAllPatterns and reloadFieldNames.
     */
    private HashMap<Integer, PatternStorer> patternStorerMap = null;
    private int maxId = 0;
    private long formatId = -1; //No I18N
    /**
     * Union of the field names of all patterns in first-seen order; addPatternDetails adds to it,
     * and reloadFieldNames replaces it with a new set rebuilt from the remaining storers.
     */
    private LinkedHashSet<String> allFieldNames = null;
    /**
     * Ids of patterns flagged as identity rules, kept in step with each storer's flag by
     * addPatternDetails, toggleIdentityPattern and removePatternDetails.
     */
    private List<Integer> identityRuleIds = null;
    private String dateTimePattern;
    /**
     * Criteria string to its criteria object; insertion order is the order in which
     * parseByCustomPattern checks the criteria, apart from the "-" key, which it always runs first
     * and without a condition.
     */
    private LinkedHashMap<String, CustomPatternCriteria> criteriaObjMap = null;
    private boolean defaultType = false;
    private boolean keyValOrCsvType =  false;
    
    /**
     * Key/value pairs copied into the data map of every message parsed by this type.
     */
    private HashMap<String, String> typeOpenAttributes = null;
    /**
     * Keys of both type and per-pattern open attributes; for default types they are also sent to
     * the indexing API.
     */
    private HashSet<String> allOpenAttributeKeys = null;
    /**
     * Stays -1 while untagged; isTagged treats any value above -1 as a mapping onto that format
     * id.
     */
    private long mappingFormatId = -1; //No I18N
    /**
     * Names of non-default types, added by the constructor and kept current by setLogTypeName.
     */
    private static List<String> customLogTypeNames = new ArrayList<String>();
    /**
     * Format ids of non-default types that are not currently mapped onto another format.
     */
    private static List<Long> tagDestiFormatIds = new ArrayList<Long>();
    /**
     * Format ids that other types have been mapped onto, one entry per mapping set.
     */
    private static List<Long> tagMasters = new ArrayList<Long>();
    
    private static final Logger LOGGER =  Logger.getLogger(CustomLogTypePatterns.class.getName());
    
    /**
     * Only non-default types register in the static lists, and each construction adds an entry,
     * even for a name or format id already listed.
     */
    public CustomLogTypePatterns(String logType, long formatId, int maxId, boolean isDefaultType){
        this.logType = logType;
        this.defaultType = isDefaultType;
        if(!this.defaultType){
            customLogTypeNames.add(logType);
            tagDestiFormatIds.add(formatId);
        }
        this.maxId = maxId;
        this.formatId = formatId;
        patternStorerMap = new HashMap<Integer, PatternStorer>();
        allFieldNames = new LinkedHashSet<String>();
        identityRuleIds = new ArrayList<Integer>();
        criteriaObjMap = new LinkedHashMap<String, CustomPatternCriteria>();
        typeOpenAttributes = new HashMap<String, String>();
        allOpenAttributeKeys = new HashSet<String>();
    }
    public String getLogTypeName(){
        return this.logType;
    }
    
    /**
     * The old name is removed whether or not this type is default, but the new name is added only
     * for non-default types; List.remove drops just one occurrence.
     */
    public void setLogTypeName(String newName){
        customLogTypeNames.remove(this.logType);
        if(!this.defaultType){
            customLogTypeNames.add(newName);
        }
        this.logType = newName;
    }

    public void removeFromCustomLogTypeNames(){
        customLogTypeNames.remove(this.logType);
    }
    
    public long getMappingFormatId() {
        return mappingFormatId;
    }
    /**
     * A value above -1 tags this type onto that format: the previous master leaves tagMasters,
     * this type's own format id leaves the destination list, and the new master is added. Any
     * other value untags the type: the previous master leaves tagMasters and this format id
     * returns to the destination list if it is missing.
     */
    public void setMappingFormatId(long mappingFormatId) {
        if(mappingFormatId > -1){
            // The long argument is boxed, so List.remove(Object) removes that value rather than
            // treating it as an index.
            tagMasters.remove(this.mappingFormatId);
            this.mappingFormatId = mappingFormatId;
            tagDestiFormatIds.remove(this.formatId);
            tagMasters.add(mappingFormatId);
        }else{
            tagMasters.remove(this.mappingFormatId);
            this.mappingFormatId = mappingFormatId;
            if(!tagDestiFormatIds.contains(this.formatId)){
                tagDestiFormatIds.add(this.formatId);
            }
        }
    }
    
    public static List<Long> getTagDestiFormatIdList(){
        return Collections.unmodifiableList(tagDestiFormatIds);
    }
    
    /**
     * Example: with destinations [10, 20], format id 10 and no master 10, this returns true; with
     * only [10] it returns false because there is no other format to tag onto.
     */
    public boolean isTaggable(){
        return tagDestiFormatIds.size() > 1 && tagDestiFormatIds.contains(this.formatId) && !tagMasters.contains(this.formatId);
    }
    public boolean isTagged(){
        return mappingFormatId > -1;
    }
    /**
     * Returns the pattern strings in HashMap iteration order, not in id or criteria order.
     */
    public List getAllPatterns(){
        List<PatternStorer> storerList = new ArrayList<PatternStorer>(this.patternStorerMap.values());
        List allPatterns = new ArrayList();
        for(PatternStorer storer : storerList){
            allPatterns.add(storer.getPattern());
        }
        return allPatterns;
    }
    public static List<String> getAllCustomLogTypeNames(){
        return Collections.unmodifiableList(customLogTypeNames);
    }
    public long getFormatId() {
        return this.formatId;
    }
    public String getOrigLogTypeName() {
        return this.origLogTypeName;
    }
    public void setKeyValOrCsvType(boolean keyValOrCsvType){
        this.keyValOrCsvType = keyValOrCsvType;
    }
    /**
     * The suffix test can only set the flag to true, never back to false; a null name throws
     * NullPointerException at endsWith.
     */
    public void setOrigLogTypeName(String origLogTypeName) {
        this.origLogTypeName = origLogTypeName;
        if(origLogTypeName.endsWith("KEY_VALUE_PAIR") || origLogTypeName.endsWith("Comma_Separated")){ //No I18n
            this.keyValOrCsvType = true;
        }
    }

    public boolean isKeyValOrCsvType(){
        return this.keyValOrCsvType;
    }
    public void setMaxId(int id){
        this.maxId = id;
    }
    public int getMaxId(){
        return this.maxId;
    }
    
    /**
     * A repeated key replaces the earlier value; the indexing API is then refreshed with the new
     * key set.
     */
    public void addTypeOpenAttribute(String key, String val){
        this.typeOpenAttributes.put(key, val);
        this.allOpenAttributeKeys.add(key);
        addFieldsToIndexingAPI();
    }
    public void removeTypeOpenAttribute(String key){
        this.typeOpenAttributes.remove(key);
        this.allOpenAttributeKeys.remove(key);
        addFieldsToIndexingAPI();
    }
    public void removeAllTypeOpenAttributes(){
        // The keys must leave the union before clear(), because afterwards the key set would be
        // empty.
        this.allOpenAttributeKeys.removeAll(typeOpenAttributes.keySet());
        this.typeOpenAttributes.clear();
        addFieldsToIndexingAPI();
    }
    /**
     * An unknown pattern id is only logged; no attribute or key is added.
     */
    public void addPatternOpenAttribute(int patternId, String key, String val){
        PatternStorer pStorer = patternStorerMap.get(patternId);
        if(pStorer != null){
            pStorer.addPatternOpenAttr(key, val);
            this.allOpenAttributeKeys.add(key);
            addFieldsToIndexingAPI();
        }else{
            LOGGER.log(Level.SEVERE,"PatternStorer Object is null for patternId : {0}", patternId);
        }

    }
    public void removePatternOpenAttribute(int patternId, String key){
        PatternStorer pStorer = patternStorerMap.get(patternId);
        if(pStorer != null){
            pStorer.removeOpenAttr(key);
            this.allOpenAttributeKeys.remove(key);
            addFieldsToIndexingAPI();
        }else{
            LOGGER.log(Level.SEVERE,"PatternStorer Object is null during removePatternOpenAttribute for patternId : {0}", patternId);
        }
    }

    public void removeAllPatternOpenAttributes(int patternId){
        PatternStorer pStorer = patternStorerMap.get(patternId);
        if(pStorer != null){
            // As with the type attributes, the keys leave the union before the pattern's map is
            // cleared.
            allOpenAttributeKeys.removeAll(pStorer.patternOpenAttrs.keySet());
            pStorer.patternOpenAttrs.clear();
            addFieldsToIndexingAPI();
        }else{
            LOGGER.log(Level.SEVERE,"PatternStorer Object is null during removeAllPatternOpenAttributes for patternId : {0}", patternId);
        }
    }
    public Set getAllOpenAttributes(){
        return Collections.unmodifiableSet(this.allOpenAttributeKeys);
    }

    /**
     * Copies the criteria keys and drops any of length 0 or 1, such as "-", so only real criteria
     * are listed.
     */
    public List<String> getAvailableCriterias(){
        List<String> criteriaList = new ArrayList<String>();
        criteriaList.addAll(this.criteriaObjMap.keySet());
        Iterator<String> itr = criteriaList.iterator();
        while(itr.hasNext()){
            String critStr = itr.next();
            if(critStr.length() <= 1){
                itr.remove();
            }
        }

        return criteriaList;
    }
    /**
     * Replaces the whole comma-separated id order of a known criteria and ignores unknown ones;
     * matchAllCriteriaBasedPatterns later splits this string on commas and parses each part as an
     * int.
     */
    public void setPatternOrder(String criteriaStr, String patternOrder){
        CustomPatternCriteria pCriteria = criteriaObjMap.get(criteriaStr);
        if(pCriteria != null){
            pCriteria.setPatternIdOrder(patternOrder);
        }
    }
    /**
     * Returns "" when the criteria string is not in the map.
     */
    public String getPatternOrder(String criteriaStr){
        CustomPatternCriteria pCriteria = criteriaObjMap.get(criteriaStr);
        if(pCriteria != null){
            return pCriteria.getPatternIdOrder();
        }
        return "";
    }
    public boolean isDefaultType(){
        return this.defaultType;
    }
    public List<Integer> getIdentityRuleIds(){
        return Collections.unmodifiableList(identityRuleIds);
    }
    /**
     * Returns 2 for an unknown id, 1 when the pattern has just become an identity rule and 0 when
     * it has just stopped being one.
     */
    public int toggleIdentityPattern(int patternId){
        PatternStorer pStorer = patternStorerMap.get(patternId);
        if(pStorer == null){
            return 2;
        }
        boolean isIdenti = pStorer.toggleIdentityRule();
        if(isIdenti){
            identityRuleIds.add(patternId);
        }else{
            // Integer.valueOf makes this remove the id value rather than the element at that
            // index.
            identityRuleIds.remove(Integer.valueOf(patternId));
        }
        return isIdenti ? 1 : 0;
    }
    public boolean isIdentityRule(int patternId){
        PatternStorer pStorer = patternStorerMap.get(patternId);
        if(pStorer == null){
            return false;
        }
        return pStorer.isIdentiRule();
    }


    /**
     * Returns the live set, not a copy; reloadFieldNames swaps in a new set, so a reference held
     * from before a reload no longer reflects later changes.
     */
    public LinkedHashSet<String> getAllFieldNames(){
        return this.allFieldNames;
    }
    /**
     * An unknown id gives a new empty list; a known one gives an unmodifiable view of the storer's
     * list.
     */
    public List getFieldNames(int patternId){
       PatternStorer pStorer = patternStorerMap.get(patternId);
       if(pStorer == null){
           return new ArrayList();
       }
       return pStorer.getFieldNames();
    }
    /**
     * An unknown id gives "-"; a known pattern added without a criteria string gives null.
     */
    public String getCriteriaStr(int patternId){
        PatternStorer pStorer = patternStorerMap.get(patternId);
        if(pStorer == null){
            return "-"; //No I18n
        }
        return pStorer.getCriteria();
    }
    /**
     * An unknown id gives "-"; a pattern removed while it had a criteria holds "".
     */
    public String getPattern(int patternId){
        PatternStorer pStorer = patternStorerMap.get(patternId);
        if(pStorer == null){
            return "-"; //No I18n
        }
        return pStorer.getPattern();
    }
    /**
     * Returns the storer's own map, so changes through it reach the attributes applied at parse
     * time; null for an unknown id.
     */
    public HashMap<String, String> getAttributesMap(int patternId){
        PatternStorer pStorer = patternStorerMap.get(patternId);
        if(pStorer == null){
            return null;
        }
        return pStorer.getAttributesMap();
    }
    
   /**
    * After the storer edits its pattern, allFieldNames is rebuilt because a field was renamed or
    * dropped; the returned pattern is "" when a blank rename removed a pattern that had a
    * criteria.
    */
   public String editFieldNameAndGetNewPattern(int patternId, String oldFieldName, String newFieldName){
       PatternStorer pStorer = patternStorerMap.get(patternId);
       if(pStorer == null){
           return null;
       }
       pStorer.editFieldNameAndGetNewPattern(oldFieldName,newFieldName);
       reloadFieldNames();
       return pStorer.getPattern();
    }
   
   /**
    * Rebuilds the field union from every storer still in the map; a field used by two patterns
    * stays as long as either remains.
    */
   private void reloadFieldNames(){
        LinkedHashSet fields = new LinkedHashSet();
        List<PatternStorer> l = new ArrayList<PatternStorer>(patternStorerMap.values());
        for(PatternStorer obj : l){
            fields.addAll(obj.getFieldNames());
        }

        this.allFieldNames = fields;
        if(defaultType){
        addFieldsToIndexingAPI();
        }
        LOGGER.log(Level.FINER, "reloadedFieldNames ={0} & logType = {1}",new Object[]{this.allFieldNames ,this.logType});
    }
 
    public void setDateTimePattern(String dateTimePattern){
        this.dateTimePattern = dateTimePattern;
    }
    public String getDateTimePattern(){
        return this.dateTimePattern;
    }
    /**
     * Keyed by the object's criteria string, so an existing entry with the same string, and its
     * pattern order, is replaced.
     */
    public void addCriteriaObjToMap(CustomPatternCriteria critObj){
        criteriaObjMap.put(critObj.getCriteriaStr(), critObj);
    }
    /**
     * Returns the criteria's pattern order after appending this id, or null when criteriaStr or
     * jsonCriteriaStr is null. Example: adding ids 4 then 9 under the same criteria returns "4"
     * and then "4,9". With a criteria string but no JSON string the criteria is only recorded on
     * the storer and the id joins no order here. Re-adding an existing id replaces the storer but
     * appends the id again to the order and identity list.
     */
    public String addPatternDetails(int patternId, String patternName, String pattern, List fieldNames, String criteriaStr, String jsonCriteriaStr, boolean isIdentiRule){
        String patternIdOrder = null;
        allFieldNames.addAll(fieldNames);
        // The storer keeps the caller's field list itself, so later field edits change that same
        // list.
        PatternStorer storer = new PatternStorer(patternName, pattern, fieldNames, isIdentiRule, patternId);
        if(criteriaStr != null){
            storer.setCriteria(criteriaStr); //setting the Criteria String

            if(jsonCriteriaStr != null){

            CustomPatternCriteria critObj = criteriaObjMap.get(criteriaStr);
            if(critObj == null){
                critObj = new CustomPatternCriteria(criteriaStr, jsonCriteriaStr);
                criteriaObjMap.put(criteriaStr, critObj);
            }
            critObj.appendPatternOrder(patternId);
            critObj.addCriteriaBasedFields(fieldNames);
            patternIdOrder = critObj.getPatternIdOrder();
            }
        }
        patternStorerMap.put(patternId, storer);
        if(isIdentiRule){
            identityRuleIds.add(patternId);
        }
        addFieldsToIndexingAPI();
        return patternIdOrder;
    }
    /**
     * Only default types update the indexing API. The key is the lower-cased type name if the
     * field map has it, otherwise the format id as text. For example, "Apache" uses "apache" when
     * present, else "7" for format id 7. The stored list is the key's current fields followed by
     * this type's field names and open attribute keys. Keys absent from the map change nothing.
     */
    private void addFieldsToIndexingAPI() {
        if(defaultType){
            List allFields = new ArrayList();
            Map<String, List> allDefaultColMap = LogIndexingAPI.getInstance().getFieldNameMap();
            String key = allDefaultColMap.containsKey(logType.toLowerCase()) ? logType.toLowerCase() : formatId + "";
            if (allDefaultColMap.containsKey(key)) {
                allFields.addAll(allDefaultColMap.get(key));
                allFields.addAll(allFieldNames);
                allFields.addAll(allOpenAttributeKeys);
                LogIndexingAPI.getInstance().addFieldNameMapValues(key.toLowerCase(), new ArrayList<String>(allFields));
            }
        }
    }
    /**
     * Returns the removed pattern's criteria string, or "" when the id is unknown or the pattern
     * had no criteria; the storer leaves the map before removePattern, so the field reload no
     * longer sees its fields.
     */
    public String removePatternDetails(int patternId){
        PatternStorer pStorer = patternStorerMap.remove(patternId);
        if(pStorer == null){
            return "";
        }
        if(pStorer.isIdentiRule()){
            identityRuleIds.remove(Integer.valueOf(patternId));
        }
        String critStr = pStorer.removePattern();
        reloadFieldNames();
        return critStr;
    }
    
    public boolean isIdentityMatched(String msg ){
       return isIdentityMatched( msg,  null);
    }

    /**
     * Without a data map the loop stops at the first matching identity pattern; with one, every
     * identity pattern runs so each can add its captures. The check below only turns the result
     * from false to true, never back.
     */
    public boolean isIdentityMatched(String msg , Hashtable identityMatchedData ){
       boolean identityMatched = false;
       List<Integer> identityRules = this.getIdentityRuleIds();
       for (int id : identityRules) {
          String identityPattern = this.getPattern(id);
          boolean state = SystemCustomPatternHandler.getInstance().matchPattern(msg, identityPattern, identityMatchedData);
           if (state && identityMatched == false) {
              identityMatched = state;
            }
          if (identityMatched && identityMatchedData == null) {
              break;
            }
         }
       return identityMatched;
   }

    /**
     * The identity result does not gate the later steps; each criteria is checked against data as
     * it stands by then, so it can test fields captured by earlier patterns or added as type
     * attributes.
     */
    public void parseByCustomPattern(Hashtable data, String msg){
        if(data == null){
           return;
        }
        long startTime = System.currentTimeMillis();

        isIdentityMatched(msg, data);
       
        if(!this.typeOpenAttributes.isEmpty()){ //Adding tpye based Open Attributes if present.
            // Type attributes go in after the identity captures, so they overwrite captured fields
            // of the same name, and later pattern matches can overwrite them in turn.
            data.putAll(this.typeOpenAttributes);
        }
        
        // The "-" entry runs first wherever it sits in the map; when it is absent the lookup gives
        // null and the call does nothing.
        CustomPatternCriteria pCritObj = criteriaObjMap.get("-");
        matchAllCriteriaBasedPatterns(msg, pCritObj, data, false);

        Iterator<Map.Entry<String, CustomPatternCriteria>> itr = criteriaObjMap.entrySet().iterator();
        
        while(itr.hasNext()){
            Map.Entry<String, CustomPatternCriteria> entry = itr.next();
            // Skips "-", which has already run above, so its patterns are not matched twice.
            if(!"-".equals(entry.getKey())){
            pCritObj = entry.getValue();
            matchAllCriteriaBasedPatterns(msg, pCritObj, data, true); 
            }
        }
        LOGGER.log(Level.FINER,"Time Taken for Parsing the Message : {0} with Custom Patterns -> {1} mSec", new Object[]{msg, (System.currentTimeMillis() - startTime)});
    }

    /**
     * Every id in the order is tried, even after a match. Example: order "4,9" runs pattern 4 and
     * then 9, and each match adds its captures and then its pattern's open attributes to data.
     */
    private void matchAllCriteriaBasedPatterns(String msg, CustomPatternCriteria pCritObj,Hashtable data, boolean checkCriteria){ 
        if(pCritObj != null){
            if(checkCriteria){
            boolean status = pCritObj.isCriteriaMatched(data);
            LOGGER.log(Level.FINER, "During matchAllCriteriaBasedPatterns, Criteria Matched = {0}", status);
            if(status == false){
                return;
            }
            }
            String patternOrder = pCritObj.getPatternIdOrder();
            String[] patternIds = patternOrder.split(",");
            for(String id : patternIds){
                int patternId = Integer.parseInt(id);
                boolean matched = SystemCustomPatternHandler.getInstance().matchPattern(msg, this.getPattern(patternId), data);
                LOGGER.log(Level.FINER, "Pattern : {0} matching status = {1}, for HashMap Data = {2}",new Object[]{this.getPattern(patternId), matched, data});
                if(matched){
                    // The storer is looked up again here to fetch the open attributes of the
                    // matched pattern.
                    HashMap attrMap = this.patternStorerMap.get(patternId).getAttributesMap();
                    if(!attrMap.isEmpty()){
                        data.putAll(attrMap);
                        LOGGER.log(Level.FINER, "Matched Named Regex Attribute Map = {0}", attrMap);
                    }else{
                        LOGGER.log(Level.FINER, "Got Empty Named Regex AttributesMap");
                    }
                }
            }
        }
    }

    /**
     * One pattern's regex, field names, criteria string, identity flag and open attributes; as an
     * inner class it reaches the outer criteriaObjMap and removePatternDetails.
     */
    private class PatternStorer{
        private String pattern = null;
        private List fieldNames = null;
        private String patternName = null;
        private String criteria = null;
        private boolean isIdentiRule = false;
        private HashMap<String, String> patternOpenAttrs = null;
        private int patternId;

        public PatternStorer(String patternName, String pattern, List fieldNames, boolean isIdentiRule, int patternId){
            this.patternName = patternName;
            this.pattern = pattern;
            this.fieldNames = fieldNames;
            this.isIdentiRule = isIdentiRule;
            this.patternOpenAttrs = new HashMap<String, String>();
            this.patternId = patternId;
        }
        public String getPattern(){
            return this.pattern;
        }
        public List getFieldNames(){
            return Collections.unmodifiableList(this.fieldNames);
        }
        public String getCriteria(){
            return this.criteria;
        }
        public void removeCriteriaBasedFieldName(String fieldName){
            this.fieldNames.remove(fieldName);
        }
        public boolean toggleIdentityRule(){
            this.isIdentiRule = !this.isIdentiRule;
            return this.isIdentiRule;
        }
        public boolean isIdentiRule(){
            return this.isIdentiRule;
        }
        /**
         * Renames a named group in the regex and in the field list. Example: "(?<user>\w+)
         * (?<ip>\S+)" with user renamed to login gives "(?<login>\w+) (?<ip>\S+)" and fields
         * [login, ip]. A blank new name turns the group into "?:", a non-capturing group, so the
         * regex stays valid without the field.
         */
        public String editFieldNameAndGetNewPattern(String oldFieldName, String newFieldName) {
            
            CustomPatternCriteria critObj = criteriaObjMap.get(criteria);
            LOGGER.log(Level.FINER, " FieldName  {0} will be replaced by {1} && it's Pattern : ",new Object[]{oldFieldName, newFieldName,this.pattern});
            String replaceStr = (newFieldName.trim().length() > 0) ? "?<" + newFieldName + ">" : "?:";
            String removeStr = "?<" + oldFieldName + ">";
            // When the old group name is not found, nothing changes and the pattern is returned as
            // it was.
            if(this.pattern.indexOf(removeStr) > 0){
            this.pattern = this.pattern.replace(removeStr, replaceStr);
            // The old position is kept so the new name takes the same slot in the field list.
            int oldNameIndex = this.fieldNames.indexOf(oldFieldName);
            this.fieldNames.remove(oldFieldName);
            if(newFieldName.trim().length() > 0){
               this.fieldNames.add(oldNameIndex, newFieldName);
            }else{
                // A non-identity pattern left with no fields is removed from the outer maps, which
                // also runs removePattern on this storer.
                if(!this.isIdentiRule && fieldNames.isEmpty()){
                   CustomLogTypePatterns.this.removePatternDetails(patternId);
                }
                if(critObj != null){
                    critObj.deleteField(oldFieldName);
                    // The criteria is dropped once it has no fields left, unless this pattern is
                    // an identity rule.
                    if(!this.isIdentiRule && critObj.getCriteriaBasedFields().isEmpty()){
                       criteriaObjMap.remove(this.criteria);
                    }
                }
            }
            }
            return this.pattern;
        }
        /**
         * Takes this pattern's id and fields out of its criteria and returns the criteria string,
         * or "" when there is none.
         */
        public String removePattern(){ 
            String critStr = this.criteria;
            if(critStr != null){
                CustomPatternCriteria pCrit = criteriaObjMap.get(critStr);
                if(pCrit != null){
                    pCrit.removePatternIdFromOrderStr(patternId);
                    pCrit.deleteFields(this.fieldNames);
                    // A criteria whose order string is now empty has no patterns left, so it
                    // leaves the map and is no longer checked at parse time.
                    if(pCrit.getPatternIdOrder().length() == 0 ){
                        criteriaObjMap.remove(critStr);
                        LOGGER.log(Level.FINER, "Criteria Object is removed from criteriaObjMap, as there is no more patterns under the criteria {0}", critStr);
                    }
                }
                // The pattern is cleared only when a criteria was set; otherwise the regex string
                // stays.
                this.pattern = "";
                return critStr;
            }
            return "";
        }
        private void setCriteria(String critStr){
            this.criteria = critStr;
        }
        public void addPatternOpenAttr(String key, String val){
            this.patternOpenAttrs.put(key, val);
        }
        public void removeOpenAttr(String key){
            this.patternOpenAttrs.remove(key);
        }
        public HashMap<String, String> getAttributesMap(){
            return this.patternOpenAttrs;
        }
    }        
}

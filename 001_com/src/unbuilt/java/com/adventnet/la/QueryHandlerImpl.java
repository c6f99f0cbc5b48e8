/*
 * Rewrites a SQL string in place by adding WHERE conditions built from the "LAExpression" rows of
 * a filter DataObject. handleSQL groups the rows by TABLE_NAME and hands each group to process,
 * which calls insertCriteria once per row. insertCriteria picks the column to filter on: the
 * filter table itself if the SQL names it, otherwise a fixed column map, a foreign key, or a fixed
 * fallback on the report table. appendCriteria then inserts the condition text before any GROUP BY
 * or ORDER BY. The openBraceAppended flag is shared by all of these calls and records whether the
 * current group's opening parenthesis has already been written.
 */
package com.adventnet.la;

import com.adventnet.db.persistence.metadata.ForeignKeyDefinition;
import com.adventnet.db.persistence.metadata.PrimaryKeyDefinition;
import com.adventnet.db.persistence.metadata.TableDefinition;
import com.adventnet.db.persistence.metadata.util.MetaDataUtil;
import com.adventnet.ds.query.Column;
import com.adventnet.ds.query.Criteria;
import com.adventnet.ds.query.SelectQuery;
import com.adventnet.ds.query.SelectQueryImpl;
import com.adventnet.ds.query.Table;
import com.adventnet.persistence.DataAccess;
import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.DataObject;
import com.adventnet.persistence.Row;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QueryHandlerImpl implements QueryHandler {
	private static final Logger LOGGER = Logger.getLogger(QueryHandlerImpl.class.getName());
    /**
     * It must be false when a table group starts, so the first condition opens "(" and later ones
     * join the open group. handleSQL resets it after each group and on failure.
     */
    private boolean openBraceAppended = false;
	/**
    * Enhance the Query passed as StringBuffer/SQL with filter details
    *
    * @param sql, the SQL query string (StringBuffer)
    * @param filters, the filter details (DataObject)
    * @param sqlCtxt, the SqlCreator creation context 
    *
    * @return the enhanced SQL query (StringBuffer)
    */
	public StringBuffer handleSQL(StringBuffer sql,DataObject filters,Map sqlCtxt){
		// Kept so that a failure part way through can put the buffer back to its text from before
		// any group was inserted.
		String originalSql=sql.toString();
		try{
			Iterator it=filters.getRows("LAExpression");
			List processedList=new ArrayList();
			while(it.hasNext()){
				Row row=(Row)it.next();
				String tableName=(String)row.get("TABLE_NAME");
				if(!processedList.contains(tableName)){
					processedList.add(tableName);
					process(tableName,filters,sql);
					// Each table name is processed only once, because process already reads every
					// row for that table.
					openBraceAppended = false;
				}
			}
		}catch (Exception e){
			e.printStackTrace();
			sql.setLength(0);
			sql.append(originalSql);
			openBraceAppended = false;
			throw new RuntimeException(e);
		}
		return sql;
	}

	private void process(String tableName,DataObject doo,StringBuffer sql) throws DataAccessException{
		String oldTableName=null;
		boolean isOR=false;
		Criteria crt= new Criteria(new Column("LAExpression","TABLE_NAME"),tableName,0);
		Iterator itr=doo.getRows("LAExpression",crt);
		while(itr.hasNext()){
			Row row=(Row)itr.next();
			String columnName=(String)row.get("COLUMN_NAME");
			String comparator=(String)row.get("COMPARATOR");
			String value=(String)row.get("VALUE");

			// The first row of a group joins with " and ". Later rows join with " or ", unless the
			// comparator contains "!", in which case they also use " and ".
			if(tableName.equals(oldTableName) && comparator.indexOf("!")<0)
				isOR=true;
			else
				isOR=false;

			// Only the group's last row closes the parenthesis.
			if(itr.hasNext())
				insertCriteria(sql,tableName,columnName,comparator,value,isOR,false);
			else
				insertCriteria(sql,tableName,columnName,comparator,value,isOR,true);
			oldTableName=tableName;
		}
	}


	private void insertCriteria(StringBuffer sb,String tableName,String columnName,String comparator,String value){
		insertCriteria(sb,tableName,columnName,comparator,value,false,false); 
	}

	private void insertCriteria(StringBuffer sb,String tableName,String columnName,String comparator,String value,boolean isOR,boolean appendCloseBrace){
		String condition=isOR?" or ":" and ";
		// Matches the table name followed by a space, a dot or a comma, which is how a table
		// appears in a FROM list or a qualified column.
		String findPattern=new StringBuffer().append("(").append(tableName).append(" )|(").append(tableName).append("\\.)|(").append(tableName).append(",)").toString();
		boolean found=checkPatternExists(findPattern,sb.toString());
		if(found){		
			appendCriteria(sb,condition,comparator,tableName,columnName,value,appendCloseBrace);
		}else{ // look in Raw
			try{
				String reportTable=LaUtil.getInstance().getOldTableName(sb.toString());
				String rawCriteriaColumn=getHardCodedRawCriteriaColumn(reportTable,tableName);

				if(rawCriteriaColumn != null){
					 // The value is translated only for a RESOURCEID column; other values pass
					 // through unchanged.
					 value=getHardCodedRawTableValue(reportTable,columnName,value); 
					appendCriteria(sb,condition,comparator,reportTable,rawCriteriaColumn,value,appendCloseBrace); 
					return;
				}
				String criteriaColumn=getForeignKeyColumn(reportTable,tableName);
				if(criteriaColumn == null){
					// No condition is added for this row, but a group opened by an earlier row
					// still has to be closed when this is the last row.
					if(appendCloseBrace && openBraceAppended) closeBrace(sb);
					return; // can't find column in report to enhance the query
				}

				// Looks up the filter table's primary key value for the row where columnName
				// equals value, and filters the report table's foreign key column by it.
				String criteriaValue=getForeignKeyValue(tableName,columnName,value,getPrimaryKey(tableName));
				if(criteriaValue != null){
					appendCriteria(sb,condition,comparator,reportTable,criteriaColumn,criteriaValue,appendCloseBrace);
				}else{
					// When no matching row exists, a fixed column is filtered with the raw value
					// instead.
					criteriaColumn=getHardCodedCriteriaColumn(reportTable,tableName);
					if(criteriaColumn !=null){
						appendCriteria(sb,condition,comparator,reportTable,criteriaColumn,value,appendCloseBrace); 
					}else if(appendCloseBrace && openBraceAppended){
						closeBrace(sb);
					}
				}
			}catch (Exception ee){
				ee.printStackTrace();
				throw new RuntimeException(ee);
			}
		}
	}

	private void closeBrace(StringBuffer sb){
		String tempStr=sb.toString().toLowerCase();
		int grp=tempStr.indexOf(" group by");
		int ord=tempStr.indexOf(" order by");
		// Picks the earlier of " group by" and " order by", or whichever one is present, so the
		// ")" lands before both clauses.
		int mark=(grp < 0)?ord:((ord < 0)?grp:Math.min(grp,ord));
		if(mark == -1) mark=sb.length();
		sb.insert(mark," ) ");
	}

	/**
	 * Parses the value as a resource ID and returns the cached resource name. If parsing fails or
	 * the name is unknown, the original value is returned.
	 */
	private String getHardCodedRawTableValue(String reportTable,String criteriaColumn,String value){
		if(criteriaColumn.equals("RESOURCEID")){
			Long rid=null;
			try{
				rid=new Long(value);
			}catch (Exception ee){
				ee.printStackTrace();
				return value;
			}
			String result=(String)LaCacheManager.getInstance().getResourceName(rid);
			if(result == null) return value;
			return result;
		}
		return value;
	}

	/**
	 * Only these three record tables are mapped, and only when the mapped column exists in the
	 * table's definition.
	 */
	private String getHardCodedRawCriteriaColumn(String reportTable,String criteriaTable)throws Exception{
		String colName=null;
		if(reportTable.equals("FirewallRecords") || reportTable.equals("SquidRecords") || reportTable.equals("RadiusRecords")){
			if("Resources".equals(criteriaTable)){
				colName="RESOURCE";
			}else if("AuthUsers".equals(criteriaTable)){
				colName="USER";
			}else if("Priorities".equals(criteriaTable)){
				colName="PRI";
			}else if("InternalHosts".equals(criteriaTable)){
				colName="SRC";
			}else if("Protocols".equals(criteriaTable)){
				colName="PROTOCOL";
			}
			TableDefinition table=MetaDataUtil.getTableDefinitionByName(reportTable);
			if(table.getColumnNames().contains(colName)){
				return colName;
			}
		}
		return null;
	}

	/**
	 * Resources and Priorities are not mapped here and give no column.
	 */
	private String getHardCodedCriteriaColumn(String reportTable,String criteriaTable)throws Exception{
		String colName=null;
		if("AuthUsers".equals(criteriaTable)){
				colName="USER";
			}else if("Priorities".equals(criteriaTable)){
				// Priorities stays unmapped here
			}else if("InternalHosts".equals(criteriaTable)){
				colName="SRC";
			}else if("Protocols".equals(criteriaTable)){
				colName="PROTOCOL";
		}
		TableDefinition table=MetaDataUtil.getTableDefinitionByName(reportTable);
		if(table.getColumnNames().contains(colName)){
			return colName;
		}
		return null;
	}

	private String getPrimaryKey(String tableName)throws Exception{
		TableDefinition table = MetaDataUtil.getTableDefinitionByName(tableName);
		PrimaryKeyDefinition pkd=table.getPrimaryKey();
		// Only the first primary key column is used.
		String pkey=pkd.getColumnList().get(0).toString();
		return pkey;
	}

	private String getForeignKeyColumn(String reportTable,String criteriaTable)throws Exception{
		LOGGER.log(Level.FINER,new StringBuffer().append(" REPORT TABLE :::").append(reportTable).append(" criteriaTable ::").append(criteriaTable).toString());
		TableDefinition slave=MetaDataUtil.getTableDefinitionByName(reportTable); 
		if(slave == null) return null;
		List list=slave.getForeignKeyList();
		if(list== null || list.size() == 0) return null;			
		Iterator iter=list.iterator();
		while(iter.hasNext()){
		 	ForeignKeyDefinition defn=(ForeignKeyDefinition)iter.next();
			String master=defn.getMasterTableName();
			if(master.equals(criteriaTable)){
				List fkColumns=defn.getFkColumns();
				String result=(String)fkColumns.get(0); // Considering Single Column FK
				return result;
			} 
		}
		return null;
	}

	private String getForeignKeyValue(String criteriaTable,String orgCriteriaColumn,Object orgCriteriaValue,String valueColumn)throws Exception{
		SelectQuery query=new SelectQueryImpl(new Table(criteriaTable));
		query.addSelectColumn(new Column(criteriaTable,"*"));
		Criteria crt=new Criteria(new Column(criteriaTable,orgCriteriaColumn),orgCriteriaValue,0);
		query.setCriteria(crt);
		DataObject resultObj=DataAccess.get(query);
		// No rows for the table gives null, which sends the caller to the fixed-column fallback.
		if(!resultObj.containsTable(criteriaTable)) return null;
		Object value=resultObj.getFirstValue(criteriaTable,valueColumn);
		return value.toString();
	}

	private void appendCriteria(StringBuffer sb,String condition,String comparator,String tableName,String columnName,String value,boolean appendCloseBrace){
		int mark=-1;
		String tempStr=sb.toString().toLowerCase();
		int grp=tempStr.indexOf(" group by");
		int ord=tempStr.indexOf(" order by");
		// Computes the insertion point as the earliest " group by" or " order by". For "select *
		// from T where a=1 group by x", the condition is inserted just before " group by".
		if(grp <= 0 && ord <= 0){
			mark=grp;
		}else{
			if(grp >  ord){
				if(ord == -1)
					mark=grp;
				else
					mark=ord;
			}else{
				if(grp == -1){
					mark=ord;
				}else{
					mark=grp;
				}
			}
		}
		StringBuffer criteria=new StringBuffer();
		// Without "where" anywhere in the SQL, the condition starts one. Otherwise the first
		// condition of a group is prefixed with its condition word and "(".
		if(tempStr.indexOf("where") < 0){
			if(!openBraceAppended){
				criteria.append(" where  ( ");
				openBraceAppended = true;
			}
		}else{
			if(!openBraceAppended){
				criteria.append(condition);
				criteria.append(" ( ");
				openBraceAppended = true;
			}
			else {
				criteria.append(condition);
			}
		}     
		// For "bw" the value is inserted as written, so it must already hold both bounds joined by
		// " and ".
		if(comparator.equalsIgnoreCase("bw")){
			criteria.append(" ");
			criteria.append(tableName);
			criteria.append(".").append(columnName);
			criteria.append(" BETWEEN ");
			criteria.append(value);
			criteria.append(" ");
                }else{
			criteria.append(" ");
			criteria.append(tableName);
			criteria.append(".");
			criteria.append(columnName);
			criteria.append(comparator);
			// Doubling quotes keeps the literal intact, so O'Neil becomes 'O''Neil'. A null value
			// becomes 'null'.
			criteria.append("'").append(value == null ? null : value.replace("'", "''")).append("'");
			criteria.append(" ");
		}
		if(appendCloseBrace){
			criteria.append(" ) ");
		}
		// Example: two rows on Resources NAME with "=" and values a and b, applied to "select *
		// from Resources where A=1 group by X", give "... where A=1 and ( Resources.NAME='a' or
		// Resources.NAME='b' ) group by X".
		if(mark == -1) mark=sb.length();		
		sb.insert(mark,criteria.toString());
	}

	/**
	 * Takes a regular expression, so the table name is read as a pattern, and it returns true on
	 * the first match anywhere in the SQL.
	 */
	private boolean checkPatternExists(String pattern,String source){
		Pattern p=Pattern.compile(pattern);
		Matcher m=p.matcher(source);
		return m.find();
	}

	public static void main(String arg[])throws Exception {
	}
}

/*
 * Represents one MIB node whose properties are read on demand from per-module relational tables
 * through a JdbcMibOperations object. A node holds only its module name, node name, dotted numeric
 * OID and a short macro-type code. Most property getters add a suffix such as NODETABLE or
 * OBJECTTYPETABLE to the module's table prefix, run one SELECT keyed by OID or name, read the
 * first row and convert it, treating the literal string "null" as an absent value. Navigation
 * methods build fresh JdbcMibNode objects for parents, children and augmented rows. When a
 * module's own tables have no match they fall back to the standard-node maps held by
 * JdbcMibOperations, and child lists are kept in that object's shared cache. Most lookups
 * overwrite the queryString and rs fields, and most getters wrap their work in optional debug and
 * timing logs from MibOperations.
 */
package com.adventnet.snmp.mibs;

import com.adventnet.snmp.mibs.mibparser.MIBConstants;
import com.adventnet.utils.SnmpUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This is the implementation of MibNode whose information is read from the
 * MIB tables of a relational database through JdbcMibOperations.
 */
class JdbcMibNode extends MibNode implements java.io.Serializable,MIBConstants
{
        /**
         * Module whose table prefix was used to build tableName; setMibModuleName changes this
         * value but leaves tableName as computed by the constructor, so later queries still go to
         * the original module's tables.
         */
        String moduleName =null;
        String nodeName   =null;
        String macroType  =null;
        /**
         * Dotted numeric OID compared verbatim in every "WHERE OID=" clause, so it must match the
         * stored text exactly; getNumberedOIDString produces the leading-dot form for callers.
         */
        String oid        =null;
        String isImportedNode=null;
        String reference  =null;
        String description=null;
        /**
         * Lazily loaded by getDefval: null means not read yet, the literal "null" means the row
         * stores no default, and any other value is returned without querying again.
         */
        String defval     =null;
        /**
         * Scratch state shared by the query methods: each lookup replaces the SQL text and the
         * result set here, so their contents always belong to the most recent call.
         */
        String queryString=null;
        /**
         * Cache key for this node's child list, built in getChildList by concatenating moduleName
         * and nodeName with no separator, for example "M" + "n" gives "Mn".
         */
        String keyName    ="";
        /**
         * Per-module prefix from JdbcMibOperations.getTableName; queries append a suffix such as
         * NODETABLE, OBJECTTYPETABLE or DEPENDANCYTABLE to it to reach that module's tables.
         */
        String tableName  ="";
        ResultSet rs=null;
        int subID=0;
        Vector childVector=null;
        JdbcMibOperations jMibOps=null;
       
        /**
         *Default Constructor JdbcMibNode
         */
        JdbcMibNode(){}

        /**
         * Creates a JdbcMibNodeObject
         * @param moduleName module name  of the Mibnode Object
         * @param nodeName the name of the Mibnode Object
         * @param oid the OID number of the Mib Node Object
         * @param macro macroType of the Mib Node Object
         * @param jMibOps object of JdbcMibOperations
         */
        JdbcMibNode(String moduleName,String nodeName,String oid,String macro,JdbcMibOperations jMibOps)
        {
            this.nodeName   =nodeName;
            this.moduleName =moduleName;
            this.oid        =oid;
            // Trimming lets the equals checks against codes such as "OTR" or "MODIDTY" succeed
            // even when the stored MACROTYPE carries surrounding whitespace; a null macro throws
            // here.
            this.macroType  =macro.trim();
            this.jMibOps      =jMibOps;
            // Computed once from the module name; every later query of this node is built on this
            // prefix.
            this.tableName  =this.jMibOps.getTableName(this.moduleName); 
        }

        /**
         * Converts the ACCSS text from printAccess into the integer code held in
         * jMibOps.accessTable; a missing row, a "null" access or a text not in the table all yield
         * 0.
         */
        public int getAccess()
        {
            String access=this.printAccess();

            if(access !=null && jMibOps.accessTable.containsKey(access))
                return ((Integer)jMibOps.accessTable.get(access)).intValue();
            return 0;
        }

        /**
         * Returns the AgentCapabilities Objects for this AC Node else an empty vector.
         * @return Vector the vector containing the Agent Capabilities objects
         */
        public Vector getAgentCapabilities()
        {
            // The flags are read once on entry so the closing timing and debug calls match the
            // opening ones; start is only meaningful when performance logging is on. The same
            // preamble and closing pattern repeats in the other logged methods.
            boolean performance = MibOperations.isPerformanceLog(1);
            boolean debug = MibOperations.isDebugLog(1);

            long start = 0;
            if (performance)
            {
                start =  System.currentTimeMillis();
            }
            if (debug)
            {
                MibOperations.debugLogging("getAgentCapabilities()" ,"MibNode" , SnmpUtils.getString("MibNode") + " : " + this.getLabel() + " " + SnmpUtils.getString("empty argument"));
            }

            // Stays empty for any node whose macro code is not "AC", and also when the
            // capabilities table has no row for this name or the query fails.
            Vector acVector = new Vector();
            if(macroType.equals("AC"))
            {
                ResultSet resultData=null;
                // The AGENT-CAPABILITIES row is found by name (ACMNAME) rather than by OID; only
                // its presence is checked, and the JdbcAgentCapabilitiesModule reads the details
                // itself.
                String query ="SELECT * FROM "+tableName+"ACMTABLE WHERE ACMNAME='"+nodeName+"'";
                try {
                     resultData=jMibOps.executeQuery(query);
                     if(resultData.next())
                        acVector.addElement(new JdbcAgentCapabilitiesModule(moduleName,nodeName,jMibOps));
                } catch (SQLException ex) {
                    ex.printStackTrace();
                }
            }
            if (performance)
            {
                MibOperations.performanceLogging("getAgentCapabilities()" ,"MibNode" , System.currentTimeMillis()-start);
            }
            if (debug)
            {
                MibOperations.debugLogging("getAgentCapabilities()" ,"MibNode" , SnmpUtils.getString("MibNode") + " : " + this.getLabel() + " " + SnmpUtils.getString("Agent capabilities") + " : " + acVector);
            }
            return acVector;
        }

         /**
         * Looks up the named node in the given module, in the standard nodes
         * or in a module that imports it.
         * @param modName the module name
         * @param importNodeName import node's name
         * @param jMibOps the JDBCMibOperations object
         * @return MibNode the augmented MibNode
         */
        MibNode getAugmentNode(String modName,String importNodeName,JdbcMibOperations jMibOps)
        {
             try{
                 // First of three lookups tried in order: the named node in modName's own node
                 // table, then the standard-node name-to-OID map, then a module recorded as
                 // importing the name. The first match wins.
                 String query="SELECT OID,MACROTYPE FROM "+jMibOps.getTableName(modName)+"NODETABLE WHERE NODENAME='"+importNodeName+"'";
                 ResultSet result=null;
                 result=jMibOps.executeQuery(query);
                 // A hit in modName's node table returns a node carrying that row's OID and macro
                 // type under modName.
                 if(result.next())
                     return new JdbcMibNode(modName,importNodeName,result.getString("OID"),result.getString("MACROTYPE"),jMibOps);
                 else if(jMibOps.stdNodeOID.containsKey(importNodeName))
                     return new JdbcMibNode(modName,importNodeName,(String)jMibOps.stdNodeOID.get(importNodeName),"OID",jMibOps);
                 else
                 {
                     // Third attempt: IMPORTEDNODES is matched with '%name%', so any row whose
                     // list contains the name as a substring counts, and only the first such row's
                     // module is searched.
                     result=jMibOps.executeQuery("SELECT DEPENDANTMODULENAME FROM "+jMibOps.getTableName(modName)+"DEPENDANCYTABLE WHERE IMPORTEDNODES LIKE '%"+importNodeName+"%'");
                     if(result.next())
                     {
                        String depModName=result.getString("DEPENDANTMODULENAME");
                        // The node is then looked up in the providing module's own tables, and the
                        // returned node belongs to that module rather than to modName.
                        result=jMibOps.executeQuery("SELECT OID,MACROTYPE FROM "+jMibOps.getTableName(depModName)+"NODETABLE WHERE NODENAME='"+importNodeName+"'");
                        if(result.next())
                        return new JdbcMibNode(depModName,importNodeName,result.getString("OID"),result.getString("MACROTYPE"),jMibOps);
                     }
                 }
             }
             catch(SQLException e){}
            // Reached when none of the three lookups matched or a SQLException was raised; the
            // exception is discarded, so callers see only null.
            return null;
        }
         
        /**
         * Returns the augmented node object for this node object
         * @return MibNode the augmented node object
         */
         @Override
        public MibNode getAugments()
        {
            boolean performance = MibOperations.isPerformanceLog(1);
            boolean debug = MibOperations.isDebugLog(1);

            long start = 0;
            if (performance)
            {
                start =  System.currentTimeMillis();
            }
            if (debug)
            {
                MibOperations.debugLogging("getAugments()" ,"MibNode" , SnmpUtils.getString("MibNode") + " : " + this.getLabel() + " " + SnmpUtils.getString("empty argument"));
            }

            // Collects the tokens of the row's DEFVAL; the first token is the augmented row's name
            // and the second is the index-kind flag.
            Vector augmentVector=new Vector();
            JdbcMibNode augOtt=null;
            if(macroType.equals("OTR"))
            {
                try {
                    queryString="SELECT DEFVAL FROM "+tableName+"OBJECTTYPETABLE WHERE OID='"+oid+"'";
                    rs=jMibOps.executeQuery(queryString);
                    if(rs.next())
                    {
                        String defVal=rs.getString("DEFVAL");
                        // Splitting on '[', ',' and ']' turns a value such as "[rowA],2]" into
                        // "rowA" and "2"; the flag is trimmed before comparing, so a space after
                        // the comma does not matter.
                        StringTokenizer tokens=new StringTokenizer(defVal,"[,]");
                        int i=0;
                        while(tokens.hasMoreTokens())
                        augmentVector.addElement(tokens.nextToken());
                        // A flag of "2" marks an AUGMENTS clause; any other flag leaves augOtt
                        // null.
                        if(((String)(augmentVector.elementAt(1))).trim().equals("2"))
                        {
                            String augNodeName=(String)augmentVector.elementAt(0);
                            // Imported names are stored between '|' characters, so '%|rowA|%'
                            // matches only whole names and not longer names that contain rowA.
                            String moduleNameq="SELECT DEPENDANTMODULENAME FROM "+tableName+"DEPENDANCYTABLE WHERE IMPORTEDNODES LIKE '%|"+augNodeName+"|%'";
                            ResultSet resultData=null;
                            resultData=jMibOps.executeQuery(moduleNameq);
                            String depModule=null;
                            if(resultData.next())
                            depModule=resultData.getString("DEPENDANTMODULENAME");
                            // When some module is recorded as providing the name, its node table
                            // is searched under that module; otherwise the name is looked up in
                            // this node's own module.
                            if(depModule!=null)
                            {
                                String modName=depModule;
                                String q="SELECT OID FROM "+jMibOps.getTableName(modName)+"NODETABLE WHERE NODENAME='"+augNodeName+"'";
                                ResultSet data=null;
                                data=jMibOps.executeQuery(q);
                                if(data.next())
                                augOtt=new JdbcMibNode(modName,augNodeName,data.getString("OID"),"OTR",jMibOps);
                            }
                            else
                            {
                                String q="SELECT OID FROM "+tableName+"NODETABLE WHERE NODENAME='"+augNodeName+"'";
                                ResultSet data=null;
                                data=jMibOps.executeQuery(q);
                                if(data.next())
                                augOtt=new JdbcMibNode(moduleName,augNodeName,data.getString("OID"),"OTR",jMibOps);
                            }
                        }
                    }

                }catch (SQLException ex) {}
            }
            if (performance)
            {
                MibOperations.performanceLogging("getAugments()" ,"MibNode" , System.currentTimeMillis()-start);
            }
            if (debug)
            {
                MibOperations.debugLogging("getAugments()" ,"MibNode" , SnmpUtils.getString("MibNode") + " : " + this.getLabel() + " " + SnmpUtils.getString("Augments") + " : " + augOtt);
            }
            // Null for any node that is not "OTR", for a non-augmenting index clause, for an
            // unresolved name, and after a swallowed SQLException.
            return augOtt;
        }

        /**
         * Returns the child node based on the suffix passed as argument
         * @param subID the sub id
         * @return MibNode the child node
         */
         @Override
        public MibNode getChild(int subID)
        {
            boolean performance = MibOperations.isPerformanceLog(1);
            boolean debug = MibOperations.isDebugLog(1);

            long start = 0;
            if (performance)
            {
                start =  System.currentTimeMillis();
            }
            if (debug)
            {
                MibOperations.debugLogging("getChild(int)" ,"MibNode" , SnmpUtils.getString("MibNode") + " : " + this.getLabel() + " " + SnmpUtils.getString("empty argument"));
            }

            JdbcMibNode child=null;
            try {
                // The child OID is the parent OID plus one component; for oid "1.3.6.1.2.1" and
                // subID 2 the lookup is for "1.3.6.1.2.1.2".
                String childOid =oid+"."+new Integer(subID).toString();
                // Only this module's node table is searched, so a child defined in another module
                // or held only in the standard-node map yields null.
                queryString ="SELECT NODENAME , MACROTYPE FROM "+tableName+"NODETABLE WHERE OID='"+childOid+"'";
                rs=jMibOps.executeQuery(queryString);
                if(rs.next())
                child =new JdbcMibNode(moduleName,rs.getString("NODENAME"),childOid,rs.getString("MACROTYPE"),jMibOps);
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
            if (performance)
            {
                MibOperations.performanceLogging("getChild(int)" ,"MibNode" , System.currentTimeMillis()-start);
            }
            if (debug)
            {
                MibOperations.debugLogging("getChild(int)" ,"MibNode" , SnmpUtils.getString("MibNode") + " : " + this.getLabel() + " " + SnmpUtils.getString("child") + " : " + child);
            }
            return child;
        }

        /**
         * Returns the child nodes of this node
         * @return Vector the child nodes
         */
         @Override
        public Vector getChildList()
        {
            boolean performance = MibOperations.isPerformanceLog(1);
            boolean debug = MibOperations.isDebugLog(1);

            long start = 0;
            if (performance)
            {
                start =  System.currentTimeMillis();
            }
            if (debug)
            {
                MibOperations.debugLogging("getChildList()" ,"MibNode" , SnmpUtils.getString("MibNode") + " : " + this.getLabel() + " " + SnmpUtils.getString("empty argument"));
            }

            // The key has no OID in it, so two nodes with the same module and node name share one
            // cache entry.
            keyName=moduleName+nodeName;
            Vector childList =new Vector();
            if(jMibOps.cache.containsKey(keyName))
            {
                // A cache hit returns the stored Vector itself, so a caller that edits the result
                // changes what later calls return.
                childList =(Vector)jMibOps.cache.get(keyName);
            }
            else
            {
                try{
                    // The LIKE pattern returns every descendant, not only direct children; the
                    // token-count test below filters them.
                    queryString="SELECT *  FROM "+tableName+"NODETABLE WHERE OID LIKE  '"+oid+".%'";                     rs=jMibOps.executeQuery(queryString);
                    StringTokenizer st=new StringTokenizer(oid,".");
                    ResultSet rs1= null;
                    int i = st.countTokens();
                    int  subid=0;
                    String oidnext="";
                    while (rs.next())
                    {
                        oidnext=rs.getString("OID");
                        st=new StringTokenizer(oidnext,".");
                        if(st.countTokens()==i+1)
                          childList.addElement(new JdbcMibNode(moduleName,rs.getString("NODENAME"),oidnext,rs.getString("MACROTYPE"),jMibOps));
                    }
                    if(childList.isEmpty())
                    {
                        // With no rows in the module's tables, children come from the
                        // standard-node map, which only works when this node's own OID is a
                        // standard node.
                        childList =this.getStdNode(childList);
                        // drop standard nodes without children and rescan from the start
                        for(int j=0;j<childList.size();j++)
                        {
                            // Each candidate's getChildList runs its own queries and may recurse
                            // into this same fallback for its children. After a removal the later
                            // elements shift down, and setting j to -1 makes the loop's increment
                            // start again at index 0.
                            MibNode mibNode=((MibNode)childList.elementAt(j));
                            if(mibNode.getChildList().size()==0)
                            {
                                childList.removeElement(mibNode);
                                j=-1;
                            }
                        }
                    }
                }catch(SQLException se){se.printStackTrace();}
                
                // Ordering is by the last OID component, so the result follows numeric sub-id
                // order rather than database row order.
                if(childList.size()>1)
                childList=this.sort(childList);
                // An empty list is never cached, so a node with no children repeats the queries on
                // every call.
                if(childList.size()>0)
                jMibOps.cache.put(keyName,childList);
            }
            if (performance)
            {
                MibOperations.performanceLogging("getChildList()" ,"MibNode" , System.currentTimeMillis()-start);
            }
            if (debug)
            {
                MibOperations.debugLogging("getChildList()" ,"MibNode" , SnmpUtils.getString("MibNode") + " : " + this.getLabel() + " " + SnmpUtils.getString("child list") + " : " + childList);
            }
            return childList;
        }

        /**
         * Returns the  the highest common node of this and the node
         *  passed as argument.
         * @param otherNode the node that is compared with the JDBCMibNode object
          * @return MibNode the ancestor node
          */
        public MibNode getCommonAncestorWith(MibNode otherNode)
        {
            // Collects the leading OID components the two nodes share; for "1.3.6.1.2.1" and
            // ".1.3.6.1.4.1" it gathers 1, 3, 6, 1.
            Vector ancestor=new Vector();
            String id1 = this.oid;
            // The other node's numbered form has a leading dot, which StringTokenizer skips, so
            // both sides tokenize to plain components.
            String id2 = otherNode.getNumberedOIDString();
            StringTokenizer st1=new StringTokenizer(id1,".");
            StringTokenizer st2=new StringTokenizer(id2,".");
            int temp1=st1.countTokens();
            int temp2=st2.countTokens();
            int loop=0;
            // Comparison runs over the shorter OID only, and stops at the first differing
            // component.
            if(temp1<temp2)
                loop=temp1;
            else
                loop=temp2;
            String id3=null;
            for (int i=0;i<loop;i++)
            {
              id3=st1.nextToken();
              if(id3.equals(st2.nextToken()))
               ancestor.addElement(id3);
              else
               break;
            }
            // The shared prefix is resolved through a JdbcMibModule for this node's module; an
            // empty prefix, when the first components differ, is passed as an empty Vector.
            JdbcMibModule module=new JdbcMibModule(moduleName,jMibOps);
            MibNode mibNode= module.getMibNode(ancestor);
            return mibNode;
        }

        /**
         * Returns the contact info related to the macro type MODULEIDENTITY
         * @return String the contact info related to MODULEIDENTITY
         */
         @Override
        public String getContactinfo()
        {
            String contactInfo=null;
            if(macroType.equals("MODIDTY"))
            contactInfo=new JdbcModuleIdentity(moduleName,nodeName,jMibOps,oid,this.getOIDString()).getContactInfo();
            return contactInfo;
        }

        /**
         * Resolves the default value to an OID string: empty stays empty, and a value starting
         * with "." is returned unchanged.
         */
        String getDefOIDStr()
        {
            String def=this.getDefval();
            //The defval in the database can be specified as a link or as an ent-oid
            if (def.equals(""))
            	return def;
            if (def.startsWith("."))//its an ent-oid
            	return def;
    		// Otherwise the value is taken as a node name and looked up in this node's module; a
    		// hit returns that node's numbered OID, and a miss returns the name as it was.
    		MibModule module=jMibOps.getMibModule(this.moduleName);
    		if(module!=null)
    		{
    			MibNode node=module.getMibNode(def);
    			if(node!=null)
    			{
    				return node.getNumberedOIDString();
    			}
    		}
    		return def;
        }
        /**
         * Returns the default value for this node object
         * @return String the default value
         */
         @Override
        public String getDefval()
        {
            boolean performance = MibOperations.isPerformanceLog(1);
            boolean debug = MibOperations.isDebugLog(1);

            long start = 0;
            if (performance)
            {
                start =  System.currentTimeMillis();
            }
            if (debug)
            {
                MibOperations.debugLogging("getDefval()" ,"MibNode" , SnmpUtils.getString("MibNode") + " : " + this.getLabel() + " " + SnmpUtils.getString("empty argument"));
            }

            String defaultValue="";
            // Only the first call queries the table; once a row is read, later calls reuse the
            // field, including the "null" case, which then gives "" without a query.
            if(defval==null)
            {
                try {
                    queryString = "SELECT DEFVAL FROM "+tableName+"OBJECTTYPETABLE WHERE OID='"+oid+"'";
                    rs = jMibOps.executeQuery(queryString);
                     if (rs.next())
                     {
                        defval=rs.getString("DEFVAL");
                        // The literal "null" marks a missing DEFVAL; the field keeps "null" but
                        // the returned value stays "".
                        if (!(defval.equals("null")))
                        {
                            // restore the '#' and quote characters stored in substituted form
                            defval = defval.replace('\u0096','\u0023');
                            defval = defval.replace('\u00C8','\'');
                            defaultValue =defval;
                        }
                     }
                } catch (SQLException ex) {
                     ex.printStackTrace();
                }
            }
            else if(!(defval.equals("null")))
                defaultValue=defval;
            // Surrounding double quotes are removed and the unquoted form is stored back into the
            // field; a stored value "\"abc\"" is returned as abc.
            if(defval!=null)
            {
                if((defval.startsWith("\"")) && (defval.endsWith("\"")))
                {
                    defval= defval.substring(1,defval.length()-1);
                    defaultValue=defval;
                }
            }
            if (performance)
            {
                MibOperations.performanceLogging("getDefval()" ,"MibNode" , System.currentTimeMillis()-start);
            }
            if (debug)
            {
                MibOperations.debugLogging("getDefval()" ,"MibNode" , SnmpUtils.getString("MibNode") + " : " + this.getLabel() + " " + SnmpUtils.getString("Defval") + " : " + defaultValue);
            }
            // Never null: a missing row, a "null" value or a swallowed SQLException all give "".
            return defaultValue;
        }

        /**
         * Returns the description 
         * @return String the description
         */
         @Override
        public String getDescription()
        {
            boolean performance = MibOperations.isPerformanceLog(1);
            boolean debug = MibOperations.isDebugLog(1);

            long start = 0;
            if (performance)
            {
                start =  System.currentTimeMillis();
            }
            if (debug)
            {
                MibOperations.debugLogging("getDescription()" ,"MibNode" , SnmpUtils.getString("MibNode") + " : " + this.getLabel() + " " + SnmpUtils.getString("empty argument"));
            }

            String descr="";
            // MODULE-IDENTITY nodes read their description through JdbcModuleIdentity; other macro
            // types read DESCR from one of three tables chosen by macro code.
            if(macroType.equals("MODIDTY"))
            {
                JdbcModuleIdentity uModId=new JdbcModuleIdentity(moduleName,nodeName,jMibOps,oid,this.getOIDString());
                descr=uModId.getDescription();
            }
            else
            {
                // Defaults to the OBJECT-TYPE table; "AC" or "MC" switch it to the
                // capabilities/compliance table, and "OG", "NT" or "NG" to the group/notification
                // table.
                String tableType   ="OBJECTTYPETABLE";
                if(macroType.equals("AC") || macroType.equals ("MC"))
                tableType="ACMCTABLE";
                if(macroType.equals("OG") || macroType.equals ("NT") || macroType.equals("NG"))
                tableType="OGNGNTTABLE";
                try {
                    queryString="SELECT DESCR FROM "+tableName+tableType+" WHERE OID='"+oid+"'";
                    rs=jMibOps.executeQuery(queryString);
                    if(rs.next())
                    {
                        String descrVal=rs.getString("DESCR");
                        // The literal "null" leaves descr as ""; a real value gets the same
                        // character restoration that getDefval applies.
                        if(!(descrVal.equals("null")))
                        {
                            descr=descrVal.replace('\u0096','\u0023');
                            descr=descr.replace('\u00C8','\'');
                        }
                    }

                } catch (SQLException ex) {
                    ex.printStackTrace();
                }
            }

            if (performance)
            {
                MibOperations.performanceLogging("getDescription()" ,"MibNode" , System.currentTimeMillis()-start);
            }
            if (debug)
            {
                MibOperations.debugLogging("getDescription()" ,"MibNode" , SnmpUtils.getString("MibNode") + " : " + this.getLabel() + " " + SnmpUtils.getString("Description") + " : " + descr);
            }
            return descr;
        }

        /**
         * Retrieves the name of the implied node, if any, from the index clause of 
         * the node implementation.
         * @return String the implied node
         */
         @Override
        public String getImpliedNode()
        {
            boolean performance = MibOperations.isPerformanceLog(1);
            boolean debug = MibOperations.isDebugLog(1);

            long start = 0;
            if (performance)
            {
                start =  System.currentTimeMillis();
            }
            if (debug)
            {
                MibOperations.debugLogging("getImpliedNode()" ,"MibNode" , SnmpUtils.getString("MibNode") + " : " + this.getLabel() + " " + SnmpUtils.getString("empty argument"));
            }

            String impliedNode=null;
            try
            {
                // The implied index name is read from the same DEFVAL field that holds the index
                // clause.
                queryString ="SELECT DEFVAL FROM "+tableName+"OBJECTTYPETABLE WHERE OID='"+oid+"'";
                rs=jMibOps.executeQuery(queryString);
                if(rs.next())
                {
                    String temp =rs.getString("DEFVAL");
                    if(temp.indexOf("IMPLIED") != -1)
                    {
                        // Splitting on '[', ' ', ']' and ',' turns "[a, IMPLIED b],1]" into a,
                        // IMPLIED, b, 1; here k is 4 and the loop finds IMPLIED at position 1 and
                        // returns b.
                        StringTokenizer st = new StringTokenizer(temp,"[ ],");
                        int k=st.countTokens();
                        // Stopping one token early means a match is never the last token, so the
                        // nextToken call after IMPLIED always has a token to return.
                        for(int j=0;j<k-1;j++)
                        {
                            temp =st.nextToken();
                            if(temp.equals("IMPLIED"))
                            {
                                impliedNode =st.nextToken();
                                break;
                            }
                        }
                    }
                }
            }catch(SQLException e){e.printStackTrace();}
            if (performance)
            {
                MibOperations.performanceLogging("getImpliedNode()" ,"MibNode" , System.currentTimeMillis()-start);
            }
            if (debug)
            {
                MibOperations.debugLogging("getImpliedNode()" ,"MibNode" , SnmpUtils.getString("MibNode") + " : " + this.getLabel() + " " + SnmpUtils.getString("Implied node") + " : " + impliedNode);
            }
            // Null when DEFVAL lacks IMPLIED, when there is no row, or after a swallowed
            // SQLException.
            return impliedNode;
        }

        /**
         * Returns the imported module name
         * @return String the module name
         */
         @Override
        public String getImportedModuleName()
        {
            boolean performance = MibOperations.isPerformanceLog(1);
            boolean debug = MibOperations.isDebugLog(1);

            long start = 0;
            if (performance)
            {
                start =  System.currentTimeMillis();
            }
            if (debug)
            {
                MibOperations.debugLogging("getImportedModuleName()" ,"MibNode" , SnmpUtils.getString("MibNode") + " : " + this.getLabel() + " " + SnmpUtils.getString("empty argument"));
            }

            // This local shadows the moduleName field; the field is not changed here.
            String moduleName=null;
            try{
                // Finds a module recorded as importing this node's name, with the name matched
                // between '|' characters; only the first row is used, and null means none was
                // found or the query failed.
                queryString="SELECT DEPENDANTMODULENAME  FROM "+tableName+"DEPENDANCYTABLE WHERE IMPORTEDNODES LIKE '%|"+nodeName+"|%'";
                rs=jMibOps.executeQuery(queryString);
                if(rs.next())
                moduleName=rs.getString("DEPENDANTMODULENAME");
            }catch(SQLException e){}
            if (performance)
            {
                MibOperations.performanceLogging("getImportedModuleName()" ,"MibNode" , System.currentTimeMillis()-start);
            }
            if (debug)
            {
                MibOperations.debugLogging("getImportedModuleName()" ,"MibNode" , SnmpUtils.getString("MibNode") + " : " + this.getLabel() + " " + SnmpUtils.getString("getImportedModuleName") + " : " + moduleName);
            }
            return moduleName;
        }

        /**
         * Returns the names of the index clause in this node implementation
         * @return Vector the index names
         */
         @Override
        public Vector getIndexNames()
        {
            boolean performance = MibOperations.isPerformanceLog(1);
            boolean debug = MibOperations.isDebugLog(1);

            long start = 0;
            if (performance)
            {
                start =  System.currentTimeMillis();
            }
            if (debug)
            {
                MibOperations.debugLogging("getIndexNames()" ,"MibNode" , SnmpUtils.getString("MibNode") + " : " + this.getLabel() + " " + SnmpUtils.getString("empty argument"));
            }

            Vector indexName=null;
            String value    =null;
            String indexMod =null;
            MibNode mibNode=null;
            // Only "OTR" (table row) nodes carry an index clause; every other macro type returns
            // null.
            if(macroType.equals("OTR"))
            {
                try {
                    queryString="SELECT DEFVAL FROM "+tableName+"OBJECTTYPETABLE WHERE OID='"+oid+"'";
                    rs =jMibOps.executeQuery(queryString);
                    if(rs.next())
                    {
                        indexName=new Vector();
                        value=rs.getString("DEFVAL");
                        int length=value.length();
                        // For a value such as "[a, IMPLIED b],1]", substring(1, length-3) keeps
                        // "a, IMPLIED b]", whose tokens are a, IMPLIED, b, while charAt(length-2)
                        // reads the flag '1'.
                        StringTokenizer st=new StringTokenizer(value.substring(1,length-3),"[, ]");
                        // Flag '1' is a plain INDEX list: every token is kept except the IMPLIED
                        // keyword, giving [a, b] in the example.
                        if (value.charAt(length-2) =='1')
                        {
                            while(st.hasMoreTokens())
                            {
                                indexMod=st.nextToken();
                                if(!indexMod.equals("IMPLIED"))
                                indexName.addElement(indexMod);
                            }
                        }
                        else if (value.charAt(length-2)=='2')
                        {
                            // Flag '2' is an AUGMENTS clause: the first token names the augmented
                            // row, and that row's own index names are returned, which may trigger
                            // a further lookup if it also augments.
                            if(st.hasMoreTokens())
                            value=st.nextToken();
                            mibNode=getAugmentNode(this.moduleName,value,jMibOps);
                            if(mibNode!=null)
                            indexName=mibNode.getIndexNames();
                        }
                    }
                } catch (SQLException ex) {
                    ex.printStackTrace();
                }
                // An empty list is reported as null, so callers such as isTableColumn can treat
                // non-null as "has an index".
                if(indexName!=null && indexName.size()==0)
                indexName=null;
            }
            if (performance)
            {
                MibOperations.performanceLogging("getIndexNames()" ,"MibNode" , System.currentTimeMillis()-start);
            }
            if (debug)
            {
                MibOperations.debugLogging("getIndexNames()" ,"MibNode" , SnmpUtils.getString("MibNode") + " : " + this.getLabel() + " " + SnmpUtils.getString("The index names") + " : " + indexName);
            }
            return indexName;
        }

        /**
         * Returns the true, if this object node is augmented else false
         * @return boolean the true if augmented
         */
        public boolean getIsAugmented()
        {
            boolean performance = MibOperations.isPerformanceLog(1);
            boolean debug = MibOperations.isDebugLog(1);

            long start = 0;
            if (performance)
            {
                start =  System.currentTimeMillis();
            }
            if (debug)
            {
                MibOperations.debugLogging("getIsAugmented()" ,"MibNode" , SnmpUtils.getString("MibNode") + " : " + this.getLabel() + " " + SnmpUtils.getString("empty argument"));
            }

            boolean augmented=false;
            try {
                if (macroType.equals("OTR"))
                {
                    queryString ="SELECT DEFVAL FROM "+tableName+"OBJECTTYPETABLE WHERE OID='"+oid+"'";
                    rs=jMibOps.executeQuery(queryString);
                    if(rs.next())
                    {
                        String syntaxvalue=rs.getString("DEFVAL");
                        // Uses the same flag position as getIndexNames: '2' at length-2, as in
                        // "[rowA],2]", means the row augments another.
                        if (syntaxvalue.charAt(syntaxvalue.length()-2)=='2')
                            augmented=true;
                    }
                }
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
            if (performance)
            {
                MibOperations.performanceLogging("getIsAugmented()" ,"MibNode" , System.currentTimeMillis()-start);
            }
            if (debug)
            {
                MibOperations.debugLogging("getIsAugmented()" ,"MibNode" , SnmpUtils.getString("MibNode") + " : " + this.getLabel() + " " + SnmpUtils.getString("is Augmented") + " : " + augmented);
            }
            return augmented;
        }

        /**
         * Returns the name of the object node
         * @return String the object node name
         */
         @Override
        public String getLabel()
        {
            // Plain accessor: returns nodeName as given to the constructor, with no query;
            // toString returns the same value.
            return nodeName;
        }

        /**
         * Returns the last updated date-time string of this object node from
         * the LAST-UPDATED clause of the MODULE-IDENTITY.
         * @return String the last updated time and date-time
         */
         @Override
        public String getLastupdated()
        {
            String lastUpdated=null;
            if(macroType.equals("MODIDTY"))
            lastUpdated =new JdbcModuleIdentity(moduleName,nodeName,jMibOps,oid,this.getOIDString()).getLastUpdated();
            return lastUpdated ;
        }

        /**
         * Returns the macro type of this object node
         * @return String the macro type
         */
        public String getMacroType()
        {
            // Translates the stored short code (for example "OTR") through jMibOps.macroTable; an
            // unknown code gives null.
            return (String)jMibOps.macroTable.get(macroType);
        }

        /**
         * Returns the module compliance Object for this MC Node else an empty vector.
         * @return Vector the vector containing module compliance objects
         */
         @Override
        public Vector getModuleCompliance()
        {
            Vector mcVector=new Vector();
            // Holds exactly one compliance object for an "MC" node and is empty otherwise; no
            // query is made here.
            if(macroType.equals("MC"))
            mcVector.addElement(new JdbcMibModuleCompliance(moduleName,nodeName,oid,jMibOps));
            return mcVector;
        }

        /**
         * Returns the  module name of the node
         * @return String the module name
         */
        public String getModuleName()
        {
            return moduleName ;
        }

        /**
         * Returns the notifications if node is of macro type Notification group.
         * @return String the notifications names
         */
         @Override
        public String getNotificationsNames()
        {
            String notificationName=null;
            // Only "NG" nodes return names, delegated to JdbcNotificationGroup; all others get
            // null.
            if(macroType.equals("NG"))
            {
                JdbcNotificationGroup uNotifyGrp=new JdbcNotificationGroup(moduleName,nodeName,oid,this.getOIDString(),jMibOps);
                return uNotifyGrp.getNotificationNames();
            }
            return notificationName;
            }

        /**
         * Returns the Numbered Object Identifier String that is unique to this 
         * object. This method return a OID String of format like 
         * ".1.3.6.1.2".
         * @return String the Object Identifier
         */
         @Override
        public String getNumberedOIDString()
        {
            boolean performance = MibOperations.isPerformanceLog(1);
            boolean debug = MibOperations.isDebugLog(1);

            long start = 0;
            if (performance)
            {
                start =  System.currentTimeMillis();
            }
            if (debug)
            {
                MibOperations.debugLogging("getNumberedOIDString()" ,"MibNode" , SnmpUtils.getString("MibNode") + " : " + this.getLabel() + " " + SnmpUtils.getString("empty argument"));
            }

            StringTokenizer st=new StringTokenizer(oid,".");
            String oidTag="";
            while(st.hasMoreTokens())
            {
                // Narrowing to int and masking with 0xFFFFFFFF keeps 32-bit unsigned values
                // intact: "4294967295" becomes int -1 and is masked back to 4294967295.
                long l=new Long(st.nextToken()).intValue()& 0xFFFFFFFFl;
                oidTag=oidTag+"."+l;
            }
            if (performance)
            {
                MibOperations.performanceLogging("getNumberedOIDString()" ,"MibNode" , System.currentTimeMillis()-start);
            }
            if (debug)
            {
                MibOperations.debugLogging("getNumberedOIDString()" ,"MibNode" , SnmpUtils.getString("MibNode") + " : " + this.getLabel() + " " + SnmpUtils.getString("toTagString") + " : " + oidTag);
            }
            return oidTag;
        }

        /**
         * Returns the unique object identifier information as an integer array.
         * @return int[] the Object Identifier
         */
         @Override
        public int[] getOID()
        {
            String stringOID=null;
            stringOID = this.getNumberedOIDString();
            StringTokenizer st = new StringTokenizer(stringOID,".");
            // The array has one slot per component of the numbered form.
            int[] intOID=new int[st.countTokens()];
            int i=0;
            String temp=null;
            while(st.hasMoreTokens())
            {
                temp  =st.nextToken();
                // intValue stores each component as a 32-bit int, so an unsigned component above
                // 2147483647 appears negative; 4294967295 is stored as -1.
                intOID[i++]=new Long(temp).intValue();
            }
            return intOID ;
        }


        /**
         * Returns the unique object identifier String as an OIDVector.
         * @return Vector the Object Identifier vector
         */
         @Override
        public Vector getOIDVector()
        {
            Vector oidVector=new Vector();
            // Components come from getOIDString, split on spaces and dots, and are kept as
            // strings.
            StringTokenizer st=new StringTokenizer(this.getOIDString()," .");
            while(st.hasMoreTokens())
            oidVector.addElement(st.nextToken());
            return oidVector;
        }

         /**
         * Returns the unique object identifier String as an OIDVectorIntegers.
         * @return Vector the Object Identifier vector
         */
         @Override
        public Vector getOIDVectorIds()
         {
           Vector oidVectorIds = new Vector();
           // Unlike getOIDVector, this splits the raw numeric oid and boxes each part as an
           // Integer; a component outside the int range throws NumberFormatException.
           StringTokenizer st = new java.util.StringTokenizer(oid, " .");
           while(st.hasMoreTokens())
           oidVectorIds.addElement(new Integer(st.nextToken()));
           return oidVectorIds;
         }

        /**
         * Returns the names of the objects in OBJECTS Clause of the Object Group
         * @return String the object names
         */
         @Override
        public String getObjectNames()
        {
            String stringName=null;
            // Null when the node is neither "OG" nor "NT" or has no objects.
            Vector objects=this.getObjects();
            if(objects==null || objects.isEmpty())
            return stringName;
            else
            {
                stringName="";
                // Vector.toString gives "[a, b]"; splitting on '[', ',' and ']' yields "a" and "
                // b", each followed by a comma, so the text is "a, b," before the cut.
                StringTokenizer st=new StringTokenizer(objects.toString(),"[,]");
                while(st.hasMoreElements())
                stringName+=(String)st.nextElement()+",";
            }
            // Drops the trailing comma, turning "a, b," into "a, b".
            stringName=stringName.substring(0,stringName.length()-1);
            return stringName;
        }

        /**
         * Returns the objects in the OBJECTS Clause of the Object Group or Notification Type
         * @return Vector the object names vector
         */
         @Override
        public Vector getObjects()
        {
            Vector groupObjects=null;
            // "OG" nodes read their OBJECTS through JdbcObjectGroup and "NT" nodes through
            // JdbcNotificationType; other macro types return null.
            if(macroType.equals("OG"))
            groupObjects=new JdbcObjectGroup(moduleName,nodeName,oid,this.getOIDString(),jMibOps).getObjects();
            else if(macroType.equals("NT"))
            groupObjects=new JdbcNotificationType(moduleName,nodeName,oid,this.getOIDString(),jMibOps).getObjects();
            return groupObjects;
        }

        /**
         * Returns the organization related to the macro type MODULEIDENTITY
         * @return String the organization related to MODULEIDENTITY
         */
         @Override
        public String getOrganization()
        {
            String organize=null;
            if(macroType.equals("MODIDTY"))
            organize=new JdbcModuleIdentity(moduleName,nodeName,jMibOps,oid,this.getOIDString()).getOrganization();
            return organize;
        }

        /**
         * Returns the parent node 
         * @return MibNode the parent node
         */
         @Override
        public MibNode getParent()
        {
            boolean performance = MibOperations.isPerformanceLog(1);
            boolean debug = MibOperations.isDebugLog(1);

            long start = 0;
            if (performance)
            {
                start =  System.currentTimeMillis();
            }
            if (debug)
            {
                MibOperations.debugLogging("getParent()" ,"MibNode" , SnmpUtils.getString("MibNode") + " : " + this.getLabel() + " " + SnmpUtils.getString("empty argument"));
            }

            JdbcMibNode parent =null;
            String oidTemp =oid;
            try {
                // The parent OID drops the last component, so "1.3.6.1.2.1" gives "1.3.6.1.2";
                // only SQLException is caught around this.
                oidTemp =oid.substring(0,oidTemp.lastIndexOf("."));
                queryString ="SELECT NODENAME,MACROTYPE FROM "+tableName+"NODETABLE WHERE OID='"+oidTemp+"'";
                rs=jMibOps.executeQuery(queryString);
                if(rs.next())
                {
                    parent=new JdbcMibNode(moduleName,rs.getString("NODENAME"),oidTemp,rs.getString("MACROTYPE"),jMibOps);
                }
                else
                {
                    // With no row in this module's node table, the standard-node map (keyed by
                    // OID) supplies the name, and the parent gets macro code "OID" under this
                    // node's module name.
                    if(jMibOps.stdNode.containsKey(oidTemp))
                    {
                        parent=new JdbcMibNode(moduleName,(String)jMibOps.stdNode.get(oidTemp),oidTemp,"OID",jMibOps);
                    }
                }
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
            if (performance)
            {
                MibOperations.performanceLogging("getParent()" ,"MibNode" , System.currentTimeMillis()-start);
            }
            if (debug)
            {
                MibOperations.debugLogging("getParent()" ,"MibNode" , SnmpUtils.getString("MibNode") + " : " + this.getLabel() + " " + SnmpUtils.getString("Parent") + " : " + parent);
            }
            return parent;
        }

        /**
         * Returns the product release version related to Object that is of AGENT-CAPABILITIES or MODULE-COMPLIANCE.
         * @return String the product release version 
         */
         @Override
        public String getProductrelease()
        {
            boolean performance = MibOperations.isPerformanceLog(1);
            boolean debug = MibOperations.isDebugLog(1);

            long start = 0;
            if (performance)
            {
                start =  System.currentTimeMillis();
            }
            if (debug)
            {
                MibOperations.debugLogging("getProductrelease()" ,"MibNode" , SnmpUtils.getString("MibNode") + " : " + this.getLabel() + " " + SnmpUtils.getString("empty argument"));
            }

            String productRelease=null;
            try {
                // Reads PDTREL from the capabilities/compliance table for every macro type; a node
                // with no row there gets null.
                queryString ="SELECT PDTREL FROM "+tableName+"ACMCTABLE WHERE OID='"+oid+"'";
                rs=jMibOps.executeQuery(queryString);
                if(rs.next())
                productRelease =rs.getString("PDTREL");
            } catch (SQLException ex) {
                ex.printStackTrace();
            }
            if (performance)
            {
                MibOperations.performanceLogging("getProductrelease()" ,"MibNode" , System.currentTimeMillis()-start);
            }
            if (debug)
            {
                MibOperations.debugLogging("getProductrelease()" ,"MibNode" , SnmpUtils.getString("MibNode") + " : " + this.getLabel() + " " + SnmpUtils.getString("Product release") + " : " + productRelease);
            }
            return productRelease;
        }

        /**
         * Returns the REFERENCE clause of this object node
         * @return String the reference, or an empty string if there is none
         */
         @Override
        public String getReference()
        {
            boolean performance = MibOperations.isPerformanceLog(1);
            boolean debug = MibOperations.isDebugLog(1);

            long start = 0;
            if (performance)
            {
                start =  System.currentTimeMillis();
            }
            if (debug)
            {
                MibOperations.debugLogging("getReference()" ,"MibNode" , SnmpUtils.getString("MibNode") + " : " + this.getLabel() + " " + SnmpUtils.getString("empty argument"));
            }

            String reference="";
            try{
                // AGENT-CAPABILITIES and MODULE-COMPLIANCE nodes keep REF in their own table;
                // every other macro type is looked up in the OBJECT-TYPE table.
                if(macroType.equals("AC") || macroType.equals("MC"))
                queryString = "SELECT REF FROM "+tableName+"ACMCTABLE WHERE OID='"+oid+"'";
                else
                queryString="SELECT REF FROM "+tableName+"OBJECTTYPETABLE WHERE OID='"+oid+"'";
                rs=jMibOps.executeQuery(queryString);
                if(rs.next())
                {
                    reference=rs.getString("REF");
                    // A SQL NULL and the literal "null" both become "", so callers get an empty
                    // string rather than null when there is no reference.
                    if(reference==null || reference.equals("null"))
                    {
                        reference="";
                    }
                }
            }catch(SQLException e){e.printStackTrace();}
            if (performance)
            {
                MibOperations.performanceLogging("getReference()" ,"MibNode" , System.currentTimeMillis()-start);
            }
            if (debug)
            {
                MibOperations.debugLogging("getReference()" ,"MibNode" , SnmpUtils.getString("MibNode") + " : " + this.getLabel() + " " + SnmpUtils.getString("Reference") + " : " + reference);
            }
            return reference;
        }

        /**
         * Returns the one-line revision descriptions related to the macro type MODULEIDENTITY
         * in a String format separated by "," [comma].
         * @return String the one-line revision descriptions
         */
         @Override
        public String getRevdescription()
        {
            String temp="";
            if(macroType.equals("MODIDTY"))
            {
                // Each revision description is followed by ", ", and the final pair of characters
                // is cut off below.
                Enumeration e1=new JdbcModuleIdentity(moduleName,nodeName,jMibOps,oid,this.getOIDString()).getRevisionItems().elements();
                while(e1.hasMoreElements())
                temp+=(String)e1.nextElement()+", ";
            }
            else
            {
                return null;
            }

            String des;
            // For descriptions "x" and "y" the text is "x, y, " and the cut leaves "x, y"; with no
            // revisions the method returns null, not "".
            if(!(temp.equals("")))
            des=temp.substring(0,temp.length()-2);
            else des=null;
            return des;
        }

        /**
         * Returns the UTC date-time strings related to the REVISION in MODULEIDENTITY
         * in a String format separated by "," [comma].
         * @return String the UTC date-time strings
         */
         @Override
        public String getRevision()
        {
             String temp="";
             if(macroType.equals("MODIDTY"))
             {
                 // Works like getRevdescription but enumerates the keys of the revision items,
                 // which the javadoc describes as the date-time strings.
                 Enumeration e1=new JdbcModuleIdentity(moduleName,nodeName,jMibOps,oid,this.getOIDString()).getRevisionItems().keys();
                 while(e1.hasMoreElements())
                 temp+=(String)e1.nextElement()+", ";
             }
             else
                 return null;

             String rev;
             // With no revisions the result is null, as it is for any node that is not "MODIDTY".
             if(!(temp.equals("")))
                 rev=temp.substring(0,temp.length()-2);
             else rev=null;
             return  rev;
        }

        /**
         * Returns the one-line revision descriptions related to the macro type MODULEIDENTITY
         * of all the REVSION items.
         * @return Vector the one-line revision descriptions
         */
         @Override
        public Vector getRevisionDescriptions()
        {
            // Null for any node that is not "MODIDTY"; a MODULE-IDENTITY node with no revisions
            // gets an empty Vector instead.
            Vector vRev=null;
            if(macroType.equals("MODIDTY"))
            {
                Enumeration e=new JdbcModuleIdentity(moduleName,nodeName,jMibOps,oid,this.getOIDString()).getRevisionItems().elements();
                vRev=new Vector();
                while(e.hasMoreElements())
                vRev.addElement((String)e.nextElement());
            }
            return vRev;
        }

        /**
         * Returns the UTC date-time strings related to the REVISION in MODULEIDENTITY 
         * related to the REVSION items.
         * @return Vector the UTC date-time strings
         */
         @Override
        public Vector getRevisions()
        {
            // Null for any node that is not "MODIDTY"; a MODULE-IDENTITY node with no revisions
            // gets an empty Vector instead.
            Vector vRev=null;
            if(macroType.equals("MODIDTY"))
            {
                Enumeration e=new JdbcModuleIdentity(moduleName,nodeName,jMibOps,oid,this.getOIDString()).getRevisionItems().keys();
                vRev=new Vector();
                while(e.hasMoreElements())
                vRev.addElement((String)e.nextElement());
            }
            return vRev;
        }

        /**
         * Returns the row name of this object node 
         * @return String the row name of the object index
         */
         @Override
        public String getRowName()
        {
            boolean performance = MibOperations.isPerformanceLog(1);
            boolean debug = MibOperations.isDebugLog(1);

            long start = 0;
            if (performance)
            {
                start =  System.currentTimeMillis();
            }
            if (debug)
            {
                MibOperations.debugLogging("getRowName()" ,"MibNode" , SnmpUtils.getString("MibNode") + " : " + this.getLabel() + " " + SnmpUtils.getString("empty argument"));
            }

            String rowNode=null;
            try{
                // For an "OTR" row the SYNT column holds the row's name, which is returned as
                // stored, including a literal "null".
                if(macroType.equals("OTR"))
                {
                    queryString ="SELECT SYNT FROM "+tableName+"OBJECTTYPETABLE WHERE OID='"+oid+"'";
                    rs=jMibOps.executeQuery(queryString);
                    if(rs.next())
                    {
                        rowNode=rs.getString("SYNT");
                    }
                }
            }catch(SQLException e){e.printStackTrace();}
            if (performance)
            {
                MibOperations.performanceLogging("getRowName()" ,"MibNode" , System.currentTimeMillis()-start);
            }
            if (debug)
            {
                MibOperations.debugLogging("getRowName()" ,"MibNode" , SnmpUtils.getString("MibNode") + " : " + this.getLabel() + " " + SnmpUtils.getString("Row Name") + " : " + rowNode);
            }
            return rowNode;
        }

        /**
         * Returns the implementation status of the MIB object or the module
         * @return String the implementation status
         */
         @Override
        public String getStatus()
        {
            boolean performance = MibOperations.isPerformanceLog(1);
            boolean debug = MibOperations.isDebugLog(1);

            long start = 0;
            if (performance)
            {
                start =  System.currentTimeMillis();
            }
            if (debug)
            {
                MibOperations.debugLogging("getStatus()" ,"MibNode" , SnmpUtils.getString("MibNode") + " : " + this.getLabel() + " " + SnmpUtils.getString("empty argument"));
            }

            String status=null;
            try{
                // This local shadows the field of the same name, which is why the query below
                // combines this.tableName (the module prefix) with the local suffix.
                String tableName   ="OBJECTTYPETABLE";
                if(macroType.equals("AC") || macroType.equals ("MC"))
                tableName="ACMCTABLE ";
                if(macroType.equals("OG") || macroType.equals ("NT") || macroType.equals("NG"))
                tableName="OGNGNTTABLE";
                queryString="SELECT STAT FROM "+this.tableName+tableName+"  WHERE OID='"+oid+"'";
                rs=jMibOps.executeQuery(queryString);
                // Null when no row matches in the chosen table or the query fails.
                if(rs.next())
                status=rs.getString("STAT");
            }catch(SQLException e){e.printStackTrace();}
            if (performance)
            {
                MibOperations.performanceLogging("getStatus()" ,"MibNode" , System.currentTimeMillis()-start);
            }
            if (debug)
            {
                MibOperations.debugLogging("getStatus()" ,"MibNode" , SnmpUtils.getString("MibNode") + " : " + this.getLabel() + " " + SnmpUtils.getString("Status") + " : " + status);
            }
            return status;
        }

        /**
         * Appends to childList the direct children of this OID found in jMibOps.stdNode, which
         * maps OID strings to node names, and returns the same Vector.
         */
        Vector getStdNode(Vector childList)
        {
          // Children are looked up only when this node's own OID is itself a standard node;
          // otherwise childList comes back unchanged.
          String oidTemp=(String)jMibOps.stdNode.get(oid);
          StringTokenizer st=new StringTokenizer(oid,".");
          int count=st.countTokens();
          String tempOID=null;
          if(oidTemp!=null)
          {
            for(Enumeration e=jMibOps.stdNode.keys();e.hasMoreElements();)
            {
              tempOID=(String)e.nextElement();
              if(tempOID.startsWith(oid))
              {
                st=new StringTokenizer(tempOID,".");
                if(st.countTokens()==count+1)
                childList.addElement(new JdbcMibNode(moduleName,(String)jMibOps.stdNode.get(tempOID),tempOID,"OID",jMibOps));
              }
            }
          }
         return childList;
        }

        /**
         * Returns the lastnumeric sub id of the node Object Identifier 
         * @return long the sub id
         */
        public long  getSubID()
        {
         // The text after the last dot is parsed as a long, so "1.3.6.1.4" gives 4; an oid with no
         // dot is parsed whole.
         String subIdTemp= oid.substring(oid.lastIndexOf(".")+1,oid.length());
         Long id=new Long(subIdTemp);
         return id.longValue();
        }

        /**
         *Returns the lastnumeric sub id of the node Object Identifier 
         *@return int the Sub id of the OID
         */
        public int getSubid()
        {
         // Same parse as getSubID but narrowed to int, so a component above 2147483647 wraps to a
         // negative value.
         String subIdTemp= oid.substring(oid.lastIndexOf(".")+1,oid.length());
         Long id=new Long(subIdTemp);
         return id.intValue();
        }

        /**
         * Returns the Syntax Object of this node 
         * @return LeafSyntax the Syntax Object of this node
         */
         @Override
        public LeafSyntax getSyntax()
        {
            boolean performance = MibOperations.isPerformanceLog(1);
            boolean debug = MibOperations.isDebugLog(1);

            long start = 0;
            if (performance)
            {
                start =  System.currentTimeMillis();
            }
            if (debug)
            {
                MibOperations.debugLogging("getSyntax()" ,"MibNode" , SnmpUtils.getString("MibNode") + " : " + this.getLabel() + " " + SnmpUtils.getString("empty argument"));
            }

            LeafSyntax syntax =null;
            String syntaxValue ="";
            String  q          ="";
            // Table ("OTT") and row ("OTR") nodes never get a syntax object, which makes isLeaf
            // false for them.
            if(!macroType.equals("OTT") && !macroType.equals("OTR"))
            {
                try {
                    q="SELECT SYNT FROM "+tableName+"OBJECTTYPETABLE WHERE OID ='"+oid+"'";
                    rs =jMibOps.executeQuery(q);
                    if(rs.next())
                    {
                        syntaxValue=rs.getString("SYNT");
                        // The literal "null" in SYNT leaves syntax null, so nodes without a SYNTAX
                        // clause are not leaves either.
                        if(!(syntaxValue.equals("null")))
                        {
                            q="SELECT MODULETCNAME FROM "+tableName+"TCTABLE WHERE MODULETCNAME='"+syntaxValue+"'";
                            // A syntax name found in the module's textual-convention table becomes
                            // a JdbcMibTC; anything else is read as a plain JdbcLeafSyntax keyed
                            // by this node's OID.
                            if(jMibOps.executeQuery(q).next())
                            syntax=new JdbcMibTC(moduleName,syntaxValue,jMibOps);
                            else
                            syntax=new JdbcLeafSyntax(moduleName,oid,jMibOps);
                        }
                    }
                } catch (SQLException ex) {
                    ex.printStackTrace();
                }
            }
            if (performance)
            {
                MibOperations.performanceLogging("getSyntax()" ,"MibNode" , System.currentTimeMillis()-start);
            }
            if (debug)
            {
                MibOperations.debugLogging("getSyntax()" ,"MibNode" , SnmpUtils.getString("MibNode") + " : " + this.getLabel() + " " + SnmpUtils.getString("Syntax") + " : " + syntax);
            }
            return syntax;
        }


        /**
         *Returns all the Table items information. This return SEQUENCE
         *items information of the OBJECT-TYPE table
         *Object 
         * @return Vector the table items information
         */
         @Override
        public Vector getTableItems()
        {
            boolean performance = MibOperations.isPerformanceLog(1);
            boolean debug = MibOperations.isDebugLog(1);

            long start = 0;
            if (performance)
            {
                start =  System.currentTimeMillis();
            }
            if (debug)
            {
                MibOperations.debugLogging("getTableItems()" ,"MibNode" , SnmpUtils.getString("MibNode") + " : " + this.getLabel() + " " + SnmpUtils.getString("empty argument"));
            }

            Vector tableItems=null;
            // Only "OTT" table nodes carry SEQUENCE items; every other macro type returns null.
            if(macroType.equals("OTT"))
            {
                // The sequence name is read here and read again inside the query below, so each
                // call runs two SYNT lookups before the SEQTABLE query.
                String val =this.getTableSequence();
                try {
                    if(val!=null)
                    {
                        queryString="SELECT SEQVAL FROM "+tableName+"SEQTABLE WHERE SEQID='"+getTableSequence()+"'";
                        rs =jMibOps.executeQuery(queryString);
                        if(rs.next())
                        {
                            tableItems=new Vector();
                            // SEQVAL holds '|'-separated items and only the part before each '+'
                            // is kept: "a+X|b+Y" gives [a, b].
                            StringTokenizer st=new StringTokenizer(rs.getString("SEQVAL"),"|");
                            while(st.hasMoreTokens())
                            {
                                String ind=st.nextToken();
                                tableItems.addElement((String)ind.substring(0,ind.indexOf("+")));
                            }
                        }
                    }
                } catch (SQLException ex) {
                    ex.printStackTrace();
                }
            }
            if (performance)
            {
                MibOperations.performanceLogging("getTableItems()" ,"MibNode" , System.currentTimeMillis()-start);
            }
            if (debug)
            {
                MibOperations.debugLogging("getTableItems()" ,"MibNode" , SnmpUtils.getString("MibNode") + " : " + this.getLabel() + " " + SnmpUtils.getString("The table items") + " : " + tableItems);
            }
            return tableItems;
        }

        /**
         *Returns the OBJECT-TYPE table sequence
         * @return String the OBJECT-TYPE table sequence
         */
         @Override
        public String getTableSequence()
        {
            boolean performance = MibOperations.isPerformanceLog(1);
            boolean debug = MibOperations.isDebugLog(1);

            long start = 0;
            if (performance)
            {
                start =  System.currentTimeMillis();
            }
            if (debug)
            {
                MibOperations.debugLogging("getTableSequence()" ,"MibNode" , SnmpUtils.getString("MibNode") + " : " + this.getLabel() + " " + SnmpUtils.getString("empty argument"));
            }

            String sequence=null;
            try{
                if(macroType.equals("OTT"))
                {
                    queryString="SELECT SYNT FROM "+tableName+"OBJECTTYPETABLE WHERE OID='"+oid+"'";
                    rs =jMibOps.executeQuery(queryString);
                    if(rs.next())
                    sequence=rs.getString("SYNT");
                }
            }catch(SQLException e){e.printStackTrace();}
            if (performance)
            {
                MibOperations.performanceLogging("getTableSequence()" ,"MibNode" , System.currentTimeMillis()-start);
            }
            if (debug)
            {
                MibOperations.debugLogging("getTableSequence()" ,"MibNode" , SnmpUtils.getString("MibNode") + " : " + this.getLabel() + " " + SnmpUtils.getString("Table sequence") + " : " + sequence);
            }
            return sequence;
        }

        /**
         * Returns the units related to the object in OBJECT-TYPE
         * @return String the units
         */
         @Override
        public String getUnits()
        {
            boolean performance = MibOperations.isPerformanceLog(1);
            boolean debug = MibOperations.isDebugLog(1);

            long start = 0;
            if (performance)
            {
                start =  System.currentTimeMillis();
            }
            if (debug)
            {
                MibOperations.debugLogging("getUnits()" ,"MibNode" , SnmpUtils.getString("MibNode") + " : " + this.getLabel() + " " + SnmpUtils.getString("empty argument"));
            }

            String unitVal="";
            try {
                queryString="SELECT UNITVAL FROM "+tableName+"UNITTABLE WHERE  OID='"+oid+"'";
                rs=jMibOps.executeQuery(queryString);
                if(rs.next())
                unitVal =rs.getString("UNITVAL");
            } catch (SQLException ex)   {
                ex.printStackTrace();
            }
            if (performance)
            {
                MibOperations.performanceLogging("getUnits()" ,"MibNode" , System.currentTimeMillis()-start);
            }
            if (debug)
            {
                MibOperations.debugLogging("getUnits()" ,"MibNode" , SnmpUtils.getString("MibNode") + " : " + this.getLabel() + " " + SnmpUtils.getString("Units") + " : " + unitVal);
            }
            return unitVal;
        }
        
        public boolean isAncestorOf(JdbcMibNode otherNode){
        	return (otherNode.oid + ".").startsWith(this.oid + ".");
        }
        public boolean isDescendentOf(JdbcMibNode otherNode){
        	// Mirror of isAncestorOf with the two OIDs swapped, using the same trailing-dot
        	// comparison.
        	return (this.oid + ".").startsWith(otherNode.oid + ".");
        }

        /**
         * Returns true, if the implied node is referred otherwise false
         * @return boolean true if implied node is referred
         */
        public boolean isImplied()
        {
            boolean performance = MibOperations.isPerformanceLog(1);
            boolean debug = MibOperations.isDebugLog(1);

            long start = 0;
            if (performance)
            {
                start =  System.currentTimeMillis();
            }
            if (debug)
            {
                MibOperations.debugLogging("isImplied()" ,"MibNode" , SnmpUtils.getString("MibNode") + " : " + this.getLabel() + " " + SnmpUtils.getString("empty argument"));
            }

            boolean implied=false;
            try {
                queryString ="SELECT DEFVAL FROM "+tableName+"OBJECTTYPETABLE WHERE OID='"+oid+"'";
                rs =jMibOps.executeQuery(queryString);
                // Any occurrence of IMPLIED in DEFVAL sets the flag; getImpliedNode extracts the
                // name that follows it.
                if(rs.next() && (rs.getString("DEFVAL").indexOf("IMPLIED")!=-1))
                implied=true;
            } catch (SQLException ex) {ex.printStackTrace();}
            if (performance)
            {
                MibOperations.performanceLogging("isImplied()" ,"MibNode" , System.currentTimeMillis()-start);
            }
            if (debug)
            {
                MibOperations.debugLogging("isImplied()" ,"MibNode" , SnmpUtils.getString("MibNode") + " : " + this.getLabel() + " " + SnmpUtils.getString("isImplied") + " : " + implied);
            }
            return implied;
        }

        /**
         * Returns true, if the MibNode is imported node otherwise false.
         * @return boolean true if imported node
         */
        public boolean isImportedNode()
        {
            boolean performance = MibOperations.isPerformanceLog(1);
            boolean debug = MibOperations.isDebugLog(1);

            long start = 0;
            if (performance)
            {
                start =  System.currentTimeMillis();
            }
            if (debug)
            {
                MibOperations.debugLogging("isImportedNode()" ,"MibNode" , SnmpUtils.getString("MibNode") + " : " + this.getLabel() + " " + SnmpUtils.getString("empty argument"));
            }

            boolean isImportedNode=false;
            try{
                queryString="SELECT DEPENDANTMODULENAME  FROM "+tableName+"DEPENDANCYTABLE WHERE IMPORTEDNODES LIKE '%|"+nodeName+"|%'";
                rs=jMibOps.executeQuery(queryString);
                // True as soon as any module is recorded as importing this node's name between '|'
                // characters; no row or a failed query gives false.
                if(rs.next())
                isImportedNode=true;
                }catch(SQLException e){}
                if (performance)
                {
                    MibOperations.performanceLogging("isImportedNode()" ,"MibNode" , System.currentTimeMillis()-start);
                }
                if (debug)
                {
                    MibOperations.debugLogging("isImportedNode()" ,"MibNode" , SnmpUtils.getString("MibNode") + " : " + this.getLabel() + " " + SnmpUtils.getString("isImportedNode") + " : " + isImportedNode);
                }
                return isImportedNode;
        }

         /**
         * Whether the given name is present in the table items of this node or not.
         * @param tableItem the name of the table item
         * @return boolean true if present false otherwise
         */
        public boolean isInCurrentTable(String tableItem)
        {
            // getTableItems is called twice when items exist, so the sequence and SEQTABLE queries
            // run twice.
            if(getTableItems()!=null)
             return getTableItems().contains(tableItem);
            return false;
        }

        /**
         * Returns true if there is an Syntax Object associated with this MibNode
         * @return boolean true if there is an Syntax Object associated with this MibNode 
         */
         @Override
        public boolean isLeaf()
        {
            boolean isLeaf=false;
            // Depends on getSyntax, so "OTT", "OTR" and nodes whose SYNT is "null" or missing are
            // never leaves.
            if(this.getSyntax()!=null)
            isLeaf=true;
            return isLeaf;
        }

        /**
         * Returns true if the access of this node allows reading
         * @return boolean true if it is readable
         */
        public boolean isReadable()
        {
            boolean performance = MibOperations.isPerformanceLog(1);
            boolean debug = MibOperations.isDebugLog(1);

            long start = 0;
            if (performance)
            {
                start =  System.currentTimeMillis();
            }
            if (debug)
            {
                MibOperations.debugLogging("isReadable()" ,"MibNode" , SnmpUtils.getString("MibNode") + " : " + this.getLabel() + " " + SnmpUtils.getString("empty argument"));
            }

            boolean isReadable=false;
            try{
                queryString ="SELECT ACCSS FROM "+tableName+"OBJECTTYPETABLE WHERE OID='"+oid+"'";
                rs =jMibOps.executeQuery(queryString);
                String temp="";
                // temp starts as "" so that a missing row yields false instead of comparing a
                // null.
                if(rs.next()) temp=rs.getString("ACCSS");
                // Three access texts count as readable; "write-only" and "not-accessible" do not.
                if(temp.equals("read-only") || temp.equals("read-create") || temp.equals("read-write"))
                isReadable=true;
            }catch(SQLException e){e.printStackTrace();}
            if (performance)
            {
                MibOperations.performanceLogging("isReadable()" ,"MibNode" , System.currentTimeMillis()-start);
            }
            if (debug)
            {
                MibOperations.debugLogging("isReadable()" ,"MibNode" , SnmpUtils.getString("MibNode") + " : " + this.getLabel() + " " + SnmpUtils.getString("isReadable") + " : " + isReadable);
            }
            return isReadable;
        }

        /**
         * Returns true if this is an OBJECT-TYPE node that is not a table column
         * @return boolean true or false
         */
        public boolean isScalar(){
    		// An "OT" node is a scalar unless its parent has index names, which costs a parent
    		// lookup plus the parent's DEFVAL query.
    		return (macroType.equals("OT") && !isTableColumn());
    	}

        /**
         * Returns true if this node is a table
         * @return boolean true or false
         */
        public boolean isTable(){
            if(macroType.equals("OTT"))
            return true;
        else
            return false;
        }

        /**
         * Returns true if the parent of this node has index names
         * @return boolean true or false
         */
        public boolean isTableColumn(){
            // A node counts as a column when its parent resolves and that parent's getIndexNames
            // is non-null, which holds only for "OTR" rows with a non-empty index clause.
            MibNode parent = this.getParent();
    		if(parent==null){
    			return false;
    		}else if(parent.getIndexNames()!= null){
    			return true;
    		}else{
    			return false;
    		}
    	}

        /**
         * Returns true if this node is a table entry
         * @return boolean true or false
         */
        public boolean isTableEntry(){
            if(macroType.equals("OTR"))
            return true;
            else
            return false;
        }

        /**
         * Returns true if the access of this node allows writing
         * @return boolean true or false
         */
        public boolean isWriteable()
        {
            boolean performance = MibOperations.isPerformanceLog(1);
            boolean debug = MibOperations.isDebugLog(1);

            long start = 0;
            if (performance)
            {
                start =  System.currentTimeMillis();
            }
            if (debug)
            {
                MibOperations.debugLogging("isWriteable()" ,"MibNode" , SnmpUtils.getString("MibNode") + " : " + this.getLabel() + " " + SnmpUtils.getString("empty argument"));
            }

            boolean isWriteable=false;
        try{
            queryString="SELECT ACCSS FROM "+tableName+"OBJECTTYPETABLE WHERE OID='"+oid+"'";
            rs =jMibOps.executeQuery(queryString);
            if(rs.next())
            {
                String temp=rs.getString("ACCSS");
                // Three access texts count as writable; "read-only" does not.
                if(temp.equals("write-only") || temp.equals("read-write") || temp.equals("read-create"))
                isWriteable=true;
            }
        }catch(SQLException e){e.printStackTrace();}
            if (performance)
            {
                MibOperations.performanceLogging("isWriteable()" ,"MibNode" , System.currentTimeMillis()-start);
            }
            if (debug)
            {
                MibOperations.debugLogging("isWriteable()" ,"MibNode" , SnmpUtils.getString("MibNode") + " : " + this.getLabel() + " " + SnmpUtils.getString("isWriteable") + " : " + isWriteable);
            }
            return isWriteable;
        }

        /**
         * Returns the relevent accessbility of this object node from the MIB module
         * @return String the accessbility of this object node
         */
         @Override
        public String printAccess()
        {
            boolean performance = MibOperations.isPerformanceLog(1);
            boolean debug = MibOperations.isDebugLog(1);

            long start = 0;
            if (performance)
            {
                start =  System.currentTimeMillis();
            }
            if (debug)
            {
                MibOperations.debugLogging("printAccess()" ,"MibNode" , SnmpUtils.getString("MibNode") + " : " + this.getLabel() + " " + SnmpUtils.getString("empty argument"));
            }

            String access=null;
            try{
                queryString="SELECT ACCSS FROM "+tableName+"OBJECTTYPETABLE WHERE OID='"+oid+"'";
                rs =jMibOps.executeQuery(queryString);
                if(rs.next())
                {
                    String temp=rs.getString("ACCSS");
                    // The literal "null" leaves access null, which getAccess then maps to 0.
                    if(!(temp.equals("null")))
                    access=temp;
                }
            }catch(SQLException e){e.printStackTrace();}

            if (performance)
            {
                MibOperations.performanceLogging("printAccess()" ,"MibNode" , System.currentTimeMillis()-start);
            }
            if (debug)
            {
                MibOperations.debugLogging("printAccess()" ,"MibNode" , SnmpUtils.getString("MibNode") + " : " + this.getLabel() + " " + SnmpUtils.getString("Access") + " : " + access);
            }
            return access;
        }

        /**
         * Returns the description of this object node stored in the OGNGNT table,
         * else the normal description.
         * @return String the description
         */
         @Override
        public String printDescription()
        {
            boolean performance = MibOperations.isPerformanceLog(1);
            boolean debug = MibOperations.isDebugLog(1);

            long start = 0;
            if (performance)
            {
                start =  System.currentTimeMillis();
            }
            if (debug)
            {
                MibOperations.debugLogging("printDescription()" ,"MibNode" , SnmpUtils.getString("MibNode") + " : " + this.getLabel() + " " + SnmpUtils.getString("empty argument"));
            }

            String  description=null;
            try{
                // Either branch reads DESCR from the group/notification table; when that yields
                // nothing the normal getDescription lookup is used.
                if(macroType.equals("AC") || macroType.equals ("MC"))
                queryString="SELECT DESCR FROM "+tableName+"OGNGNTTABLE WHERE OID='"+oid+"'";
                else
                queryString="SELECT DESCR FROM "+tableName+"OGNGNTTABLE WHERE OID='"+oid+"'";
                rs =jMibOps.executeQuery(queryString);
                if(rs.next())
                {
                    String descrVal=rs.getString("DESCR");
                    if(!(descrVal.equals("null")))
                    {
                    // Applies the same character restoration as getDefval and getDescription.
                    descrVal =descrVal.replace('\u0096','\u0023');
                    descrVal=descrVal.replace('\u00C8','\'');
                    description=descrVal;
                    }
                }
            }catch(SQLException e){e.printStackTrace();}
            // A missing row, a "null" value or a failed query fall back to getDescription, which
            // may itself return "".
            if(description==null)
            description=this.getDescription();
            if (performance)
            {
                MibOperations.performanceLogging("printDescription()" ,"MibNode" , System.currentTimeMillis()-start);
            }
            if (debug)
            {
                MibOperations.debugLogging("printDescription()" ,"MibNode" , SnmpUtils.getString("MibNode") + " : " + this.getLabel() + " " + SnmpUtils.getString("Description") + " : " + description);
            }
            return description;
        }

        /**
         * Returns the vector containing index names of this object node
         * @return Vector the vector containing index names
         */
        public Vector printIndex()
        {
            return this.getIndexNames();
        }

        /**
         * Returns the quoted reference of this object node if one is stored,
         * else the normal reference.
         * @return String the reference
         */
         @Override
        public String printReference()
        {
            boolean performance = MibOperations.isPerformanceLog(1);
            boolean debug = MibOperations.isDebugLog(1);

            long start = 0;
            if (performance)
            {
                start =  System.currentTimeMillis();
            }
            if (debug)
            {
                MibOperations.debugLogging("printReference()" ,"MibNode" , SnmpUtils.getString("MibNode") + " : " + this.getLabel() + " " + SnmpUtils.getString("empty argument"));
            }

            String  refer=null;
            try{
                // AGENT-CAPABILITIES and MODULE-COMPLIANCE nodes read REF from their own table;
                // other macro types try the group/notification table first.
                if(macroType.equals("AC") || macroType.equals ("MC"))
                queryString="SELECT REF FROM "+tableName+"ACMCTABLE WHERE OID='"+oid+"'";
                else
                queryString="SELECT REF FROM "+tableName+"OGNGNTTABLE WHERE OID='"+oid+"'";
                rs =jMibOps.executeQuery(queryString);
                if(rs.next())
                {
                    String temp=rs.getString("REF");
                    // A stored value is returned wrapped in double quotes, so "x" becomes "\"x\"",
                    // while the fallback from getReference is unquoted.
                    if(!(temp.equals("null")))
                    refer="\""+temp+"\"";
                }
            }catch(SQLException e){e.printStackTrace();}
            if(refer==null)
            refer=this.getReference();
            if (performance)
            {
                MibOperations.performanceLogging("printReference()" ,"MibNode" , System.currentTimeMillis()-start);
            }
            if (debug)
            {
                MibOperations.debugLogging("printReference()" ,"MibNode" , SnmpUtils.getString("MibNode") + " : " + this.getLabel() + " " + "Reference" + " : " + refer);
            }
             return refer;
            }

        /**
         * Returns the status of this object node stored in the OGNGNT table,
         * else the normal status.
         * @return String the status
         */
        public String printStatus()
        {
            boolean performance = MibOperations.isPerformanceLog(1);
            boolean debug = MibOperations.isDebugLog(1);

            long start = 0;
            if (performance)
            {
                start =  System.currentTimeMillis();
            }
            if (debug)
            {
                MibOperations.debugLogging("printStatus()" ,"MibNode" , SnmpUtils.getString("MibNode") + " : " + this.getLabel() + " " + SnmpUtils.getString("empty argument"));
            }

            String  status=null;
            try{
                // STAT is tried in the group/notification table first; a missing row or failed
                // query falls through to getStatus, which picks the table by macro type.
                queryString="SELECT STAT FROM "+tableName+"OGNGNTTABLE WHERE OID='"+oid+"'";
                rs =jMibOps.executeQuery(queryString);
                if(rs.next())
                status= rs.getString("STAT");
            }catch(SQLException e){e.printStackTrace();}
            if(status==null)
            status=getStatus();
            if (performance)
            {
                MibOperations.performanceLogging("printStatus()" ,"MibNode" , System.currentTimeMillis()-start);
            }
            if (debug)
            {
                MibOperations.debugLogging("printStatus()" ,"MibNode" , SnmpUtils.getString("MibNode") + " : " + this.getLabel() + " " + SnmpUtils.getString("Status") + " : " + status);
            }
            return status;
        }

        /**
         * Sets the default value of the node
         * @param defval the default value
         */
        public void setDefval(String defval)
        {
            // Overrides the value getDefval would load; passing null makes the next getDefval call
            // read from the database again.
            this.defval =defval;
        }

        /**
         * Sets the MIB Module name to this specified string
         * @param str the module name
         */
        void setMibModuleName(String str){
            // Only the name changes; tableName keeps the prefix of the module given to the
            // constructor.
            moduleName=str;
        }

        /**
         *Sorts Vector containing  MibNode Objects based on the subid
         *@param childVector the child vector
         * @return  Vector sorted Vector
         */
        Vector sort(Vector childVector)
        {
            // Bubble sort in place on the long sub-id; only strictly smaller neighbours are
            // swapped, so equal sub-ids keep their order. Sub-ids [3, 1, 2] become [1, 2, 3];
            // every element must be a JdbcMibNode.
            int count=childVector.size();
            for(int i=0;i<count-1;i++)
            {
                for(int j=0;j<count-1-i;j++)
                {
                    JdbcMibNode childOid1=(JdbcMibNode)childVector.elementAt(j);
                    JdbcMibNode childOid2=(JdbcMibNode)childVector.elementAt(j+1);
                    if(childOid2.getSubID()<childOid1.getSubID())
                    {
                        childVector.setElementAt(childOid2,j);
                        childVector.setElementAt(childOid1,j+1);
                    }
                }
            }
            return childVector;
        }

        /**
         * Returns the node label
         * @return String the node label
         */
         @Override
        public String toString()
        {
            // Returns the bare node name so that lists of nodes print as their labels.
            return nodeName;
        }


        /**
         * Returns the  MibNode object in a in String format with contains the
         *Node OID Syntax Access Statue Description Refrence Table Items etc.
         * @return String the String format with contains the
         * oid,syntax,access etc
         */
        public String toTagString()
        {
            boolean performance = MibOperations.isPerformanceLog(1);
            boolean debug = MibOperations.isDebugLog(1);

            long start = 0;
            if (performance)
            {
                start =  System.currentTimeMillis();
            }
            if (debug)
            {
                MibOperations.debugLogging("toTagString()" ,"MibNode" , SnmpUtils.getString("MibNode") + " : " + this.getLabel() + " " + SnmpUtils.getString("empty argument"));
            }
            // Each part is a separate lookup (syntax, access, status, description, reference,
            // index), so building this text runs many queries.
            StringBuffer formatedString =new StringBuffer();
            formatedString.append(SnmpUtils.getString("Node OID:")+" "+this.getOIDString());
            formatedString.append("\n"+SnmpUtils.getString("Syntax:")+" "+this.getSyntax());
            formatedString.append(", "+SnmpUtils.getString("Access:")+" "+this.printAccess());
            formatedString.append(", "+SnmpUtils.getString("Status:")+" "+this.getStatus());
            formatedString.append("\n"+SnmpUtils.getString("Description:")+" "+this.getDescription()+"\n");
            formatedString.append(SnmpUtils.getString("Reference:")+" "+this.getReference());
            formatedString.append(", "+SnmpUtils.getString("Index:")+" "+this.getIndexNames());
            formatedString.append("\n"+SnmpUtils.getString("TableItems:")+" ");
            Enumeration e1=null;
            String tabItem=null;
            // Table items are appended only when tableItems is non-null, and then they come from a
            // fresh getTableItems call.
            if(tableItems!=null)
            {
                e1=this.getTableItems().elements();
                while(e1.hasMoreElements())
                {
                    tabItem=(String)e1.nextElement();
                    formatedString.append(" "+tabItem);
                }
            }
            if (performance)
            {
                MibOperations.performanceLogging("toTagString()" ,"MibNode" , System.currentTimeMillis()-start);
            }
            formatedString.toString();
            if (debug)
            {
                MibOperations.debugLogging("toTagString()" ,"MibNode" , SnmpUtils.getString("MibNode") + " : " + this.getLabel() + " " + SnmpUtils.getString("toTagString") + " : " + formatedString);
            }
            return formatedString.toString();
        }

}

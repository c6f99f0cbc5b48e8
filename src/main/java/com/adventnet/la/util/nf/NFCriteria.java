/*
 * Holds a named filter criterion as a map from attribute name to a set of AttributeConstraint
 * objects, plus an id and a matchAll flag. Callers build it through the addConstraint overloads,
 * which wrap a typed value and an operator code into an AttributeConstraint and pass it to the
 * single method that creates each name's set on first use. The copy constructor rebuilds every set
 * with copied constraints, so later edits to the copy's sets leave the source's sets untouched.
 * The class only stores matchAll; nothing here evaluates constraints against data.
 */
package com.adventnet.la.util.nf;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

public class NFCriteria
{
	private static final Logger LOGGER = Logger.getLogger(NFCriteria.class
			.getName());
	
        /**
         * Keyed by attribute name; each value is a Set of AttributeConstraint, so one name can
         * carry several constraints.
         */
        Map constraints;
        Object nfid = null;
        String nfCriteriaName = "default";
        /**
         * Defaults to true; set through setMatchAll and read back by matchAll() and by the copy
         * constructor.
         */
        boolean matchAll=true;
	
        public NFCriteria(String name,Object critid)
        {
                constraints=new HashMap();
                this.nfCriteriaName=name;
                this.nfid = critid;
        }
	
        public void setMatchAll(boolean match)
        {
                matchAll=match;
        }
	
        public boolean matchAll()
        {
                return matchAll;
        }
        
        public Object  getCriteriaId(){
        	return this.nfid;
        }
	
        /**
         * Deep copy: name, id and flag are read through getters, and each constraint is copied
         * with AttributeConstraint's copy constructor into a fresh set under the same name.
         */
        public NFCriteria(NFCriteria f)
        {
                nfCriteriaName=f.getNFCriteriaName();
                this.nfid = f.getCriteriaId();
                matchAll=f.matchAll();
		
                constraints=new HashMap();
                for(Iterator i=f.constraints.entrySet().iterator();i.hasNext();)
                {
                        Map.Entry entry=(Map.Entry)i.next();
                        String name=(String)entry.getKey();
			
                        Set alist=new HashSet();
                        constraints.put(name,alist);
			
                        for(Iterator li=((Set)entry.getValue()).iterator();li.hasNext();)
                        {
                                alist.add(new AttributeConstraint((AttributeConstraint)li.next()));
                        }
                }
        }
	
        public boolean isEmpty()
        {
                return constraints.isEmpty();
        }
	
        public void addConstraint(String name,AttributeConstraint constraint)
        {
        	 LOGGER.log(Level.FINER," constraints.get(name);  :::::::::::::: {0}",constraints.get(name));
             // The set for a name is created on the first add, so containsConstraint turns true
             // only after a constraint was added under that name, and stays true until
             // removeConstraints drops it.
             Set s=(Set)constraints.get(name);
             if(s==null)
             {
                     s=new HashSet();
                     constraints.put(name,s);
             }
             // Because the set is a HashSet, whether an equal constraint is stored twice depends
             // on AttributeConstraint's equals and hashCode.
             s.add(constraint);
             LOGGER.log(Level.FINER,"ADDED AttributeConstraint :: {0}",
					 constraint);

        }
	
        public void addConstraint(String s,short op,String sval)
        {
        	LOGGER.log(Level.FINER," adding constraint ::: {0}    ::  {1}   ::  {2}",
					new Object[]{s, new Short(op),sval});
                addConstraint(s,new AttributeConstraint(op ,sval));
        }
	
        public void addConstraint(String s,short op, long lval)
        {
                addConstraint(s,new AttributeConstraint(op,lval));
        }
	
        public void addConstraint(String s,short op,boolean bval)
        {
                addConstraint(s,new AttributeConstraint(op,bval));
        }
	
        public void addConstraint(String s,short op,double dval)
        {
                addConstraint(s,new AttributeConstraint(op,dval));
        }
	
        public void addConstraint(String s,short op,Date dval)
        {
                addConstraint(s,new AttributeConstraint(op,dval));
        }
	
        /**
         * Overloads without an operator pass operator code 1, e.g. addConstraint("PRI", 3L) builds
         * the same AttributeConstraint as addConstraint("PRI", (short) 1, 3L).
         */
        public void addConstraint(String s,String sval)
        {
                addConstraint(s,new AttributeConstraint((short) 1,sval));
        }
	
        public void addConstraint(String s,boolean bval)
        {
                addConstraint(s,new AttributeConstraint((short) 1,bval));
        }
	
        public void addConstraint(String s, long lval)
        {
                addConstraint(s,new AttributeConstraint((short) 1,lval));
        }
	
        public void addConstraint(String s, double dval)
        {
                addConstraint(s,new AttributeConstraint((short) 1,dval));
        }
	
        public void addConstraint(String s, Date dval)
        {
                addConstraint(s,new AttributeConstraint((short) 1,dval));
        }
	
        public boolean containsConstraint(String s)
        {
                return constraints.containsKey(s);
        }
	
        /**
         * Drops every constraint under the name at once; returns false when the name had none.
         */
        public boolean removeConstraints(String s)
        {
                return (constraints.remove(s)!=null);
        }
	
        public void clear()
        {
                constraints.clear();
        }
	
        public Iterator constraintNamesIterator()
        {
                return constraints.keySet().iterator();
        }
	
        /**
         * Returns null rather than an empty iterator for a name with no constraints, so callers
         * must check before looping; constraintNamesIterator lists the names that will give a
         * non-null result.
         */
        public Iterator constraintsIterator(String name)
        {
                Set s=(Set)constraints.get(name);
                if(s==null)
                        return null;
                return s.iterator();
        }
        public String getNFCriteriaName()
        {
                return nfCriteriaName;
        }

        /**
         * Logs id, name, flag, hashCode and the whole constraint map at FINER, so nothing appears
         * unless that level is enabled for this logger.
         */
        public void printMe(){
        	LOGGER.log(Level.FINER," ID :: {0} NAME::{1} MATCH ALL EXP ::{2} HASHCODE:{3} \n CONSTRAINTS:{4}\n",
        			new Object[]{nfid ,nfCriteriaName,new Boolean(matchAll),new Integer(this.hashCode()) ,constraints});

        	
        }
	
        
}

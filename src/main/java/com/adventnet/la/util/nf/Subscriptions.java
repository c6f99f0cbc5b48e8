/*
 * Keeps subscriptions in a graph whose edges are the preset and postset sets of each Subscription,
 * with `roots` holding the entries that have no predecessors. Every query starts at the roots and
 * walks postsets breadth-first, using Evaluator.covers or Evaluator.apply to decide which nodes to
 * keep and which to descend into. Inserting finds the lowest covering predecessors and the highest
 * covered successors, then places the new node between them. Removing splices a node out and
 * reconnects its neighbours. connect and disconnect keep both edge directions in step.
 */
package com.adventnet.la.util.nf;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

class Subscriptions {
	/**
	 * The Class object is cached in subscriptionsClass on first use, and the logger is named after
	 * it.
	 */
	private static final Logger LOGGER =Logger.getLogger((Subscriptions.subscriptionsClass==null?(subscriptionsClass=classForName("com.adventnet.la.util.nf.Subscriptions")):Subscriptions.subscriptionsClass).getName());
	/**
	 * Entry points for every traversal; per the invariant below, each member has an empty preset.
	 */
	private Set             roots;
	
    static Class subscriptionsClass;
    
	/*invariant :  (\forall Subcription y ; y in roots; preset of y is empty).
	*/
	public Subscriptions(){
		roots=new HashSet();
	}
	
    public void clear(){
    	roots.clear();
    }
    
	/**
	 * Decides from the subscription's own preset, not from membership in roots.
	 */
	public boolean is_root(Subscription s){
		return s.preset.isEmpty();
	}
	
	private boolean empty(){
		return roots.isEmpty();
	}
	
	public Iterator rootsIterator(){
		return roots.iterator();
	}
	
	/**
	 * Each predecessor loses its direct edges to every successor and gains one edge to new_sub, so
	 * new_sub ends up between them; with no predecessors new_sub becomes a root.
	 */
	private void insert(Subscription new_sub, Collection pre, Collection post){
		Iterator xi,yi;
		Subscription x,y;
		if (!pre.isEmpty()){
			xi=pre.iterator();
			while (xi.hasNext()){
				x=(Subscription)xi.next();
				yi=post.iterator();
				while(yi.hasNext())
					disconnect(x, (Subscription)yi.next());
				connect(x,new_sub);
			};
		}
		else roots.add(new_sub);
		yi=post.iterator();
		while (yi.hasNext()){
			y=(Subscription)yi.next();
			connect(new_sub,y);
		};
	}
	
	/**
	 * The preset is touched only when the postset really changed, so the two sides stay symmetric
	 * and a missing edge is a no-op.
	 */
	private void disconnect(Subscription x, Subscription y){
		if(x.postset.remove(y)) y.preset.remove(x);
	}
	
	/**
	 * Adding an edge that already exists changes nothing on either side.
	 */
	private void connect(Subscription x, Subscription y){
		if(x.postset.add(y)) y.preset.add(x);
	}
	
    /**
     * First detaches s from every successor's preset. For a root, successors left without
     * predecessors become roots and are returned. Otherwise each predecessor drops s and links to
     * each successor not already covered through it, and the result stays empty.
     */
    public Set remove(Subscription s){
        Set result=new HashSet();
        Iterator       xi,yi;
        Subscription   x,y;
        for(yi = s.postset.iterator(); yi.hasNext(); ){
            y=(Subscription)yi.next();
            y.preset.remove(s);
        }
        if (s.preset.isEmpty()){
            for(yi = s.postset.iterator(); yi.hasNext(); ){
                y=(Subscription)yi.next();
                if (y.preset.isEmpty()){roots.add(y);
                    result.add(y);
                }
            }
            roots.remove(s);
            return result;
        }
        for(xi = s.preset.iterator(); xi.hasNext(); ){
            x=(Subscription)xi.next();
            x.postset.remove(s);
        	for(yi = s.postset.iterator(); yi.hasNext(); ){
                y=(Subscription)yi.next();
                if (!is_indirect_successor(x,y)) connect(x,y);
            }
        }
        return result;
    }

    /**
     * True when some direct successor of x covers y's criteria, so an edge x to y would add
     * nothing.
     */
    private boolean is_indirect_successor(Subscription x,Subscription y){
        Subscription   z;
        for(Iterator i= x.postset.iterator(); i.hasNext(); ){
            z=(Subscription)i.next();
            if (Evaluator.covers(z.nFCriteria,y.nFCriteria)) return true;
        }
        return false;
    }
	
	/**
	 * Breadth-first walk over nodes whose criteria cover f, starting from covering roots; returns
	 * null as soon as one of them already lists s. A visited node joins the result only if no
	 * postset entry covers f, giving the lowest coverers; empty when no root covers f.
	 */
	private Set predecessors(NFCriteria f, Subscriber s){
		LinkedList to_visit=new LinkedList();
		Set visited =new HashSet();
        Iterator i;
        Subscription sub;
        for(i=roots.iterator();i.hasNext(); ){
            sub=(Subscription)i.next();
            if (Evaluator.covers(sub.nFCriteria,f))
            	if (sub.subscribers.contains(s)) return null;
            	else to_visit.addLast(sub);
        }

		Set result=new HashSet();
		// A fresh iterator is taken each pass and its head removed, so the list acts as a FIFO
		// queue.
		while ((i=to_visit.listIterator()).hasNext()){
			sub=(Subscription)i.next();i.remove();
			boolean found_lower=false;
			for(i=sub.postset.iterator();i.hasNext(); ){
				Subscription y=(Subscription )i.next();
				if(visited.add(y)){
					if (Evaluator.covers(y.nFCriteria,f)) {
						found_lower=true;
						if (y.subscribers.contains(s)) return null;
						else to_visit.addLast(y);
					}
				}  
				else if (!found_lower && Evaluator.covers(y.nFCriteria,f)) found_lower=true;
			}
			if (!found_lower) result.add(sub);
		}
		return result;
	}
	
    
    /**
     * Descends only below subscriptions whose criteria apply to e, merging their subscribers into
     * the result and appending their criteria and currentset to the caller's list. Roots are not
     * put in visited because, having empty presets, no postset reaches them.
     */
    public Subscribers matchingSubscribers(Notification e,List criterias) {
    	
       	Subscribers result = new Subscribers();
        Iterator i;
        LinkedList to_visit=new LinkedList();

        Set visited=new HashSet();
        Subscription sub;
        for(i=roots.iterator();i.hasNext(); ){
            sub=(Subscription)i.next();
            if (Evaluator.apply(sub.nFCriteria,e)){
            	to_visit.addLast(sub);
            	result.addAll(sub.subscribers);
            	criterias.add(sub.nFCriteria);
            	criterias.addAll(sub.currentset);
            }
        }

    	while ((i=to_visit.listIterator()).hasNext()){
    		sub = (Subscription)i.next(); i.remove();
    		for(i=sub.postset.iterator(); i.hasNext();){
    			Subscription y=(Subscription)i.next();
    			if ((visited.add(y))&&(Evaluator.apply(y.nFCriteria,e))){
    		 		to_visit.addLast(y);
    		 		criterias.add(y.nFCriteria);
    		 		criterias.addAll(y.currentset);
    		 		result.addAll(y.subscribers);
    		 		
    			}
   			}
    	}
       	return result;
    }
    /**
     * Starts from pred, or from all roots when pred is null or empty. Nodes whose criteria f
     * covers are collected without descending further; other nodes are expanded.
     */
    public Set successors(NFCriteria f, Collection pred){
    	LinkedList to_visit=new LinkedList();
    	Set visited=new HashSet();
    	Iterator i;
    	Subscription sub;
    	if (pred ==null || pred.isEmpty()){
    		for (i=roots.iterator();i.hasNext();){
    			to_visit.addLast(i.next());
    		}
    	}
    	else
    		for(i=pred.iterator();i.hasNext();){
    			to_visit.addLast(i.next());	
    		}
        	visited.addAll(to_visit);
    	Set result=new HashSet();
    	while ((i=to_visit.listIterator()).hasNext()){
			sub=(Subscription)i.next(); i.remove();
			if (Evaluator.covers(f,sub.nFCriteria)){
				result.add(sub);
			}
			else {
	    		for(i=sub.postset.iterator(); i.hasNext();){
	    			Subscription y=(Subscription)i.next();
	    			if (visited.add(y)){
	    		 		to_visit.addLast(y);
	    			}
	   			}
			}	
    	}


    	return result;
    }

    
    
    /**
     * Returns null when s already holds a covering subscription. When the single predecessor is
     * also covered by f, the criteria match both ways, so that node is reused: s and f are added
     * to it. Either way s is then cleared from the nodes below.
     */
    public Subscription insertSubscription(NFCriteria f, Subscriber s) {
        Set pred=predecessors(f,s);
        if(pred == null) return null;
        Subscription sub;
        if ((pred.size()==1) && (Evaluator.covers(f, (sub=(Subscription)pred.iterator().next()).nFCriteria))){
            sub.subscribers.add(s);
            sub.currentset.add(f);
            clear_subposet(sub,s);
            return sub;
        }
       	sub = new Subscription(f, s);
        LOGGER.log(Level.FINER," insertSubscription :: {0}",f.getNFCriteriaName()) ;
        insert(sub, pred, successors(f,pred)); 
        clear_subposet(sub,s);
        return sub;
    }
    
    /**
     * On each path below start, stops at the first subscription holding s and removes s there; a
     * subscription left with no subscribers is spliced out of the graph.
     */
    public void clear_subposet(Subscription start, Subscriber s){
    	LinkedList to_visit=new LinkedList();
    	Set visited=new HashSet();
    	to_visit.addAll(start.postset);
    	Subscription sub;
    	Iterator i;
    	while ((i=to_visit.listIterator()).hasNext()){
    		sub=(Subscription)i.next();i.remove();
    		if (visited.add(sub)){
    			if (sub.subscribers.remove(s)) {
    				if (sub.subscribers.isEmpty()) remove(sub);
    			}
    			else to_visit.addAll(sub.postset);
    		}
   		}	
    }
    
    /**
     * Removes s from the subscriptions it holds for f, or for all subscriptions when f is null,
     * and returns those left empty. They stay in the graph for the caller to remove. If
     * predecessors returns null, the search for f starts from all roots.
     */
    public Set to_remove(NFCriteria f, Subscriber s){
    	Set result=new HashSet();
    	LinkedList to_visit=new LinkedList();
		Subscription sub;
    	Iterator j;
    	if (f==null) to_visit.addAll(roots);
    	else {
    		Set pred=predecessors(f,s);
    		if(pred != null && pred.size()==1 && (Evaluator.covers(f, (sub=(Subscription)pred.iterator().next()).nFCriteria))) {
    			if (sub.subscribers.remove(s) && (sub.subscribers.isEmpty())) 
    				result.add(sub);
    			return result;
    		}
    		to_visit.addAll(successors(f,pred));
    	}
    	Set visited=new HashSet();
    	while ((j=to_visit.listIterator()).hasNext()){
    		sub=(Subscription)j.next();j.remove();
    		if (visited.add(sub)){
    			if (sub.subscribers.remove(s)) {
    				if (sub.subscribers.isEmpty()) result.add(sub);
    			}
    			else to_visit.addAll(sub.postset);
    		}
    	}	
    	return result;
    }

    /**
     * Turns a checked ClassNotFoundException into an unchecked NoClassDefFoundError so the call
     * can sit in a static initializer.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}

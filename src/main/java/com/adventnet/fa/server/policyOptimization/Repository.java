/*
 * Holds per-thread maps of parsed rule data behind a lazily created singleton, so each thread
 * builds its own DB, anomaly, non-anomaly, generalization, correlation and grouping stores without
 * seeing another thread's entries. splitInitial fills the DB store, keyed by the extracted
 * service, with SourceIP trees built from one rule's values array. clearMemory drops the current
 * thread's maps so its next access starts from empty ones.
 */
package com.adventnet.fa.server.policyOptimization;

import com.adventnet.fa.server.policyOptimizationHelper.Helper;

import java.util.LinkedHashMap;

public class Repository
{

    private static Repository repository;

    /**
     * Synchronized so two threads racing on first use cannot each create an instance.
     */
    public static synchronized Repository getInstance(){
        if( repository == null){
            repository = new Repository();
        }
        return repository;
    }

    private Repository(){}

    /**
     * Only the calling thread's values are removed; other threads keep theirs. After remove, the
     * next get on a store calls initialValue again and returns a new empty map.
     */
    public void clearMemory(){
        Repository.getInstance().repoDBStore.remove();
        Repository.getInstance().repoNonAnomalyStore.remove();
        Repository.getInstance().repoAnomalyStore.remove();
        Repository.getInstance().repoGenAnomalyStore.remove();
        Repository.getInstance().repoCorAnomalyStore.remove();
        Repository.getInstance().repoGroupingMapStore.remove();
    }

    ThreadLocal<LinkedHashMap<String,SourceIP>> repoDBStore = new ThreadLocal<LinkedHashMap<String,SourceIP>>(){
        protected synchronized LinkedHashMap<String,SourceIP> initialValue(){
            return new LinkedHashMap<String,SourceIP>();
        }
    };

    ThreadLocal<LinkedHashMap<String,String>> repoAnomalyStore = new ThreadLocal<LinkedHashMap<String,String>>(){
        protected synchronized LinkedHashMap<String,String> initialValue(){
            return  new LinkedHashMap<String,String>();
        }
    };

    ThreadLocal<LinkedHashMap<String,UniqueRule>> repoNonAnomalyStore = new ThreadLocal<LinkedHashMap<String,UniqueRule>>(){
        protected synchronized LinkedHashMap<String,UniqueRule> initialValue(){
            return new LinkedHashMap<String,UniqueRule>();
        }
    };

    ThreadLocal<LinkedHashMap<String,String>> repoGenAnomalyStore = new ThreadLocal<LinkedHashMap<String,String>>(){
        protected synchronized LinkedHashMap<String,String> initialValue(){
            return new LinkedHashMap<String,String>();
        }
    };

    ThreadLocal<LinkedHashMap<String,String>> repoCorAnomalyStore = new ThreadLocal<LinkedHashMap<String,String>>(){
        protected synchronized LinkedHashMap<String,String> initialValue(){
            return new LinkedHashMap<String,String>();
        }
    };

    ThreadLocal<LinkedHashMap<String,String>> repoGroupingMapStore = new ThreadLocal<LinkedHashMap<String,String>>(){
        protected synchronized LinkedHashMap<String,String> initialValue(){
            return new LinkedHashMap<String, String>();
        }
    };

    /**
     * Adds one DB-store entry per protocol by overwriting values[4] with each protocol before the
     * service is extracted, so the caller's array is changed. It reads the static field directly,
     * so getInstance must have run first.
     */
    void splitInitial(String[] splitProtocols, String[] values){
        for(String val: splitProtocols){
            values[4] = val;
            values = Helper.getInstance().extractService(values);
            // If two protocols yield the same service key, the later SourceIP replaces the earlier
            // one, since put overwrites.
            Repository.repository.repoDBStore.get().put(values[4],new SourceIP(values));
            values[5] = null;//clear the extracted service before handling the next protocol
        }
    }

}

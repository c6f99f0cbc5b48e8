/*
 * Stand-in for the management platform's scheduler (com.adventnet.management.scheduler), which no
 * registry serves: a named pool of worker threads running each task at the time it was scheduled
 * for (milliseconds since the epoch).
 */
package com.adventnet.management.scheduler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class Scheduler {
    private static final Map<String, Scheduler> SCHEDULERS = new ConcurrentHashMap<String, Scheduler>();
    private final String name;
    private final int threads;
    private ScheduledThreadPoolExecutor pool;
    private final Map<Runnable, ScheduledFuture<?>> tasks = new ConcurrentHashMap<Runnable, ScheduledFuture<?>>();

    private Scheduler(String name, int threads) {
        this.name = name;
        this.threads = Math.max(1, threads);
    }

    public static synchronized Scheduler createScheduler(String name, int threads) {
        Scheduler s = SCHEDULERS.get(name);
        if (s == null || !s.isAlive() && s.pool != null) {
            s = new Scheduler(name, threads);
            SCHEDULERS.put(name, s);
        }
        return s;
    }

    public static Scheduler getScheduler(String name) {
        return SCHEDULERS.get(name);
    }

    public synchronized void start() {
        if (pool != null && !pool.isShutdown()) return;
        AtomicInteger n = new AtomicInteger();
        pool = new ScheduledThreadPoolExecutor(threads, r -> {
            Thread t = new Thread(r, name + "-" + n.incrementAndGet());
            t.setDaemon(true);
            return t;
        });
        pool.setRemoveOnCancelPolicy(true);
    }

    public boolean isAlive() {
        return pool != null && !pool.isShutdown();
    }

    public void scheduleTask(Runnable task, long time) {
        if (!isAlive()) start();
        ScheduledFuture<?>[] f = new ScheduledFuture<?>[1];
        f[0] = pool.schedule(() -> {
            tasks.remove(task, f[0]);
            task.run();
        }, Math.max(0, time - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
        tasks.put(task, f[0]);
    }

    public void removeTask(Runnable task) {
        ScheduledFuture<?> f = tasks.remove(task);
        if (f != null) f.cancel(false);
    }

    public int getNumTasks() {
        return tasks.size();
    }

    public void stopThis() {
        if (pool != null) pool.shutdown();
    }

    public void cleanUp() {
        for (ScheduledFuture<?> f : tasks.values()) f.cancel(false);
        tasks.clear();
        SCHEDULERS.remove(name, this);
    }
}

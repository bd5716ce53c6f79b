package com.solnelio.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** One shared pool for background work such as saving a picture. */
public class ThreadPoolManager {

    private static final ThreadPoolManager INSTANCE = new ThreadPoolManager();

    /**
     * At most 3 tasks run at once. Further tasks wait in order in the pool's queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);

    public static ThreadPoolManager getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        // A null task is ignored instead of throwing.
        if (task != null) {
            executor.execute(task);
        }
    }
}

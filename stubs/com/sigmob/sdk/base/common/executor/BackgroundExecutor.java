// Stand-in for the Sigmob ad SDK (com.sigmob.sdk), which no registry serves: the executor its tracking work runs on.
package com.sigmob.sdk.base.common.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundExecutor {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static ExecutorService getInstance() {
        return executor;
    }
}

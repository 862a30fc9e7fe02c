package com.by.yuquan.app;

import org.junit.After;
import org.junit.Before;

import backend.Backend;

/** A test of the app against the backend stand-in, started fresh from its data file before each test and stopped after. */
public abstract class BackendTest {

    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = AppRun.backend();
    }

    @After
    public void stopBackend() {
        // Frees port 18080, which the next test's backend binds.
        backend.stop();
    }
}

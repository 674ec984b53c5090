/*
 * Base for every job test: Driver's server is started once per test class before its tests run,
 * and after each test Driver.closeScreens ends what that test left.
 */
package com.ws.convert.jobs;

import java.io.IOException;

import org.junit.After;
import org.junit.BeforeClass;

/**
 * Around every job test: the server replacement runs before the app reads its address, and what a
 * test leaves running (its FFmpeg runs, its screens and their work) ends with it, so that nothing of
 * it reaches the main thread of the next test.
 */
public abstract class JobTest {
    @BeforeClass
    public static void startServer() throws IOException {
        Driver.serve();
    }

    @After
    public void endWhatTheTestLeft() {
        Driver.closeScreens();
    }
}

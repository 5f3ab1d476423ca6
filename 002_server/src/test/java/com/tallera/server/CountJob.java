package com.tallera.server;

import java.util.concurrent.CountDownLatch;

import org.quartz.Job;
import org.quartz.JobExecutionContext;

/**
 * The user's job in the tests: each run counts the latch down.
 */
public class CountJob implements Job {
    /**
     * Counts down from one, shared by every test in the JVM. Only the first run is observed; later
     * countDowns do nothing.
     */
    public static final CountDownLatch RUNS = new CountDownLatch(1);

    @Override
    public void execute(JobExecutionContext context) {
        RUNS.countDown();
    }
}

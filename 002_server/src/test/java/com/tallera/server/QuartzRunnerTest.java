/*
 * Tests QuartzRunner's static job operations on the JVM's default scheduler, where each job's
 * trigger key is its entity id in QUARTZ_GROUP. One test takes a job through add, manual trigger,
 * pause, resume, reschedule and delete. The other checks that add rejects a taken id and an
 * unknown class.
 */
package com.tallera.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.tallera.entity.QuartzEntity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.quartz.CronTrigger;
import org.quartz.ObjectAlreadyExistsException;
import org.quartz.Scheduler;
import org.quartz.Trigger.TriggerState;
import org.quartz.TriggerKey;
import org.quartz.impl.StdSchedulerFactory;

public class QuartzRunnerTest {
    /**
     * Midnight on 1 January 2099, so no trigger fires on its own during a test and any CountJob
     * run comes from triggerJob.
     */
    static final String FAR = "0 0 0 1 1 ? 2099";

    static QuartzEntity entity(String id, String command) {
        QuartzEntity qz = new QuartzEntity();
        qz.setId(id);
        qz.setJobCommand(command);
        qz.setJobTime(FAR);
        return qz;
    }

    @Test
    public void jobLifeThroughTheScheduler() throws Exception {
        Scheduler scheduler = StdSchedulerFactory.getDefaultScheduler();
        TriggerKey key = TriggerKey.triggerKey("life", QuartzRunner.QUARTZ_GROUP);
        QuartzEntity qz = entity("life", CountJob.class.getName());
        QuartzRunner.addJob(qz);

        assertTrue(QuartzRunner.triggerJob("life"));
        // Waits up to ten seconds, since the manual trigger runs CountJob on a Quartz worker
        // thread, not on this one.
        assertTrue(CountJob.RUNS.await(10, TimeUnit.SECONDS));
        QuartzRunner.pauseJob("life");
        assertEquals(TriggerState.PAUSED, scheduler.getTriggerState(key));
        QuartzRunner.resumeJob("life");
        assertEquals(TriggerState.NORMAL, scheduler.getTriggerState(key));

        qz.setJobTime("0 30 6 ? * MON 2098");
        QuartzRunner.modifyTriggerTime(qz);
        assertEquals("0 30 6 ? * MON 2098", ((CronTrigger) scheduler.getTrigger(key)).getCronExpression());

        QuartzRunner.deleteJob("life");
        assertNull(QuartzRunner.getJob("life"));
    }

    @Test
    public void addJobRefusesATakenIdAndAMissingClass() throws Exception {
        QuartzRunner.addJob(entity("twice", CountJob.class.getName()));
        // The line above already registered "twice", so adding the same id again throws.
        assertThrows(ObjectAlreadyExistsException.class, () -> QuartzRunner.addJob(entity("twice", CountJob.class.getName())));
        // The command must name a loadable class; an unknown name is refused.
        assertThrows(ClassNotFoundException.class, () -> QuartzRunner.addJob(entity("nowhere", "com.tallera.NoSuchJob")));
    }
}

/*
 * Schedules and controls Quartz jobs whose identities and cron expressions come from QuartzEntity
 * records. Every method asks the one static StdSchedulerFactory for its scheduler, so all calls
 * work on the same scheduler instance. Jobs and triggers are keyed by the entity id in the fixed
 * QUARTZ_GROUP, so a job and its trigger share one name. addJob must run before pausing, resuming,
 * triggering, deleting or rescheduling a job, since those look it up by that key.
 */
package com.tallera.server;

import com.tallera.entity.QuartzEntity;

import org.quartz.CronScheduleBuilder;
import org.quartz.CronTrigger;
import org.quartz.Job;
import org.quartz.JobBuilder;
import org.quartz.JobDetail;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.SchedulerFactory;
import org.quartz.Trigger;
import org.quartz.TriggerBuilder;
import org.quartz.TriggerKey;
import org.quartz.impl.StdSchedulerFactory;

public class QuartzRunner {
    /**
     * Group name shared by every job key and trigger key built here; changing it at runtime would
     * hide jobs created under the old value.
     */
    public static String QUARTZ_GROUP = "group";
    private static SchedulerFactory sf = new StdSchedulerFactory();

    public static JobDetail getJob(String jobId) throws SchedulerException {
        Scheduler sched = sf.getScheduler();
        return sched.getJobDetail(JobKey.jobKey(jobId, QUARTZ_GROUP));
    }

    /**
     * Pauses the job's triggers by key and reports true; resumeJob, deleteJob and triggerJob
     * follow the same pattern.
     */
    public static boolean pauseJob(String jobId) throws SchedulerException {
        Scheduler scheduler = sf.getScheduler();
        JobKey jobKey = JobKey.jobKey(jobId, QUARTZ_GROUP);
        if (null != jobKey) {
            scheduler.pauseJob(jobKey);
            return true;
        }
        return false;
    }

    public static boolean resumeJob(String jobId) throws SchedulerException {
        Scheduler scheduler = sf.getScheduler();
        JobKey jobKey = JobKey.jobKey(jobId, QUARTZ_GROUP);
        if (null != jobKey) {
            scheduler.resumeJob(jobKey);
            return true;
        }
        return false;
    }

    public static boolean deleteJob(String jobId) throws SchedulerException {
        Scheduler scheduler = sf.getScheduler();
        JobKey jobKey = JobKey.jobKey(jobId, QUARTZ_GROUP);
        if (null != jobKey) {
            scheduler.deleteJob(jobKey);
            return true;
        }
        return false;
    }

    public static boolean triggerJob(String jobId) throws SchedulerException {
        Scheduler scheduler = sf.getScheduler();
        JobKey jobKey = JobKey.jobKey(jobId, QUARTZ_GROUP);
        if (null != jobKey) {
            scheduler.triggerJob(jobKey);
            return true;
        }
        return false;
    }

    /**
     * The job's trigger must already exist, or the cast result is null and the builder call fails.
     * The existing trigger is copied and only its cron schedule is swapped before rescheduling
     * under the same key.
     */
    public static void modifyTriggerTime(QuartzEntity job) throws SchedulerException {
        Scheduler scheduler = sf.getScheduler();
        TriggerKey triggerKey = TriggerKey.triggerKey(job.getId(), QUARTZ_GROUP);
        CronTrigger trigger = (CronTrigger) scheduler.getTrigger(triggerKey);
        CronScheduleBuilder scheduleBuilder = CronScheduleBuilder.cronSchedule(job.getJobTime());
        trigger = trigger.getTriggerBuilder().withIdentity(triggerKey).withSchedule(scheduleBuilder).build();
        scheduler.rescheduleJob(triggerKey, trigger);
    }

    /**
     * The job class is loaded by the name in jobCommand and must implement Job, or asSubclass
     * throws ClassCastException. The trigger starts now and fires on the jobTime cron expression;
     * the scheduler is started after each add.
     */
    public static void addJob(QuartzEntity qz) throws SchedulerException, ClassNotFoundException {

        JobDetail jobDetail = JobBuilder.newJob(Class.forName(qz.getJobCommand()).asSubclass(Job.class))
                .withIdentity(qz.getId(), QUARTZ_GROUP).build();
        Trigger trigger = TriggerBuilder.newTrigger().withIdentity(qz.getId(), QUARTZ_GROUP).startNow()
                .withSchedule(CronScheduleBuilder.cronSchedule(qz.getJobTime())).build();
        Scheduler sched = sf.getScheduler();
        sched.scheduleJob(jobDetail, trigger);
        sched.start();
    }
}

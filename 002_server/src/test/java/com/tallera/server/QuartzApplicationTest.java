/*
 * Runs QuartzApplication.main against an in-memory H2 database. It builds the default table from
 * the schema script and adds one row with status "1" and one with "0". It then checks on the
 * default scheduler that the first trigger is running and the second is paused.
 */
package com.tallera.server;

import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;

import org.apache.commons.dbutils.QueryRunner;
import org.junit.Test;
import org.quartz.Scheduler;
import org.quartz.Trigger.TriggerState;
import org.quartz.TriggerKey;
import org.quartz.impl.StdSchedulerFactory;

public class QuartzApplicationTest {

    @Test
    public void mainSchedulesTheDefaultTableWithActiveStatusOne() throws Exception {
        // DB_CLOSE_DELAY=-1 keeps this named in-memory database for the life of the JVM, so main's
        // own connection to the same URL sees the table and rows.
        String url = "jdbc:h2:mem:app;DB_CLOSE_DELAY=-1";
        Connection connection = DriverManager.getConnection(url, "sa", "");
        connection.createStatement().execute(new String(Files.readAllBytes(Paths.get("src/main/resources/schema.sql")), "UTF-8"));
        String insert = "insert into JOB_QUARTZ (JOB_ID,JOB_NAME,JOB_COMMOND,JOB_STATUS,JOB_TIME) values (?,?,?,?,?)";
        new QueryRunner().update(connection, insert, "app_on", "on", CountJob.class.getName(), "1", QuartzRunnerTest.FAR);
        new QueryRunner().update(connection, insert, "app_off", "off", CountJob.class.getName(), "0", QuartzRunnerTest.FAR);

        QuartzApplication.main(new String[] { url, "sa", "" });

        Scheduler scheduler = StdSchedulerFactory.getDefaultScheduler();
        assertEquals(TriggerState.NORMAL, scheduler.getTriggerState(TriggerKey.triggerKey("app_on", QuartzRunner.QUARTZ_GROUP)));
        assertEquals(TriggerState.PAUSED, scheduler.getTriggerState(TriggerKey.triggerKey("app_off", QuartzRunner.QUARTZ_GROUP)));
    }
}

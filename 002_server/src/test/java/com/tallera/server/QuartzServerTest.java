/*
 * Checks that QuartzServer reads jobs from the table named in initJob, here a copy of the schema
 * under another name. After startJob("1"), the "1" row runs and the "0" row is paused. The row
 * whose class cannot be loaded gets no job, and that does not stop the other rows from being
 * scheduled. Closing the data source closes the connection.
 */
package com.tallera.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tallera.center.JdbcDataSource;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.Test;
import org.quartz.Scheduler;
import org.quartz.Trigger.TriggerState;
import org.quartz.TriggerKey;
import org.quartz.impl.StdSchedulerFactory;

public class QuartzServerTest {

    @Test
    public void startSchedulesRowsOfTheNamedTable() throws Exception {
        Connection connection = DriverManager.getConnection("jdbc:h2:mem:server");
        String schema = new String(Files.readAllBytes(Paths.get("src/main/resources/schema.sql")), "UTF-8");
        // replace renames each JOB_QUARTZ in the script, so OTHER_JOBS gets the same columns that
        // the seven-value insert below fills by position.
        connection.createStatement().execute(schema.replace("JOB_QUARTZ", "OTHER_JOBS"));
        JdbcDataSource dataSource = new JdbcDataSource();
        dataSource.setConnection(connection);
        String insert = "insert into OTHER_JOBS values (?,?,?,?,?,?,?)";
        String job = CountJob.class.getName();
        dataSource.getQueryRunner().update(connection, insert, "row_bad", "bad", "com.tallera.NoSuchJob", "1", QuartzRunnerTest.FAR, null, null);
        dataSource.getQueryRunner().update(connection, insert, "row_on", "on", job, "1", QuartzRunnerTest.FAR, "note", "2026-12-01");
        dataSource.getQueryRunner().update(connection, insert, "row_off", "off", job, "0", QuartzRunnerTest.FAR, null, null);

        QuartzServer server = new QuartzServer();
        server.setJdbcDataSource(dataSource);
        server.initJob("OTHER_JOBS");
        // With "1" passed here, the "1" row runs and the "0" row is paused, the same result
        // QuartzApplicationTest sees when main passes null.
        server.startJob("1");

        Scheduler scheduler = StdSchedulerFactory.getDefaultScheduler();
        assertEquals(TriggerState.NORMAL, scheduler.getTriggerState(TriggerKey.triggerKey("row_on", QuartzRunner.QUARTZ_GROUP)));
        assertEquals(TriggerState.PAUSED, scheduler.getTriggerState(TriggerKey.triggerKey("row_off", QuartzRunner.QUARTZ_GROUP)));
        assertNull(QuartzRunner.getJob("row_bad"));

        dataSource.close();
        assertTrue(connection.isClosed());
    }
}

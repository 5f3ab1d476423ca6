package com.tallera.server;

import com.tallera.center.JdbcDataSource;

import java.sql.DriverManager;

/**
 * Starts the scheduler: args are a JDBC URL, a user and a password. The rows of JOB_QUARTZ are
 * loaded and scheduled, the connection is closed, and Quartz's threads keep the jobs firing.
 */
public class QuartzApplication {
    public static void main(String[] args) throws Exception {
        JdbcDataSource dataSource = new JdbcDataSource();
        // All three args are required; fewer throws ArrayIndexOutOfBoundsException.
        dataSource.setConnection(DriverManager.getConnection(args[0], args[1], args[2]));
        QuartzServer server = new QuartzServer();
        server.setJdbcDataSource(dataSource);
        // A null status means status "1" runs and every other status is paused.
        server.startJob(null);
        dataSource.close();
    }
}

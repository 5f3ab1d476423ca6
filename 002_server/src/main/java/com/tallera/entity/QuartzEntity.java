/*
 * Plain holder for one job row, with no checks on any value. Id, time, status and command have
 * getters; name, remark and last-run time can only be set, so nothing here reads them back.
 */
package com.tallera.entity;

/**
 * One row of the job table: jobCommand names the Job class, jobTime is its cron expression.
 */
public class QuartzEntity {
    private String id;
    private String jobName;
    private String jobTime;
    /**
     * Kept as a string; the tests store "1" for a job that should run and "0" for one that should
     * start paused.
     */
    private String jobStatus;
    private String jobCommand;
    private String jobRemark;
    private String jobLastTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getJobTime() {
        return jobTime;
    }

    public void setJobTime(String jobTime) {
        this.jobTime = jobTime;
    }

    public String getJobStatus() {
        return jobStatus;
    }

    public void setJobStatus(String jobStatus) {
        this.jobStatus = jobStatus;
    }

    public String getJobCommand() {
        return jobCommand;
    }

    public void setJobCommand(String jobCommand) {
        this.jobCommand = jobCommand;
    }

    public void setJobRemark(String jobRemark) {
        this.jobRemark = jobRemark;
    }

    public void setJobLastTime(String jobLastTime) {
        this.jobLastTime = jobLastTime;
    }
}

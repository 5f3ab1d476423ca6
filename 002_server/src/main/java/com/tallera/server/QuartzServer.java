/*
 * Loads job definitions from a database table into QuartzEntity objects and hands each one to
 * QuartzRunner for scheduling. initJob fills jobList, and startJob calls it first when the list is
 * not set, then adds every job and pauses those whose status does not match the active status.
 */
package com.tallera.server;

import com.tallera.center.JdbcDataSource;
import com.tallera.entity.QuartzEntity;
import com.tallera.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QuartzServer {
    private JdbcDataSource jdbcDataSource;
    private List<QuartzEntity> jobList;

    /**
     * Table name defaults to JOB_QUARTZ when empty. JOB_ID, JOB_NAME, JOB_TIME, JOB_STATUS and
     * JOB_COMMOND must be non-null in each row, since toString is called on them directly.
     */
    public void initJob(String tableName) throws Exception {
        if (StringUtil.isNull(tableName)) {
            tableName = "JOB_QUARTZ";
        }
        String sql = "select JOB_ID,JOB_NAME,JOB_COMMOND,JOB_STATUS,JOB_TIME,JOB_REMARK,JOB_LASTTIME FROM " + tableName;
        List<Map<String, Object>> quartzList = jdbcDataSource.selectList(sql, null);
        List<QuartzEntity> lst = new ArrayList<>();
        for (Map<String, Object> map : quartzList) {
            QuartzEntity qz = new QuartzEntity();
            qz.setId(map.get("JOB_ID").toString());
            qz.setJobName(map.get("JOB_NAME").toString());
            qz.setJobTime(map.get("JOB_TIME").toString());
            qz.setJobStatus(map.get("JOB_STATUS").toString());
            qz.setJobCommand(map.get("JOB_COMMOND").toString());
            qz.setJobRemark(StringUtil.returnStringEmpty(map.get("JOB_REMARK")));
            qz.setJobLastTime(StringUtil.returnStringEmpty(map.get("JOB_LASTTIME")));
            lst.add(qz);
        }
        this.setJobList(lst);
    }

    /**
     * Active status defaults to "1"; a job stored with status "0" is then scheduled and
     * immediately paused.
     */
    public void startJob(String status) throws Exception {

        if (StringUtil.isNull(status)) {
            status = "1";
        }
        if (StringUtil.isNull(jobList)) {
            initJob(null);
        }
        for (QuartzEntity qz : jobList) {
            try {
                QuartzRunner.addJob(qz);
                // jobs whose status differs from the active one are scheduled but kept paused
                if (!qz.getJobStatus().equals(status)) {
                    QuartzRunner.pauseJob(qz.getId());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public JdbcDataSource getJdbcDataSource() {
        return jdbcDataSource;
    }

    public void setJdbcDataSource(JdbcDataSource jdbcDataSource) {
        this.jdbcDataSource = jdbcDataSource;
    }

    public List<QuartzEntity> getJobList() {
        return jobList;
    }

    public void setJobList(List<QuartzEntity> jobList) {
        this.jobList = jobList;
    }
}

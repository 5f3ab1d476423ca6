/*
 * Keeps one externally supplied JDBC connection and a lazily created Commons DbUtils QueryRunner,
 * closed together via close.
 */
package com.tallera.server;

import java.sql.Connection;
import java.sql.SQLException;

import org.apache.commons.dbutils.DbUtils;
import org.apache.commons.dbutils.QueryRunner;

public class DataServer {

	private Connection connection;

	private QueryRunner queryRunner;

	/**
	 * 关闭数据库连接
	 * 
	 * @throws SQLException
	 */
	public void close() throws SQLException {
		// With no connection set, nothing is closed, but the message still prints.
		if (connection != null)
			DbUtils.close(connection);
		System.out.println("数据库连接已关闭！");
	}

	public Connection getConnection() throws Exception {
		return connection;
	}

	public void setConnection(Connection connection) {
		this.connection = connection;
	}

	public QueryRunner getQueryRunner() {
		// Built without a DataSource, so each query must be passed a connection.
		if (queryRunner == null)
			queryRunner = new QueryRunner();
		return queryRunner;
	}

	public void setQueryRunner(QueryRunner queryRunner) {
		this.queryRunner = queryRunner;
	}

}

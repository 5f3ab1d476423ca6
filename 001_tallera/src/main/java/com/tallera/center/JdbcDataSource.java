package com.tallera.center;

import java.util.List;
import java.util.Map;

import org.apache.commons.dbutils.handlers.MapListHandler;

import com.tallera.server.DataServer;

/**
 * Adds map-per-row queries on the connection set on this DataServer.
 */
public class JdbcDataSource extends DataServer {

	/**
	 * Runs the query on this server's connection; each row is a map whose keys ignore case. null
	 * params run it with none.
	 */
	public List<Map<String, Object>> selectList(String sql, Object[] params) throws Exception {
		// The connection stays open after the query; the caller closes it.
		return getQueryRunner().query(getConnection(), sql, new MapListHandler(), params);
	}

}

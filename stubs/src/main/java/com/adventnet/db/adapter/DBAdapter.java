/*
 * Stand-in for the maker's database framework (database adapters), which no registry serves.
 * Only the member the tools call: an adapter sets up (starts) the database server that a
 * connection URL names.
 */
package com.adventnet.db.adapter;

public interface DBAdapter {

    void setUpDB(String url, String username, String password) throws Exception;
}

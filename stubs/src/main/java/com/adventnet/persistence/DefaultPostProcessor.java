/*
 * Stand-in for the persistence framework's service-pack post-processor, which no registry serves.
 * It runs after the pack's files are copied: installPatch brings the database up to the shipped
 * schema (conf/FirewallAnalyzer/postgres/DatabaseSchema.conf; what is missing is created).
 */
package com.adventnet.persistence;

import com.adventnet.db.api.RelationalAPI;
import com.adventnet.db.util.CreateSchema;
import com.adventnet.nms.util.PureUtils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public class DefaultPostProcessor extends DefaultPreProcessor {
    @Override
    public void installPatch(Properties p) throws Exception {
        try (InputStream in = new FileInputStream(PureUtils.rootDir + "conf/FirewallAnalyzer/postgres/DatabaseSchema.conf")) {
            new CreateSchema(RelationalAPI.getInstance().getDataSource()).createSchemas(true, false, in);
        }
    }
}

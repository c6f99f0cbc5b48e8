/*
 * Stand-in for the maker's persistence framework: the personalities (named lists of tables) as
 * conf/FirewallAnalyzer/personalities.properties gives them; the first table is the dominant one.
 */
package com.adventnet.persistence.personality;

import com.adventnet.persistence.DataAccessException;
import com.adventnet.persistence.QueryConstructor;

import java.util.List;

public final class PersonalityConfigurationUtil {
    private PersonalityConfigurationUtil() {
    }

    public static List getConstituentTables(String personality) throws DataAccessException {
        return QueryConstructor.personalityTables(personality);
    }

    public static String getDominantTableForPersonality(String personality) throws DataAccessException {
        return QueryConstructor.personalityTables(personality).get(0);
    }
}

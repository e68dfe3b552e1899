/*
 * Carries one raw key/value pair whose JSON value string is parsed by Gson on each call, either
 * into a QueryConfig object or into a list of Gold entries.
 */
package com.jalrabex.task.api.models;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/** A config value; profileValue is JSON (settings object, or the gold list). */
public class QueryConfigRes {
    public String profileKey;
    public String profileValue;

    public static class QueryConfig {
        public String goldRate;
        public String lookAdNum;
        public String withdrawRuleUrl;
        public String taskUrl;
    }

    public static class Gold {
        public String type;
        public String num;
        public String gold;
    }

    public QueryConfig toQueryConfig() {
        return new Gson().fromJson(profileValue, QueryConfig.class);
    }

    /**
     * The anonymous TypeToken keeps the Gold element type, which erasure would otherwise drop from
     * the List.
     */
    public List<Gold> toGoldList() {
        return new Gson().fromJson(profileValue, new TypeToken<List<Gold>>() {
        }.getType());
    }
}

/*
 * Models a JSON reply as public fields: a status string and a results object holding a list of
 * favourites, each with an id and a name. The nested classes are static, so each can be created on
 * its own.
 */
package com.info.dreampestservices.dto;

import java.util.List;

public class MyResponse {
    /**
     * Package-private JSON literal whose keys (status, results, favourites, id, name) match the
     * public fields below, giving a sample of the shape these classes map.
     */
    String yourResponse = "{ " +
            "\"status\": \"ok\", " +
            "\"results\": { " +
            "\"favourites\": [ " +
            "{ \"id\": \"UB3172\", \"name\": \"Masdar Headquarters\" }, " +
            "{ \"id\": \"UB1438\", \"name\": \"Guggenheim Abu Dhabi on Saadiyat Island\" }, " +
            "{ \"id\": \"UB4838\", \"name\": \"Watani Residential Development in Abu Dhabi - 600 Villas and 48 Buildings\" }, " +
            "{ \"id\": \"UB4795\", \"name\": \"Two Mosques in Mohammed Bin Zayed City\" }, " +
            "{ \"id\": \"UB1274\", \"name\": \"2 Workers Residential City at Al Ain Industrial City\" } " +
            "] " +
            "} " +
            "}";
    public String status;
    public Result results;

    public static class Result {
        public List<Favourites> favourites;
    }

    public static class Favourites {
        public String id;
        public String name;
    }

}

/*
 * Maps an air-quality JSON answer into nested classes. PollutionModel.data holds Data, Data's
 * current holds Current, and Current's pollution holds the readings. Reading the index means
 * walking data.getCurrent().getPollution().getAqius(), and any missing level leaves a null on the
 * way.
 */
package com.telsanex.model.Pollution;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PollutionModel {
    /**
     * This field is public and has no getter, so callers read data directly.
     */
    @Expose
    @SerializedName("data")
    public Data data;

    /** The "data" block of the air-quality answer: the city and its current readings. */
    public static class Data {
        @Expose
        @SerializedName("city")
        private String city;
        @Expose
        @SerializedName("state")
        private String state;
        @Expose
        @SerializedName("country")
        private String country;
        @Expose
        @SerializedName("current")
        private Current current;

        public String getCity() {
            return city;
        }

        public Current getCurrent() {
            return current;
        }
    }

    public static class Current {
        @Expose
        @SerializedName("weather")
        private Weather weather;
        /**
         * Only pollution has a getter; weather is filled by Gson but has no accessor.
         */
        @Expose
        @SerializedName("pollution")
        private Pollution pollution;

        public Pollution getPollution() {
            return pollution;
        }
    }

    /** US air-quality index and its main pollutant at time ts. */
    public static class Pollution {
        @Expose
        @SerializedName("ts")
        private String ts;
        /**
         * A primitive double, so a missing "aqius" reads as 0.0 and looks the same as a real zero.
         */
        @Expose
        @SerializedName("aqius")
        private double aqius;
        @Expose
        @SerializedName("mainus")
        private String mainus;

        public double getAqius() {
            return aqius;
        }
    }
}

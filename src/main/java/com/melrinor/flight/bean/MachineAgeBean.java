/*
 * Gson model of the dynamic reply that carries plane data, nested as data.plane. Every plane
 * value, numbers included, arrives as text.
 */
package com.melrinor.flight.bean;

/**
 * Reply of getDynamic with dynamicPid: the plane flying the flight.
 */
public class MachineAgeBean {

    private int code;
    private String message;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private Plane plane;

        public Plane getPlane() {
            return plane;
        }
    }

    /**
     * flyTime is seconds held as text, so it must be parsed to an int before Helper.secToData or
     * Helper.secToTime can format it, e.g. "9000" gives "02:30".
     */
    public static class Plane {

        /** years */
        private String age;
        /** km */
        private String distance;
        /** planned flight time in seconds */
        private String flyTime;
        private String cabinUrl;

        public String getAge() {
            return age;
        }

        public String getDistance() {
            return distance;
        }

        public String getFlyTime() {
            return flyTime;
        }

        public String getCabinUrl() {
            return cabinUrl;
        }
    }
}

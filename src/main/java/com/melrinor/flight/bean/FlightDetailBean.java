/*
 * Gson model of the flight detail reply, filled through BaseModel's GsonConverterFactory by
 * matching JSON keys to these private field names. A renamed field therefore stops being filled
 * and stays null. code and message carry the reply status, and data holds the flight with its
 * state, punctuality and both airports.
 */
package com.melrinor.flight.bean;

import java.util.List;

/**
 * Reply of getDynamic: the live detail of one flight on one date.
 */
public class FlightDetailBean {

    /**
     * Gson sets this only from the reply; it stays 0 when the key is absent.
     */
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

        private String airlineName;
        private String airlineCode;
        private String flightNo;
        /** "yyyy-MM-dd" */
        private String flightDate;
        /**
         * distance and duration arrive as plain strings, so parsing checks neither the number nor
         * the unit.
         */
        private String distance;
        private String duration;
        private String planeModel;
        /**
         * This is null when the reply has no state object, so check it before calling getText.
         */
        private State state;
        private FiducialInfo fiducialInfo;
        private Airport depAirport;
        private Airport arrAirport;

        public String getAirlineName() {
            return airlineName;
        }

        public String getAirlineCode() {
            return airlineCode;
        }

        public String getFlightNo() {
            return flightNo;
        }

        public String getFlightDate() {
            return flightDate;
        }

        public String getDistance() {
            return distance;
        }

        public String getDuration() {
            return duration;
        }

        public String getPlaneModel() {
            return planeModel;
        }

        public State getState() {
            return state;
        }

        public FiducialInfo getFiducialInfo() {
            return fiducialInfo;
        }

        public Airport getDepAirport() {
            return depAirport;
        }

        public Airport getArrAirport() {
            return arrAirport;
        }
    }

    public static class State {

        private String text;

        public String getText() {
            return text;
        }
    }

    /**
     * Punctuality of the flight.
     */
    public static class FiducialInfo {

        private String rate;

        public String getRate() {
            return rate;
        }
    }

    /**
     * This class is used for both depAirport and arrAirport. What each items entry means depends
     * on the side and on its position, as the items comment lists.
     */
    public static class Airport {

        private String code;
        private String name;
        private String terminal;
        /**
         * Read by position. Departure: counter (subText), gate (text), weather (title, text);
         * arrival: turntable (text), arrival port (text), weather (title, text).
         */
        private List<Item> items;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getTerminal() {
            return terminal;
        }

        /**
         * Returns the parsed list itself, or null when the reply has no items; the positional
         * reads described above need enough entries to be present.
         */
        public List<Item> getItems() {
            return items;
        }
    }

    /**
     * One line of an airport panel. Which of title, text and subText carries data depends on the
     * entry's position in items.
     */
    public static class Item {

        private String title;
        private String text;
        private String subText;

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public String getSubText() {
            return subText;
        }
    }
}

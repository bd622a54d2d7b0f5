/*
 * Gson model of the ticket reply: a status plus data holding three text values, including the
 * cabin map address.
 */
package com.melrinor.flight.bean;

/**
 * Reply of getTicketInfo: plane age, planned flight time and the cabin map page.
 */
public class PlaneTicketBean {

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

        private String age;
        private String tit;
        /**
         * Gson matches field names, so this lower-case cabinurl reads a different JSON key than
         * cabinUrl in MachineAgeBean.
         */
        private String cabinurl;

        public String getAge() {
            return age;
        }

        public String getTit() {
            return tit;
        }

        public String getCabinurl() {
            return cabinurl;
        }
    }
}

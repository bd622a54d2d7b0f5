package com.melrinor.flight.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the route search (searchInfo): the flights between two airports on one date.
 */
public class FlightListBean {

    private int code;
    private String message;
    /**
     * Null rather than empty when the reply has no data array; Helper.listSize counts null as 0.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One flight; passed to the detail screen as a Serializable extra.
     */
    public static class DataBean implements Serializable {

        /** flight number, e.g. MF8101 */
        private String no;
        /** airline name and airline code */
        private String com;
        private String airc;
        /** departure / arrival airport code, name and terminal */
        private String sc;
        /**
         * The short names are the reply's keys; Gson binds by field name, so they cannot be
         * renamed freely.
         */
        private String sn;
        private String ster;
        private String ec;
        private String en;
        private String eter;
        /** departure / arrival time, "HH:mm" */
        private String st;
        /**
         * When more is set, et can be earlier than st, e.g. st "23:10" and et "01:25".
         */
        private String et;
        /** opaque value the ticket request sends back as detailParam */
        private String param;
        /** null unless the flight lands on the next day */
        private More more;

        public String getNo() {
            return no;
        }

        public String getCom() {
            return com;
        }

        public String getAirc() {
            return airc;
        }

        public String getSc() {
            return sc;
        }

        public String getSn() {
            return sn;
        }

        public String getSter() {
            return ster;
        }

        public String getEc() {
            return ec;
        }

        public String getEn() {
            return en;
        }

        public String getEter() {
            return eter;
        }

        public String getSt() {
            return st;
        }

        public String getEt() {
            return et;
        }

        public String getParam() {
            return param;
        }

        public More getMore() {
            return more;
        }

        /**
         * Must stay Serializable: it is a field of DataBean, and passing DataBean as an extra
         * would fail otherwise.
         */
        public static class More implements Serializable {

            /** arrival note, e.g. "次日到达" */
            private String arrTimeTxt;

            public String getArrTimeTxt() {
                return arrTimeTxt;
            }
        }
    }
}

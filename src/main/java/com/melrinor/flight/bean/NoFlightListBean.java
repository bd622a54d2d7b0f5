/*
 * Serializable container for a list-style result: an int code, a message string and a list of
 * DataBean records. DataBean is a nested static class with plain getter/setter pairs over string
 * fields plus one untyped config list. Both classes only hold data, so defaults follow Java: code
 * starts at 0 and every reference starts as null until a setter or a deserialiser fills it.
 */
package com.melrinor.flight.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable lets instances go through Java serialization. That succeeds only if
 * the list in data and its elements are serializable too, which DataBean provides.
 */
public class NoFlightListBean implements Serializable {

    /**
     * Primitive int, so an unset code reads as 0 rather than null.
     */
    private int code;
    private String message;
    /**
     * Null until set; callers iterating getData must handle null as well as an empty list.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    /**
     * Plain assignment with no range check; any int is kept.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored list reference itself, so a caller changing the list changes this
     * object's data.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the given list reference rather than copying it, so later changes by the caller show
     * through.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an outer instance. It is Serializable so
     * that the data list can be serialized along with its owner.
     */
    public static class DataBean implements Serializable {

        /**
         * Every field but config is a String, so no number or time parsing happens in this class.
         */
        private String fid;
        private String fdate;
        private String depPlan;
        private String model;
        private String dcty;
        private String acty;
        private String dport;
        private String aport;
        private String scode;
        private String sname;
        private String st;
        private String et;
        private String ts;
        private String tsdsc;
        private String sts;
        private String arrfd;
        private String ni;
        private String progress;
        private String duration;
        private String airlineNo;
        private String no;
        private String four;
        private String ds;
        private String tailNo;
        private String ename;
        private String ehz;
        private String shz;
        private String ecode;
        private String deptext;
        private String arrtext;
        private String tscolor;
        private String tsdsccolor;
        /**
         * The wildcard type means elements come back as Object, and callers must cast them to
         * whatever type they expect.
         */
        private List<?> config;

        /**
         * Each getter returns its field as stored, which is null when nothing was set.
         */
        public String getFid() {
            return fid;
        }

        /**
         * Each setter assigns without checks, so empty strings and null are kept as given.
         */
        public void setFid(String fid) {
            this.fid = fid;
        }

        public String getFdate() {
            return fdate;
        }

        public void setFdate(String fdate) {
            this.fdate = fdate;
        }

        public String getDepPlan() {
            return depPlan;
        }

        public void setDepPlan(String depPlan) {
            this.depPlan = depPlan;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getDcty() {
            return dcty;
        }

        public void setDcty(String dcty) {
            this.dcty = dcty;
        }

        public String getActy() {
            return acty;
        }

        public void setActy(String acty) {
            this.acty = acty;
        }

        public String getDport() {
            return dport;
        }

        public void setDport(String dport) {
            this.dport = dport;
        }

        public String getAport() {
            return aport;
        }

        public void setAport(String aport) {
            this.aport = aport;
        }

        public String getScode() {
            return scode;
        }

        public void setScode(String scode) {
            this.scode = scode;
        }

        public String getSname() {
            return sname;
        }

        public void setSname(String sname) {
            this.sname = sname;
        }

        /**
         * Plain read of st; it pairs with et below only by position, and nothing here relates the
         * two values.
         */
        public String getSt() {
            return st;
        }

        public void setSt(String st) {
            this.st = st;
        }

        public String getEt() {
            return et;
        }

        public void setEt(String et) {
            this.et = et;
        }

        public String getTs() {
            return ts;
        }

        public void setTs(String ts) {
            this.ts = ts;
        }

        public String getTsdsc() {
            return tsdsc;
        }

        public void setTsdsc(String tsdsc) {
            this.tsdsc = tsdsc;
        }

        public String getSts() {
            return sts;
        }

        public void setSts(String sts) {
            this.sts = sts;
        }

        public String getArrfd() {
            return arrfd;
        }

        public void setArrfd(String arrfd) {
            this.arrfd = arrfd;
        }

        public String getNi() {
            return ni;
        }

        public void setNi(String ni) {
            this.ni = ni;
        }

        public String getProgress() {
            return progress;
        }

        public void setProgress(String progress) {
            this.progress = progress;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getAirlineNo() {
            return airlineNo;
        }

        public void setAirlineNo(String airlineNo) {
            this.airlineNo = airlineNo;
        }

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getFour() {
            return four;
        }

        public void setFour(String four) {
            this.four = four;
        }

        public String getDs() {
            return ds;
        }

        public void setDs(String ds) {
            this.ds = ds;
        }

        /**
         * Like the other strings, tailNo has no format rule enforced here.
         */
        public String getTailNo() {
            return tailNo;
        }

        public void setTailNo(String tailNo) {
            this.tailNo = tailNo;
        }

        public String getEname() {
            return ename;
        }

        public void setEname(String ename) {
            this.ename = ename;
        }

        public String getEhz() {
            return ehz;
        }

        public void setEhz(String ehz) {
            this.ehz = ehz;
        }

        public String getShz() {
            return shz;
        }

        public void setShz(String shz) {
            this.shz = shz;
        }

        public String getEcode() {
            return ecode;
        }

        public void setEcode(String ecode) {
            this.ecode = ecode;
        }

        public String getDeptext() {
            return deptext;
        }

        public void setDeptext(String deptext) {
            this.deptext = deptext;
        }

        public String getArrtext() {
            return arrtext;
        }

        public void setArrtext(String arrtext) {
            this.arrtext = arrtext;
        }

        /**
         * The two colour strings are stored as text; no colour parsing happens in this class.
         */
        public String getTscolor() {
            return tscolor;
        }

        public void setTscolor(String tscolor) {
            this.tscolor = tscolor;
        }

        public String getTsdsccolor() {
            return tsdsccolor;
        }

        public void setTsdsccolor(String tsdsccolor) {
            this.tsdsccolor = tsdsccolor;
        }

        /**
         * Returns the raw wildcard list reference, which is null when unset; it is not copied.
         */
        public List<?> getConfig() {
            return config;
        }

        /**
         * Accepts a list of any element type; serialization later requires those elements to be
         * serializable.
         */
        public void setConfig(List<?> config) {
            this.config = config;
        }
    }
}

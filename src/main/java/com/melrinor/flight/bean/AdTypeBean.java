package com.melrinor.flight.bean;

/**
 * Reply of adsense/getAdInfo; only the status is read.
 */
public class AdTypeBean {

    /**
     * Only code and message are read; Gson drops any other fields of the reply.
     */
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

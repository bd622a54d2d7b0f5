package com.melrinor.flight.bean;

/**
 * One airport in the city picker: display name (厦门高崎), code (XMN), city (厦门) and the pinyin
 * initial it is sorted by ("热" for the hot cities shown first).
 */
public class SortModel {
    private String name;
    private String code;
    private String city;
    private String pinyin;

    /**
     * The argument order follows the airports.txt columns pinyin, city, name, code, not the field
     * order.
     */
    public SortModel(String pinyin, String city, String name, String code) {
        this.pinyin = pinyin;
        this.city = city;
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getCity() {
        return city;
    }

    public String getPinyin() {
        return pinyin;
    }
}

/*
 * Flight record stored with Realm. Every piece of flight data, such as airline, times, cities,
 * terminals, weather, gates and status, is held as a public String field. Each field has a
 * matching realmGet$/realmSet$ pair that implements the proxy interface. An instance created with
 * new keeps its values in these fields, while a Realm proxy subclass overrides the accessors to
 * read and write the stored object. The constructor injects the object context only when the
 * instance is such a proxy, and the class has no logic beyond storage.
 */
package com.melrinor.flight.bean;

import io.realm.HistoricalBeanRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Extending RealmObject makes this a Realm model, and the proxy interface fixes the accessor names
 * the proxy layer expects, so fields and accessors must change together.
 */
public class HistoricalBean extends RealmObject implements HistoricalBeanRealmProxyInterface {
    /**
     * Kept as free text; nothing here parses or validates the date, so its format is decided by
     * whoever fills it.
     */
    public String date; //日期
    public String logo; //航空公司Logo
    public String airlineName; //航空公司名字
    public String flightNumber; //航班号
    /**
     * Held as a string, so no numeric range or percentage rule is enforced by this class.
     */
    public String punctualityRate; //准点率
    public String plannedFlight; //平日航班
    public String mileage; //飞行里程
    public String startTime; //预计起飞时间
    public String endTime; //预计降落时间
    public String travelTime; //飞行时间
    public String startDegrees; //起飞温度
    public String endDegrees; //降落温度

    /**
     * Departure-side group; the end* group below mirrors it field for field (city, code, terminal,
     * weather).
     */
    public String startCity; //起飞城市
    public String startCode; //起飞三字码
    public String startTerminal; //起飞航站楼
    public String startWeather; //起飞天气

    public String endCity; //降落城市
    public String endCode; //降落三字码
    public String endTerminal; //降落航站楼
    public String endWeather; //降落天气

    public String machineAge; //机龄
    public String counter; //值机岛
    public String boardingGate; //登机口
    public String turntable; //转盘
    /**
     * The capitalised name is used as-is by realmGet$ArrivalPort and realmSet$ArrivalPort, so
     * renaming the field means renaming both accessors.
     */
    public String ArrivalPort; //到达口
    public String state; //航班状态
    /**
     * Independent of flightNumber: the two are stored and read separately, and setting one never
     * touches the other.
     */
    public String flightNo; //来程航班去程航班

    /**
     * Runs for both plain and proxy instances; the instanceof check keeps objects made directly
     * with new from calling the proxy-only method.
     */
    public HistoricalBean() {
        // Realm proxies need their object context injected on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$flightNo() {
        return flightNo;
    }

    @Override
    public void realmSet$flightNo(String flightNo) {
        this.flightNo = flightNo;
    }
    @Override
    public String realmGet$ArrivalPort() {
        return ArrivalPort;
    }

    @Override
    public void realmSet$ArrivalPort(String arrivalPort) {
        // No this. is needed because the parameter differs from the field only in its first
        // letter's case.
        ArrivalPort = arrivalPort;
    }


    /**
     * The base version just reads the field, so on an unmanaged object it returns the value last
     * assigned or null if never set.
     */
    @Override
    public String realmGet$date() {
        return date;
    }

    /**
     * Stores the reference as given; null is accepted and no copy or trimming is made.
     */
    @Override
    public void realmSet$date(String date) {
        this.date = date;
    }

    @Override
    public String realmGet$logo() {
        return logo;
    }

    @Override
    public void realmSet$logo(String logo) {
        this.logo = logo;
    }

    @Override
    public String realmGet$airlineName() {
        return airlineName;
    }

    @Override
    public void realmSet$airlineName(String airlineName) {
        this.airlineName = airlineName;
    }

    @Override
    public String realmGet$flightNumber() {
        return flightNumber;
    }

    @Override
    public void realmSet$flightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    @Override
    public String realmGet$punctualityRate() {
        return punctualityRate;
    }

    @Override
    public void realmSet$punctualityRate(String punctualityRate) {
        this.punctualityRate = punctualityRate;
    }

    @Override
    public String realmGet$plannedFlight() {
        return plannedFlight;
    }

    @Override
    public void realmSet$plannedFlight(String plannedFlight) {
        this.plannedFlight = plannedFlight;
    }

    @Override
    public String realmGet$mileage() {
        return mileage;
    }

    @Override
    public void realmSet$mileage(String mileage) {
        this.mileage = mileage;
    }

    /**
     * Start and end times, like travelTime, are separate strings; nothing here checks that end
     * follows start or that travelTime matches them.
     */
    @Override
    public String realmGet$startTime() {
        return startTime;
    }

    @Override
    public void realmSet$startTime(String startTime) {
        this.startTime = startTime;
    }

    @Override
    public String realmGet$endTime() {
        return endTime;
    }

    @Override
    public void realmSet$endTime(String endTime) {
        this.endTime = endTime;
    }

    @Override
    public String realmGet$travelTime() {
        return travelTime;
    }

    @Override
    public void realmSet$travelTime(String travelTime) {
        this.travelTime = travelTime;
    }

    @Override
    public String realmGet$startDegrees() {
        return startDegrees;
    }

    @Override
    public void realmSet$startDegrees(String startDegrees) {
        this.startDegrees = startDegrees;
    }

    @Override
    public String realmGet$endDegrees() {
        return endDegrees;
    }

    @Override
    public void realmSet$endDegrees(String endDegrees) {
        this.endDegrees = endDegrees;
    }

    /**
     * City, code, terminal and weather accessors follow the same plain read/write pattern with no
     * cross-field checks.
     */
    @Override
    public String realmGet$startCity() {
        return startCity;
    }

    @Override
    public void realmSet$startCity(String startCity) {
        this.startCity = startCity;
    }

    @Override
    public String realmGet$startCode() {
        return startCode;
    }

    @Override
    public void realmSet$startCode(String startCode) {
        this.startCode = startCode;
    }

    @Override
    public String realmGet$startTerminal() {
        return startTerminal;
    }

    @Override
    public void realmSet$startTerminal(String startTerminal) {
        this.startTerminal = startTerminal;
    }

    @Override
    public String realmGet$startWeather() {
        return startWeather;
    }

    @Override
    public void realmSet$startWeather(String startWeather) {
        this.startWeather = startWeather;
    }

    @Override
    public String realmGet$endCity() {
        return endCity;
    }

    @Override
    public void realmSet$endCity(String endCity) {
        this.endCity = endCity;
    }

    @Override
    public String realmGet$endCode() {
        return endCode;
    }

    @Override
    public void realmSet$endCode(String endCode) {
        this.endCode = endCode;
    }

    @Override
    public String realmGet$endTerminal() {
        return endTerminal;
    }

    @Override
    public void realmSet$endTerminal(String endTerminal) {
        this.endTerminal = endTerminal;
    }

    @Override
    public String realmGet$endWeather() {
        return endWeather;
    }

    @Override
    public void realmSet$endWeather(String endWeather) {
        this.endWeather = endWeather;
    }

    @Override
    public String realmGet$machineAge() {
        return machineAge;
    }

    @Override
    public void realmSet$machineAge(String machineAge) {
        this.machineAge = machineAge;
    }

    @Override
    public String realmGet$counter() {
        return counter;
    }

    @Override
    public void realmSet$counter(String counter) {
        this.counter = counter;
    }

    @Override
    public String realmGet$boardingGate() {
        return boardingGate;
    }

    @Override
    public void realmSet$boardingGate(String boardingGate) {
        this.boardingGate = boardingGate;
    }

    @Override
    public String realmGet$turntable() {
        return turntable;
    }

    @Override
    public void realmSet$turntable(String turntable) {
        this.turntable = turntable;
    }

    /**
     * state is declared among the later fields but read and written like every other string, with
     * no set of allowed values enforced.
     */
    @Override
    public String realmGet$state() {
        return state;
    }

    @Override
    public void realmSet$state(String state) {
        this.state = state;
    }

}

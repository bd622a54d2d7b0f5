/*
 * Saved-trip record stored with Realm. It carries the same string fields as HistoricalBean plus
 * tripEndTime, each as a public String paired with a realmGet$/realmSet$ accessor implementing the
 * proxy interface. Objects created with new hold their values in the fields, and a Realm proxy
 * subclass overrides the accessors to work against the stored row. The constructor injects the
 * proxy's object context only for proxy instances. Any code copying a HistoricalBean into a
 * JourneyBean has to fill tripEndTime on its own, since the other class has no such field.
 */
package com.melrinor.flight.bean;

import io.realm.JourneyBeanRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model class; implementing the proxy interface fixes the accessor names, so adding a field
 * means adding its get/set pair as well.
 */
public class JourneyBean extends RealmObject implements JourneyBeanRealmProxyInterface {
        /**
         * Plain text date with no parsing here; any format rule belongs to the code that writes
         * it.
         */
        public String date; //日期
        /**
         * Status is kept as a string, and this class enforces no fixed list of values.
         */
        public String state; //航班状态
        public String logo; //航空公司Logo
        public String airlineName; //航空公司名字
        public String flightNumber; //航班号
        public String punctualityRate; //准点率
        /**
         * Held as text like the other fields, so nothing here limits it to a number or a pattern.
         */
        public String plannedFlight; //班次
        public String mileage; //飞行里程
        /**
         * Start, end and travel times are independent strings; the class does not check that they
         * agree with each other.
         */
        public String startTime; //起飞时间
        public String endTime; //降落时间
        public String travelTime; //飞行时间
        public String startDegrees; //起飞温度
        public String endDegrees; //降落温度

        /**
         * Departure group; the end* fields below mirror it one for one.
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
         * The capital A carries into realmGet$ArrivalPort and realmSet$ArrivalPort, so the field
         * and both accessors must be renamed together.
         */
        public String ArrivalPort; //到达口
        /**
         * Stored apart from flightNumber; writing one leaves the other unchanged.
         */
        public String flightNo; //来程航班去程航班
        /**
         * This field is the only one absent from HistoricalBean. As text, comparing two values
         * compares strings rather than points in time.
         */
        public String tripEndTime; //行程结束时间

        /**
         * Runs for every instance, and the instanceof check limits the context injection to proxy
         * objects, leaving ones made with new untouched.
         */
        public JourneyBean() {
            // Realm proxies need their object context injected on creation
            if (this instanceof RealmObjectProxy) {
                ((RealmObjectProxy) this).realm$injectObjectContext();
            }
        }

        /**
         * Accessors are listed in a different order from the fields; order has no effect, but
         * every field needs exactly one pair.
         */
        @Override
        public String realmGet$logo() {
            // The base getter returns the raw field, so an unmanaged object yields the last
            // assigned value or null.
            return logo;
        }

        @Override
        public void realmSet$logo(String logo) {
            // Assigns the reference directly; null is accepted and the value is not copied or
            // checked.
            this.logo = logo;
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
            // Unqualified assignment works because the parameter name differs from the field only
            // in letter case.
            ArrivalPort = arrivalPort;
        }


        /**
         * date is read and written with no conversion, matching the text-only storage of the
         * field.
         */
        @Override
        public String realmGet$date() {
            return date;
        }

        @Override
        public void realmSet$date(String date) {
            this.date = date;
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
         * Plain read of the start time string; no formatting is applied on the way out.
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
         * City, code, terminal and weather accessors share the same direct read/write pattern with
         * no validation.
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
         * Getter for the field that only this class has; on an unmanaged instance it returns null
         * until it is set.
         */
        @Override
        public String realmGet$tripEndTime() {
            return tripEndTime;
        }

        /**
         * Stores whatever string is passed, null included; nothing compares it with endTime.
         */
        @Override
        public void realmSet$tripEndTime(String tripEndTime) {
            this.tripEndTime = tripEndTime;
        }

        /**
         * The state pair comes last in the class but behaves like every other plain accessor.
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

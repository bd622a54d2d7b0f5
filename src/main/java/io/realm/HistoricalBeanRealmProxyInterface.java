/*
 * Declares the accessor contract for a stored flight record: twenty-seven String properties, each
 * with a realmGet$ reader and a realmSet$ writer of the same suffix. In Realm Java, a model class
 * and its proxy implement such an interface so that reading or writing a property goes through
 * these methods rather than the plain field. The getter half and the setter half must therefore
 * list the same names.
 */
package io.realm;

public interface HistoricalBeanRealmProxyInterface {
    /**
     * Every property is held as a String, including numeric-looking ones such as the degrees,
     * mileage and punctualityRate values, so callers parse them themselves.
     */
    public String realmGet$ArrivalPort();
    public String realmGet$airlineName();
    public String realmGet$boardingGate();
    public String realmGet$counter();
    public String realmGet$date();
    public String realmGet$endCity();
    public String realmGet$endCode();
    public String realmGet$endDegrees();
    public String realmGet$endTerminal();
    public String realmGet$endTime();
    public String realmGet$endWeather();
    public String realmGet$flightNo();
    /**
     * flightNo and flightNumber are declared as two distinct properties, each with its own
     * accessors.
     */
    public String realmGet$flightNumber();
    public String realmGet$logo();
    public String realmGet$machineAge();
    public String realmGet$mileage();
    public String realmGet$plannedFlight();
    public String realmGet$punctualityRate();
    public String realmGet$startCity();
    public String realmGet$startCode();
    public String realmGet$startDegrees();
    public String realmGet$startTerminal();
    public String realmGet$startTime();
    public String realmGet$startWeather();
    public String realmGet$state();
    public String realmGet$travelTime();
    public String realmGet$turntable();
    /**
     * The setters mirror the getters name for name, so adding a property means adding both.
     */
    public void realmSet$ArrivalPort(String value);
    public void realmSet$airlineName(String value);
    public void realmSet$boardingGate(String value);
    public void realmSet$counter(String value);
    public void realmSet$date(String value);
    public void realmSet$endCity(String value);
    public void realmSet$endCode(String value);
    public void realmSet$endDegrees(String value);
    public void realmSet$endTerminal(String value);
    public void realmSet$endTime(String value);
    public void realmSet$endWeather(String value);
    public void realmSet$flightNo(String value);
    public void realmSet$flightNumber(String value);
    public void realmSet$logo(String value);
    public void realmSet$machineAge(String value);
    public void realmSet$mileage(String value);
    public void realmSet$plannedFlight(String value);
    public void realmSet$punctualityRate(String value);
    public void realmSet$startCity(String value);
    public void realmSet$startCode(String value);
    public void realmSet$startDegrees(String value);
    public void realmSet$startTerminal(String value);
    public void realmSet$startTime(String value);
    public void realmSet$startWeather(String value);
    public void realmSet$state(String value);
    public void realmSet$travelTime(String value);
    public void realmSet$turntable(String value);
}

/*
 * Declares the accessor contract for a stored journey record: twenty-eight String properties, each
 * read through realmGet$ and written through realmSet$ with the same suffix. The property set
 * matches the historical flight contract in this package plus tripEndTime. Code copying one record
 * into the other can map every shared property by name, while tripEndTime has no counterpart on
 * the historical side.
 */
package io.realm;

public interface JourneyBeanRealmProxyInterface {
    /**
     * ArrivalPort keeps its capital initial in both its getter and its setter, and callers must
     * use that exact spelling.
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
    /**
     * tripEndTime is declared separately from endTime; both are plain Strings with no declared
     * link between them.
     */
    public String realmGet$tripEndTime();
    public String realmGet$turntable();
    /**
     * Each setter takes the new value as a String, the same type its getter returns, so a value
     * that has been read can be written back without conversion.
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
    public void realmSet$tripEndTime(String value);
    public void realmSet$turntable(String value);
}

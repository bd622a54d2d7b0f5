package com.melrinor.flight.dao;

import com.melrinor.flight.bean.HistoricalBean;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库操作类
 */

public class HistoryDao extends BaseDaoImp<HistoricalBean> {

    private static HistoryDao dao;

    /**
     * Lazy singleton without synchronization. Two threads calling this at once can each create an
     * instance.
     */
    public static HistoryDao getInstance() {
        if (dao == null) {
            dao = new HistoryDao();
        }
        return dao;
    }

    @Override
    public void insert(final HistoricalBean cc) throws Exception {
        getRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The object is created inside the transaction and filled field by field from the
                // caller's bean. Calling insert twice with the same bean stores two rows, because
                // nothing checks for an existing flightNo.
                HistoricalBean journeyBean = realm.createObject(HistoricalBean.class);
                journeyBean.realmSet$airlineName(cc.realmGet$airlineName());
                journeyBean.realmSet$flightNo(cc.realmGet$flightNo());
                journeyBean.realmSet$state(cc.realmGet$state());
                journeyBean.realmSet$startCity(cc.realmGet$startCity());
                journeyBean.realmSet$endCity(cc.realmGet$endCity());
                journeyBean.realmSet$startTerminal(cc.realmGet$startTerminal());
                journeyBean.realmSet$endTerminal(cc.realmGet$endTerminal());
                journeyBean.realmSet$counter(cc.realmGet$counter());
                journeyBean.realmSet$boardingGate(cc.realmGet$boardingGate());
                journeyBean.realmSet$startWeather(cc.realmGet$startWeather());
                journeyBean.realmSet$startDegrees(cc.realmGet$startDegrees());
                journeyBean.realmSet$turntable(cc.realmGet$turntable());
                journeyBean.realmSet$endWeather(cc.realmGet$endWeather());
                journeyBean.realmSet$endDegrees(cc.realmGet$endDegrees());
                journeyBean.realmSet$ArrivalPort(cc.realmGet$ArrivalPort());
                journeyBean.realmSet$flightNumber(cc.realmGet$flightNumber());
                journeyBean.realmSet$machineAge(cc.realmGet$machineAge());
                journeyBean.realmSet$mileage(cc.realmGet$mileage());
                journeyBean.realmSet$plannedFlight(cc.realmGet$plannedFlight());
                journeyBean.realmSet$travelTime(cc.realmGet$travelTime());
                journeyBean.realmSet$punctualityRate(cc.realmGet$punctualityRate());
                journeyBean.realmSet$logo(cc.realmGet$logo());
                journeyBean.realmSet$date(cc.realmGet$date());
                journeyBean.realmSet$startTime(cc.realmGet$startTime());
                journeyBean.realmSet$endTime(cc.realmGet$endTime());
                journeyBean.realmSet$startCode(cc.realmGet$startCode());
                journeyBean.realmSet$endCode(cc.realmGet$endCode());
            }
        });
    }

    @Override
    public List<HistoricalBean> findAll() throws Exception {

        // Returns live managed results, not copies. They stay valid only while the Realm from
        // getRealm() is open and are read on that Realm's thread.
        return getRealm().where(HistoricalBean.class).findAll();
    }

    @Override
    public HistoricalBean find(String flightNo) throws Exception {
        // Matches flightNo, as update and delete do. When several rows match, the first one in
        // result order is returned, and null when none match.
        RealmResults<HistoricalBean> result2 = getRealm().where(HistoricalBean.class).equalTo("flightNo", flightNo).findAll();
        return result2.size() > 0 ? result2.get(0) : null;
    }

    @Override
    public void update(final HistoricalBean journeyBean) throws Exception {
        getRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Takes the first row with the same flightNo and overwrites every copied field on
                // it. If no row has that flightNo, findFirst gives null and the next line throws
                // inside the transaction.
                HistoricalBean cb = realm.where(HistoricalBean.class).equalTo("flightNo", journeyBean.realmGet$flightNo()).findFirst();
                cb.realmSet$airlineName(journeyBean.realmGet$airlineName());
                cb.realmSet$flightNo(journeyBean.realmGet$flightNo());
                cb.realmSet$state(journeyBean.realmGet$state());
                cb.realmSet$startCity(journeyBean.realmGet$startCity());
                cb.realmSet$endCity(journeyBean.realmGet$endCity());
                cb.realmSet$startTerminal(journeyBean.realmGet$startTerminal());
                cb.realmSet$endTerminal(journeyBean.realmGet$endTerminal());
                cb.realmSet$counter(journeyBean.realmGet$counter());
                cb.realmSet$boardingGate(journeyBean.realmGet$boardingGate());
                cb.realmSet$startWeather(journeyBean.realmGet$startWeather());
                cb.realmSet$startDegrees(journeyBean.realmGet$startDegrees());
                cb.realmSet$turntable(journeyBean.realmGet$turntable());
                cb.realmSet$endWeather(journeyBean.realmGet$endWeather());
                cb.realmSet$endDegrees(journeyBean.realmGet$endDegrees());
                cb.realmSet$ArrivalPort(journeyBean.realmGet$ArrivalPort());
                cb.realmSet$flightNumber(journeyBean.realmGet$flightNumber());
                cb.realmSet$machineAge(journeyBean.realmGet$machineAge());
                cb.realmSet$mileage(journeyBean.realmGet$mileage());
                cb.realmSet$plannedFlight(journeyBean.realmGet$plannedFlight());
                cb.realmSet$travelTime(journeyBean.realmGet$travelTime());
                cb.realmSet$punctualityRate(journeyBean.realmGet$punctualityRate());
                cb.realmSet$logo(journeyBean.realmGet$logo());
                cb.realmSet$date(journeyBean.realmGet$date());
                cb.realmSet$startTime(journeyBean.realmGet$startTime());
                cb.realmSet$endTime(journeyBean.realmGet$endTime());
                cb.realmSet$startCode(journeyBean.realmGet$startCode());
                cb.realmSet$endCode(journeyBean.realmGet$endCode());

            }
        });
    }

    @Override
    public void delete(final String flightNo) throws Exception {
        getRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Removes every row with this flightNo, not just one. Deleting an empty result
                // changes nothing.
                RealmResults<HistoricalBean> result = realm.where(HistoricalBean.class).equalTo("flightNo", flightNo).findAll();
                if (result != null) {
                    result.deleteAllFromRealm();
                }
            }
        });
    }

    /**
     * Deletes the rows with this flightNo on this date only; the same flight on another date stays.
     */
    public void delete(final String flightNo, final String date) throws Exception {
        getRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<HistoricalBean> result = realm.where(HistoricalBean.class).equalTo("flightNo", flightNo).equalTo("date", date).findAll();
                if (result != null) {
                    result.deleteAllFromRealm();
                }
            }
        });
    }

    @Override
    public void deleteAll() {
        getRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<HistoricalBean> result = realm.where(HistoricalBean.class).findAll();
                if (result != null) {
                    result.deleteAllFromRealm();
                }
            }
        });
    }

    @Override
    public void close() {
        // Closes the Realm returned by getRealm(). Results from findAll or find obtained through
        // it become unusable afterwards.
        getRealm().close();
    }

    /**
     * Returns unmanaged copies of rows from offset up to offset + limit, stopping at the end of
     * data. Example: with 25 rows, offset 20 and limit 10 give rows 20 to 24, which is 5 items.
     */
    public static <E extends RealmModel> List<E> getLimitList(RealmResults<E> data, int offset, int limit) {
        List<E> obtainList = new ArrayList<>();
        // Opens a separate default Realm only to make the copies. It is closed on both return
        // paths, and the copies stay readable after that.
        Realm realm = Realm.getDefaultInstance();
        if (data.size() == 0) {
            realm.close();
            return obtainList;
        }
        // A zero or negative limit, or an offset at or past data.size(), gives an empty list. A
        // negative offset makes data.get throw.
        for (int i = offset; i < offset + limit && i < data.size(); i++) {
            obtainList.add(realm.copyFromRealm(data.get(i)));
        }
        realm.close();
        return obtainList;
    }


}

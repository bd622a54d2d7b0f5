package com.melrinor.flight.dao;

import com.melrinor.flight.bean.JourneyBean;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库操作类
 */

public class JourneyDao extends BaseDaoImp<JourneyBean> {

    private static JourneyDao dao;

    /**
     * Lazy singleton without synchronization. Two threads calling this at once can each create an
     * instance.
     */
    public static JourneyDao getInstance() {
        if (dao == null) {
            dao = new JourneyDao();
        }
        return dao;
    }

    @Override
    public void insert(final JourneyBean cc) throws Exception {
        getRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Same copy as the history insert, plus tripEndTime. Duplicate flightNo values are
                // not checked, so repeated inserts add new rows.
                JourneyBean journeyBean = realm.createObject(JourneyBean.class);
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
                journeyBean.realmSet$tripEndTime(cc.realmGet$tripEndTime());

            }
        });
    }

    @Override
    public List<JourneyBean> findAll() throws Exception {

        // Returns live managed results that depend on the Realm from getRealm() staying open and
        // being used on its thread.
        return getRealm().where(JourneyBean.class).findAll();
    }

    @Override
    public JourneyBean find(String flightNo) throws Exception {
        // Looks up by flightNo, as update and delete do. Returns the first match, or null when
        // nothing matches.
        RealmResults<JourneyBean> result2 = getRealm().where(JourneyBean.class).equalTo("flightNo", flightNo).findAll();
        return result2.size() > 0 ? result2.get(0) : null;
    }

    @Override
    public void update(final JourneyBean journeyBean) throws Exception {
        getRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Overwrites all fields, tripEndTime included, on the first row with this
                // flightNo. A flightNo with no stored row makes cb null, and the first setter
                // throws.
                JourneyBean cb = realm.where(JourneyBean.class).equalTo("flightNo", journeyBean.realmGet$flightNo()).findFirst();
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
                cb.realmSet$tripEndTime(journeyBean.realmGet$tripEndTime());

            }
        });
    }

    @Override
    public void delete(final String flightNo) throws Exception {
        getRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Every journey row with this flightNo is deleted in one transaction. An empty
                // match leaves the data unchanged.
                RealmResults<JourneyBean> result = realm.where(JourneyBean.class).equalTo("flightNo", flightNo).findAll();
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
                RealmResults<JourneyBean> result = realm.where(JourneyBean.class).equalTo("flightNo", flightNo).equalTo("date", date).findAll();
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
                RealmResults<JourneyBean> result = realm.where(JourneyBean.class).findAll();
                if (result != null) {
                    result.deleteAllFromRealm();
                }
            }
        });
    }

    @Override
    public void close() {
        // Closing this Realm invalidates any managed results handed out by findAll or find.
        getRealm().close();
    }

    /**
     * Copies rows from offset up to offset + limit, stopping at data.size(), into unmanaged
     * objects. Example: with 8 rows, offset 5 and limit 5 give rows 5 to 7.
     */
    public static <E extends RealmModel> List<E> getLimitList(RealmResults<E> data, int offset, int limit) {
        List<E> obtainList = new ArrayList<>();
        // A separate default Realm is used for copying and is closed on both return paths. The
        // returned copies do not depend on it.
        Realm realm = Realm.getDefaultInstance();
        if (data.size() == 0) {
            realm.close();
            return obtainList;
        }
        // If offset is at or beyond data.size(), or limit is not positive, the list is empty. A
        // negative offset makes data.get fail.
        for (int i = offset; i < offset + limit && i < data.size(); i++) {
            obtainList.add(realm.copyFromRealm(data.get(i)));
        }
        realm.close();
        return obtainList;
    }


}

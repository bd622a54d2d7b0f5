/*
 * Keeps journey records as JourneyBean rows in Realm, copying the same fields as the history
 * records plus tripEndTime. Inserts, updates and deletes each run as one executeTransaction on the
 * Realm from getRealm, and reads return managed results rather than copies. A row is addressed by
 * flightNo, optionally narrowed by date when deleting, and getLimitList copies a slice of a result
 * set out of Realm for paging.
 */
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

    /**
     * Set lazily by getInstance and then shared by every caller.
     */
    private static JourneyDao dao;

    /**
     * Creates the JourneyDao on first use; later calls return that same object.
     */
    public static JourneyDao getInstance() {
        if (dao == null) {
            dao = new JourneyDao();
        }
        return dao;
    }

    @Override
    public void insert(final JourneyBean journeyBean) throws Exception {
        // One write transaction wraps the whole copy, so a failure part way through leaves no
        // half-filled row behind.
        getRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // A fresh managed row is created on every call without checking for a stored
                // flightNo, and each field is read from the unmanaged input.
                JourneyBean stored = realm.createObject(JourneyBean.class);
                stored.realmSet$airlineName(journeyBean.realmGet$airlineName());
                stored.realmSet$flightNo(journeyBean.realmGet$flightNo());
                stored.realmSet$state(journeyBean.realmGet$state());
                stored.realmSet$startCity(journeyBean.realmGet$startCity());
                stored.realmSet$endCity(journeyBean.realmGet$endCity());
                stored.realmSet$startTerminal(journeyBean.realmGet$startTerminal());
                stored.realmSet$endTerminal(journeyBean.realmGet$endTerminal());
                stored.realmSet$counter(journeyBean.realmGet$counter());
                stored.realmSet$boardingGate(journeyBean.realmGet$boardingGate());
                stored.realmSet$startWeather(journeyBean.realmGet$startWeather());
                stored.realmSet$startDegrees(journeyBean.realmGet$startDegrees());
                stored.realmSet$turntable(journeyBean.realmGet$turntable());
                stored.realmSet$endWeather(journeyBean.realmGet$endWeather());
                stored.realmSet$endDegrees(journeyBean.realmGet$endDegrees());
                stored.realmSet$ArrivalPort(journeyBean.realmGet$ArrivalPort());
                stored.realmSet$flightNumber(journeyBean.realmGet$flightNumber());
                stored.realmSet$machineAge(journeyBean.realmGet$machineAge());
                stored.realmSet$mileage(journeyBean.realmGet$mileage());
                stored.realmSet$plannedFlight(journeyBean.realmGet$plannedFlight());
                stored.realmSet$travelTime(journeyBean.realmGet$travelTime());
                stored.realmSet$punctualityRate(journeyBean.realmGet$punctualityRate());
                stored.realmSet$logo(journeyBean.realmGet$logo());
                stored.realmSet$date(journeyBean.realmGet$date());
                stored.realmSet$startTime(journeyBean.realmGet$startTime());
                stored.realmSet$endTime(journeyBean.realmGet$endTime());
                stored.realmSet$startCode(journeyBean.realmGet$startCode());
                stored.realmSet$endCode(journeyBean.realmGet$endCode());
                // tripEndTime is the one field copied here beyond those stored for history rows.
                // update copies the same list, so a field added to one of the two methods must
                // also be added to the other.
                stored.realmSet$tripEndTime(journeyBean.realmGet$tripEndTime());

            }
        });
    }

    @Override
    public List<JourneyBean> findAll() throws Exception {

        // Returns Realm's live results for all journeys, not detached copies; getLimitList copies
        // pages out of them.
        return getRealm().where(JourneyBean.class).findAll();
    }

    @Override
    public JourneyBean find(String flightNo) throws Exception {
        // Looks up by flightNo, as update and delete do. Returns the first match, or null when
        // nothing matches.
        RealmResults<JourneyBean> result = getRealm().where(JourneyBean.class).equalTo("flightNo", flightNo).findAll();
        return result.size() > 0 ? result.get(0) : null;
    }

    @Override
    public void update(final JourneyBean journeyBean) throws Exception {
        getRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Overwrites all fields, tripEndTime included, on the first row with this
                // flightNo. A flightNo with no stored row makes stored null, and the first setter
                // throws.
                JourneyBean stored = realm.where(JourneyBean.class).equalTo("flightNo", journeyBean.realmGet$flightNo()).findFirst();
                stored.realmSet$airlineName(journeyBean.realmGet$airlineName());
                // Setting flightNo to the value just matched keeps the row under the same key.
                stored.realmSet$flightNo(journeyBean.realmGet$flightNo());
                stored.realmSet$state(journeyBean.realmGet$state());
                stored.realmSet$startCity(journeyBean.realmGet$startCity());
                stored.realmSet$endCity(journeyBean.realmGet$endCity());
                stored.realmSet$startTerminal(journeyBean.realmGet$startTerminal());
                stored.realmSet$endTerminal(journeyBean.realmGet$endTerminal());
                stored.realmSet$counter(journeyBean.realmGet$counter());
                stored.realmSet$boardingGate(journeyBean.realmGet$boardingGate());
                stored.realmSet$startWeather(journeyBean.realmGet$startWeather());
                stored.realmSet$startDegrees(journeyBean.realmGet$startDegrees());
                stored.realmSet$turntable(journeyBean.realmGet$turntable());
                stored.realmSet$endWeather(journeyBean.realmGet$endWeather());
                stored.realmSet$endDegrees(journeyBean.realmGet$endDegrees());
                stored.realmSet$ArrivalPort(journeyBean.realmGet$ArrivalPort());
                stored.realmSet$flightNumber(journeyBean.realmGet$flightNumber());
                stored.realmSet$machineAge(journeyBean.realmGet$machineAge());
                stored.realmSet$mileage(journeyBean.realmGet$mileage());
                stored.realmSet$plannedFlight(journeyBean.realmGet$plannedFlight());
                stored.realmSet$travelTime(journeyBean.realmGet$travelTime());
                stored.realmSet$punctualityRate(journeyBean.realmGet$punctualityRate());
                stored.realmSet$logo(journeyBean.realmGet$logo());
                stored.realmSet$date(journeyBean.realmGet$date());
                stored.realmSet$startTime(journeyBean.realmGet$startTime());
                stored.realmSet$endTime(journeyBean.realmGet$endTime());
                stored.realmSet$startCode(journeyBean.realmGet$startCode());
                stored.realmSet$endCode(journeyBean.realmGet$endCode());
                stored.realmSet$tripEndTime(journeyBean.realmGet$tripEndTime());

            }
        });
    }

    @Override
    public void delete(final String flightNo) throws Exception {
        getRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Removes all rows for this flightNo on any date; an empty match deletes nothing.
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
                // Both equalTo conditions must hold, so only rows matching flightNo and date
                // together are removed.
                RealmResults<JourneyBean> result = realm.where(JourneyBean.class).equalTo("flightNo", flightNo).equalTo("date", date).findAll();
                if (result != null) {
                    result.deleteAllFromRealm();
                }
            }
        });
    }

    /**
     * Overrides without a throws clause, so callers need not catch a checked exception here.
     */
    @Override
    public void deleteAll() {
        getRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Clears every JourneyBean row in one transaction; rows of other classes stay.
                RealmResults<JourneyBean> result = realm.where(JourneyBean.class).findAll();
                if (result != null) {
                    result.deleteAllFromRealm();
                }
            }
        });
    }

    @Override
    public void close() {
        // Closes the Realm from getRealm; objects that find or findAll read from that Realm can no
        // longer be accessed afterwards.
        getRealm().close();
    }

    /**
     * Returns detached copies of data at indexes offset through offset + limit - 1, cut short at
     * its end. For 12 rows with offset 10 and limit 5, the loop copies indexes 10 and 11 only; an
     * offset of 12 or beyond yields an empty list.
     */
    public static <E extends RealmModel> List<E> getLimitList(RealmResults<E> data, int offset, int limit) {
        List<E> obtainList = new ArrayList<>();
        // Opened just for copyFromRealm and closed before either return; the copies remain
        // readable after that.
        Realm realm = Realm.getDefaultInstance();
        if (data.size() == 0) {
            realm.close();
            return obtainList;
        }
        // If offset + limit passes Integer.MAX_VALUE, the sum wraps negative and the loop adds
        // nothing.
        for (int i = offset; i < offset + limit && i < data.size(); i++) {
            obtainList.add(realm.copyFromRealm(data.get(i)));
        }
        realm.close();
        return obtainList;
    }


}

/*
 * Keeps flight history records as HistoricalBean rows in Realm. Each write runs in its own
 * executeTransaction on the Realm from getRealm, while findAll and find hand back managed Realm
 * objects rather than copies, so they stay tied to that Realm until close shuts it. Rows are
 * addressed by flightNo, and date narrows one delete overload to a single day. The static
 * getLimitList turns a slice of any result set into detached copies for paging.
 */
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

    /**
     * Shared instance handed out by getInstance; it starts null and is set on the first call.
     */
    private static HistoryDao dao;

    /**
     * Returns the shared HistoryDao, constructing it on the first call and returning that same
     * object afterwards.
     */
    public static HistoryDao getInstance() {
        if (dao == null) {
            dao = new HistoryDao();
        }
        return dao;
    }

    @Override
    public void insert(final HistoricalBean historicalBean) throws Exception {
        // The copy runs inside a write transaction, so the new row and its fields are committed
        // together; if a setter throws, Realm cancels the transaction and rethrows.
        getRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // createObject adds an empty managed row, and each field is then copied from the
                // input, which is only read. No existing row with this flightNo is looked up
                // first; update is the path for changing a stored flight.
                HistoricalBean stored = realm.createObject(HistoricalBean.class);
                stored.realmSet$airlineName(historicalBean.realmGet$airlineName());
                stored.realmSet$flightNo(historicalBean.realmGet$flightNo());
                stored.realmSet$state(historicalBean.realmGet$state());
                stored.realmSet$startCity(historicalBean.realmGet$startCity());
                stored.realmSet$endCity(historicalBean.realmGet$endCity());
                stored.realmSet$startTerminal(historicalBean.realmGet$startTerminal());
                stored.realmSet$endTerminal(historicalBean.realmGet$endTerminal());
                stored.realmSet$counter(historicalBean.realmGet$counter());
                stored.realmSet$boardingGate(historicalBean.realmGet$boardingGate());
                stored.realmSet$startWeather(historicalBean.realmGet$startWeather());
                stored.realmSet$startDegrees(historicalBean.realmGet$startDegrees());
                stored.realmSet$turntable(historicalBean.realmGet$turntable());
                stored.realmSet$endWeather(historicalBean.realmGet$endWeather());
                stored.realmSet$endDegrees(historicalBean.realmGet$endDegrees());
                stored.realmSet$ArrivalPort(historicalBean.realmGet$ArrivalPort());
                stored.realmSet$flightNumber(historicalBean.realmGet$flightNumber());
                stored.realmSet$machineAge(historicalBean.realmGet$machineAge());
                stored.realmSet$mileage(historicalBean.realmGet$mileage());
                stored.realmSet$plannedFlight(historicalBean.realmGet$plannedFlight());
                stored.realmSet$travelTime(historicalBean.realmGet$travelTime());
                stored.realmSet$punctualityRate(historicalBean.realmGet$punctualityRate());
                stored.realmSet$logo(historicalBean.realmGet$logo());
                stored.realmSet$date(historicalBean.realmGet$date());
                stored.realmSet$startTime(historicalBean.realmGet$startTime());
                stored.realmSet$endTime(historicalBean.realmGet$endTime());
                stored.realmSet$startCode(historicalBean.realmGet$startCode());
                stored.realmSet$endCode(historicalBean.realmGet$endCode());
            }
        });
    }

    @Override
    public List<HistoricalBean> findAll() throws Exception {

        // Returns the live RealmResults itself, not a copy; pass it to getLimitList to get
        // detached pages.
        return getRealm().where(HistoricalBean.class).findAll();
    }

    @Override
    public HistoricalBean find(String flightNo) throws Exception {
        // Matches flightNo, as update and delete do. When several rows match, the first one in
        // result order is returned, and null when none match.
        RealmResults<HistoricalBean> result = getRealm().where(HistoricalBean.class).equalTo("flightNo", flightNo).findAll();
        return result.size() > 0 ? result.get(0) : null;
    }

    @Override
    public void update(final HistoricalBean historicalBean) throws Exception {
        getRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // findFirst takes the first row whose flightNo equals the input's. If no row
                // matches, stored is null and the first setter throws a NullPointerException,
                // which cancels the transaction and reaches the caller.
                HistoricalBean stored = realm.where(HistoricalBean.class).equalTo("flightNo", historicalBean.realmGet$flightNo()).findFirst();
                stored.realmSet$airlineName(historicalBean.realmGet$airlineName());
                // Writing flightNo back stores the value that was just matched, so the row stays
                // findable under the same key.
                stored.realmSet$flightNo(historicalBean.realmGet$flightNo());
                stored.realmSet$state(historicalBean.realmGet$state());
                stored.realmSet$startCity(historicalBean.realmGet$startCity());
                stored.realmSet$endCity(historicalBean.realmGet$endCity());
                stored.realmSet$startTerminal(historicalBean.realmGet$startTerminal());
                stored.realmSet$endTerminal(historicalBean.realmGet$endTerminal());
                stored.realmSet$counter(historicalBean.realmGet$counter());
                stored.realmSet$boardingGate(historicalBean.realmGet$boardingGate());
                stored.realmSet$startWeather(historicalBean.realmGet$startWeather());
                stored.realmSet$startDegrees(historicalBean.realmGet$startDegrees());
                stored.realmSet$turntable(historicalBean.realmGet$turntable());
                stored.realmSet$endWeather(historicalBean.realmGet$endWeather());
                stored.realmSet$endDegrees(historicalBean.realmGet$endDegrees());
                stored.realmSet$ArrivalPort(historicalBean.realmGet$ArrivalPort());
                stored.realmSet$flightNumber(historicalBean.realmGet$flightNumber());
                stored.realmSet$machineAge(historicalBean.realmGet$machineAge());
                stored.realmSet$mileage(historicalBean.realmGet$mileage());
                stored.realmSet$plannedFlight(historicalBean.realmGet$plannedFlight());
                stored.realmSet$travelTime(historicalBean.realmGet$travelTime());
                stored.realmSet$punctualityRate(historicalBean.realmGet$punctualityRate());
                stored.realmSet$logo(historicalBean.realmGet$logo());
                stored.realmSet$date(historicalBean.realmGet$date());
                stored.realmSet$startTime(historicalBean.realmGet$startTime());
                stored.realmSet$endTime(historicalBean.realmGet$endTime());
                stored.realmSet$startCode(historicalBean.realmGet$startCode());
                stored.realmSet$endCode(historicalBean.realmGet$endCode());

            }
        });
    }

    @Override
    public void delete(final String flightNo) throws Exception {
        getRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Removes every row with this flightNo, whatever its date; when nothing matches,
                // the result is empty and no row changes.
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
                // A row is removed only when flightNo and date both equal the given strings.
                RealmResults<HistoricalBean> result = realm.where(HistoricalBean.class).equalTo("flightNo", flightNo).equalTo("date", date).findAll();
                if (result != null) {
                    result.deleteAllFromRealm();
                }
            }
        });
    }

    /**
     * Declared without a throws clause, so callers need no try block for this method.
     */
    @Override
    public void deleteAll() {
        getRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Removes every HistoricalBean row in one transaction; other model classes in the
                // same Realm are untouched.
                RealmResults<HistoricalBean> result = realm.where(HistoricalBean.class).findAll();
                if (result != null) {
                    result.deleteAllFromRealm();
                }
            }
        });
    }

    @Override
    public void close() {
        // Closes the Realm from getRealm; objects that find or findAll read from that Realm can no
        // longer be accessed once it is closed.
        getRealm().close();
    }

    /**
     * Copies indexes offset through offset + limit - 1 of data into a new list of unmanaged
     * objects, stopping early at the end of data. With 25 rows, offset 20 and limit 10, the loop
     * takes indexes 20 to 24 and returns five items; an offset of 25 or more returns an empty
     * list.
     */
    public static <E extends RealmModel> List<E> getLimitList(RealmResults<E> data, int offset, int limit) {
        List<E> obtainList = new ArrayList<>();
        // The default Realm is opened only to call copyFromRealm and is closed on both return
        // paths; the copies stay usable after the close because they are detached.
        Realm realm = Realm.getDefaultInstance();
        if (data.size() == 0) {
            realm.close();
            return obtainList;
        }
        // The i < data.size() test clamps the last page. If offset + limit overflows int, the sum
        // turns negative and the loop adds nothing.
        for (int i = offset; i < offset + limit && i < data.size(); i++) {
            obtainList.add(realm.copyFromRealm(data.get(i)));
        }
        realm.close();
        return obtainList;
    }


}

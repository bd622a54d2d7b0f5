/*
 * Stores message entries in Realm as MessageBean rows, where the only field either write method
 * sets is flightNo. Each write is its own executeTransaction on the Realm from getRealm, reads
 * return managed results rather than copies, and getLimitList copies a slice out for paging.
 */
package com.melrinor.flight.dao;

import com.melrinor.flight.bean.MessageBean;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库操作类
 */

public class MessageDao extends BaseDaoImp<MessageBean> {

    private static MessageDao dao;

    /**
     * Returns the shared MessageDao, built on the first call and reused after that.
     */
    public static MessageDao getInstance() {
        if (dao == null) {
            dao = new MessageDao();
        }
        return dao;
    }

    @Override
    public void insert(final MessageBean messageBean) throws Exception {
        getRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Only flightNo is copied into the new row. Any other field of messageBean is not
                // stored, and repeated inserts with the same flightNo add separate rows.
                MessageBean stored = realm.createObject(MessageBean.class);
                stored.realmSet$flightNo(messageBean.realmGet$flightNo());

            }
        });
    }

    @Override
    public List<MessageBean> findAll() throws Exception {

        // Returns the live results, not copies.
        return getRealm().where(MessageBean.class).findAll();
    }

    @Override
    public MessageBean find(String flightNo) throws Exception {
        // Matches on flightNo and returns the first hit, or null when nothing matches.
        RealmResults<MessageBean> result = getRealm().where(MessageBean.class).equalTo("flightNo", flightNo).findAll();
        return result.size() > 0 ? result.get(0) : null;
    }

    @Override
    public void update(final MessageBean messageBean) throws Exception {
        getRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The lookup and the write use the same flightNo, so the stored value does not
                // change. With no matching row, stored is null and the setter throws, which
                // cancels the transaction.
                MessageBean stored = realm.where(MessageBean.class).equalTo("flightNo", messageBean.realmGet$flightNo()).findFirst();
                stored.realmSet$flightNo(messageBean.realmGet$flightNo());

            }
        });
    }

    @Override
    public void delete(final String flightNo) throws Exception {
        getRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Drops every row for this flightNo, including duplicates left by repeated
                // inserts; no match deletes nothing.
                RealmResults<MessageBean> result = realm.where(MessageBean.class).equalTo("flightNo", flightNo).findAll();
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
                // Clears all MessageBean rows in one transaction.
                RealmResults<MessageBean> result = realm.where(MessageBean.class).findAll();
                if (result != null) {
                    result.deleteAllFromRealm();
                }
            }
        });
    }

    @Override
    public void close() {
        // Closes the Realm from getRealm; objects that find or findAll read from it can no longer
        // be accessed afterwards.
        getRealm().close();
    }

    /**
     * Copies data from index offset through offset + limit - 1 into detached objects, stopping at
     * its end. For example, 3 rows with offset 2 and limit 4 gives just index 2.
     */
    public static <E extends RealmModel> List<E> getLimitList(RealmResults<E> data, int offset, int limit) {
        List<E> obtainList = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        if (data.size() == 0) {
            realm.close();
            return obtainList;
        }
        for (int i = offset; i < offset + limit && i < data.size(); i++) {
            obtainList.add(realm.copyFromRealm(data.get(i)));
        }
        realm.close();
        return obtainList;
    }


}

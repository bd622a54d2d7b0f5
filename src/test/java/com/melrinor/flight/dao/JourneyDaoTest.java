/*
 * Tests JourneyDao's insert, update, find, delete and deleteAll, and its static getLimitList
 * pager, against Realm. Each test relies on starting with an empty store. The helpers filled and
 * assertSameFields use reflection over declared String fields: every text column gets a
 * predictable value (its field name plus a tag), and two beans are compared column by column.
 * HistoryAndMessageDaoTest reuses both helpers.
 */
package com.melrinor.flight.dao;

import com.melrinor.flight.bean.JourneyBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;

import io.realm.RealmResults;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Journey rows through JourneyDao (each test starts with the empty store that BaseApplication's
 * Realm.init gives).
 */
@RunWith(RobolectricTestRunner.class)
public class JourneyDaoTest {

    private final JourneyDao dao = JourneyDao.getInstance();

    /** Sets every String field of the bean to its field name + tag, then flightNo. */
    static <T> T filled(T bean, String flightNo, String tag) throws Exception {
        // Only fields declared by the bean's own class are visited. set is called without
        // setAccessible, so those fields must be accessible from this package, and flightNo must
        // be public for getField to find it.
        for (Field f : bean.getClass().getDeclaredFields()) {
            if (f.getType() == String.class && !Modifier.isStatic(f.getModifiers())) {
                // With tag "a", a field named state gets "statea", which the update test reads
                // back.
                f.set(bean, f.getName() + tag);
            }
        }
        // Runs after the loop, which had also given flightNo its name plus the tag.
        bean.getClass().getField("flightNo").set(bean, flightNo);
        return bean;
    }

    /** Fails unless every String field of the two beans is equal. */
    static void assertSameFields(Object expected, Object actual) throws Exception {
        // The fields of expected are read from actual as well, so both must be of that class. The
        // field name is the assertion message, so a failure names the column that differs.
        for (Field f : expected.getClass().getDeclaredFields()) {
            if (f.getType() == String.class && !Modifier.isStatic(f.getModifiers())) {
                assertEquals(f.getName(), f.get(expected), f.get(actual));
            }
        }
    }

    @Test
    public void insertCopiesEveryFieldAndFindAllReturnsTheRow() throws Exception {
        JourneyBean trip = filled(new JourneyBean(), "MF8101", "");
        dao.insert(trip);

        List<JourneyBean> all = dao.findAll();
        assertEquals(1, all.size());
        // findAll hands back another object than the inserted bean, yet every column matches.
        assertNotSame(trip, all.get(0));
        assertSameFields(trip, all.get(0));
    }

    @Test
    public void updateOverwritesTheRowWithTheSameFlightNoAndFindLooksItUp() throws Exception {
        dao.insert(filled(new JourneyBean(), "MF8101", "a"));
        dao.insert(filled(new JourneyBean(), "CA1816", "a"));
        JourneyBean changed = filled(new JourneyBean(), "CA1816", "b");
        // update locates the row by flightNo. The untouched first row keeps its "a" values, and
        // the second row now carries the "b" values.
        dao.update(changed);

        List<JourneyBean> all = dao.findAll();
        assertEquals(2, all.size());
        assertEquals("statea", all.get(0).realmGet$state());
        assertSameFields(changed, all.get(1));
        // The field name tripEndTime plus tag "b" gives "tripEndTimeb".
        assertEquals("tripEndTimeb", dao.find("CA1816").realmGet$tripEndTime());
        // An unknown flight number makes find return null rather than throw.
        assertNull(dao.find("CZ3101"));
    }

    @Test
    public void updateOfAnUnknownFlightNoThrowsAndAddsNothing() throws Exception {
        dao.insert(filled(new JourneyBean(), "MF8101", ""));
        try {
            // Updating a flightNo that has no row is expected to throw NullPointerException. The
            // catch then checks that the store still holds only the first row.
            dao.update(filled(new JourneyBean(), "CA1816", ""));
            fail("update of a missing row must throw");
        } catch (NullPointerException expected) {
            assertEquals(1, dao.findAll().size());
        }
    }

    @Test
    public void deleteRemovesEveryRowWithThatFlightNoAndDeleteAllEmpties() throws Exception {
        dao.insert(filled(new JourneyBean(), "MF8101", "1"));
        dao.insert(filled(new JourneyBean(), "CA1816", ""));
        dao.insert(filled(new JourneyBean(), "MF8101", "2"));
        // Two rows share this flight number and both go, so delete removes every match, not just
        // the first.
        dao.delete("MF8101");

        List<JourneyBean> all = dao.findAll();
        assertEquals(1, all.size());
        assertEquals("CA1816", all.get(0).realmGet$flightNo());
        dao.deleteAll();
        assertTrue(dao.findAll().isEmpty());
    }

    @Test
    public void getLimitListPagesDetachedCopies() throws Exception {
        for (int i = 0; i < 3; i++) {
            dao.insert(filled(new JourneyBean(), "F" + i, ""));
        }
        // getLimitList takes RealmResults, so the cast depends on findAll returning the query's
        // results as they are.
        RealmResults<JourneyBean> rows = (RealmResults<JourneyBean>) dao.findAll();

        // The second argument acts as the start index and the third as the maximum count. Start 1
        // with room for 10 over three rows gives rows 1 and 2, start 0 with count 2 gives two
        // rows, and start 3 equals the size and gives an empty list rather than an error.
        List<JourneyBean> page = JourneyDao.getLimitList(rows, 1, 10);
        assertEquals(2, page.size());
        assertEquals("F1", page.get(0).realmGet$flightNo());
        assertEquals("F2", page.get(1).realmGet$flightNo());
        assertEquals(2, JourneyDao.getLimitList(rows, 0, 2).size());
        assertTrue(JourneyDao.getLimitList(rows, 3, 10).isEmpty());
        // The copies are detached: changing one leaves the stored row as it was.
        page.get(0).realmSet$state("changed");
        // filled with an empty tag set state to "state". The stored row keeps that value after its
        // copy is changed.
        assertEquals("state", dao.findAll().get(1).realmGet$state());
    }
}

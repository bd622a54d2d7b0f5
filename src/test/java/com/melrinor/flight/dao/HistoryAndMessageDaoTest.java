/*
 * Checks HistoryDao and MessageDao against the Realm store. It reuses filled and assertSameFields
 * from JourneyDaoTest, so every String field of a bean holds its own name plus a tag. The history
 * test runs through insert, find, update, findAll, delete and deleteAll. The message test shows
 * that insert keeps the flight number but not the date, and that the same bean inserted twice
 * gives two rows.
 */
package com.melrinor.flight.dao;

import com.melrinor.flight.bean.HistoricalBean;
import com.melrinor.flight.bean.MessageBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.melrinor.flight.dao.JourneyDaoTest.assertSameFields;
import static com.melrinor.flight.dao.JourneyDaoTest.filled;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * History and message rows through HistoryDao and MessageDao.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryAndMessageDaoTest {

    @Test
    public void historyRowsAreStoredUpdatedAndDeleted() throws Exception {
        HistoryDao dao = HistoryDao.getInstance();
        // With an empty tag, each String field holds just its field name.
        HistoricalBean past = filled(new HistoricalBean(), "MF8101", "");
        dao.insert(past);
        dao.insert(filled(new HistoricalBean(), "CA1816", "a"));
        assertSameFields(past, dao.find("MF8101"));

        HistoricalBean changed = filled(new HistoricalBean(), "CA1816", "b");
        // update matches the row by flightNo. The second row takes the "b" values and the count
        // stays 2, and the test relies on findAll returning rows in insertion order.
        dao.update(changed);
        List<HistoricalBean> all = dao.findAll();
        assertEquals(2, all.size());
        assertSameFields(changed, all.get(1));

        dao.delete("MF8101");
        assertEquals(1, dao.findAll().size());
        dao.deleteAll();
        assertTrue(dao.findAll().isEmpty());
    }

    @Test
    public void messageInsertKeepsOnlyFlightNo() throws Exception {
        MessageDao dao = MessageDao.getInstance();
        MessageBean message = new MessageBean();
        message.realmSet$flightNo("MF8101");
        message.realmSet$date("2024-05-01");
        dao.insert(message);
        // The same bean inserted twice gives two rows, so insert does not merge rows by flightNo.
        dao.insert(message);

        List<MessageBean> all = dao.findAll();
        assertEquals(2, all.size());
        assertEquals("MF8101", dao.find("MF8101").realmGet$flightNo());
        // The date was set on the bean but reads back as null from the stored row.
        assertNull(all.get(0).realmGet$date());
        dao.delete("MF8101");
        assertTrue(dao.findAll().isEmpty());
    }
}

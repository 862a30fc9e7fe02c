package com.by.yuquan.base.greendao.entity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.by.yuquan.base.ImageUtils;
import com.youquanyun.app.greendao.DownImageTableDao;
import com.youquanyun.app.greendao.HistoricalRecordDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DbManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** the search screens: a keyword is stored once, searching it again only refreshes its time */
    @Test
    public void searchKeywordIsSavedOnceAndItsTimeUpdated() {
        HistoricalRecordDao dao = DbManager.getInstance(context).getDaoSession().getHistoricalRecordDao();
        saveKeyword(dao, "连衣裙", "t1");
        saveKeyword(dao, "手机", "t2");
        saveKeyword(dao, "连衣裙", "t3");

        DbManager.getInstance(context).getDaoSession().clear();
        List<HistoricalRecord> all = dao.queryBuilder().orderDesc(HistoricalRecordDao.Properties.CreateTime).list();
        assertEquals(2, all.size());
        assertEquals("连衣裙", all.get(0).getContent());
        assertEquals("t3", all.get(0).getCreateTime());
        assertEquals("手机", all.get(1).getContent());
    }

    /** as HomeMainSearchActivity.searchSousuozhilingCheck does */
    private void saveKeyword(HistoricalRecordDao dao, String keyword, String time) {
        List<HistoricalRecord> list = dao.queryBuilder().where(HistoricalRecordDao.Properties.Content.eq(keyword))
                .orderDesc(HistoricalRecordDao.Properties.CreateTime).list();
        HistoricalRecord record = list.isEmpty() ? new HistoricalRecord() : list.get(0);
        record.setContent(keyword);
        record.setCreateTime(time);
        if (list.isEmpty()) {
            dao.insert(record);
        } else {
            dao.update(record);
        }
    }

    /** the welcome screen stores a downloaded image by file name (WelComeActivity.saveFileToTable); ImageUtils reads it back */
    @Test
    public void downloadedImageIsStoredAndReplacedByFileName() {
        DownImageTableDao dao = DbManager.getInstance(context).getDaoSession().getDownImageTableDao();
        String name = context.getPackageName() + "loading_gif.gif";
        assertNull(ImageUtils.getLoading_img(context));

        saveFile(dao, name, "http://img/a.gif", new byte[]{1, 2, 3});
        saveFile(dao, name, "http://img/b.gif", new byte[]{4, 5});

        DbManager.getInstance(context).getDaoSession().clear();
        List<DownImageTable> rows = dao.queryBuilder().where(DownImageTableDao.Properties.FileName.eq(name)).list();
        assertEquals(1, rows.size());
        assertEquals("http://img/b.gif", rows.get(0).getUrl());
        assertArrayEquals(new byte[]{4, 5}, ImageUtils.getLoading_img(context));
    }

    private void saveFile(DownImageTableDao dao, String name, String url, byte[] bytes) {
        List<DownImageTable> tables = dao.queryBuilder().where(DownImageTableDao.Properties.FileName.eq(name)).list();
        DownImageTable table = tables.isEmpty() ? new DownImageTable() : tables.get(0);
        table.setUrl(url);
        table.setFileName(name);
        table.setFileByte(bytes);
        table.setCreateTime(String.valueOf(System.currentTimeMillis()));
        dao.insertOrReplace(table);
    }
}

/*
 * Room database holding news summaries and news channels, kept as a single static instance.
 */
package com.bribevex.news.feed.data;

import android.app.Application;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.ui.binding.NewsChannel;
import app.ui.binding.NewsChannelDao;
import app.ui.binding.NewsSummaryEntity;
import app.ui.binding.NewsSummaryDao;

@Database(entities = {NewsSummaryEntity.class, NewsChannel.class}, version = 1, exportSchema = false)
public abstract class NewsDatabase extends RoomDatabase {
    private static NewsDatabase instance;

    public abstract NewsSummaryDao newsSummaryDao();

    public abstract NewsChannelDao newsChannelDao();

    // Must run before getInstance, which returns null until then; each call builds a new instance
    // on news_feed.db.
    public static void init(Application application) {
        instance = Room.databaseBuilder(application, NewsDatabase.class, "news_feed.db").build();
    }

    public static NewsDatabase getInstance() {
        return instance;
    }
}

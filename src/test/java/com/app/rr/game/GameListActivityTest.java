/*
 * Tests the game catalogue screen against a local MockWebServer. The helper queues one response,
 * stores the server URL in the screen's preferences before the activity starts, and checks that
 * the screen requested /game/list. A good response fills the list with names and online counts; a
 * row opens a detail screen. That screen sends the user to the market page when the game is
 * missing and offers to play once it is installed. A 500 response shows an error toast and leaves
 * the list empty.
 */
package com.app.rr.game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wf.qd.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class GameListActivityTest {
    /**
     * JUnit creates a new instance per test, so each test gets its own server, which tearDown
     * shuts down.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void listsCatalogueAndOpensDetail() throws Exception {
        GameListActivity activity = start(new MockResponse().setBody("["
                + "{\"id\":1,\"name\":\"星际赛车\",\"iconUrl\":\"\",\"onlinePlayers\":321,\"packageName\":\"com.example.racer\"},"
                + "{\"id\":2,\"name\":\"消除达人\",\"iconUrl\":\"\",\"onlinePlayers\":45,\"packageName\":\"com.example.match\"}]"));
        RecyclerView list = waitForItems(activity, 2);
        View first = list.getChildAt(0);
        assertEquals("星际赛车", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        // The online count is shown as the onlinePlayers number followed by a fixed suffix, for
        // example 321 -> "321 人在线".
        assertEquals("321 人在线", ((TextView) first.findViewById(R.id.tv_num)).getText().toString());
        assertEquals("45 人在线", ((TextView) list.getChildAt(1).findViewById(R.id.tv_num)).getText().toString());

        first.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameDetailActivity.class.getName(), detail.getComponent().getClassName());
        GameDetailActivity detailActivity = Robolectric.buildActivity(GameDetailActivity.class, detail).setup().get();
        assertEquals("星际赛车", ((TextView) detailActivity.findViewById(R.id.tv_name)).getText().toString());
        TextView play = detailActivity.findViewById(R.id.btn_play);
        assertEquals("去下载", play.getText().toString());
        play.performClick();
        // The download button opens the market page for the game's packageName from the JSON.
        assertEquals("market://details?id=com.example.racer", shadowOf(detailActivity).getNextStartedActivity().getDataString());

        // 已安装的游戏显示“开始游戏”
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.racer";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        // The detail screen is rebuilt from the same intent so it re-checks the package after the
        // install.
        detailActivity = Robolectric.buildActivity(GameDetailActivity.class, detail).setup().get();
        assertEquals("开始游戏", ((TextView) detailActivity.findViewById(R.id.btn_play)).getText().toString());
    }

    @Test
    public void serverErrorShowsToast() throws Exception {
        GameListActivity activity = start(new MockResponse().setResponseCode(500));
        // Polls for up to 100 x 20 ms for the toast, idling the main looper so the failure
        // callback can post it.
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("游戏列表加载失败", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    private GameListActivity start(MockResponse response) throws Exception {
        // The response is queued before the server starts, so it is ready for the first request.
        server.enqueue(response);
        server.start();
        RuntimeEnvironment.getApplication().getSharedPreferences(GameListActivity.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(GameListActivity.KEY_BASE_URL, server.url("/").toString()).commit();
        GameListActivity activity = Robolectric.buildActivity(GameListActivity.class).setup().get();
        // takeRequest waits up to 5 seconds for the screen's request and checks that it went to
        // /game/list.
        assertEquals("/game/list", server.takeRequest(5, TimeUnit.SECONDS).getPath());
        return activity;
    }

    private static RecyclerView waitForItems(GameListActivity activity, int count) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After the adapter has the rows, a layout in a 1080x5000 px box binds them as children so
        // the assertion can count them.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        assertEquals(count, list.getChildCount());
        return list;
    }
}

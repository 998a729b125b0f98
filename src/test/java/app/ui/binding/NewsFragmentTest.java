/*
 * Drives the news tab of MainActivity end to end against a local MockWebServer whose dispatcher
 * fakes two endpoints. One is a channel list with two channels. The other is a paged news list
 * that serves items 1 to 15 per channel, fails the first request for items from 11 on with HTTP
 * 500, and answers an exhausted list with status 404 inside its JSON. The single test checks the
 * tabs, paging, the retry footer, opening an item, what is shown once the server is down, and a
 * recreate. Replies arrive on other threads, so every check polls the main looper through waitFor.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.rr.a.MainActivity;
import com.app.rr.a.WebViewActivity;
import com.bribevex.news.feed.data.NewsDatabase;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * Synchronized because the dispatcher adds to it on the server's threads while the test thread
     * reads it.
     */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /**
     * Read and cleared by the dispatcher, so only the first request for item 11 onward fails and
     * the footer's retry then succeeds.
     */
    private boolean failPageTwoOnce = true;

    @Before
    public void setUp() throws Exception {
        // singletons of an earlier test hold an old Application: start afresh
        reset(FeedManager.class, "instance");
        reset(NewsDatabase.class, "instance");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                String body = request.getBody().readUtf8();
                // Logs the path and form body joined by '?', so channel 1's first page is stored
                // as /prevention/list.php?category=1&pageSize=10.
                requests.add(path + "?" + body);
                if (path.endsWith("category.php")) {
                    return json("{\"status\":200,\"data\":[{\"id\":1,\"name\":\"要闻\"},{\"id\":2,\"name\":\"科技\"}]}");
                }
                // Any path other than the two faked endpoints gets a plain HTTP 404.
                if (!path.endsWith("list.php")) {
                    return new MockResponse().setResponseCode(404);
                }
                int channel = Integer.parseInt(param(body, "category"));
                String lastId = param(body, "lastid");
                // The modulo strips the channel prefix from item ids: no lastid gives 1, lastid
                // 110 gives 110 % 100 + 1 = 11, lastid 115 gives 16.
                int first = lastId == null ? 1 : Integer.parseInt(lastId) % 100 + 1;
                if (first == 11 && failPageTwoOnce) {
                    failPageTwoOnce = false;
                    return new MockResponse().setResponseCode(500);
                }
                StringBuilder items = new StringBuilder();
                // Stops at item 15 or after pageSize items, whichever comes first: first 1 yields
                // 1..10, first 11 yields 11..15, first 16 yields nothing. Each id is channel * 100
                // + i, and item 2 uses the three-image style.
                for (int i = first; i <= 15 && i < first + Integer.parseInt(param(body, "pageSize")); i++) {
                    items.append(items.length() == 0 ? "" : ",").append("{\"newsId\":\"").append(channel * 100 + i)
                            .append("\",\"categoryId\":").append(channel).append(",\"title\":\"频道").append(channel)
                            .append("第").append(i).append(i == 2 ? "条\",\"style\":\"ttext_b3imgs\",\"summaryImages\":[\"a\",\"b\",\"c\"]"
                                    : "条\",\"style\":\"text\"").append(",\"source\":\"本地\",\"openUrl\":\"http://127.0.0.1/p/")
                            .append(channel * 100 + i).append("\"}");
                }
                // An empty page is reported as status 404 inside an HTTP 200 body. This is how the
                // list end is signalled.
                return json("{\"status\":" + (items.length() == 0 ? 404 : 200) + ",\"data\":[" + items + "]}");
            }
        });
        // Binds the fixed port 8765 for each test, and tearDown frees it again.
        server.start(8765);
    }

    @After
    public void tearDown() {
        try {
            // The main test has already shut the server down by then; any exception from shutting
            // down is swallowed so teardown cannot fail the test.
            server.shutdown();
        } catch (Exception ignored) {
        }
    }

    @Test
    public void showsChannelsPagesOpensItemAndKeepsCache() throws Exception {
        ActivityController<MainActivity> controller = startNewsTab();
        TabLayout tabs = newsFragment(controller.get()).getView().findViewById(R.id.tabs);
        waitFor(() -> tabs.getTabCount() == 2);
        assertEquals("要闻", tabs.getTabAt(0).getText().toString());
        assertEquals("科技", tabs.getTabAt(1).getText().toString());

        RecyclerView list = channelList(controller.get(), 1);
        // 11 rows are the ten items of page one plus the footer row.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertEquals("频道1第1条", title(list, 0));
        // a row's style picks its layout: three pictures under the title
        assertEquals("频道1第2条", title(list, 1));
        // ivThird exists only in the three-image layout, so this proves item 2's style chose it.
        assertTrue(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivThird) != null);
        assertTrue(requests.contains("/prevention/list.php?category=1&pageSize=10"));

        // scrolling to the end asks for the page after item 110; the server fails once, tapping the footer retries
        scrollToEnd(list);
        waitFor(() -> "加载失败，点击重试".equals(footer(list)));
        // Position 10 is the footer after ten items. Clicking it re-sends lastid=110, which now
        // succeeds because the failure flag was cleared.
        list.findViewHolderForAdapterPosition(10).itemView.performClick();
        // 16 rows are the 15 items plus the footer.
        waitFor(() -> list.getAdapter().getItemCount() == 16);
        assertEquals("频道1第15条", title(list, 14));
        assertTrue(requests.contains("/prevention/list.php?category=1&lastid=110&pageSize=10"));
        scrollToEnd(list);
        // This scroll asks for lastid=115, giving first item 16, an empty page and status 404, so
        // the end-of-list footer appears.
        waitFor(() -> "没有更多内容了".equals(footer(list)));

        list.scrollToPosition(0);
        // Idling lays the list out again so position 0 has a bound view holder to click.
        idle();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // 101 is channel 1 * 100 + item 1.
        assertEquals("http://127.0.0.1/p/101", intent.getStringExtra("url"));

        // without the server the tab shows what Room kept
        server.shutdown();
        // Destroys the first activity so the next start builds everything anew while the server is
        // unreachable.
        controller.pause().stop().destroy();
        ActivityController<MainActivity> again = startNewsTab();
        TabLayout cachedTabs = newsFragment(again.get()).getView().findViewById(R.id.tabs);
        waitFor(() -> cachedTabs.getTabCount() == 2);
        RecyclerView cached = channelList(again.get(), 1);
        // Expects the same ten rows plus footer as the first network page, now without any server.
        waitFor(() -> cached.getAdapter().getItemCount() == 11);
        assertEquals("频道1第1条", title(cached, 0));

        // after a rotation the kept news tab still lists its channels
        again.recreate();
        waitFor(() -> ((TabLayout) newsFragment(again.get()).getView().findViewById(R.id.tabs)).getTabCount() == 2);
    }

    private ActivityController<MainActivity> startNewsTab() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.navigation_news).performClick();
        // Waits until the fragment is both attached and visible, since the tab switch commits
        // asynchronously.
        waitFor(() -> newsFragment(controller.get()) != null && newsFragment(controller.get()).isVisible());
        return controller;
    }

    /**
     * Returns the first NewsFragment in the activity's fragment manager, or null before it is
     * added.
     */
    private static Fragment newsFragment(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NewsFragment) {
                return fragment;
            }
        }
        return null;
    }

    /**
     * Waits for the child page whose channel_id argument matches and whose view exists, then
     * returns that view as the list. The condition may run again after it first holds, because
     * waitFor asserts it once more, so found can get extra entries; get(0) takes the first.
     */
    private RecyclerView channelList(MainActivity activity, int channelId) {
        List<RecyclerView> found = new ArrayList<>();
        waitFor(() -> {
            for (Fragment page : newsFragment(activity).getChildFragmentManager().getFragments()) {
                if (page.getArguments().getInt("channel_id") == channelId && page.getView() != null) {
                    found.add((RecyclerView) page.getView());
                    return true;
                }
            }
            return false;
        });
        return found.get(0);
    }

    private static void scrollToEnd(RecyclerView list) {
        // The smooth scroll only advances while the looper is idled, which the following waitFor
        // does.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
    }

    private static String title(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the row
        // is scrolled into view and the looper idled first.
        list.scrollToPosition(position);
        idle();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvTitle)).getText().toString();
    }

    private static String footer(RecyclerView list) {
        // Returns null while the last row is unbound or has no load-state view, so waitFor simply
        // keeps polling.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1);
        View view = holder == null ? null : holder.itemView.findViewById(R.id.tvLoadState);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    private static void waitFor(BooleanSupplier condition) {
        // Up to 200 rounds, each running 50 ms of looper time and sleeping 20 ms of real time so
        // the server and background threads can answer. The final assert fails the test if the
        // condition never held.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException ignored) {
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void idle() {
        // Advances the paused main looper's clock by 50 ms and runs every task due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static String param(String body, String name) {
        // Takes the first pair that starts with the name plus '=', so lastid yields null on a
        // first-page body. Values are not URL-decoded.
        for (String pair : body.split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return null;
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }

    private static void reset(Class<?> type, String name) throws Exception {
        // Throws NoSuchFieldException if the field is missing. Passing null as the target requires
        // a static field.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}

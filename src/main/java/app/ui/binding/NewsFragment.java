/*
 * Hosts the news channel tabs. onCreate installs the feed configuration and obtains the view
 * model. initView builds a status layout with loading, empty and network-error views and their
 * retry hooks. onViewCreated links the TabLayout to the ViewPager, shows loading and observes the
 * channel list. Each non-empty list gets a fresh pager adapter with one NewsListFragment per
 * channel id, while an empty result shows the error view, the content view or nothing, depending
 * on the network and on a marker tag on the pager.
 */
package app.ui.binding;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ns.yc.ycstatelib.StateLayoutManager;
import com.bribevex.news.feed.common.BaseStatusFragment;

import java.util.List;

public class NewsFragment extends BaseStatusFragment {

    private NewsViewModel viewModel;
    private ViewPager viewPager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base URL is read from string resources each time the config asks for it, not
        // captured once.
        NetworkConfig networkConfig = () -> AppContext.getContext().getString(R.string.news_base_url);
        // The configuration goes onto the shared FeedManager before the view model is created,
        // carrying the URL provider and a NewsItemClickListener.
        FeedManager.getInstance().setConfig(new FeedConfig(networkConfig, null, new NewsItemClickListener(), null));
        viewModel = new ViewModelProvider(this).get(NewsViewModel.class);
    }

    @Override
    protected void initView() {
        // Retry reloads at once, while the network hook first checks connectivity.
        statusLayout = StateLayoutManager.newBuilder(activity, false)
                .contentView(R.layout.news_fragment_news)
                .emptyDataView(R.layout.news_status_data_empty)
                .loadingView(R.layout.news_status_loading)
                .netWorkErrorView(R.layout.news_status_net_error)
                .onRetryListener(() -> reloadData())
                .onNetworkListener(() -> retryLoad())
                .build();
    }

    private void reloadData() {
        viewModel.refresh();
        showLoading();
    }

    private void retryLoad() {
        // When offline, only a toast is shown and the current status view stays as it is.
        if (!NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
            Toast.makeText(AppContext.getContext(), R.string.news_net_error, Toast.LENGTH_SHORT).show();
            return;
        }
        viewModel.refresh();
        showLoading();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupTabs(view);
        // Loading is shown before the first emission, so the first empty result can leave it in
        // place.
        showLoading();

        // The view lifecycle owner detaches this observer when the view is destroyed, so a
        // recreated view does not get duplicate callbacks.
        viewModel.getNewsLiveData().observe(getViewLifecycleOwner(), newsChannels -> {
            onNewsListChanged(newsChannels);
        });
    }

    private void setupTabs(View view) {
        viewPager = view.findViewById(R.id.vp);
        TabLayout tabLayout = view.findViewById(R.id.tabs);
        tabLayout.setTabMode(TabLayout.MODE_AUTO);
        tabLayout.setTabIndicatorFullWidth(false);
        tabLayout.setUnboundedRipple(true);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void onNewsListChanged(List<NewsChannel> newsList) {
        if (newsList == null || newsList.isEmpty()) {
            // The pager tag records that an empty result was already seen. The first empty result
            // only sets the tag and keeps the loading view. Later empty results show the error
            // view when offline and the content view otherwise. The view model also emits null for
            // an unchanged channel list, so a refresh that returns the same channels lands here
            // too.
            if (!NetworkUtils.isNetworkAvailable(AppContext.getContext()) && viewPager.getTag() != null) {
                showError();
            } else if (viewPager.getTag() == null) {
                viewPager.setTag(1);
            } else {
                showContent();
            }
            return;
        }

        showContent();

        String[] titles = new String[newsList.size()];
        int[] channelIds = new int[newsList.size()];
        for (int i = 0; i < newsList.size(); i++) {
            titles[i] = newsList.get(i).getChannelName();
            channelIds[i] = newsList.get(i).getChannelId();
        }
        // The titles and channel ids arrays are parallel: index i holds the title and id of
        // channel i.
        NewsTabAdapter adapter = new NewsTabAdapter(getChildFragmentManager(), channelIds, titles);
        viewPager.setAdapter(adapter);
    }

    static class NewsTabAdapter extends FragmentStatePagerAdapter {

        private int[] channelIds;
        private String[] titles;

        NewsTabAdapter(@NonNull FragmentManager fm, int[] channelIds, String[] titles) {
            // With this behavior only the visible page fragment is resumed; the others are held at
            // most in the started state.
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.channelIds = channelIds;
            this.titles = titles;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return NewsListFragment.newInstance(channelIds[position]);
        }

        @Override
        public int getCount() {
            // The null guard lets the pager ask for a count before any ids are set.
            return channelIds == null ? 0 : channelIds.length;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Returning POSITION_NONE makes the pager treat every page as removed on a data
            // change, so the pages are rebuilt instead of reused.
            return PagerAdapter.POSITION_NONE;
        }
    }

}

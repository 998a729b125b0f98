/*
 * Shows one channel's news in a RecyclerView, with pages of 10 loaded through NewsRepository. The
 * first page is requested when the view is created, and later pages when the adapter reports the
 * last item id in onLoadMore. Each page is appended to a list held by the fragment, and a fresh
 * copy is submitted. Clicks open the item in WebViewActivity.
 */
package app.ui.binding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.rr.a.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 这个就是新闻的子fragment列表
 */
public class NewsListFragment extends Fragment implements NewsListAdapter.NewsItemListener {

    private static final int PAGE_SIZE = 10;

    /**
     * Read from arguments in onCreate so it survives recreation via the Bundle set in newInstance.
     */
    private int channelId;
    private NewsRepository repository;
    private NewsListAdapter adapter;
    /**
     * Kept across view recreation, so it is cleared before the first page is loaded again.
     */
    private final List<NewsSummaryEntity> newsList = new ArrayList<>();

    public static NewsListFragment newInstance(int channelId) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle args = new Bundle();
        args.putInt("channel_id", channelId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        channelId = requireArguments().getInt("channel_id");
        repository = new NewsRepository();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        ViewProviderConfig viewProviders = FeedManager.getInstance().getViewProviderConfig();
        adapter = new NewsListAdapter(new ItemHolderFactory(viewProviders), viewProviders);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observed with the view lifecycle so load-state updates stop when the adapter is dropped
        // in onDestroyView.
        repository.getNewsStateLiveData().observe(getViewLifecycleOwner(), adapter::setLoadState);
        newsList.clear();
        // The first page passes a null last id and code 1011; later pages pass the last id and
        // 1013.
        repository.loadNewsSummaryPage(channelId, null, PAGE_SIZE, 1011, this::onNewsLoaded);
    }

    private void onNewsLoaded(@Nullable List<NewsSummaryEntity> news) {
        // Results arriving after onDestroyView find the adapter null and are dropped, although the
        // list is not updated either.
        if (news != null && adapter != null) {
            newsList.addAll(news);
            // Submits a new copy so the adapter never holds the list that later pages append to.
            adapter.submitList(new ArrayList<>(newsList), null);
        }
    }

    @Override
    public void onItemClick(NewsSummaryEntity item, int index) {
        // Passes the item's content in the place where other callers pass a page address.
        WebViewActivity.start(requireContext(), item.getTitle(), item.getContent());
    }

    @Override
    public void onItemChildClick(NewsSummaryEntity item, int index, int itemIndex) {
        // Child taps behave the same as item taps.
        onItemClick(item, index);
    }

    @Override
    public void onLoadMore(String lastNewsId) {
        repository.loadNewsSummaryPage(channelId, lastNewsId, PAGE_SIZE, 1013, this::onNewsLoaded);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so late page callbacks skip the view that no longer exists.
        adapter = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The repository is cleared only when the fragment itself is destroyed, since it outlives
        // view recreation.
        repository.clear();
    }
}

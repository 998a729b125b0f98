/*
 * Shows a result page titled with a description supplied by the caller, a list of entries from
 * GeneralResultRepository, and ads. onCreate reads the tag and description and starts loading a
 * reward video. onActivityCreated sets the title, builds the RecyclerView and runs the repository
 * query on an io thread, keyed by the host activity's class name. Back on the main thread, the
 * results fill the adapter and trigger a feed ad request. The query subscription is held in a
 * CompositeDisposable that onDestroy disposes.
 */
package app.ui.binding;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.clean.adapter.MainContentAdapter;
import com.app.rr.base.BaseFragment;
import com.app.batclean.db.GeneralResultRepository;
import com.wf.qd.R;
import com.elsanor.rc.api.feedlist.AdSize;
import com.elsanor.rc.api.feedlist.FeedListAd;
import com.elsanor.rc.api.feedlist.FeedListListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class ResultFragment extends BaseFragment {
    public static final String TAG = "ResultFragment";
    private FragmentResultBinding binding;

    /**
     * Holds the repository subscription so onDestroy can cancel it if the query finishes after the
     * fragment is gone.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    private MainContentAdapter adapter;
    /**
     * Starts empty, so the title is blank when the fragment has no arguments.
     */
    private String description = "";
    private String tag;
    /**
     * The last list given to the adapter, a copy of what the query returned.
     */
    private List<GeneralResultInfo> results;
    private RewardVideoAd adView;

    @Override
    protected String getPageName() {
        // With no tag argument this yields "null_ResultFragment", because string concatenation
        // turns null into the text null.
        return tag + "_ResultFragment";
    }

    public static ResultFragment newInstance(String tag, String description) {
        Bundle args = new Bundle();
        ResultFragment fragment = new ResultFragment();
        args.putString("com.bat.clean.args_tag", tag);
        args.putString("com.bat.clean.args_description", description);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tag = getArguments().getString("com.bat.clean.args_tag");
            description = getArguments().getString("com.bat.clean.args_description");
        }
        // The reward video is requested before the view exists. getActivity() already returns the
        // activity here because the fragment is attached before onCreate.
        loadAd();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentResultBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Stops setup if the fragment has been removed before its activity finished being created.
        if (!isAdded()) return;
        setStatusBarColor(R.color.colorPrimary);
        showTitle();
        // The adapter must exist before loadData, because the query callback writes into it.
        setupRecyclerView();
        // Passes the host activity's canonical class name as the query key.
        loadData(getActivity().getClass().getCanonicalName());
    }

    @Override
    public void onDestroy() {
        if (disposable != null) {
            // Disposing stops a pending query result from reaching the adapter after the fragment
            // has been destroyed.
            disposable.dispose();
        }
        super.onDestroy();

    }

    /**
     * Runs the repository query on Schedulers.io() and delivers the result on the main thread. A
     * null result becomes an empty list, so the adapter is still set. Errors are logged and leave
     * the current list unchanged.
     */
    public void loadData(final String className) {
        Logger.debug("loadData, className=" + className);
        disposable.add(Observable.fromCallable(new Callable<List<GeneralResultInfo>>() {
            @Override
            public List<GeneralResultInfo> call() throws Exception {
                List<GeneralResultInfo> generalResultInfos = GeneralResultRepository.getInstance(AppContext.getContext())
                        .queryOthersOrdered(className, 0, 2);
                return generalResultInfos == null ? new ArrayList<GeneralResultInfo>()
                        : generalResultInfos;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<GeneralResultInfo>>() {
                    @Override
                    public void accept(List<GeneralResultInfo> results) throws Exception {
                        if (results != null) {
                            // Copying keeps later changes to the returned list out of the
                            // adapter's data.
                            ResultFragment.this.results = new ArrayList<>(results);
                            adapter.setItems(ResultFragment.this.results);
                            // The feed ad is requested after every successful load, even when the
                            // list is empty.
                            showFeedAd(ResultFragment.this.results);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        Logger.error("loadData: e=" + e);
                    }
                }));

    }

    /**
     * Builds a non-personalized request for one ad and loads a feed ad for a fixed slot id. Load
     * errors are ignored.
     */
    public void showFeedAd(List<GeneralResultInfo> results) {
        String notificationPosId = "107-E011";

        AdSize adSize = new AdSize(-1, -2);

        AdRequestConfig config = new AdRequestConfig.Builder()
                .setAutoDownload(true)
                .setInstantPlay(false)
                .setAllowPersonalized(false)
                .setOrientation(1)
                .setFetchCount(1)
                .setDisplayMode(1)
                .build();


        FeedListAd feedlistAd = new FeedListAd(notificationPosId, 3,
                adSize, new FeedListListener() {
            @Override
            public void onAdError(AdError adError) {

            }
        },
                true, config);
        feedlistAd.setDownloadConfirmListener(DownloadConfirmListener.NONE);
        // 拉広告并显示
        feedlistAd.load(getActivity());
    }


    private void showTitle() {
        // The title comes from the description argument read in onCreate.
        binding.tvTitle.setText(description);
    }

    private void setupRecyclerView() {
        // Created here, before loadData, because the query callback calls adapter.setItems.
        adapter = new MainContentAdapter(getActivity());

        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(),
                DividerItemDecoration.VERTICAL);
        // Replaces the default divider between the vertical rows with this drawable.
        itemDecoration.setDrawable(AppContext.getContext().getResources()
                .getDrawable(R.drawable.general_result_recycle_item_divider));
        binding.recyclerView.addItemDecoration(itemDecoration);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);
    }

    private void loadAd() {
        // The ad object is kept in adView. Load errors are written to the log.
        adView = new RewardVideoAd("170-H013", new FullScreenVideoListener() {
            @Override
            public void onError(AdError error) {
                Log.i("GeneralResultFragment", "onAdError , msg = " + error.getMessage());
            }
        });

        adView.load(getActivity());

        Log.i("GeneralResultFragment", "load start");
    }

}

/*
 * Shows the detail list for one group type, given as a fragment argument, in a three-column grid.
 * The type picks the adapter class, the title and the hint, and the adapter gets its rows from the
 * shared view model. Taps on a child, a group or the select-all icon change selection in the view
 * model and then refresh the adapter and the select-all icon. Delete asks the view model to remove
 * the selected items. Refresh and status live data redraw the list and show or hide a loading
 * dialog. When the view goes, the view model is reset and this type's selection is cleared.
 */
package app.ui.binding;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.app.databinding.App;
import com.app.rr.util.OpenFileUtil;
import com.app.rr.wechat.WeChatCleanupViewModel;
import com.wf.qd.R;

public class MediaFragment extends BaseChatCleanFragment {
    private static final String ARGUMENT = "argument_type";

    /**
     * Stays 0 when no arguments were set, and 0 falls to the default branches of createAdapter and
     * initTitle.
     */
    private int argumentType;

    private MediaDetailBinding binding;
    private ChatCleanDetailAdapter adapter;
    private LoadingDialog loadingDialog;

    @Override
    protected ViewModel createViewModel() {
        return getViewModel();
    }

    /**
     * The type is stored in the arguments bundle, which the framework keeps when it recreates the
     * fragment, so onCreate can read it back.
     */
    public static MediaFragment newInstance(int type) {
        MediaFragment fragment = new MediaFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARGUMENT, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String getPageName() {
        return "MediaFragment";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != getArguments()) {
            argumentType = getArguments().getInt(ARGUMENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MediaDetailBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Comes before the observers because both observers call into the adapter that
        // initRecycler creates.
        initRecycler();
        ((WeChatCleanupViewModel) viewModel).getRefreshLiveData().observe(getViewLifecycleOwner(), this::onDataChanged);
        ((WeChatCleanupViewModel) viewModel).getStatusLiveData().observe(getViewLifecycleOwner(), this::onCleanStateChanged);

    }

    /**
     * Null is ignored; any other value triggers a full redraw, and the index itself is not used.
     */
    private void onDataChanged(Integer index) {
        if (index == null) {
            return;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * State 201 creates the loading dialog once, reuses it and shows it. State 202 redraws the
     * list and dismisses the dialog. Every other value is ignored.
     */
    private void onCleanStateChanged(Integer state) {
        if (state == null) {
            return;
        }
        switch (state) {
            case 201:
                if (null == loadingDialog) {
                    loadingDialog = new LoadingDialog(activity);
                }
                loadingDialog.show();
                break;
            case 202:
                adapter.notifyDataSetChanged();
                if (null != loadingDialog) {
                    loadingDialog.dismiss();
                }
                break;
        }
    }

    /**
     * The view model cleanup comes before super, while the view model is still in use, so
     * reopening a group starts with nothing selected. The dialog is dismissed and dropped so it
     * does not outlive the view.
     */
    @Override
    public void onDestroyView() {
        ((WeChatCleanupViewModel) viewModel).reset();
        ((WeChatCleanupViewModel) viewModel).clearGroupSelection(argumentType);
        if (null != loadingDialog) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.onDestroyView();
    }

    /**
     * Title and hint are set first; then the adapter is built from the view model's items for
     * argumentType and all groups are expanded.
     */
    private void initRecycler() {
        initTitle();

        binding.setViewModel((WeChatCleanupViewModel) viewModel);
        adapter = createAdapter();
        binding.recyclerMedia.setAdapter(adapter);

        GridLayoutManager layoutManager = new GridLayoutManager(activity, 3);
        // The adapter decides, per position, how many of the three columns a row takes.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getSpanSize(layoutManager, position);
            }
        });

        binding.recyclerMedia.setLayoutManager(layoutManager);
        adapter.expandAll();
        adapter.setOnItemActionListener(new ChatCleanDetailAdapter.OnItemActionListener() {
            // The view model receives the inverse of select: select true stores false and false
            // stores true. Only the tapped row is redrawn, then the select-all icon is recomputed.
            @Override
            public void onChildSelect(int childPosition, String groupTitle, boolean select) {
                ((WeChatCleanupViewModel) viewModel).setItemSelected(argumentType, groupTitle, childPosition, !select);
                adapter.notifyItemChanged(childPosition);//修改复选框即可
                updateSelectAllIcon(argumentType);
            }

            // Flips all children under the group title, so the whole list is redrawn.
            @Override
            public void onGroupSelect(int groupIndex, String groupTitle, boolean select) {
                ((WeChatCleanupViewModel) viewModel).setChildSelected(argumentType, groupTitle, !select);
                adapter.notifyDataSetChanged();
                updateSelectAllIcon(argumentType);
            }

            @Override
            public void onFileClick(String filePath) {
                // An empty path or a null intent from OpenFileUtil ends the tap without action.
                if (TextUtils.isEmpty(filePath)) {
                    return;
                }
                Logger.debug("MediaFragment", new Object[]{"onOpenFile filePath = " + filePath});
                Intent intent = OpenFileUtil.getOpenFileIntent(filePath);
                if (null == intent) {
                    return;
                }
                try {
                    activity.startActivity(intent);
                } catch (Exception e) {
                    // 打开文件失败时忽略
                }
            }
        });

        binding.ivSelectAll.setOnClickListener(this::onSelectAllClick);
        binding.btnDelete.setOnClickListener(this::onCleanClick);
    }

    /**
     * Toggles select-all: if every item is selected, all are cleared; otherwise all are selected.
     */
    private void onSelectAllClick(View view) {
        ((WeChatCleanupViewModel) viewModel).setGroupSelected(argumentType, !((WeChatCleanupViewModel) viewModel).isGroupAllSelected(argumentType));
        adapter.notifyDataSetChanged();
        updateSelectAllIcon(argumentType);

    }

    /**
     * No redraw happens here; the list only changes through the refresh and status observers.
     */
    private void onCleanClick(View view) {
        ((WeChatCleanupViewModel) viewModel).removeSelectedItems(argumentType);
    }

    /**
     * The checked icon shows only when isGroupAllSelected is true for the type.
     */
    private void updateSelectAllIcon(int type) {
        if (((WeChatCleanupViewModel) viewModel).isGroupAllSelected(type)) {
            binding.ivSelectAll.setImageResource(R.drawable.battery_saver_checkbox_checked);
        } else {
            binding.ivSelectAll.setImageResource(R.drawable.battery_saver_checkbox_unchecked);
        }
    }

    /**
     * Types 1, 2, 4, 7 and 8 get the media adapter; 3, 5, 6 and any other value, 0 included, get
     * the file adapter. Both receive the same view-model item list.
     */
    private ChatCleanDetailAdapter createAdapter() {
        switch (argumentType) {
            case 1:
                return new ChatCleanMediaAdapter(((WeChatCleanupViewModel) viewModel).getGroupItems(argumentType));
            case 2:
                return new ChatCleanMediaAdapter(((WeChatCleanupViewModel) viewModel).getGroupItems(argumentType));
            case 3:
                return new ChatCleanFileAdapter(((WeChatCleanupViewModel) viewModel).getGroupItems(argumentType));
            case 4:
                return new ChatCleanMediaAdapter(((WeChatCleanupViewModel) viewModel).getGroupItems(argumentType));

            case 5:
                return new ChatCleanFileAdapter(((WeChatCleanupViewModel) viewModel).getGroupItems(argumentType));
            case 6:
                return new ChatCleanFileAdapter(((WeChatCleanupViewModel) viewModel).getGroupItems(argumentType));
            case 7:
                return new ChatCleanMediaAdapter(((WeChatCleanupViewModel) viewModel).getGroupItems(argumentType));
            case 8:
                return new ChatCleanMediaAdapter(((WeChatCleanupViewModel) viewModel).getGroupItems(argumentType));

            default:
                return new ChatCleanFileAdapter(((WeChatCleanupViewModel) viewModel).getGroupItems(argumentType));
        }
    }

    /**
     * Each type from 1 to 8 has its own title and hint; any other value uses the chat-image
     * strings. The header colour is the same for every type.
     */
    private void initTitle() {
        int title;
        int hint;
        switch (argumentType) {
            case 1:
                title = R.string.chat_clean_title_chat_image;
                hint = R.string.chat_clean_detail_hint_image;
                break;
            case 2:
                title = R.string.chat_clean_title_chat_video;
                hint = R.string.chat_clean_detail_hint_video;
                break;
            case 3:
                title = R.string.chat_clean_title_chat_voice;
                hint = R.string.chat_clean_detail_hint_voice;
                break;
            case 4:
                title = R.string.chat_clean_title_chat_emoji;
                hint = R.string.chat_clean_detail_hint_emoji;
                break;

            case 5:
                title = R.string.chat_clean_title_collection;
                hint = R.string.chat_clean_detail_hint_collection;
                break;
            case 6:
                title = R.string.chat_clean_title_download_file;
                hint = R.string.chat_clean_detail_hint_download_file;
                break;
            case 7:
                title = R.string.chat_clean_title_saved_image;
                hint = R.string.chat_clean_detail_hint_saved_image;
                break;
            case 8:
                title = R.string.chat_clean_title_saved_video;
                hint = R.string.chat_clean_detail_hint_saved_video;
                break;
            default:
                title = R.string.chat_clean_title_chat_image;
                hint = R.string.chat_clean_detail_hint_image;
                break;
        }

        notifyTitleChange(title);
        notifyColorChange(ContextCompat.getColor(App.getAppContext(), R.color.blue_17213A));
        binding.tvHint.setText(hint);
    }

    /**
     * Activity-scoped, so this instance shares selection and scan data with the list screen.
     */
    protected WeChatCleanupViewModel getViewModel() {
        return ViewModelProviders.of(activity).get(WeChatCleanupViewModel.class);
    }
}

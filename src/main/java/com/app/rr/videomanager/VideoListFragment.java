/*
 * Lists the videos in the shared media store, newest first. The user checks items in the adapter,
 * and a delete button shows how many are checked. Pressing it swaps this fragment for a
 * DeletingFragment that gets the checked paths. Checked state lives on the VideoInfo objects,
 * which this fragment and the adapter share.
 */
package com.app.rr.videomanager;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.binding.DeletingFragment;
import app.ui.binding.FragmentMediaListBinding;
import app.ui.binding.VideoInfo;

import com.app.clean.adapter.MediaAdapter;
import com.app.rr.base.BaseFragment;
import com.wf.qd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 媒体库中的视频列表，勾选后删除
 */
public class VideoListFragment extends BaseFragment {

    private FragmentMediaListBinding binding;
    /**
     * The adapter gets this same list, so toggles made in the adapter are visible to checkedPaths.
     */
    private final List<VideoInfo> videos = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMediaListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cleared first because onViewCreated can run again for the same fragment instance, which
        // would otherwise add every video twice.
        videos.clear();
        // Column order must match the reads below: name at 0, file path at 1, size at 2.
        String[] columns = {MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATA, MediaStore.Video.Media.SIZE};
        // The query runs synchronously on the calling thread. Try-with-resources closes the cursor
        // even if reading fails.
        try (Cursor cursor = requireContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Video.Media.DATE_MODIFIED + " desc")) {
            // A null cursor simply leaves the list empty.
            while (cursor != null && cursor.moveToNext()) {
                videos.add(new VideoInfo(cursor.getString(0), cursor.getString(1), cursor.getLong(2)));
            }
        }
        MediaAdapter adapter = new MediaAdapter(requireContext(), videos);
        // Each toggle recounts by scanning the whole list.
        adapter.setOnCheckedListener(checked -> updateDeleteButton());
        binding.recyclerView.setAdapter(adapter);
        // The empty-state text shows only when the query found no videos.
        binding.tvEmpty.setVisibility(videos.isEmpty() ? View.VISIBLE : View.GONE);
        binding.btnDelete.setOnClickListener(v -> deleteChecked());
        // Sets the starting state: with nothing checked the button is disabled and shows 0.
        updateDeleteButton();
    }

    /**
     * Returns the paths of checked videos in list order, or an empty list when nothing is checked.
     */
    private ArrayList<String> checkedPaths() {
        ArrayList<String> paths = new ArrayList<>();
        for (VideoInfo video : videos) {
            if (video.isChecked()) paths.add(video.getPath());
        }
        return paths;
    }

    private void updateDeleteButton() {
        int count = checkedPaths().size();
        binding.btnDelete.setEnabled(count > 0);
        // The count fills the formatted string resource.
        binding.btnDelete.setText(getString(R.string.media_delete_count, count));
    }

    /**
     * Replaces this fragment in its own container. Nothing goes on the back stack, so Back does
     * not return to the list. Allowing state loss keeps the commit from throwing if it runs after
     * state was saved.
     */
    private void deleteChecked() {
        getParentFragmentManager().beginTransaction()
                .replace(getId(), DeletingFragment.newInstance(VideoManagerActivity.TAG, checkedPaths()))
                .commitAllowingStateLoss();
    }
}

/*
 * Lists the stored clipboard history through ClipboardAdapter and reloads it from
 * ClipboardUtils.queryAll on every onResume. Tapping an entry opens
 * ClipboardManagerContentActivity with the entry's id, text and timestamp. Checking entries
 * toggles the delete button. The delete button collects the selected ids and asks the host
 * ClipboardManagerActivity to switch to the progress page.
 */
package com.app.clipboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.binding.ClipboardContent;
import app.ui.binding.ClipboardContentFragmentBinding;

import com.app.clean.adapter.ClipboardAdapter;
import com.app.clipboard.content.ClipboardManagerContentActivity;
import com.app.rr.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 剪贴板历史列表：点一条看全文，勾选后删除
 */
public class ClipboardContentFragment extends BaseFragment {

    private ClipboardContentFragmentBinding binding;
    private ClipboardAdapter adapter;
    /**
     * Stays empty until the first onResume, so updateDeleteButton finds no selection before data
     * arrives.
     */
    private List<ClipboardContent> items = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ClipboardContentFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        adapter = new ClipboardAdapter(requireContext());
        adapter.setClickListener(item -> startActivity(new Intent(requireContext(), ClipboardManagerContentActivity.class)
                .putExtra(ClipboardManagerContentActivity.EXTRA_ID, item.getId())
                .putExtra(ClipboardManagerContentActivity.EXTRA_TEXT, item.getText())
                .putExtra(ClipboardManagerContentActivity.EXTRA_TIMESTAMP, item.getCreatedTimestamp())));
        adapter.setCheckListener(item -> updateDeleteButton());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(adapter);
        // The host activity must be ClipboardManagerActivity for this cast to work. The button is
        // only enabled after updateDeleteButton has found at least one selected item.
        binding.btnDelete.setOnClickListener(v -> {
            ArrayList<Integer> ids = new ArrayList<>();
            for (ClipboardContent item : items) {
                if (item.isSelected()) {
                    ids.add(item.getId());
                }
            }
            ((ClipboardManagerActivity) requireActivity()).showProgress(ids);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume, so returning from the detail screen shows current data.
        items = ClipboardUtils.queryAll();
        adapter.setItems(items);
        // The empty-state text is shown only when the history has no rows.
        binding.tvEmpty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        updateDeleteButton();
    }

    /**
     * Enables the button when at least one item is selected. The loop scans all items rather than
     * stopping early, which gives the same result.
     */
    private void updateDeleteButton() {
        boolean any = false;
        for (ClipboardContent item : items) {
            any |= item.isSelected();
        }
        binding.btnDelete.setEnabled(any);
    }
}

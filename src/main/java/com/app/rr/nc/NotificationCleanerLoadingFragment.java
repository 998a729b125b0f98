/*
 * Lists the stored intercepted notifications from the repository's observable query and lets the
 * user tick items and start cleaning. Each tick is written back on the shared database thread, and
 * the list, the empty text and the clean button all follow each new query result.
 */
package com.app.rr.nc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.binding.NotificationCleanerLoadingFragmentBinding;

import com.app.batclean.db.NotificationRepository;
import com.app.clean.adapter.NotificationCleanerAdapter;
import com.app.rr.base.BaseFragment;

import java.util.ArrayList;

/**
 * 拦截到的通知列表
 */
public class NotificationCleanerLoadingFragment extends BaseFragment {

    private NotificationCleanerLoadingFragmentBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = NotificationCleanerLoadingFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        NotificationRepository repository = NotificationRepository.getInstance(requireContext());
        NotificationCleanerAdapter adapter = new NotificationCleanerAdapter(requireContext(), new ArrayList<>());
        // Updates go through the shared single thread, so they are queued ahead of any later
        // delete.
        adapter.setOnItemCheckListener((position, item) -> NotificationCleanerActivity.DB_EXECUTOR.execute(() -> repository.update(item)));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(adapter);
        // The view lifecycle owner stops updates once the view is destroyed, so the binding is
        // never touched after that.
        repository.observeAll().observe(getViewLifecycleOwner(), items -> {
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
            binding.tvEmpty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            // Cleaning is possible only when at least one notification is stored.
            binding.btnClean.setEnabled(!items.isEmpty());
        });
        binding.btnClean.setOnClickListener(v -> ((NotificationCleanerActivity) requireActivity()).showProgress());
    }
}

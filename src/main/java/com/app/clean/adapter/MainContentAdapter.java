/*
 * Renders a mixed list of GeneralResultInfo items in which each item's getType picks the row kind:
 * 2 for an ad container and 1 for a feature entry. Any other type makes view creation throw.
 * Feature rows show a title, description and icon; when tapped, they resolve the item's class name
 * by reflection, start that activity with the source tag and finish the hosting activity. Ad rows
 * host a view carried by the item and move it out of any earlier parent before adding it. Failures
 * while binding are reported or printed rather than thrown.
 */
package com.app.clean.adapter;

import app.ui.binding.Analytics;
import app.ui.binding.GeneralResultInfo;
import app.ui.binding.Logger;
import app.ui.binding.SettingItemBinding;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.wf.qd.R;

import java.util.List;

public class MainContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Null until setItems is called; getItemCount then gives 0, so getItemViewType is not reached.
     */
    private List<GeneralResultInfo> items;

    public MainContentAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    public void setItems(List<GeneralResultInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 2: ad, 1: function entry
        if (viewType == 2) {
            View view = inflater.inflate(R.layout.general_result_ad_reycle_item, parent, false);
            return new AdViewHolder(view);
        } else if (viewType == 1) {
            SettingItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.main_content_list_function_recycler_item, parent, false);
            return new FunctionViewHolder(binding);
        } else {
            throw new IllegalArgumentException("unknown viewType!");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Recomputed from the same item, so the cast below matches the holder created for that
        // type.
        int viewType = getItemViewType(position);
        if (viewType == 2) {
            AdViewHolder viewHolder = (AdViewHolder) holder;
            viewHolder.bind(items.get(position));
        } else if (viewType == 1) {
            FunctionViewHolder viewHolder = (FunctionViewHolder) holder;
            viewHolder.bind(items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the item's raw type; 1 and 2 are the only values onCreateViewHolder accepts.
        return items.get(position).getType();
    }

    class FunctionViewHolder extends RecyclerView.ViewHolder {

        private final SettingItemBinding binding;

        FunctionViewHolder(SettingItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(GeneralResultInfo item) {
            // Any exception while filling the row goes to Analytics.reportError, leaving the row
            // partly filled instead of crashing.
            try {
                binding.tvTitle.setText(item.getTitleRes());
                binding.tvDescription.setText(item.getDescriptionRes());
                binding.ivIcon.setImageResource(item.getIconRes());
                itemView.setOnClickListener(v -> launchTarget(item, v));
            } catch (Exception e) {
                Analytics.reportError(e);
            }
        }

        private void launchTarget(GeneralResultInfo item, View v) {
            try {
                // Class.forName resolves the name at tap time; an unknown name is only logged, and
                // nothing opens.
                Intent intent = new Intent(context, Class.forName(item.getClassName()));
                intent.putExtra("com.bat.clean.from", item.getSource());
                // After starting the target, the adapter's Context is cast to Activity and
                // finished, so that Context must be an Activity.
                context.startActivity(intent);
                ((Activity) context).finish();
            } catch (ClassNotFoundException e) {
                Logger.log("e: " + e);
            }
        }
    }

    class AdViewHolder extends RecyclerView.ViewHolder {

        LinearLayout adContainer;
        LottieAnimationView adAnimation;

        AdViewHolder(@NonNull View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.adLayout);
            adAnimation = itemView.findViewById(R.id.lavAdBg);
        }

        void bind(GeneralResultInfo item) {
            try {
                // Cleared first so a recycled row never shows the previous item's ad.
                adContainer.removeAllViews();
                if (item.getAdView() == null) {
                    return;
                }

                // A View can have only one parent, and addView throws otherwise, so the ad is
                // detached by emptying whatever container held it, along with anything else in
                // that container.
                if (item.getAdView().getParent() != null) {
                    ViewGroup parentView = (ViewGroup) item.getAdView().getParent();
                    parentView.removeAllViews();
                }
                // The background animation starts only when there is an ad to show.
                adAnimation.setRepeatCount(ValueAnimator.INFINITE);
                adAnimation.playAnimation();
                adContainer.addView(item.getAdView());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

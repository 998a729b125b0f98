/*
 * Shows groups of similar photos, one RecyclerView row per SimilarGroup holding a time label and a
 * GridLayout of photo tiles. Tile views are kept in viewCache, keyed first by group and then by
 * ImageInfo, so a group shown again reuses its tiles instead of inflating new ones. bind empties
 * the grid, gets or creates a tile for each photo in order, fills it through bindPhoto and adds
 * it. A tile's checkbox flips the photo's selected flag and reports to the OnPhotoCheckedListener,
 * while the photo's checked flag only controls the ivBest marker.
 */
package com.app.clean.adapter;

import app.ui.binding.DimenUtils;
import app.ui.binding.ImageInfo;
import app.ui.binding.ImageUtils;
import app.ui.binding.SimilarGroup;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.wf.qd.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SimilarPhotoAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private List<SimilarGroup> items;
    private OnPhotoCheckedListener listener;
    // Photo views inflated per group, reused on later binds
    private HashMap<SimilarGroup, HashMap<ImageInfo, View>> viewCache = new HashMap<>();

    public SimilarPhotoAdapter(Context context, List<SimilarGroup> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((SimilarViewHolder) holder, position);
    }

    @NonNull
    public SimilarViewHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        View root = inflater.inflate(R.layout.similar_photo_recycle_item, parent, false);
        return new SimilarViewHolder(root);
    }

    public void bindItem(@NonNull SimilarViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class SimilarViewHolder extends RecyclerView.ViewHolder{

        private TextView timeText;

		private GridLayout gridLayout;

        public SimilarViewHolder(@NonNull View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.time);
            gridLayout = itemView.findViewById(R.id.gridlayout);
        }

        public void bind(SimilarGroup item) {
            timeText.setText(item.getTimeName());
			List<ImageInfo> samePics = item.getSamePics();
			// Clearing first detaches the tiles already in this grid, so the same cached views can
			// be added again without a parent conflict.
			gridLayout.removeAllViews();
			// Returns one view per photo in samePics order, so index j pairs viewList.get(j) with
			// samePics.get(j).
			List<View> viewList = createPhotoViews(item);
			for (int j = 0; j < samePics.size(); j++) {
				View view = viewList.get(j);
				bindPhoto(samePics.get(j), view);
				// addView throws IllegalStateException when the view still has a parent; catching
				// it logs the failure and lets the remaining tiles of the row be added.
				try {
					gridLayout.addView(view);
				} catch (Exception e) {
					Log.e("SimilarPhoto", "bind child item: " + e);
				}
			}
        }

        private List<View> createPhotoViews(SimilarGroup group) {
            List<View> viewList = new ArrayList<>();
            List<ImageInfo> samePics = group.getSamePics();
            // The lookup uses the group as a HashMap key, and the inner map uses ImageInfo, so
            // both depend on those classes' equals and hashCode.
            if (viewCache.containsKey(group)) {
                HashMap<ImageInfo, View> map = viewCache.get(group);
                for (ImageInfo item : samePics) {
                    View root = null;
                    // A photo missing from the group's map gets a freshly inflated tile; only the
                    // first-time branch below records tiles in the map.
                    if (map.containsKey(item)) {
                        root = map.get(item);
                        Log.d("SimilarPhoto", "get cache");
                    } else {
                        root = inflater.inflate(R.layout.similar_photo_flow_pic, gridLayout, false);
                        Log.d("SimilarPhoto", "not get cache");
                    }
                    // A cached view may still be attached to a previous grid
                    if (root != null && root.getParent() != null && root.getParent() instanceof ViewGroup) {
                        ((ViewGroup)root.getParent()).removeView(root);
                    }
                    viewList.add(root);
                }
            } else {
                // First bind of this group: every tile is new and is recorded, so later binds find
                // it.
                HashMap<ImageInfo, View> map = new HashMap<>();
                for (ImageInfo item : samePics) {
                    Log.d("SimilarPhoto", "no cache");
                    // gridLayout is passed only so the inflater can build layout params;
                    // attachToRoot false leaves adding to bind.
                    View root = inflater.inflate(R.layout.similar_photo_flow_pic, gridLayout, false);
                    viewList.add(root);
                    map.put(item, root);
                }
                viewCache.put(group, map);
            }
            return viewList;
        }

        private void bindPhoto(ImageInfo item, View root) {
            ImageView ivIcon = root.findViewById(R.id.ivIcon);
            ImageView cb = root.findViewById(R.id.cb);
            CardView cvFlowRoot = root.findViewById(R.id.cvFlowRoot);
            TextView tvName = root.findViewById(R.id.tvName);
            tvName.setText(new File(item.getPath()).getName());
            updateCheckbox(item, cb);
            // Set again on every bind, so a reused cached tile acts on the item it now shows.
            cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection flips before the listener runs, so the listener reads the new
                    // state.
                    item.setSelected(!item.isSelected());
                    updateCheckbox(item, cb);
                    if (listener != null) {
                        listener.onPhotoChecked(item);
                    }
                }
            });
            cvFlowRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageUtils.openImage(root.getContext(), item.getPath());
                }
            });
            ImageView ivBest = root.findViewById(R.id.ivBest);
            // Tile width is a third of the screen after 28 dp is taken off; for example, if
            // getScreenWidth returns 1080 and dpToPx(28) returns 84, width is (1080 - 84) / 3f =
            // 332.0, cast to 332.
            int width = (int) ((DimenUtils.getScreenWidth() - DimenUtils.dpToPx(28)) / 3f);
            // The cast holds only while ivIcon's parent in similar_photo_flow_pic is a
            // ConstraintLayout; any other parent type throws ClassCastException.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivIcon.getLayoutParams();
            layoutParams.width = width;
            ivIcon.setLayoutParams(layoutParams);
            // INVISIBLE, not GONE, keeps the marker's space in the layout whether it is shown or
            // not.
            ivBest.setVisibility(item.isChecked() ? View.VISIBLE : View.INVISIBLE);
            Glide.with(itemView.getContext())
                    .load(item.getPath())
                    .placeholder(R.drawable.video_photo_default)
                    .centerCrop()
                    .into(ivIcon);
        }

        private void updateCheckbox(ImageInfo item, ImageView cb) {
            // Picks the checked or unchecked drawable from the photo's selected flag, not its
            // checked flag.
            cb.setImageResource(item.isSelected() ? R.drawable.battery_saver_checkbox_checked : R.drawable.battery_saver_checkbox_unchecked);
        }
    }

    /**
     * Holds one listener; a later call replaces it, and with none set a tile's checkbox still
     * toggles selection.
     */
    public void setOnPhotoCheckedListener(OnPhotoCheckedListener listener) {
        this.listener = listener;
    }

    public interface OnPhotoCheckedListener{
        void onPhotoChecked(ImageInfo imageInfo);
    }

}

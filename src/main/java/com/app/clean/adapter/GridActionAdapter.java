/*
 * Fills the home-screen action grid from a caller-supplied list of HomeMenuItem, looking up the
 * icon and label views once per holder. Binding sets the icon and name and wires a click that
 * launches the item's target activity with its source tag in the "com.bat.clean.from" extra. The
 * click then logs a "main_event" analytics event with the same tag. An item tagged
 * "main_grid_game_list" also gets its icon spun by an endlessly repeating 3D rotation.
 */
package com.app.clean.adapter;

import app.ui.binding.Analytics;
import app.ui.binding.HomeMenuItem;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.rr.game.Rotate3dAnimation;
import com.wf.qd.R;

import java.util.List;

/**
 * 主页功能网格的适配器
 */
public class GridActionAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference; there is no setter, and a null list gives a count of 0.
     */
    private List<HomeMenuItem> items;

    public GridActionAdapter(Context context, List<HomeMenuItem> items) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.items = items;
    }

    @NonNull
    @Override
    public GridActionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.main_content_grid_action_recycler_item, parent, false);
        return new GridActionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GridActionViewHolder viewHolder = (GridActionViewHolder) holder;
        viewHolder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class GridActionViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView label;

        GridActionViewHolder(@NonNull View itemView) {
            super(itemView);
            // The views are looked up once here rather than on every bind.
            icon = itemView.findViewById(R.id.imgAction);
            label = itemView.findViewById(R.id.tvName);
        }

        public void bind(HomeMenuItem item) {
            icon.setImageResource(item.getIconRes());
            label.setText(item.getName());

            itemView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, item.getTargetClass());
                            intent.putExtra("com.bat.clean.from", item.getSource());
                            context.startActivity(intent);
                            Analytics.onEvent("user_behavior", "main_event", item.getSource());
                        }
                    }
            );

            // The check calls equals on the tag, so getSource must not return null for any item.
            if (item.getSource().equals("main_grid_game_list")) {
                Rotate3dAnimation rotate3dAnimation = new Rotate3dAnimation();
                // INFINITE keeps the rotation running for as long as the animation stays on the
                // icon.
                rotate3dAnimation.setRepeatCount(ValueAnimator.INFINITE);
                icon.startAnimation(rotate3dAnimation);
            }
        }
    }
}

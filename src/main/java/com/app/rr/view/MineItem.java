/*
 * Inflates a row layout into this ConstraintLayout and sets its background. It then fills the
 * icon, the label and the divider's visibility from XML attributes.
 */
package com.app.rr.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.databinding.ViewStyles;
import com.wf.qd.R;

public class MineItem extends ConstraintLayout {

    public MineItem(Context context) {
        this(context, null);
    }

    public MineItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Inflation must come first, because the findViewById calls below look up views from this
        // layout.
        LayoutInflater.from(context).inflate(R.layout.item_mine, this);

        setBackgroundResource(R.color.main_background_color);

        TypedArray array = null;
        try {
            array = context.obtainStyledAttributes(attrs, ViewStyles.Styleables.MineItem);

            TextView tvName=findViewById(R.id.name);
            ImageView ivIcon=findViewById(R.id.icon);
            View viewDivider=findViewById(R.id.viewDivider);

            // Indices follow the styleable's attribute order: 1 is the icon resource, 2 is the
            // label, and 0 controls the divider, which stays visible when the attribute is absent.
            ivIcon.setImageResource(array.getResourceId(1, -1));
            tvName.setText(array.getText(2));
            viewDivider.setVisibility(array.getBoolean(0, true) ? VISIBLE : GONE);
        } finally {
            if (array != null){
                array.recycle();
            }
        }

    }

}

package com.adroitandroid.chipcloud;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Stand-in for ChipCloud's chip (the library is not served): a tag that a tap toggles, unless it
 * is locked; select() and deselect() set its state without telling the listener.
 */
public class Chip extends AppCompatTextView implements View.OnClickListener {
    public final int index;
    public final ChipCloud cloud;
    public boolean selected;
    public boolean locked;

    public Chip(Context context, ChipCloud cloud, int index, String label) {
        super(context);
        this.cloud = cloud;
        this.index = index;
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(2 * padding, padding, 2 * padding, padding);
        setGravity(Gravity.CENTER);
        setText(label);
        setOnClickListener(this);
        deselect();
    }

    public void select() {
        selected = true;
        setBackgroundColor(Color.rgb(0x2e, 0x7d, 0x32));
        setTextColor(Color.WHITE);
    }

    public void deselect() {
        selected = false;
        setBackgroundColor(Color.rgb(0xe0, 0xe0, 0xe0));
        setTextColor(Color.rgb(0x21, 0x21, 0x21));
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public void onClick(View view) {
        if (locked) {
            return;
        }
        if (selected) {
            deselect();
            if (cloud.listener != null) cloud.listener.chipDeselected(index);
        } else {
            select();
            if (cloud.listener != null) cloud.listener.chipSelected(index);
        }
    }
}

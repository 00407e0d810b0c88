package com.android.tools.r8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Code shared by many call sites: inflating a row layout and starting a string builder.
 */
public class GeneratedOutlineSupport {

    /**
     * The inflater uses parent's context, but the view attaches to root only when attachToRoot is
     * true.
     */
    public static View a(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }

    public static StringBuilder a(String text) {
        return new StringBuilder(text);
    }
}

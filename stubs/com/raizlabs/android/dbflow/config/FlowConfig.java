package com.raizlabs.android.dbflow.config;

import android.content.Context;

/**
 * Stand-in for DBFlow's configuration: the application context.
 */
public final class FlowConfig {
    public final Context context;

    public FlowConfig(Context context) {
        this.context = context;
    }

    public static final class Builder {
        public final Context context;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public FlowConfig build() {
            return new FlowConfig(context);
        }
    }
}

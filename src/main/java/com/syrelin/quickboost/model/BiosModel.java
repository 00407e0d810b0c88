package com.syrelin.quickboost.model;

import java.io.Serializable;

/**
 * A bio; it travels to the preview screen in an intent, so it is Serializable.
 */
public class BiosModel implements Serializable {
    /**
     * Serializable requires every field to be serializable. String is, so any new field must be
     * too.
     */
    public String content;

    public String getContent() {
        return content;
    }
}

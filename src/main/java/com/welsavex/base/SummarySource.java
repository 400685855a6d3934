package com.welsavex.base;

import androidx.preference.Preference;

/** Gives the summary a preference shows. */
public interface SummarySource {
    /**
     * The returned text is what the preference shows as its summary.
     */
    CharSequence getSummary(Preference preference);
}

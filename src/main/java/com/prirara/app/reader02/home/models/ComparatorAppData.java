package com.prirara.app.reader02.home.models;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Orders the app list by name, as Chinese readers sort it.
 */
public class ComparatorAppData implements Comparator<AppInfo> {

    private final Collator collator = Collator.getInstance(Locale.CHINA);

    @Override
    public int compare(AppInfo a, AppInfo b) {
        return collator.compare(a.name, b.name);
    }
}

/*
 * Pairs an EntrySource with a list of strings that starts with the constructor's key and grows
 * through addString; getStrings returns the list itself, so callers' changes affect the holder.
 */
package com.google.android.ads;

import java.util.ArrayList;

public final class StringListHolder {
    private final EntrySource source;
    private final ArrayList strings;

    public StringListHolder(EntrySource source, String key) {
        this.strings = new ArrayList();
        this.source = source;
        this.strings.add(key);
    }

    public final EntrySource getSource() {
        return this.source;
    }

    public final ArrayList getStrings() {
        return this.strings;
    }

    public final void addString(String str) {
        this.strings.add(str);
    }
}

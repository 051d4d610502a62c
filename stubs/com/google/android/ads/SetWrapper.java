// Stand-in for the Google Mobile Ads SDK's internal wrapper of a provided set (not served) that SetProvider2 builds.
package com.google.android.ads;

import java.util.Set;

public final class SetWrapper {
    public final Set set;

    public SetWrapper(Set set) {
        this.set = set;
    }
}

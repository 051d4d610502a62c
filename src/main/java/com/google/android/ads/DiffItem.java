package com.google.android.ads;

/**
 * An item a list adapter can hold; its id tells items apart.
 */
public interface DiffItem {
    /**
     * Equal ids mark the same item across list updates.
     */
    String getDiffUtilId();
}

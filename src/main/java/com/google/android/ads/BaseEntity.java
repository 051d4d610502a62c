package com.google.android.ads;

/**
 * An entity with a stable id, also used to tell list items apart.
 */
public abstract class BaseEntity implements DiffItem {
    public abstract String getUuid();

    /**
     * Redeclared from DiffItem, so every entity must supply it.
     */
    public abstract String getDiffUtilId();
}

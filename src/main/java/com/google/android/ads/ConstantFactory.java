/*
 * Dagger factory that returns the same instance from every get. The of method rejects null through
 * Preconditions, while the static NULL_FACTORY holds null and is built directly with the private
 * constructor.
 */
package com.google.android.ads;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConstantFactory<T> implements Factory<T>
{
    private static final ConstantFactory<Object> NULL_FACTORY;
    private final T instance;
    
    private ConstantFactory(final T instance) {
        this.instance = instance;
    }
    
    public static <T> Factory<T> of(final T t) {
        return (Factory<T>)new ConstantFactory(Preconditions.checkNotNull(t, "instance cannot be null"));
    }
    
    @Override
    public T get() {
        return this.instance;
    }
    
    static {
        NULL_FACTORY = new ConstantFactory((Object)null);
    }
}

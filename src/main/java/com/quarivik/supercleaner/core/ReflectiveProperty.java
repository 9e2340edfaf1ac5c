/*
 * Base for reflective property references. Invoking one reads the property from a receiver, and
 * the getter comes from the reflected target or from this object itself.
 */
package com.quarivik.supercleaner.core;

public abstract class ReflectiveProperty extends ReflectedPropertyReference implements KProperty {
    @Override
    public KCallable computeReflected() {
        // Throws NullPointerException when no reflection factory is set; otherwise the property
        // acts as its own reflected form.
        if (Reflection.factory == null) {
            throw null;
        }
        return this;
    }
    public ReflectiveProperty() {
    }

    public ReflectiveProperty(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public Object invoke(Object receiver) {
        return get(receiver);
    }

    @Override
    public KProperty.Getter getGetter() {
        return ((KProperty)getReflectedOrSelf()).getGetter();
    }
}

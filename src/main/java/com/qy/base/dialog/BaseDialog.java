/*
 * The base for dialogs built from a layout; cancelable() returns the dialog for chaining.
 */
package com.qy.base.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Builds its view in the constructor: the content view from getLayoutId(), then initView(), so
 * the subclasses' setters can use their views right after construction.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
        // Both hooks run inside the superclass constructor, before subclass field initialisers, so
        // they must not rely on subclass fields.
        setContentView(getLayoutId());
        initView();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    public BaseDialog cancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }
}

package com.alteria.sq.good.mvp.presenter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Presenter contract: observes the view's lifecycle. Declared in Java so that Kotlin presenters can
 * read {@code lifecycleOwner} and {@code context} as properties.
 */
public interface IPresenter extends DefaultLifecycleObserver {

    void injectLifecycle(@NonNull LifecycleOwner lifecycle);

    @NonNull
    LifecycleOwner getLifecycleOwner();

    @NonNull
    Context getContext();
}

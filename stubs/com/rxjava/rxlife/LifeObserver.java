// Part of the rxlife stand-in: forwards one subscription's events while its Lifecycle is not
// destroyed (or its View stays attached), and disposes it at ON_DESTROY / on detach.
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

final class LifeObserver<T> implements Observer<T>, Disposable, LifecycleEventObserver,
        View.OnAttachStateChangeListener {
    private final Observer<? super T> downstream;
    private final Lifecycle lifecycle;
    private final View view;
    private volatile Disposable upstream;
    private volatile boolean disposed;

    LifeObserver(Observer<? super T> downstream, Lifecycle lifecycle, View view) {
        this.downstream = downstream;
        this.lifecycle = lifecycle;
        this.view = view;
    }

    @Override
    public void onSubscribe(Disposable d) {
        upstream = d;
        runOnMain(() -> {
            if (disposed) return;
            if (lifecycle != null) {
                if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) dispose();
                else lifecycle.addObserver(this);
            }
            if (view != null) view.addOnAttachStateChangeListener(this);
        });
        downstream.onSubscribe(this);
    }

    @Override
    public void onNext(T t) {
        if (!disposed) downstream.onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        if (disposed) return;
        unbind();
        downstream.onError(e);
    }

    @Override
    public void onComplete() {
        if (disposed) return;
        unbind();
        downstream.onComplete();
    }

    @Override
    public void dispose() {
        if (disposed) return;
        disposed = true;
        Disposable d = upstream;
        if (d != null) d.dispose();
        unbind();
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) dispose();
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        dispose();
    }

    private void unbind() {
        runOnMain(() -> {
            if (lifecycle != null) lifecycle.removeObserver(this);
            if (view != null) view.removeOnAttachStateChangeListener(this);
        });
    }

    private static void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) action.run();
        else new Handler(Looper.getMainLooper()).post(action);
    }
}

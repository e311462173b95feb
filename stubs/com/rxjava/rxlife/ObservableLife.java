// Stand-in for rxlife's ObservableLife: an Observable bound to a Lifecycle or a View; each
// subscription is disposed at ON_DESTROY or when the view detaches from its window.
package com.rxjava.rxlife;

import android.view.View;

import androidx.lifecycle.Lifecycle;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public final class ObservableLife<T> {
    private final Observable<T> upstream;
    private final Lifecycle lifecycle;
    private final View view;

    ObservableLife(Observable<T> upstream, Lifecycle lifecycle, View view) {
        this.upstream = upstream;
        this.lifecycle = lifecycle;
        this.view = view;
    }

    public void subscribe(Observer<? super T> observer) {
        upstream.subscribe(new LifeObserver<T>(observer, lifecycle, view));
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        LifeObserver<T> observer = new LifeObserver<>(new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(T t) {
                // If onNext throws, this stub reports the error to RxJavaPlugins and keeps the
                // subscription open, unlike RxJava's lambda subscribe, which disposes upstream and
                // passes the error to onError.
                try {
                    onNext.accept(t);
                } catch (Throwable e) {
                    RxJavaPlugins.onError(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                try {
                    onError.accept(e);
                } catch (Throwable inner) {
                    RxJavaPlugins.onError(inner);
                }
            }

            @Override
            public void onComplete() {
            }
        }, lifecycle, view);
        upstream.subscribe(observer);
        return observer;
    }
}

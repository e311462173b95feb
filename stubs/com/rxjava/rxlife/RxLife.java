// Stand-in for rxlife's RxLife: observable.to(RxLife.toMain(owner)) delivers on the main thread
// and disposes the subscription when the owner reaches ON_DESTROY (or the view is detached).
package com.rxjava.rxlife;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableConverter;

public final class RxLife {
    private RxLife() {
    }

    public static <T> ObservableConverter<T, ObservableLife<T>> toMain(LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream.observeOn(AndroidSchedulers.mainThread()), owner.getLifecycle(), null);
    }

    public static <T> ObservableConverter<T, ObservableLife<T>> toMain(View view) {
        return upstream -> new ObservableLife<>(upstream.observeOn(AndroidSchedulers.mainThread()), null, view);
    }
}

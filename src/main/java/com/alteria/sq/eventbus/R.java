package com.alteria.sq.eventbus;

public final class R {
    private R() {
    }
}

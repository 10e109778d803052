package com.google.firebase.m;

import java.util.concurrent.ThreadFactory;

/** Single shared thread factory; every thread is made by d_2.access$800. */
final class c_2 implements ThreadFactory {
    private static final c_2 a = new c_2();

    private c_2() {
    }

    public static ThreadFactory a() {
        return a;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return d_2.access$800(runnable);
    }
}

package com.google.firebase.m;

/** Tells which heartbeat is due for a tag. */
public interface f_2 {
    /** The heartbeat due: none, the tag's own (SDK), the global one, or both (COMBINED). */
    enum a {
        NONE, SDK, GLOBAL, COMBINED
    }

    a a(String tag);
}

package com.google.firebase.m;

/** A consumer of heartbeats, handed to the reporter as a set; the reporter calls none of its members. */
public interface HeartBeatConsumer {
}

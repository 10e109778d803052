package com.google.firebase.p;

/** Publishes the user agent: the libraries in use, as one string. */
public interface i {
    String a();
}

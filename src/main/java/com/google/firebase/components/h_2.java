package com.google.firebase.components;

/** Builds a component's instance from a container. */
public interface h_2 {
    Object a(e_2 container);
}

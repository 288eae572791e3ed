package com.jbase.jremote;

/**
 * Stand-in for jBASE jRemote's JConnectionCallbackHandler: what a new connection is handed to set it up.
 */
public interface JConnectionCallbackHandler {
}

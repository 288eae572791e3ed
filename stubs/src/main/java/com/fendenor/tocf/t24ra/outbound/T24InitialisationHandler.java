package com.fendenor.tocf.t24ra.outbound;

import com.jbase.jremote.JConnectionCallbackHandler;

/**
 * Stand-in for the TOCF resource adapter's T24InitialisationHandler: sets up a new T24 connection; nothing to do here.
 */
public class T24InitialisationHandler implements JConnectionCallbackHandler {
}

package com.jbase.jremote.io;

/**
 * Stand-in for jBASE jRemote's IByteObject: an object that jRemote carries as bytes.
 */
public interface IByteObject {
}

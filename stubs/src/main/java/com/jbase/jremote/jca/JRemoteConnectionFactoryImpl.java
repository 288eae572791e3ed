package com.jbase.jremote.jca;

import com.jbase.jremote.JConnectionFactory;

import java.io.Serializable;

/**
 * Stand-in for jBASE jRemote's JCA JRemoteConnectionFactoryImpl: a connection factory a container can hold.
 */
public abstract class JRemoteConnectionFactoryImpl implements JConnectionFactory, Serializable {

  private static final long serialVersionUID = 1L;
}

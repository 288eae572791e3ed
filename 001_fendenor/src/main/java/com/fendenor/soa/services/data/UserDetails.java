package com.fendenor.soa.services.data;

/**
 * Marker-interface for subclasses that encapsulate the information needed to connect to T24
 * */
public interface UserDetails {
    public String toString();
}

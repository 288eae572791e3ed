/*
 * Defines two initialisation states, each paired with a fixed readable description.
 */
package com.fendenor.soa.services.data;

public enum ServiceCallBackStatus {
    NOT_INITIALISED("System uninitialised"),
    INITIALISED("System initialised");
    
    private String status;
    
    private ServiceCallBackStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the text passed to this constant's constructor.
     */
    public String getStatus() {
        return status;
    }
    
}

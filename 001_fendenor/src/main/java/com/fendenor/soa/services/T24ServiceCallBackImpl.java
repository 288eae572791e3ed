/*
 * Sample callback that holds the UserDetails given at construction and lets the caller read or
 * replace them later through the getter and setter.
 */
package com.fendenor.soa.services;

import com.fendenor.soa.services.data.UserDetails;

/**
 * Default/sample implementation
 */
public class T24ServiceCallBackImpl implements T24ServiceCallBack {

    /**
     * Holds null if null is passed to the constructor or the setter, and getUserDetails then
     * returns null.
     */
    private UserDetails userDetails = null;

    public T24ServiceCallBackImpl(UserDetails userDetails) {
        super();
        this.userDetails = userDetails;
    }

    /*
     * (non-javadoc)
     *
     * @ see com.fendenor.soa.services.T24ServiceCallBack#setUserDetails(UserDetails)
     */
    @Override
    public void setUserDetails(UserDetails userDetails){
        this.userDetails = userDetails;
    }

    /*
     * (non-javadoc)
     *
     * @ see com.fendenor.soa.services.T24ServiceCallBack#getUserDetails()
     */
    @Override
    public UserDetails getUserDetails(){
        return this.userDetails;
    }

}

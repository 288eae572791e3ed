package com.fendenor.soa.services;

import com.fendenor.soa.services.data.UserDetails;

/**
 * Implementation of T24 service callback.
 *
 */
public class T24ServiceCallBackImpl implements T24ServiceCallBack {

    private static final long serialVersionUID = -1520112298932702852L;

    /**
     * Stored by reference, not copied, so later changes to the passed object show here. It may be
     * null. It must itself be serializable for this callback to serialize.
     */
    private UserDetails userDetails;

    /**
     * Create new instance of CallBack with User Details.
     *
     * @param userDetails
     *            User Details.
     */
    public T24ServiceCallBackImpl(UserDetails userDetails) {
        this.userDetails = userDetails;
    }

    @Override
    public void setUserDetails(UserDetails userDetails) {
        this.userDetails = userDetails;
    }

    @Override
    public UserDetails getUserDetails() {
        return userDetails;
    }
}

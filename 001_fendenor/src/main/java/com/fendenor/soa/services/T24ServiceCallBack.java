package com.fendenor.soa.services;

import com.fendenor.soa.services.data.UserDetails;

/**
 * Any service that is able to provide callback services to support users
 * accessing T24 should implement this.
 */
public interface T24ServiceCallBack {

    /**
     * This method will set the user identity which is used for connecting back to T24
     *
     * @param userDetails object of type UserDetails which represents connection information for accessing T24
     */
    public void setUserDetails(UserDetails userDetails);

    /**
     * This method will get the user details which is used for connecting back to T24
     *
     * @return user UserDetails
     */
    public UserDetails getUserDetails();
}

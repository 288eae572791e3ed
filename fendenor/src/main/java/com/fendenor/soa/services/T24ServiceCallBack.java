package com.fendenor.soa.services;

import com.fendenor.soa.services.data.UserDetails;

import java.io.Serializable;

/**
 * CallBack interface capable of setting the user details send to T24 connector.
 * 
 *
 */
public interface T24ServiceCallBack extends Serializable {
    /**
     * Set user details for the callback interface.
     * 
     * @param userDetails
     *            User details.
     */
    public void setUserDetails(UserDetails userDetails);

    /**
     * Get the user details set for the callback interface.
     * 
     * @return User details.
     */
    public UserDetails getUserDetails();
}

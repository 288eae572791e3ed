package com.fendenor.soa.services;

import com.fendenor.soa.services.data.UserData;
import com.fendenor.soa.services.data.UserDetails;

import java.io.Serializable;

/**
 * UserContextCallBack interface that is to be implemented by services intending to accept user context information.
 * 
 * 
 */
public interface UserContextCallBack extends Serializable {
    /**
     * Set the user details of the current session.
     * 
     * @param userDetails
     *            User details.
     */
    public void setUserDetails(UserDetails userDetails);

    /**
     * Get the user details of the current session.
     * 
     * @return User details.
     */
    public UserDetails getUserDetails();

    /**
     * Set the data that is to be sent to T24.
     * 
     * @param userData
     *            User data.
     */
    public void setUserData(UserData userData);

    /**
     * Get the data that is to be sent to T24.
     * 
     * @return User data.
     */
    public UserData getUserData();
}

/*
 * Holds a UserDetails and a UserData behind UserContextCallBack, and accepts null for either. The
 * converter and handler tests use a null user to reach their missing-context errors.
 */
package com.fendenor.soa.services;

import com.fendenor.soa.services.data.UserData;
import com.fendenor.soa.services.data.UserDetails;

/** The user context a service hands to the library. */
public class TestUserContext implements UserContextCallBack {

  private static final long serialVersionUID = 1L;

  private UserDetails userDetails;
  private UserData userData;

  public TestUserContext(UserDetails userDetails, UserData userData) {
    this.userDetails = userDetails;
    this.userData = userData;
  }

  public void setUserDetails(UserDetails userDetails) {
    this.userDetails = userDetails;
  }

  public UserDetails getUserDetails() {
    return userDetails;
  }

  public void setUserData(UserData userData) {
    this.userData = userData;
  }

  public UserData getUserData() {
    return userData;
  }
}

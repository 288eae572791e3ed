package com.fendenor.restservices.data;

import java.util.List;

/**
 * Stand-in for the REST application's data class GCOUNTRYNAME: the list of its values.
 */
public class GCOUNTRYNAME {

  private List<String> countryname;

  public List<String> getCountryname() {
    return countryname;
  }

  public void setCountryname(List<String> countryname) {
    this.countryname = countryname;
  }
}

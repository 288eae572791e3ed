package com.fendenor.restservices.data;

import java.util.List;

/**
 * Stand-in for the REST application's data class GSHORTNAME: the list of its values.
 */
public class GSHORTNAME {

  private List<String> shortname;

  public List<String> getShortname() {
    return shortname;
  }

  public void setShortname(List<String> shortname) {
    this.shortname = shortname;
  }
}

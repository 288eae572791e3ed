/*
 * Carries a call's numeric return code and the list of RestLink entries it produced, both as plain
 * mutable properties with Java's defaults until set.
 */
package com.fendenor.soa.restservices;

import java.util.List;

public class RestResponse {

  private int returnCode;
  private List<RestLink> links;

  public int getReturnCode() {
    return this.returnCode;
  }

  public void setReturnCode(int returnCode) {
    this.returnCode = returnCode;
  }

  public List<RestLink> getLinks() {
    return this.links;
  }

  public void setLinks(List<RestLink> links) {
    this.links = links;
  }

}

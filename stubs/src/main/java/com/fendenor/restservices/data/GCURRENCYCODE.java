package com.fendenor.restservices.data;

import java.util.List;

/**
 * Stand-in for the REST application's data class GCURRENCYCODE: the list of its values.
 */
public class GCURRENCYCODE {

  private List<String> currencycode;

  public List<String> getCurrencycode() {
    return currencycode;
  }

  public void setCurrencycode(List<String> currencycode) {
    this.currencycode = currencycode;
  }
}

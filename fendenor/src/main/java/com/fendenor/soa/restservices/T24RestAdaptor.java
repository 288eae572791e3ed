/*
 * Returns fixed RestResponse objects for create, update, delete and get, each with return code 1.
 * All except delete attach a list of RestLinks built from constants and the given id. The get
 * method also writes fixed sample values into the caller's requestParameters map, under both
 * dotted and undotted keys. For three of these values it stores an object built by reflection
 * through setClassListValue instead of the raw list.
 */
package com.fendenor.soa.restservices;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class T24RestAdaptor {

  public RestResponse create(String entityName, String requestName, String id,
      HashMap requestParameters) {

    RestResponse result = new RestResponse();
    result.setReturnCode(1);

    List links = new LinkedList();
    links.add(new RestLink("currency", "currency/" + "GBP"));
    // The id is concatenated as given, so a null id yields "COUNTRY-null".
    links.add(new RestLink("authorisation", "authorisation/" + "COUNTRY-" + id));
    links.add(new RestLink("restore", "historyRestoration/" + "COUNTRY-" + id));
    result.setLinks(links);

    return result;
  }

  public RestResponse update(String entityName, String requestName, String id,
      HashMap requestParameters) {

    RestResponse result = new RestResponse();
    result.setReturnCode(1);

    List links = new LinkedList();
    // The currency comes from the caller's CURRENCY.CODE entry. A missing key gives
    // "currency/null", and a non-String value throws ClassCastException.
    links.add(new RestLink("currency", "currency/" + (String) requestParameters
        .get("CURRENCY.CODE")));
    links.add(new RestLink("authorisation", "authorisation/" + "COUNTRY-" + id));
    result.setLinks(links);

    return result;
  }

  public RestResponse delete(String entityName, String requestName, String id) {

    RestResponse result = new RestResponse();
    result.setReturnCode(1);

    return result;
  }

  public RestResponse get(String entityName, String requestName, String id, HashMap requestParameters) {

    RestResponse result = new RestResponse();
    result.setReturnCode(1);

    List countryCodes = new ArrayList();
    countryCodes.add("GB");
    // The caller's map is changed in place. The same list instance is stored under both country
    // keys, so a change to one shows under the other.
    requestParameters.put("COUNTRY.CODE", countryCodes);
    requestParameters.put("GCOUNTRYCODE", countryCodes);

    List currencyCodes = new ArrayList();
    currencyCodes.add("GBP");
    requestParameters.put("CURRENCY.CODE", currencyCodes);

    // On success GCURRENCYCODE maps to an instance of the named class, not to the list itself. On
    // failure the key is simply not added.
    setClassListValue("com.fendenor.restservices.data.GCURRENCYCODE", "setCurrencycode",
        requestParameters, "GCURRENCYCODE", currencyCodes);

    List countryNames = new ArrayList();
    countryNames.add("Great Britain");
    requestParameters.put("COUNTRY.NAME", countryNames);

    setClassListValue("com.fendenor.restservices.data.GCOUNTRYNAME", "setCountryname",
        requestParameters, "GCOUNTRYNAME", countryNames);

    List shortNames = new ArrayList();
    shortNames.add("GB");
    requestParameters.put("SHORT.NAME", shortNames);

    setClassListValue("com.fendenor.restservices.data.GSHORTNAME", "setShortname", requestParameters,
        "GSHORTNAME", shortNames);

    requestParameters.put("PRESENTATION.CODE", "TESTING...");
    requestParameters.put("PRESENTATIONCODE", "TESTING...");

    requestParameters.put("CENTRAL.BANK.CODE", "BOE");
    requestParameters.put("CENTRALBANKCODE", "BOE");

    requestParameters.put("GEOGRAPHICAL.BLOCK", "Europe");
    requestParameters.put("GEOGRAPHICALBLOCK", "Europe");

    List links = new ArrayList();
    links.add(new RestLink("currency", "currency/GBP"));
    links.add(new RestLink("geographicalBlock", "geographicalBlock/Europe"));
    result.setLinks(links);

    return result;
  }

  private void setClassListValue(String className, String setterName, HashMap requestParameters,
      String name, List<String> value) {
    try {
      // This needs a no-argument constructor and a setter declared on that class itself that takes
      // exactly one List parameter; getDeclaredMethod does not find inherited methods. Any
      // exception is caught and printed, and the map is left unchanged for that name.
      Object fieldClass = Class.forName(className).newInstance();
      Class args[] = new Class[1];
      args[0] = List.class;
      fieldClass.getClass().getDeclaredMethod(setterName, args).invoke(fieldClass, value);

      requestParameters.put(name, fieldClass);
    } catch (Exception e) {
      System.out.println("Exception setting field value for class : " + className + ", method : "
          + setterName);
      System.out.println("Exception : " + e.getMessage());
    }
  }

}

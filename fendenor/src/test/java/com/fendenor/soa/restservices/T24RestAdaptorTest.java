/*
 * Drives T24RestAdaptor for the COUNTRY application through get, create, update and delete. It
 * checks the return code, the links each call builds and, for get, the values written back into
 * the caller's request map. Link lists are flattened to XML by one helper, so a whole set of links
 * can be compared as one string.
 */
package com.fendenor.soa.restservices;

import static org.junit.Assert.assertEquals;

import com.fendenor.restservices.data.GCOUNTRYNAME;
import com.fendenor.restservices.data.GCURRENCYCODE;
import com.fendenor.restservices.data.GSHORTNAME;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

public class T24RestAdaptorTest {

  private final T24RestAdaptor adaptor = new T24RestAdaptor();

  /**
   * Concatenates each link's XML in list order with no separator, so a difference in count, order
   * or content shows up in one comparison.
   */
  private static String xml(RestResponse response) {
    StringBuilder xml = new StringBuilder();
    for (RestLink link : response.getLinks()) {
      xml.append(link.getLinkXml());
    }
    return xml.toString();
  }

  @Test
  public void getFillsTheRequestAndLinksCurrencyAndBlock() {
    HashMap<String, Object> request = new HashMap<String, Object>();
    // The same map is passed in and read afterwards: get writes its results into it, under the
    // keys GCURRENCYCODE, GCOUNTRYNAME and GSHORTNAME for the list-wrapping data types and
    // CENTRAL.BANK.CODE for a plain string.
    RestResponse response = adaptor.get("COUNTRY", "get", "GB", request);
    assertEquals(1, response.getReturnCode());
    assertEquals("<link rel=\"currency\" uri=\"currency/GBP\" mediaType=\"application/xml\" />"
        + "<link rel=\"geographicalBlock\" uri=\"geographicalBlock/Europe\" mediaType=\"application/xml\" />", xml(response));
    assertEquals(Arrays.asList("GBP"), ((GCURRENCYCODE) request.get("GCURRENCYCODE")).getCurrencycode());
    assertEquals(Arrays.asList("Great Britain"), ((GCOUNTRYNAME) request.get("GCOUNTRYNAME")).getCountryname());
    assertEquals(Arrays.asList("GB"), ((GSHORTNAME) request.get("GSHORTNAME")).getShortname());
    assertEquals("BOE", request.get("CENTRAL.BANK.CODE"));
  }

  @Test
  public void createUpdateAndDeleteBuildLinksFromTheIdAndFields() {
    HashMap<String, Object> request = new HashMap<String, Object>();
    request.put("CURRENCY.CODE", "EUR");
    List<RestLink> created = adaptor.create("COUNTRY", "create", "FR", request).getLinks();
    // Index 2 is the third link; its uri joins the application and the id with a hyphen, so
    // COUNTRY and FR give COUNTRY-FR.
    assertEquals("historyRestoration/COUNTRY-FR", created.get(2).getUri());
    RestResponse updated = adaptor.update("COUNTRY", "update", "FR", request);
    assertEquals("<link rel=\"currency\" uri=\"currency/EUR\" mediaType=\"application/xml\" />"
        + "<link rel=\"authorisation\" uri=\"authorisation/COUNTRY-FR\" mediaType=\"application/xml\" />", xml(updated));
    assertEquals(1, adaptor.delete("COUNTRY", "delete", "FR").getReturnCode());
    // The second constructor argument is a base that is put in front of both rel and uri, and the
    // given media type replaces application/xml.
    assertEquals("<link rel=\"http://t24/country\" uri=\"http://t24/country/FR\" mediaType=\"application/json\" />",
        new RestLink("country", "http://t24/", "country/FR", "application/json").getLinkXml());
  }
}

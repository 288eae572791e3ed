/*
 * Holds a link relation, an optional base URI, a target URI and a media type, and renders them as
 * a self-closing XML link element. The base URI defaults to empty, so the two-argument constructor
 * gives bare values, and the media type defaults to application/xml unless the four-argument
 * constructor or setter changes it.
 */
package com.fendenor.soa.restservices;

public class RestLink {

  private String relationsUri = "";
  private String baseUri = "";
  private String uri = "";
  private String mediaType = "application/xml";

  public RestLink(String relationsUri, String uri) {
    this.relationsUri = relationsUri;
    this.uri = uri;
  }

  public RestLink(String relationsUri, String baseUri, String uri) {
    this.relationsUri = relationsUri;
    this.baseUri = baseUri;
    this.uri = uri;
  }

  public RestLink(String relationsUri, String baseUri, String uri, String mediaType) {
    this.relationsUri = relationsUri;
    this.baseUri = baseUri;
    this.uri = uri;
    this.mediaType = mediaType;
  }

  public String getRelationsUri() {
    return this.relationsUri;
  }

  public void setRelationsUri(String relationsUri) {
    this.relationsUri = relationsUri;
  }

  public String getBaseUri() {
    return this.baseUri;
  }

  public void setBaseUri(String baseUri) {
    this.baseUri = baseUri;
  }

  public String getUri() {
    return this.uri;
  }

  public void setUri(String uri) {
    this.uri = uri;
  }

  public String getMediaType() {
    return this.mediaType;
  }

  public void setMediaType(String mediaType) {
    this.mediaType = mediaType;
  }

  /**
   * The base URI is prefixed to both rel and uri. For example, new RestLink("currency",
   * "currency/GBP") gives <link rel="currency" uri="currency/GBP" mediaType="application/xml" />.
   */
  public String getLinkXml() {
    String linkXML = "<link rel=\"" + this.baseUri + this.relationsUri + "\"";
    linkXML = linkXML + " uri=\"" + this.baseUri + this.uri + "\"";
    linkXML = linkXML + " mediaType=\"" + this.mediaType + "\" />";
    return linkXML;
  }

}

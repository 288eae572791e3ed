/*
 * Holds one link made of a relation URI, a resource URI, an optional base URI and a media type,
 * and renders them as a single XML link element in which the base URI prefixes both the rel and
 * the uri attributes.
 */
package com.fendenor.soa.restservices;

////////------------- RestLink : Link object used to definer relations for response/request representations -------------///////

public class RestLink {

	private String relationsUri = "";
	private String baseUri = "";
	private String uri = "";
	/**
	 * Used whenever a constructor without a media type argument is called; the setter can replace
	 * it later.
	 */
	private String mediaType = "application/xml";

	/**
	 * baseUri keeps its empty default here, so rel and uri print exactly as passed.
	 */
	public RestLink(String relationsUri, String uri)  {
		this.relationsUri = relationsUri;
		this.uri = uri;
	}

	public RestLink(String relationsUri, String baseUri, String uri)  {
		this.relationsUri = relationsUri;
		this.baseUri = baseUri;
		this.uri = uri;
	}

	public RestLink(String relationsUri, String baseUri, String uri, String mediaType)  {
		this.relationsUri = relationsUri;
		this.baseUri = baseUri;
		this.uri = uri;
		this.mediaType = mediaType;
	}

	/*
	 * Getters and Setters
	 */
	public String getRelationsUri() {
		return relationsUri;
	}

	public void setRelationsUri(String relationsUri) {
		this.relationsUri = relationsUri;
	}

	public String getBaseUri() {
		return baseUri;
	}

	public void setBaseUri(String baseUri) {
		this.baseUri = baseUri;
	}

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}

	public String getMediaType() {
		return mediaType;
	}

	public void setMediaType(String mediaType) {
		this.mediaType = mediaType;
	}

	/*
	 *     <link rel="{baseUri}{relationsUri}" uri="{baseUri}{uri}" mediaType="{mediaType}" />
	 */
	public String getLinkXml()  {
		// For example, baseUri "/api", relationsUri "/rel/a" and uri "/items/1" give <link
		// rel="/api/rel/a" uri="/api/items/1" mediaType="application/xml" />.
		String xml = "";
		xml += "<link rel=\"" + baseUri + relationsUri + "\"";
		xml += " uri=\"" + baseUri + uri + "\"";
		xml += " mediaType=\"" + mediaType + "\" />";

		return xml;
	}
}

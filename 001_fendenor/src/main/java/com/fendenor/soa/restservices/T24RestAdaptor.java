package com.fendenor.soa.restservices;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class T24RestAdaptor {

	@SuppressWarnings("unchecked")
	public RestResponse create(String application, String version, String id, HashMap fields)  {
		RestResponse response = new RestResponse();
		response.setReturnCode(1);
		List<RestLink> links = new LinkedList<RestLink>();
		links.add(new RestLink("currency", "currency/GBP"));
		links.add(new RestLink("authorisation", "authorisation/COUNTRY-" + id));
		links.add(new RestLink("restore", "historyRestoration/COUNTRY-" + id));
		response.setLinks(links);

		return response;
	}

	@SuppressWarnings("unchecked")
	public RestResponse update(String application, String version, String id, HashMap fields)  {
		RestResponse response = new RestResponse();
		response.setReturnCode(1);

		List<RestLink> links = new LinkedList<RestLink>();
		links.add(new RestLink("currency", "currency/" + (String)fields.get("CURRENCY.CODE")));
		links.add(new RestLink("authorisation", "authorisation/COUNTRY-" + id));
		response.setLinks(links);

		return response;
	}

	@SuppressWarnings("unchecked")
	public RestResponse delete(String application, String version, String id)  {
		RestResponse response = new RestResponse();
		response.setReturnCode(1);

		return response;
	}

	@SuppressWarnings("unchecked")
	public RestResponse get(String application, String version, String id, HashMap data)  {
		RestResponse response = new RestResponse();
		response.setReturnCode(1);

		// Example of how the application layer can create fields using one or more application objects for the GET
		// related to returning the xml, json

		// The rather convoluted looking code below is to avoid compile time dependencies on these classes
		// so instead they are instantiate via their setter methods
		List<String> countryCodes = new ArrayList<String>();
		countryCodes.add("GB");
		data.put("COUNTRY.CODE", countryCodes);
		data.put("GCOUNTRYCODE", countryCodes);

		List<String> currencyCodes = new ArrayList<String>();
		currencyCodes.add("GBP");
		data.put("CURRENCY.CODE", currencyCodes);

		setClassListValue("com.fendenor.restservices.data.GCURRENCYCODE", "setCurrencycode", data, "GCURRENCYCODE", currencyCodes);

		List<String> countryNames = new ArrayList<String>();
		countryNames.add("Great Britain");
		data.put("COUNTRY.NAME", countryNames);

		setClassListValue("com.fendenor.restservices.data.GCOUNTRYNAME", "setCountryname", data, "GCOUNTRYNAME", countryNames);

		List<String> shortNames = new ArrayList<String>();
		shortNames.add("GB");
		data.put("SHORT.NAME", shortNames);

		setClassListValue("com.fendenor.restservices.data.GSHORTNAME", "setShortname", data, "GSHORTNAME", shortNames);

		// More simple
		data.put("PRESENTATION.CODE", "TESTING...");
		data.put("PRESENTATIONCODE", "TESTING...");

		data.put("CENTRAL.BANK.CODE", "BOE");
		data.put("CENTRALBANKCODE", "BOE");

		data.put("GEOGRAPHICAL.BLOCK", "Europe");
		data.put("GEOGRAPHICALBLOCK", "Europe");

		List<RestLink> links = new ArrayList<RestLink>();
		links.add(new RestLink("currency", "currency/GBP"));
		links.add(new RestLink("geographicalBlock", "geographicalBlock/Europe"));
		response.setLinks(links);


		return response;

	}

	/*
	 * Instantiates the named class via reflection, calls its List setter with the value
	 * and stores the resulting object in data under the given field name
	 */
	@SuppressWarnings("unchecked")
	private void setClassListValue(String ClassName, String SetterName, HashMap data, String FieldName, List<String> value) {
		try {
			Class<?> clazz = Class.forName(ClassName);
			Object obj = clazz.newInstance();
			Class[] param = new Class[1];
			param[0] = List.class;
			Method method = obj.getClass().getDeclaredMethod(SetterName, param);
			method.invoke(obj, value);

			// Now that the setter method exists for the most curent value, add it to the data set to available for
			// XML, JSON processing
			data.put(FieldName, obj);
		} catch (Exception e) {
			System.out.println("Exception setting field value for class : " + ClassName + ", method : " + SetterName);
			System.out.println("Exception : " + e.getMessage());
		}
	}
}

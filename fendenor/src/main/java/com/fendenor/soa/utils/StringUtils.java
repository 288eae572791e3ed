package com.fendenor.soa.utils;

import java.util.ArrayList;

public class StringUtils {
	
	/**
	 * <b>Platform Irrespective</b>
	 * <p>All the multi byte character constants will work irrespective of the platform</p>
	 */
	public static final char DOUBLE_BYTE_SEP;
	static {DOUBLE_BYTE_SEP = System.getProperty("singlebytesep") != null ? (char)0 : (char)0xf800;}
	public static final char cJVTM = (char) (DOUBLE_BYTE_SEP | 0xfb);
	public static final String sJVTM = Character.toString(cJVTM);
	public static final char cJVSTM = (char) (DOUBLE_BYTE_SEP | 0xfa);
	public static final String sJVSTM = Character.toString(cJVSTM);
	
	/**
	 * <b>Platform Dependent - PLEASE AVOID </b>
	 * Constants specific for ISO8859-1
	 */
	public static final char cJDTM = 0x00fb; //This is used for ISO8859-1
	public static final char cJDSTM = 0x00fa;
	public static final String sJDTM = Character.toString(cJDTM);
	public static final String sJDSTM = Character.toString(cJDSTM);

	/**
	 * Converts the first character of the string to upper case.
	 * 
	 * @param s
	 *            Source string
	 * @return Normalised string, or an empty string if the source is null or empty
	 */
	public static String upperInitialCharacter(String s) {
		if (!isNullOrEmpty(s)) {
			StringBuilder str = new StringBuilder(s.length());
			str.append(Character.toUpperCase(s.charAt(0))).append(s.substring(1));
			return str.toString();
		} else {
			return "";
		}
	}

	/**
	 * Converts the first character of the string to lower case.
	 * 
	 * @param s
	 *            Source string
	 * @return Normalised string, or an empty string if the source is null or empty
	 */
	public static String lowerInitialCharacter(String s) {
		if (!isNullOrEmpty(s)) {
			StringBuilder str = new StringBuilder(s.length());
			str.append(Character.toLowerCase(s.charAt(0))).append(s.substring(1));
			return str.toString();
		} else {
			return "";
		}
	}

	/**
	 * Checks if the string is null or empty
	 * 
	 * @param s
	 *            The string to be evaluated
	 * @return true if it is null or empty
	 */
	public static boolean isNullOrEmpty(String s) {
		if (s == null || s.equals("")) {
			return true;
		}
		return false;
	}

	/**
	 * The method checks if the string is not null or empty and then extracts an
	 * array of string within the T24 multivalue delimiter
	 * 
	 * @param txn
	 *            - The string from which the values are to be extracted
	 * @return An array of Strings with T24 multivalue as delimiter
	 */
	@Deprecated
	public static String[] getTextValues(String txn) {

		char delimiter = '\u0000';
		String[] string = null;
		if (txn != null && !txn.equals("")) {

			// UTF8 + ISO8859-1
			if (txn.contains(sJVTM))
				delimiter = cJVTM;
			else if (txn.contains(sJDTM))
				delimiter = cJDTM;

			string = getValues(txn, delimiter);
		} else {

			string = new String[] { "" };
		}

		return string;
	}
	
	/**
	 * The method checks if the string is not null or empty and then extracts an
	 * array of string within the T24 sub-multivalue delimiter
	 * 
	 * @param subTxn
	 *            - The string from which the values are to be extracted
	 * @return An array of Strings with T24 sub-multivalue as delimiter
	 */
	@Deprecated
	public static String[] getSubTextValues(String subTxn) {
		char delimiter = '\u0000';
		String[] string = null;
		if (subTxn != null && !subTxn.equals("")) {
			// UTF8 + ISO8859-1
			if (subTxn.contains(sJVSTM))
				delimiter = cJVSTM;
			else if (subTxn.contains(sJDSTM))
				delimiter = cJDSTM;

			string = getValues(subTxn, delimiter);
		} else {
			string = new String[] { "" };
		}

		return string;
	}
	
	/**
	 * The method checks if the string is not null or empty and then extracts an
	 * array of string within the T24 multivalue delimiter
	 * 
	 * @param txn
	 *            - The string from which the values are to be extracted
	 * @return An array of Strings with T24 multivalue as delimiter
	 */
	public static String[] getTextValuesForTAFC(String txn) {

		int delimiter = 0x0;
		String[] string = null;
		if (txn != null && !txn.equals("")) {

			if (txn.contains(sJDTM))
				delimiter = cJDTM;
			string = getValues(txn, (char) delimiter);

		} else {

			string = new String[] { "" };
		}

		return string;
	}

	/**
	 * The method checks if the string is not null or empty and then extracts an
	 * array of string within the T24 multivalue delimiter
	 * 
	 * @param txn
	 *            - The string from which the values are to be extracted
	 * @return An array of Strings with T24 multivalue as delimiter
	 */
	public static String[] getTextValuesForTAFJ(String txn) {

		char delimiter = '\u0000';
		String[] string = null;

		if (txn != null && !txn.equals("")) {

			if (txn.contains(sJVTM))
				delimiter = cJVTM;

			string = getValues(txn, delimiter);
		} else {

			string = new String[] { "" };
		}

		return string;
	}
	
	/**
	 * The method checks if the string is not null or empty and then extracts an
	 * array of string within the T24 sub-multivalue delimiter
	 * 
	 * @param subTxn
	 *            - The string from which the values are to be extracted
	 * @return An array of Strings with T24 sub-multivalue as delimiter
	 */
	public static String[] getSubTextValuesForTAFC(String subTxn) {

		int delimiter = 0x0;
		String[] string = null;

		if (subTxn != null && !subTxn.equals("")) {

			if (subTxn.contains(sJDSTM))
				delimiter = cJDSTM;
			string = getValues(subTxn, (char) delimiter);

		} else {

			string = new String[] { "" };
		}

		return string;
	}
	
	/**
	 * The method checks if the string is not null or empty and then extracts an
	 * array of string within the T24 sub-multivalue delimiter
	 * 
	 * @param subTxn
	 *            - The string from which the values are to be extracted
	 * @return An array of Strings with T24 sub-multivalue as delimiter
	 */
	public static String[] getSubTextValuesForTAFJ(String subTxn) {

		char delimiter = '\u0000';
		String[] string = null;
		if (subTxn != null && !subTxn.equals("")) {
			if (subTxn.contains(sJVSTM))
				delimiter = cJVSTM;

			string = getValues(subTxn, delimiter);
		} else {

			string = new String[] { "" };
		}

		return string;
	}

	/**
	 * Extracts string values from the supplied string based on the delimiter
	 * 
	 * @param inputStr
	 *            - The string from which values are to be extracted
	 * @param delim
	 *            - The delimiter
	 * @return Extracts string values from the supplied string based on the
	 *         delimiter
	 */
	private static String[] getValues(String inputStr, char delim) {

		if (delim == '\u0000') {

			return new String[] { inputStr };
		}
		ArrayList<String> retVector = new ArrayList<String>();

		int stringPosition = 0;
		int subStringSize = 0;
		int inputStrSize = inputStr.length();

		for (char c : inputStr.toCharArray()) {
			if (c == delim) {
				retVector.add(new String(inputStr.toCharArray(),
						stringPosition, subStringSize));
				stringPosition += subStringSize + 1;
				subStringSize = 0;
			} else {
				subStringSize++;
			}
		}

		if (subStringSize > 0) {
			retVector.add(new String(inputStr.toCharArray(), stringPosition,
					subStringSize));
		} else if (inputStrSize > 0) {
			retVector.add("");
		}

		return retVector.toArray(new String[retVector.size()]);
	}

}

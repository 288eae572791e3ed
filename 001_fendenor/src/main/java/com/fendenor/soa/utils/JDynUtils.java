/*
 * Converts Java strings, integers, booleans, lists and JDynObject types to and from jBASE
 * JDynArray dynamic arrays, addressing parts by 1-based field, value and sub-value numbers. Reads
 * go through the range-checked getField overloads, which yield "" for positions that do not exist.
 * List and array reads first raise the selected field or value so its inner parts become top-level
 * fields that getFields can split on nFM. Writes nest content the other way, lowering it before
 * inserting it. The class holds only static constants, so one instance can serve any number of
 * calls.
 */
package com.fendenor.soa.utils;

import com.jbase.jremote.JDynArray;
import com.jbase.jremote.io.IByteObject;
import com.fendenor.soa.exceptions.InvalidNestLevelException;

import java.util.ArrayList;
import java.util.List;

public class JDynUtils {

	/**
	 * Delimiter bytes from outermost to innermost level: nFM separates fields, nVM values and nSM
	 * sub-values; lower and raise shift bytes between these levels.
	 */
	private final static byte nFM = (byte)254;
	private final static byte nVM = (byte)253;
	private final static byte nSM = (byte)252;
	
	/***************************** TO JDYN. ***************************/
	public JDynArray toJDyn(Integer int1) {
		JDynArray jd = new JDynArray(int1.toString());
		return jd;
	}

	public JDynArray toJDyn(String string) {
		JDynArray jd = new JDynArray(string);
		return jd;
	}

	public JDynArray toJDyn(Boolean boolean1) {
		JDynArray jd = new JDynArray(getBooleanString(boolean1));
		return jd;
	}

	/**
	 * Each element goes through the private toJDyn(Object), so only String, JDynArray, Integer and
	 * Boolean elements produce content; null or other types give an empty field. Lowering turns an
	 * element's own field delimiters into value delimiters, so a multi-field element lands as
	 * several values inside field i+1 instead of spilling into the next fields.
	 */
	public JDynArray toJDyn(List<? extends Object> list) throws InvalidNestLevelException {
		JDynArray jd = new JDynArray();
		for(int i = 0 ; i < list.size() ; i++)
			setValue(jd, i+1, lower(toJDyn(list.get(i))).get(1).toString());
		return jd;
	}

	/****************************** SET VALUE ****************************/
	public void setValue(JDynArray jd, int fieldNum, List<? extends Object> list) throws InvalidNestLevelException
	{
		// A null list writes nothing; otherwise element i goes to value i+1 of fieldNum through
		// toString, so elements must be non-null.
		if(list != null)
			for(int i = 0 ; i < list.size() ; i++)
				jd.insert(list.get(i).toString(), fieldNum, i + 1);
	}
	
	public void setValue(JDynArray jd, int fieldNum, int valueNum, List<? extends Object> list) throws InvalidNestLevelException
	{
		// One level deeper than the previous overload: element i becomes sub-value i+1 of value
		// valueNum in field fieldNum.
		if(list != null)
			for(int i = 0 ; i < list.size() ; i++)
				jd.insert(list.get(i).toString(), fieldNum, valueNum, i + 1);
	}
	
	public void setValue(JDynArray jd, int fieldNum, int valueNum, int subValueNum, String string)
	{
		jd.insert(string, fieldNum, valueNum, subValueNum);
	}
	
	public void setValue(JDynArray jd, int fieldNum, int valueNum, String string)
	{
		jd.insert(string, fieldNum, valueNum);
	}
	
	public void setValue(JDynArray jd, int fieldNum, Integer int1) throws InvalidNestLevelException
	{
		// getStringValue stores null as a null string and anything else as its toString, e.g. 42
		// becomes "42".
		setField(jd, fieldNum, getStringValue(int1));
	}
	
	public void setValue(JDynArray jd, int fieldNum, String string)
	{
		setField(jd, fieldNum, string);
	}

	public void setValue(JDynArray jd, int fieldNum, Boolean boolean1) throws InvalidNestLevelException
	{
		// Booleans are stored through toString, so true is written as "true" rather than the "1"
		// that toJDyn(Boolean) writes; getBooleanValue accepts both spellings when reading.
		setField(jd, fieldNum, getStringValue(boolean1));
	}

	public void setValue(JDynArray jd, int fieldNum, IByteObject ibObject) throws InvalidNestLevelException {
		// Only a JDynArray argument keeps its content, since the private toJDyn(Object) returns an
		// empty array for other IByteObject types; lowering makes the object's field delimiters
		// into value delimiters inside fieldNum.
		setValue(jd, fieldNum, lower(toJDyn(ibObject)).toString());
	}
	
	/****************************** GET INT ****************************/
	/*
	 * getField returns "" if the field doesn't exist, which is read back as null.
	 */
	public Integer getInteger(JDynArray jd, int fieldNum)
	{
		return getIntegerValue(getField(jd, fieldNum));
	}
	
	/**
	 * Out-of-range field or value numbers read as null; non-numeric text such as "12a" throws
	 * NumberFormatException from Integer.parseInt.
	 */
	public Integer getInteger(JDynArray jd, int fieldNum, int valueNum)
	{
		return getIntegerValue(getField(jd, fieldNum, valueNum));
	}
	
	public Integer getInteger(JDynArray jd, int fieldNum, int valueNum, int subValueNum)
	{
		return getIntegerValue(getField(jd, fieldNum, valueNum, subValueNum));
	}
	
	public Integer getInteger(JDynArray jd)
	{
		// Parses the whole array text, so an array holding more than one field fails to parse
		// because the delimiter bytes are not digits.
		return getIntegerValue(jd.toString());
	}

	/****************************** GET STRING ****************************/
	public String getString(JDynArray jd)
	{
		return jd.toString();
	}
	
	public String getString(JDynArray jd, int fieldNum)
	{
		return getField(jd, fieldNum);
	}
	
	public String getString(JDynArray jd, int fieldNum, int valueNum)
	{
		return getField(jd, fieldNum, valueNum);
	}
	
	public String getString(JDynArray jd, int fieldNum, int valueNum, int subValueNum)
	{
		return getField(jd, fieldNum, valueNum, subValueNum);
	}
	
	/****************************** GET BOOLEAN ****************************/
	public Boolean getBoolean(JDynArray jd, int fieldNum)
	{
		// Unlike getInteger, an absent or empty field reads as false rather than null, because
		// getBooleanValue maps "" to false.
		return getBooleanValue(getField(jd, fieldNum));
	}
	
	public Boolean getBoolean(JDynArray jd, int fieldNum, int valueNum)
	{
		return getBooleanValue(getField(jd, fieldNum, valueNum));
	}
	
	public Boolean getBoolean(JDynArray jd, int fieldNum, int valueNum, int subValueNum)
	{
		return getBooleanValue(getField(jd, fieldNum, valueNum, subValueNum));
	}
	
	public Boolean getBoolean(JDynArray jd)
	{
		return getBooleanValue(jd.toString());
	}

	/******************************** GET LISTS **************************/
	public void getStringList(JDynArray jd, List<String> sl)
	{
		getListFromArray(sl, getFields(jd));
	}
	
	public void getStringList(JDynArray jd, int fieldNum, List<String> sl) throws InvalidNestLevelException
	{
		// jd.get is called directly, without getField's range check. Raising turns the field's
		// values into fields for getFields to split; e.g. a field holding values "a" and "b"
		// leaves sl as [a, b].
		getStringList(raise(new JDynArray(jd.get(fieldNum))), sl);
	}
	
	public void getStringList(JDynArray jd, int fieldNum, int valueNum, List<String> sl) throws InvalidNestLevelException
	{
		// Raising twice moves the sub-value delimiters of one value up to field level, so each
		// sub-value becomes one list entry.
		getStringList(raise(raise(new JDynArray(jd.get(fieldNum, valueNum)))), sl);
	}
	
	/************************** GET ARRAYS *****************************/
	public String[] getStringArray(JDynArray jd)
	{
		return getFields(jd);
	}
	
	public String[] getStringArray(JDynArray jd, int fieldNum) throws InvalidNestLevelException
	{
		return getStringArray(raise(new JDynArray(jd.get(fieldNum))));
	}
	
	public String[] getStringArray(JDynArray jd, int fieldNum, int valueNum) throws InvalidNestLevelException
	{
		return getStringArray(raise(raise(new JDynArray(jd.get(fieldNum, valueNum)))));
	}
	
	public Integer[] getIntegerArray(JDynArray jd)
	{
		// Each field goes through getIntegerValue, so an empty field becomes a null element and a
		// non-numeric one throws NumberFormatException.
		return stringArrToIntegerArr(getFields(jd));
	}
	
	public Integer[] getIntegerArray(JDynArray jd, int fieldNum) throws InvalidNestLevelException
	{
		return getIntegerArray(raise(new JDynArray(getField(jd, fieldNum))));
	}
	
	public Integer[] getIntegerArray(JDynArray jd, int fieldNum, int valueNum) throws InvalidNestLevelException
	{
		return getIntegerArray(raise(raise(new JDynArray(getField(jd, fieldNum, valueNum)))));
	}
	
	/**************************** GET INTEGER LISTS ******************/
	public void getIntegerList(JDynArray jd, List<Integer> il)
	{
		getListFromArray(il, stringArrToIntegerArr(getFields(jd)));
	}
	
	public void getIntegerList(JDynArray jd, int fieldNum, List<Integer> il) throws InvalidNestLevelException
	{
		getIntegerList(raise(new JDynArray(getField(jd, fieldNum))), il);
	}
	
	public void getIntegerList(JDynArray jd, int fieldNum, int valueNum, List<Integer> il) throws InvalidNestLevelException
	{
		getIntegerList(raise(raise(new JDynArray(getField(jd, fieldNum, valueNum)))), il);
	}
	
	/*************************** GET BOOLEAN ARRAYS ********************/
	public Boolean[] getBooleanArray(JDynArray jd)
	{
		// Each field maps through getBooleanValue: "1", "yes" or "true" give true, "0", "no",
		// "false" or "" give false, and any other text gives null.
		return stringArrToBooleanArr(getFields(jd));
	}
	
	public Boolean[] getBooleanArray(JDynArray jd, int fieldNum) throws InvalidNestLevelException
	{
		return getBooleanArray(raise(new JDynArray(getField(jd, fieldNum))));
	}
	
	public Boolean[] getBooleanArray(JDynArray jd, int fieldNum, int valueNum) throws InvalidNestLevelException
	{
		return getBooleanArray(raise(raise(new JDynArray(getField(jd, fieldNum, valueNum)))));
	}
	
	public void getBooleanList(JDynArray jd, List<Boolean> bl)
	{
		getListFromArray(bl, stringArrToBooleanArr(getFields(jd)));
	}
	
	public void getBooleanList(JDynArray jd, int fieldNum, List<Boolean> bl) throws InvalidNestLevelException
	{
		getBooleanList(raise(new JDynArray(getField(jd, fieldNum))), bl);
	}
	
	public void getBooleanList(JDynArray jd, int fieldNum, int valueNum, List<Boolean> bl) throws InvalidNestLevelException
	{
		getBooleanList(raise(raise(new JDynArray(getField(jd, fieldNum, valueNum)))), bl);
	}
	
	/*************************** COMPLEX TYPES ************************/
	public <T extends JDynObject> void getJDynObjectList(JDynArray jd, List<T> complexList, T JDynObjectFactory) throws InvalidNestLevelException
	{
		// Results are appended, because complexList is not cleared first, unlike the list readers
		// built on getListFromArray. The factory argument is used only to call get, which builds
		// each element.
		for(int i = 1; i <= jd.getNumberOfAttributes(); i++)
		{
			// An empty field reaches the factory as null, so get must accept null; a non-empty
			// field is raised so its values become the fields the element is built from.
			if(jd.get(i).equals(""))
				complexList.add((T) JDynObjectFactory.get(null));
			else
				complexList.add((T) JDynObjectFactory.get(raise(new JDynArray(jd.get(i)))));
		}
	}
	
	public <T extends JDynObject> void getJDynObjectList(JDynArray jd, int fieldNum, List<T> complexList, T jDynObjectFactory) throws InvalidNestLevelException
	{
		getJDynObjectList(raise(new JDynArray(getField(jd, fieldNum))), complexList, jDynObjectFactory);
	}

	public <T extends JDynObject> void getJDynObjectList(JDynArray jd, int fieldNum, int valueNum, List<T> complexList, T jDynObjectFactory) throws InvalidNestLevelException
	{
		getJDynObjectList(raise(raise(new JDynArray(getField(jd, fieldNum, valueNum)))), complexList, jDynObjectFactory);
	}
	
	public <T extends JDynObject> void getJDynObjectArray(JDynArray jd, T[] complexArray, T JDynObjectFactory) throws InvalidNestLevelException
	{
		// Element i goes to complexArray[i], so the array needs at least as many slots as jd has
		// fields or an ArrayIndexOutOfBoundsException is thrown; slots past the field count keep
		// their old contents.
		String[] myFields = getFields(jd);
		for(int i = 0; i < myFields.length; i++)
		{
			if(myFields[i].equals(""))
				complexArray[i] = (T) JDynObjectFactory.get(null);
			else
				complexArray[i] = (T) JDynObjectFactory.get(raise(new JDynArray(myFields[i])));
		}
	}
	
	public <T extends JDynObject> void getJDynObjectArray(JDynArray jd, int fieldNum, T[] jda, T jDynObjectFactory) throws InvalidNestLevelException
	{
		getJDynObjectArray(raise(new JDynArray(getField(jd, fieldNum))), jda, jDynObjectFactory);
	}
	
	public <T extends JDynObject> void getJDynObjectArray(JDynArray jd, int fieldNum, int valueNum, T[] jda, T jDynObjectFactory) throws InvalidNestLevelException
	{
		getJDynObjectArray(raise(raise(new JDynArray(getField(jd, fieldNum, valueNum)))), jda, jDynObjectFactory);
	}
	
	public <T extends JDynObject> void setJDynObjectList(JDynArray jd, List<T> complexList) throws InvalidNestLevelException
	{
		// Each object's fields are lowered to values, so object i occupies field i+1 of jd.
		for(int i = 0; i < complexList.size(); i++)
			setValue(jd, i + 1 , lower(complexList.get(i).toJDyn()).get(1));
	}
	
	public <T extends JDynObject> void setJDynObjectList(JDynArray jd, int fieldNum, List<T> complexList) throws InvalidNestLevelException
	{
		// Lowering twice pushes each object's fields down to sub-values, placing object i in value
		// i+1 of fieldNum. An object that already holds value delimiters throws
		// InvalidNestLevelException on the second lower, because the first lower turned them into
		// sub-value delimiters.
		for(int i = 0; i < complexList.size(); i++)
			setValue(jd, fieldNum, i + 1, lower(lower(complexList.get(i).toJDyn())).get(1,1));
	}
	
	
	public void fromJDyn(JDynArray jd, JDynArray o) throws InvalidNestLevelException {
		
		// An empty source leaves o untouched; otherwise the whole text of jd is inserted as field
		// 1 of o.
		if (!jd.toString().equals("")) {
			o.insert(jd.toString(),1);			
		}		
	}

	public void fromJDyn(JDynArray jd, int fieldNum, JDynArray o) throws InvalidNestLevelException {
		// The field is range-checked by getField and raised, so its values become fields before
		// being copied into field 1 of o.
		fromJDyn(raise(toJDyn(getField(jd, fieldNum))),o);
	}
	
	
/************************************************************************/
	/**
	 * gets the field value from a JDynArray, or an empty string if the
	 * field does not exist
	 * 
	 * @param jd - The JDynArray to read
	 * @param fieldNum - The field
	 * @return
	 */
	public String getField(JDynArray jd, int fieldNum)
	{
		String returnString;
		// Valid field numbers run from 1 to getNumberOfAttributes; e.g. with 3 fields, both 0 and
		// 4 return "".
		if(fieldNum <= jd.getNumberOfAttributes() && fieldNum >= 1)
			returnString = jd.get(fieldNum);
		else
			returnString = "";
		return returnString;
	}
	
	public String getField(JDynArray jd, int fieldNum, int valueNum)
	{
		String returnString;
		
		if(fieldNum <= jd.getNumberOfAttributes() && fieldNum >= 1)
		{
			// The value number is checked against this field's value count only after the field
			// itself is known to exist.
			if(valueNum <= jd.getNumberOfValues(fieldNum) && valueNum >= 1)
				returnString = jd.get(fieldNum, valueNum);
			else
				returnString = "";
		}
		else
			returnString = "";
		return returnString;
	}
	
	public String getField(JDynArray jd, int fieldNum, int valueNum, int subValueNum)
	{
		String returnString;
		if(fieldNum <= jd.getNumberOfAttributes() && fieldNum >= 1)
		{
			if(valueNum <= jd.getNumberOfValues(fieldNum) && valueNum >= 1)
			{
				if(subValueNum <= jd.getNumberOfSubValues(fieldNum, valueNum) && subValueNum >= 1)
					returnString = jd.get(fieldNum, valueNum, subValueNum);
				else
					returnString = "";
			}
			else
				returnString = "";
		}
		else
			returnString = "";
		return returnString;
	}
	
	/**
	 * The setValue overloads for Integer, String and Boolean all end here, writing one whole field
	 * through jd.insert.
	 */
	private void setField(JDynArray jd, int fieldNum, String myString)
	{
		jd.insert(myString, fieldNum);
	}

	public String getStringValue(Object o) throws InvalidNestLevelException
	{
		String myString;
		if(o == null)
			myString = null;
		else if(o instanceof String)
			myString = (String) o;
		else
			myString = o.toString();
		return myString;
	}
	
	/**
	 * Replaces the contents of myList with the elements of myArray
	 * @param <T>
	 * @param myList
	 * @param myArray
	 */
	private <T> void getListFromArray(List<T> myList, T [] myArray)
	{
		// Clearing happens only for a non-null, non-empty list; a null list then fails at add
		// unless myArray is empty.
		if(myList != null && myList.size() != 0)
			myList.clear();
		for(int i = 0; i < myArray.length; i++)
			myList.add(myArray[i]);
	}
	
	private Integer[] stringArrToIntegerArr(String[] myStrings)
	{
		Integer[] myIntegers = new Integer[myStrings.length];
		for(int i = 0; i < myStrings.length; i++)
			myIntegers[i] = getIntegerValue(myStrings[i]);
		return myIntegers;
	}
	
	private Boolean[] stringArrToBooleanArr(String[] myStrings)
	{
		Boolean[] myBooleans = new Boolean[myStrings.length];
		for(int i = 0; i < myStrings.length; i++)
			myBooleans[i] = getBooleanValue(myStrings[i]);
		return myBooleans;
	}
	
	public String[] getFields(JDynArray jd)
	{
		return splitArrayBytes(jd, nFM);
	}

	/**
	 * Returns one entry per segment between delimiters, including empty ones; each segment's text
	 * is decoded with the platform default charset by new String(byte[], int, int).
	 */
	private String[] splitArrayBytes(JDynArray jd, byte delimiter)
	{
		ArrayList<String> returnString = new ArrayList<String>();
		byte[] myBytes = jd.getBytes();
		int startIndex = 0;
		int length = 0;
		int inputLen = myBytes.length;
		// startIndex marks where the current segment begins and length counts its bytes so far;
		// each delimiter closes a segment and moves startIndex past the delimiter.
		for(byte b : myBytes)
		{
			if(b == delimiter)
			{
				String attr = new String(myBytes, startIndex, length);
				returnString.add(attr);
				startIndex = startIndex + length + 1;
				length = 0;
			}
			else
				length++;
		}
		// Worked cases: "A",nFM,"B" gives [A, B]; "A",nFM,"B",nFM gives [A, B, ""]; nFM,nFM gives
		// three empty entries; empty input gives an empty array.
		if(length > 0)
		{
			String attr = new String(myBytes, startIndex, length);
			returnString.add(attr);
		}
		else if (inputLen > 0) { // trailing delimiter: the last field is empty
			returnString.add("");
		}
			
		return returnString.toArray(new String[returnString.size()]);
	}
	
	/**
	 * null and "" both read as null, so absent fields come back as null; other text must be a
	 * decimal int or Integer.parseInt throws.
	 */
	private Integer getIntegerValue(String string)
	{
		Integer returnInteger;
		if(string == null)
			returnInteger = null;
		else if(string.equals(""))
			returnInteger = null;
		else
			returnInteger = Integer.parseInt(string);
		return returnInteger;
	}
	
	private Boolean getBooleanValue(String b)
	{
		Boolean returnBoolean;
		// "true", "yes", "false" and "no" match in any case through toLowerCase, while "1" and "0"
		// must match exactly; unrecognised text such as "Y" gives null.
		if(b == null)
			returnBoolean = null;
		else if(b.toLowerCase().equals("true") || (b.equals("1")) || b.toLowerCase().equals("yes"))
			returnBoolean = true;
		else if(b.toLowerCase().equals("false") || (b.equals("0")) || b.toLowerCase().equals("no") || b.toLowerCase().equals(""))
			returnBoolean = false;
		else
			returnBoolean = null;
		return returnBoolean;
	}
	
	private String getBooleanString(Boolean b)
	{
		String returnString;
		// Produces the "1"/"0" form used by toJDyn(Boolean), which getBooleanValue reads back as
		// true/false; null stays null.
		if(b == null)
			returnString = null;
		else if(b.equals(true))
			returnString = "1";
		else if(b.equals(false))
			returnString = "0";
		else
			returnString = null;
		return returnString;
	}
	
	/**
	 * lower moves every delimiter down one nest level (field marks become value marks,
	 * value marks become sub-value marks) so that the array can be nested inside another.
	 * lower() is usually done when nests are used to build complex types such as arrays and lists
	 * @param myJd - The JDynArray that you want to lower
	 * @return
	 * @throws InvalidNestLevelException if the array already contains sub-value marks
	 */
	public JDynArray lower(JDynArray myJd) throws InvalidNestLevelException
	{
		// Sub-value bytes are checked first and rejected, since there is no deeper level. Each
		// byte is visited once, so a byte just moved from nFM to nVM is not shifted again.
		// Example: "a",nFM,"b",nVM,"c" becomes "a",nVM,"b",252,"c".
		byte[] myBytes = myJd.getBytes();
		for(int i = 0; i < myBytes.length; i++)
		{
			if(myBytes[i] == (byte)252)
				throw new InvalidNestLevelException("Attempt to nest to Objects beyond allowable range");
			else if(myBytes[i] == nVM)
				myBytes[i] = (byte)252;
			else if(myBytes[i] == nFM)
				myBytes[i] = nVM;
		}
		return new JDynArray(myBytes);
	}

	/**
	 * raise is the reverse of lower: every delimiter moves up one nest level
	 * (value marks become field marks, sub-value marks become value marks).
	 * 
	 * @param myJd - The JDynArray that you want to raise
	 * @return
	 * @throws InvalidNestLevelException if the array already contains field marks
	 */
	public JDynArray raise(JDynArray myJd) throws InvalidNestLevelException
	{
		// The mirror of lower: an nFM byte is rejected because field level is the top, and the
		// single forward pass keeps a byte raised from 252 to nVM from rising again. Example:
		// "a",nVM,"b",252,"c" becomes "a",nFM,"b",nVM,"c".
		byte[] myBytes = myJd.getBytes();
		for(int i = 0; i < myBytes.length; i++)
		{
			if(myBytes[i] == nFM)
				throw new InvalidNestLevelException("Attempt to nest to Objects beyond allowable range");
			else if(myBytes[i] == (byte)253)
				myBytes[i] = nFM;
			else if(myBytes[i] == (byte)252)
				myBytes[i] = nVM;
		}
		return new JDynArray(myBytes);
	}
	
	private JDynArray toJDyn(Object o) throws InvalidNestLevelException
	{
		// null and any type other than String, JDynArray, Integer or Boolean fall through to this
		// empty array; a JDynArray argument is returned as the same object.
		JDynArray jd = new JDynArray();
		if(o instanceof String)
			jd = toJDyn((String)o);
		else if(o instanceof JDynArray)
			jd = (JDynArray)o;
		else if(o instanceof Integer)
			jd = toJDyn((Integer)o);
		else if(o instanceof Boolean)
			jd = toJDyn((Boolean) o);
		return jd;
	}
	
	private JDynArray stringToJDyn(String s)
	{
		JDynArray jd = new JDynArray(s);
		return jd;
	}
	
	private Integer stringToInteger(String s)
	{
		if(s == null)
			return null;
		// Unlike getIntegerValue, an empty string is not mapped to null here and makes
		// Integer.parseInt throw.
		return Integer.parseInt(s);
	}
	
	private Boolean stringToBoolean(String s)
	{
		if(s == null)
			return null;
		// Boolean.parseBoolean gives true only for "true" in any case, so "1" and "yes", which
		// getBooleanValue reads as true, give false here.
		return Boolean.parseBoolean(s);
	}
	/*
	 *  Copies the values of field 1 of sourceJd into field fieldNum of targetJd;
	 *  if the source has no values, a single empty value is written instead.
	 */
	public void setValue(JDynArray targetJd, int fieldNum, JDynArray sourceJd) {
		// Example: a source whose field 1 holds values "x" and "y" writes "x" to value 1 and "y"
		// to value 2 of fieldNum.
		if(sourceJd.getNumberOfValues(1) > 0)
			for (int i = 0; i < sourceJd.getNumberOfValues(1); i++) {
				targetJd.insert(sourceJd.get(1, i + 1), fieldNum, i + 1);
			}
		else
			targetJd.insert("", fieldNum, 1);
	}
	
	public void setValue(JDynArray targetJd, int fieldNum, int valueNum, JDynArray sourceJd) {
		// The same pattern one level down: the sub-values of value 1 in field 1 of the source
		// become sub-values 1..n of value valueNum in fieldNum.
		if(sourceJd.getNumberOfSubValues(1,1) > 0)
			for (int i = 0; i < sourceJd.getNumberOfSubValues(1,1); i++) {
				targetJd.insert(sourceJd.get(1, 1, i + 1), fieldNum, valueNum, i + 1);
			}
		else
			targetJd.insert("", fieldNum, valueNum, 1);
	}
}

package com.fendenor.soa.utils;

import com.fendenor.soa.exceptions.InvalidNestLevelException;
import com.fendenor.tafj.common.constants.ConstantsBasic;
import com.fendenor.tafj.common.jVar;
import com.fendenor.tafj.common.jVarFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility class providing a number of methods used to 
 * convert data to/from jVar and TAFJ format.
 */
public class JVarUtils {

    private static final String FM = ConstantsBasic.sFM;
    private static final String VM = ConstantsBasic.sVM;
    private static final String SM = ConstantsBasic.sSM;


    /*
     * Conversion to JVar
     */

    /**
     * Convert Integer to jVar
     * @param myInt
     * @return
     */
    public jVar toJVar(Integer myInt) {
        return jVarFactory.get(myInt.toString());
    }

    /**
     * Convert String to jVar
     * @param s
     * @return
     */
    public jVar toJVar(String s) {
        return jVarFactory.get(s);
    }

    /**
     * Convert Boolean to jVar
     * @param myBool Boolean
     * @return
     */
    public jVar toJVar(Boolean myBool) {
        return jVarFactory.get(getBooleanString(myBool));
    }
   
    /**
     * Convert JVarObject to jVar
     * @param tjo TAFJ JVarObject
     * @return
     * @throws InvalidNestLevelException
     */
    public jVar toJVar(JVarObject tjo) throws InvalidNestLevelException {
        return tjo.toJVar();
    }
    
    /**
     * Convert object List to jVar
     * @param ol List of Objects
     * @return
     * @throws InvalidNestLevelException
     */
    public jVar toJVar(List<? extends Object> ol) throws InvalidNestLevelException {
        jVar jv = jVarFactory.get();
        for (int paramArrayIndex = 0; paramArrayIndex < ol.size(); paramArrayIndex++) {
            setValue(jv, paramArrayIndex + 1, lower(toJVar(ol.get(paramArrayIndex))).toString());
        }
        return jv;
    }
    
    /**
     * Set FM/VM/SM record value from Object List
     * @param jv Reference to jVar to modify
     * @param fieldNum Field number
     * @param myList List of values to store in jVar
     * @throws InvalidNestLevelException
     */
    public void setValue(jVar jv, int fieldNum, List<? extends Object> myList) throws InvalidNestLevelException {
        setValue(jv, fieldNum, lower(toJVar(myList)).toString());
    }

    /*
     * Conversion to jVar field
     */

    /**
     * Set FM record from Integer value
     * @param jv Reference to jVar to modify
     * @param fieldNum Field number
     * @param myInteger Integer value to add to jVar
     * @throws InvalidNestLevelException
     */
    public void setValue(jVar jv, int fieldNum, Integer myInteger) throws InvalidNestLevelException {
        setField(jv, fieldNum, getStringValue(myInteger));
    }

    /**
     * Set FM record from String value
     * @param jv Reference to jVar to modify
     * @param fieldNum Field number
     * @param myString String value to add to jVar
     */
    public void setValue(jVar jv, int fieldNum, String myString) {
        setField(jv, fieldNum, myString);
    }

    /**
     * Set FM record from Boolean value
     * @param jv Reference to jVar to modify
     * @param fieldNum Field number
     * @param myBoolean Boolean value to add to jVar
     * @throws InvalidNestLevelException
     */
    public void setValue(jVar jv, int fieldNum, Boolean myBoolean) throws InvalidNestLevelException {
        setField(jv, fieldNum, getBooleanString(myBoolean));
    }

    /**
     * Set FM record from JVarObject value
     * @param jv Reference to jVar to modify
     * @param fieldNum Field number
     * @param jObject TAFJ JVarObject value to add to jVar
     * @throws InvalidNestLevelException
     */
    public void setValue(jVar jv, int fieldNum, JVarObject jObject) throws InvalidNestLevelException {
        setValue(jv, fieldNum, lower(toJVar(jObject)).toString());
    }

    /**
     * Set FM record from jVar value
     * @param jv Reference to jVar to modify
     * @param fieldNum Field number
     * @param jObject jVar value to add to jVar
     * @throws InvalidNestLevelException
     */
    public void setValue(jVar jv, int fieldNum, jVar jObject) throws InvalidNestLevelException {
        setValue(jv, fieldNum, lower(jObject).toString());
    }

    /*
     * Conversion from jVar field
     */

    /**
     * Convert field to Integer
     * @param jv
     * @param fieldNum Field number
     * @return
     */
    public Integer getInteger(jVar jv, int fieldNum) {
        return getIntegerValue(getField(jv, fieldNum));
    }

    /**
     * Convert field to Integer
     * @param jv jVar to process
     * @return
     */
    public Integer getInteger(jVar jv) {
        return getIntegerValue(jv.toString());
    }

    /**
     * Convert field to String
     * @param jv jVar to process
     * @param fieldNum Field number
     * @return
     */
    public String getString(jVar jv, int fieldNum) {
        return getField(jv, fieldNum);
    }

    /**
     * Convert entire jVar to String
     * @param jv jVar to process
     * @return
     */
    public String getString(jVar jv) {
        return jv.toString();
    }

    /**
     * Convert field to Boolean
     * @param jv jVar to process
     * @param fieldNum Field number
     * @return
     */
    public Boolean getBoolean(jVar jv, int fieldNum) {
        return getBooleanValue(getField(jv, fieldNum));
    }
    
    /**
     * Convert entire jVar to Boolean
     * @param jv jVar to process
     * @return
     */
    public Boolean getBoolean(jVar jv) {
       return getBooleanValue(jv.toString());
    }

    /**
     * Convert jVar to String array based on FM separator
     * @param jv jVar to process
     * @return
     */
    public String[] getStringArray(jVar jv) {
        return getFields(jv);
    }

    /**
     * Convert jVar field to String array based on VM separator
     * @param jv jVar to process
     * @param fieldNum Field number
     * @return
     * @throws InvalidNestLevelException
     */
    public String[] getStringArray(jVar jv, int fieldNum) throws InvalidNestLevelException {
        return getStringArray(raise(jVarFactory.get(getField(jv, fieldNum))));
    }

    /**
     * Convert FM separated jVar to String List
     * @param jv jVar to process
     * @param sl Reference to String list
     */
    public void getStringList(jVar jv, List<String> sl) {
        getListFromArray(sl, getFields(jv));
    }

    /**
     * Convert jVar field to String List
     * @param jv jVar to process
     * @param fieldNum Field number
     * @param sl Reference to String List
     * @throws InvalidNestLevelException
     */
    public void getStringList(jVar jv, int fieldNum, List<String> sl) throws InvalidNestLevelException {
        getStringList(raise(jVarFactory.get(getField(jv, fieldNum))), sl);
    }

    /**
     * Convert FM separated jVar attribute to Integer array
     * @param jv jVar to process
     * @return
     */
    public Integer[] getIntegerArray(jVar jv) {
        return stringArrToIntegerArr(getFields(jv));
    }

    /**
     * Convert VM separated jVar attribute to Integer array
     * @param jv jVar to process
     * @param fieldNum
     * @return
     * @throws InvalidNestLevelException
     */
    public Integer[] getIntegerArray(jVar jv, int fieldNum) throws InvalidNestLevelException {
        return getIntegerArray(raise(jVarFactory.get(getField(jv, fieldNum))));
    }

    /**
     * FM separated jVar to Integer List conversion
     * @param jv jVar to process
     * @param il Reference to Integer list
     */
    public void getIntegerList(jVar jv, List<Integer> il) {
        getListFromArray(il, stringArrToIntegerArr(getFields(jv)));
    }

    /**
     * Convert VM separated jVar field to Integer List
     * @param jv jVar to process
     * @param fieldNum Field number
     * @param il Reference to Integer list
     * @throws InvalidNestLevelException
     */
    public void getIntegerList(jVar jv, int fieldNum, List<Integer> il) throws InvalidNestLevelException {
        getIntegerList(raise(jVarFactory.get(getField(jv, fieldNum))), il);
    }

    /**
     * FM separated jVar to Boolean array conversion
     * @param jv jVar to process
     * @return
     */
    public Boolean[] getBooleanArray(jVar jv) {
        return stringArrToBooleanArr(getFields(jv));
    }

    /**
     * VM separated jVar field to Boolean array conversion
     * @param jv jVar to process
     * @param fieldNum Field number
     * @return
     * @throws InvalidNestLevelException
     */
    public Boolean[] getBooleanArray(jVar jv, int fieldNum) throws InvalidNestLevelException {
        return getBooleanArray(raise(jVarFactory.get(getField(jv, fieldNum))));
    }

    /**
     * Convert FM separated jVar to Boolean list
     * @param jv jVar to process
     * @param bl Reference to Boolean list
     */
    public void getBooleanList(jVar jv, List<Boolean> bl) {
        getListFromArray(bl, stringArrToBooleanArr(getFields(jv)));
    }

    /**
     * Convert VM separated jVar field to Boolean list
     * @param jv jVar to process
     * @param fieldNum Field number
     * @param bl Reference to Boolean list
     * @throws InvalidNestLevelException
     */
    public void getBooleanList(jVar jv, int fieldNum, List<Boolean> bl) throws InvalidNestLevelException {
        getBooleanList(raise(jVarFactory.get(getField(jv, fieldNum))), bl);
    }
    
    /**
     * Convert FM separated jVar to JVarObject array
     * @param <T> Generic type variable
     * @param jv jVar to process
     * @param jva Reference to JVarObject array
     * @param jVarObjectFactory Factory class for generating JVarObjects
     * @throws InvalidNestLevelException
     */
    public <T extends JVarObject> void getJVarObjectArray(jVar jv, T[] jva, T jVarObjectFactory) throws InvalidNestLevelException {
        String[] myFields = getFields(jv);
        for (int i = 0; i < myFields.length; i++) {
            if (myFields[i].equals("")) {
                jva[i] = (T) jVarObjectFactory.get(null);
            } else {
                jva[i] = (T) jVarObjectFactory.get(raise(jVarFactory.get(myFields[i])));
            }
        }
    }
    
    /**
     * Convert VM separated jVar field to JVarObject array
     * @param <T> Generic type variable
     * @param jv jVar to process
     * @param fieldNum Field number
     * @param jva Reference to JVarObject array
     * @param jVarObjectFactory Factory class for generating JVarObjects
     * @throws InvalidNestLevelException
     */
    public <T extends JVarObject> void getJVarObjectArray(jVar jv, int fieldNum, T[] jva, T jVarObjectFactory) throws InvalidNestLevelException {
        getJVarObjectArray(raise(jVarFactory.get(getField(jv, fieldNum))), jva, jVarObjectFactory);
    }    

    /**
     * Convert FM separated jVar to JVarObject list, skipping empty fields
     * @param <T> Generic type variable
     * @param jv jVar to process
     * @param jvl Reference to JVarObject list
     * @param jVarObjectFactory Factory class for generating JVarObjects
     * @throws InvalidNestLevelException
     */
    public <T extends JVarObject> void getJVarObjectList(jVar jv, List<T> jvl, T jVarObjectFactory) throws InvalidNestLevelException {
        jvl.clear();
        String[] myFields = getFields(jv);
        for (int i = 0; i < myFields.length; i++) {
            if (!myFields[i].equals("")) {
                jvl.add((T) jVarObjectFactory.get(raise(jVarFactory.get(myFields[i]))));
            }
        }
    }
    
    /**
     * Convert data in jVar field to JVarObject list
     * @param <T> Generic type variable
     * @param jv jVar to process
     * @param fieldNum Field number
     * @param jvl Reference to JVarObject list
     * @param jVarObjectFactory Factory class for generating JVarObjects
     * @throws InvalidNestLevelException
     */
    public <T extends JVarObject> void getJVarObjectList(jVar jv, int fieldNum, List<T> jvl, T jVarObjectFactory) throws InvalidNestLevelException {
        getJVarObjectList(raise(jVarFactory.get(getField(jv, fieldNum))), jvl, jVarObjectFactory);
    }

    /*
     * Conversion from jVar to JVarObject
     */

    /**
     * Convert jVar to JVarObject
     * @param jvar jVar to process
     * @param o Destination JVarObject object
     * @throws InvalidNestLevelException
     */
    public void fromJVar(jVar jvar, JVarObject o) throws InvalidNestLevelException {
        if (!jvar.toString().equals("")) {
            o.fromJVar(jvar);
        }
    }

    /**
     * Convert jVar field to JVarObject
     * @param jvar jVar to process
     * @param fieldNum Field number
     * @param o Destination JVarObject object
     * @throws InvalidNestLevelException
     */
    public void fromJVar(jVar jvar, int fieldNum, JVarObject o) throws InvalidNestLevelException {
        fromJVar(raise(jVarFactory.get(getField(jvar, fieldNum))), o);
    }
    
    /*
     * Basic split methods for jVar
     */

    /**
     * Extract requested field from jVar object
     * @param jv jVar to process
     * @param fieldNum Field number
     * @return Requested field as a string
     */
    public String getField(jVar jv, int fieldNum) {
        String[] myFields = splitArray(jv.toString(), FM);
        String returnString;
        if ((fieldNum <= myFields.length) && (fieldNum >= 1)) {
            returnString = myFields[fieldNum - 1];
        } else {
            returnString = "";
        }
        return returnString;
    }

    /**
     * Extract requested field and value from jVar
     * @param jv jVar to process
     * @param fieldNum Field number
     * @param mvNum Value number
     * @return String of requested field and value
     */
    public String getField(jVar jv, int fieldNum, int mvNum) {
        String attrString = getField(jv, fieldNum);
        if (attrString.length() == 0) {
            return "";
        }
        String[] mvFields = splitArray(attrString, VM);
        String returnString;
        if ((mvNum <= mvFields.length) && (mvNum >= 1)) {
            returnString = mvFields[mvNum - 1];
        } else {
            returnString = "";
        }
        return returnString;
    }

    /**
     * Set the given field of the jVar to the supplied string
     * @param jv jVar to process
     * @param fieldNum Field number
     * @param myString Value to store
     */
    private void setField(jVar jv, int fieldNum, String myString) {
        jv.set(fieldNum, 0, 0, myString, null);
    }

    /*
     * Support methods
     */

    /**
     * Convert string to jVar object
     * @param s String to process
     * @return
     */
    private jVar stringTojVar(String s) {
        jVar jv = jVarFactory.get(s);
        return jv;
    }

    /**
     * Convert generic object to String
     * @param o Generic object to process
     * @return
     */
    private String getStringValue(Object o) throws InvalidNestLevelException {
        String myString;
        if (o == null) {
            myString = "";
        } else if (o instanceof String) {
            myString = (String) o;
        } else if (o instanceof JVarObject) {
            myString = toJVar((JVarObject) o).toString();
        } else {
            myString = o.toString();
        }
        return myString;
    }

    /**
     * Generic method to add the elements of an array to a List
     * @param <T> Generic type variable
     * @param myList List to add array elements to 
     * @param myArray
     */
    private <T> void getListFromArray(List<T> myList, T[] myArray) {
        myList.clear();
        for (int i = 0; i < myArray.length; i++) {
            myList.add(myArray[i]);
        }
    }

    /**
     * Convert a string array to an Integer array
     * @param myStrings Array to convert
     * @return
     */
    private Integer[] stringArrToIntegerArr(String[] myStrings) {
        Integer[] myIntegers = new Integer[myStrings.length];
        for (int i = 0; i < myStrings.length; i++) {
            myIntegers[i] = getIntegerValue(myStrings[i]);
        }
        return myIntegers;
    }

    /**
     * Convert a string array to a Boolean array
     * @param myStrings Array to convert
     * @return
     */
    private Boolean[] stringArrToBooleanArr(String[] myStrings) {
        Boolean[] myBooleans = new Boolean[myStrings.length];
        for (int i = 0; i < myStrings.length; i++) {
            myBooleans[i] = getBooleanValue(myStrings[i]);
        }
        return myBooleans;
    }

    /**
     * Split jVar into fields by FM
     * @param jv jVar to access
     * @return
     */
    public String[] getFields(jVar jv) {
        return splitArray(jv.toString(), FM);
    }

    /**
     * Convert string to Integer object
     * @param s Integer as String
     * @return
     */
    private Integer getIntegerValue(String s) {
        Integer returnInteger;
        if (s.equals("")) {
            returnInteger = null;
        } else {
            returnInteger = Integer.parseInt(s);
        }
        return returnInteger;
    }

    /**
     * Convert string to Boolean object
     * @param b Boolean as String
     * @return
     */
    private Boolean getBooleanValue(String b) {
        Boolean returnBoolean;
        if ((b.toLowerCase().equals("true")) || (b.equals("1")) || (b.toLowerCase().equals("yes"))) {
            returnBoolean = true;
        } else if ((b.toLowerCase().equals("false")) || (b.equals("0")) || (b.toLowerCase().equals("no")) || (b.toLowerCase().equals(""))) {
            returnBoolean = false;
        } else {
            returnBoolean = null;
        }
        return returnBoolean;
    }

    /**
     * Convert Boolean object to formatted string
     * @param b Boolean to process
     * @return
     */
    private String getBooleanString(Boolean b) {
        String returnString;
        if (Boolean.TRUE.equals(b)) {
            returnString = "1";
        } else if (Boolean.FALSE.equals(b)) {
            returnString = "0";
        } else {
            returnString = null;
        }
        return returnString;
    }

    /**
     * Split string by specified marker character
     * @param s Input string to split
     * @param splitter Split marker
     * @return
     */
    private String[] splitArray(String s, String splitter) {
        ArrayList<String> returnString = new ArrayList<String>();
        char[] myChars = s.toCharArray();
        char mySpilitter = splitter.toCharArray()[0];
        int startIndex = 0;
        int length = 0;
        int inputLen = myChars.length;
        for (char c : myChars) {
            if (c == mySpilitter) {
                String attr = new String(myChars, startIndex, length);
                returnString.add(attr);
                startIndex = startIndex + length + 1;
                length = 0;
            } else {
                length++;
            }
        }
        if (length > 0) {
            String attr = new String(myChars, startIndex, length);
            returnString.add(attr);
        } else {
            if (inputLen > 0) {
                returnString.add("");
            }
        }
        return returnString.toArray(new String[returnString.size()]);
    }

    /**
     * Replace each FM with VM, VM with SM and SM with error
     * String representation of jVar object cannot contain SM if lower() is to work
     * If it does then it has three levels already, which is not allowed
     * @param myJvar jVar to process
     * @return
     * @throws InvalidNestLevelException
     */
    public jVar lower(jVar myJvar) throws InvalidNestLevelException {
        char[] myString = myJvar.toString().toCharArray();
        char fieldMarker = FM.charAt(0);
        char valueMarker = VM.charAt(0);
        char subValueMarker = SM.charAt(0);
        for (int i = 0; i < myString.length; i++) {
            if (myString[i] == subValueMarker) {
                throw new InvalidNestLevelException("Attempt to nest objects beyond allowable range");
                
            } else if (myString[i] == valueMarker) {
                myString[i] = subValueMarker;
            } else if (myString[i] == fieldMarker) {
                myString[i] = valueMarker;
            }
        }
        return stringTojVar(new String(myString));
    }

    /**
     * Replace each VM with FM and SM with VM
     * Trying to raise a string that contains FM will result in an error condition 
     * (it is not permitted to have four levels)
     * @param myJvar jVar to process
     * @return
     * @throws InvalidNestLevelException
     */
    public jVar raise(jVar myJvar) throws InvalidNestLevelException {
        char[] myString = myJvar.toString().toCharArray();
        char fieldMarker = FM.charAt(0);
        char valueMarker = VM.charAt(0);
        char subValueMarker = SM.charAt(0);
        for (int i = 0; i < myString.length; i++) {
            if (myString[i] == fieldMarker) {
                throw new InvalidNestLevelException("Attempt to nest objects beyond allowable range");

            } else if (myString[i] == valueMarker) {
                myString[i] = fieldMarker;
            } else if (myString[i] == subValueMarker) {
                myString[i] = valueMarker;
            }
        }
        return stringTojVar(new String(myString));
    }
    
   /**
    * Generic method to convert supported object to jVar
    * @param o Generic object to convert
    * @return
    * @throws InvalidNestLevelException
    */
    private jVar toJVar(Object o) throws InvalidNestLevelException {
        jVar jv = jVarFactory.get();
        if (o instanceof String) {
            jv = this.toJVar((String) o);
        } else if (o instanceof JVarObject) {
            jv = this.toJVar((JVarObject) o);
        } else if (o instanceof Integer) {
            jv = this.toJVar((Integer) o);
        } else if (o instanceof Boolean) {
            jv = this.toJVar((Boolean) o);
        } else if (o instanceof jVar) {
            jv = (jVar) o;
        } else {
            jv = jVarFactory.get(o);
        }
        return jv;
    }

    /**
     * Count the number of the given marker out of the jVar
     * @param jv jVar to count markers in
     * @param marker Marker (FM/VM/SM)
     * @return
     */
    private int countJVarMarkers(jVar jv, char marker) {
        int numberOfAttributes = (int) (jv.count(marker) + 1L);
        return numberOfAttributes;
    }

    /**
     * Count the number of fields in the supplied jVar
     * @param jv jVar to process
     * @return
     */
    public int getNumberOfAttributes(jVar jv) {
        return countJVarMarkers(jv, FM.charAt(0));
    }

    /**
     * Count the number of field values in the supplied jVar
     * @param jv jVar to process
     * @param fieldNum Field number
     * @return
     * @throws InvalidNestLevelException
     */
    public int getNumberOfValues(jVar jv, int fieldNum) throws InvalidNestLevelException {
        jVar attrjVar = jVarFactory.get(getField(jv, fieldNum));
        return countJVarMarkers(attrjVar, VM.charAt(0));
    }

    /**
     * Count the number of field value subValues in the supplied jVar
     * @param jv jVar to process
     * @param fieldNum Field number
     * @param valueNum Field value number
     * @return
     * @throws InvalidNestLevelException
     */
    public int getNumberOfSubValues(jVar jv, int fieldNum, int valueNum) throws InvalidNestLevelException {
        jVar mvJVar = jVarFactory.get(getField(jv, fieldNum, valueNum));
        return countJVarMarkers(mvJVar, SM.charAt(0));
    }   

}

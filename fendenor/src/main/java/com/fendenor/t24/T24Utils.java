/*
 * Turns dotted or dashed T24 field and entity names into camel-case identifiers, and lets a
 * Properties table override the converted name. The public methods split the name into words, each
 * word is lowercased and capitalised by camelCaseWord, and commas inside a word become
 * underscores.
 */
package com.fendenor.t24;

import com.fendenor.soa.utils.StringUtils;

import java.util.Properties;

public class T24Utils {

    /**
     * Take a T24 Field Name and make it camel case
     * 
     * Converts: NAME.OF.FIELD  => NameOfField
     *           a.-number1     => ANumber1
     *           num            => Num
     *           @id            => Id
     */
    public static String t24FieldNameToCamelCase(String t24FieldName) {
        String camelString = "";
        // Null or empty input gives an empty string.
        if (t24FieldName != null && !t24FieldName.equals("")) {
            StringBuilder stringBuiler = new StringBuilder();

            // Remove the "@"
            String t24SpecialField = t24FieldName.replace("@", "");

            // Split by "." and "-"
            String[] split = t24SpecialField.split("(\\.|-)");

            // split returns an empty array only when the name consists solely of separators, such
            // as "..", and then the whole string is passed on.
            if (split.length == 0) {
                stringBuiler.append(camelCaseWord(t24SpecialField));
            } else {
                for (int i=0; i < split.length; i++) {
                    stringBuiler.append(camelCaseWord(split[i]));
                }
            }

            camelString = stringBuiler.toString();
        }
        return camelString;
    }

    /**
     * Lowercases the word and splits it on commas; each piece except the last gets "_" appended
     * before capitalising, so "a,b" yields "A_B" and commas survive as underscores.
     */
    private static String camelCaseWord(String t24FieldName) {
        StringBuilder stringBuiler = new StringBuilder();

        String toLowerCase = t24FieldName.toLowerCase();

        String[] split = toLowerCase.split("(,)");
        if (split.length == 0) {
            stringBuiler.append(StringUtils.upperInitialCharacter(toLowerCase));

        } else {
            for (int i = 0; i < split.length; i++) {                
                if(i < split.length-1) {
                    stringBuiler.append(StringUtils.upperInitialCharacter(split[i] + "_"));
                }else {
                    stringBuiler.append(StringUtils.upperInitialCharacter(split[i]));
                }
            }
        }
        return stringBuiler.toString();
    }

    public static String t24EntityNameToCustomisedName(String t24EntityName, Properties customisedNames) {
        // The entity name is the key; a missing entry falls back to camel case.
        String customisedName = customisedNames.getProperty(t24EntityName);

        if (customisedName != null) {
            return customisedName;
        }

        return t24FieldNameToCamelCase(t24EntityName);
    }

    public static String t24FieldNameToCustomisedName(String t24EntityName, String t24FieldName, Properties customisedNames) {
        // The key joins entity and field with a dot, e.g. "CUSTOMER" and "NAME" look up
        // "CUSTOMER.NAME"; on a miss only the field name is converted.
        String customisedName = customisedNames.getProperty(t24EntityName + "." + t24FieldName);

        if (customisedName != null) {
            return customisedName;
        }

        return t24FieldNameToCamelCase(t24FieldName);
    }
}

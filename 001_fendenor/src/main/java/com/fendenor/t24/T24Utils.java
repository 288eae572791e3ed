package com.fendenor.t24;

import com.fendenor.soa.utils.StringUtils;

public class T24Utils {
    
    /**
     * T24 specific method to convert field names back to camel case
     * @param t24Field the T24 field name, words separated by '.' or '-'
     * @return the camel case name, or an empty string for null or empty input
     */
    public static String t24FieldNameToCamelCase(String t24Field) {
        if (t24Field == null || t24Field.equals("")) {
            return "";
        }
        StringBuilder edmName = new StringBuilder();
        String [] fieldWords = t24Field.split("(\\.|-)"); // Need to escape the dot
        
        if (fieldWords.length==0) {
            String word = t24Field.toLowerCase();
            edmName.append(StringUtils.upperInitialCharacter(word));
        } else {
            for (int wordPos = 0; wordPos < fieldWords.length; wordPos++) {
                String word = fieldWords[wordPos].toLowerCase();
                edmName.append(StringUtils.upperInitialCharacter(word));
            }            
        }

        return edmName.toString();
    }
    

}

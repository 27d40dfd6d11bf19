/*
 * Checks required fields and reads comma-separated number lists stored as JSON strings. Each
 * problem becomes a SelnoFenInvalidModelException whose message names the field.
 */
package com.selnofen.wearmcmod.model;

import com.google.gson.JsonObject;

public class JsonHelper {

    public static void verifyFieldExists(JsonObject jsonObject, String fieldName, String hierarchy) throws SelnoFenInvalidModelException {
        if (!jsonObject.has(fieldName)) {
            // A null hierarchy falls back to the plain field name in the message.
            throw new SelnoFenInvalidModelException("Model is missing required field: " + (hierarchy == null ? fieldName : hierarchy));
        }
    }

    public static int[] getIntArrayFromString(JsonObject object, String field, int dimensions) throws SelnoFenInvalidModelException {
        String jsonString = object.get(field).getAsString();
        // Values are split on commas and trimmed, so " 1, 2 ,3" with dimensions 3 gives {1, 2, 3}.
        // "1,2" fails the count check with "found 2", while "1,,3" passes it but fails parsing on
        // the empty middle value.
        String[] values = jsonString.split(",");

        if (values.length != dimensions) {
            throw new SelnoFenInvalidModelException("Expected " + dimensions + " values in field '" + field + "' but found " + values.length);
        }

        int[] returnArray = new int[dimensions];

        try {
            for (int i = 0; i < dimensions; i++) {
                returnArray[i] = Integer.parseInt(values[i].trim());
            }
        } catch (NumberFormatException e) {
            throw new SelnoFenInvalidModelException("Expected " + dimensions + " values in field '" + field + "' but an invalid/empty value was given");
        }

        return returnArray;
    }

    public static float[] getFloatArrayFromString(JsonObject object, String field, int dimensions) throws SelnoFenInvalidModelException {
        // Same steps as the integer version but with Float.parseFloat, so "1.5,0,-2" gives {1.5,
        // 0, -2}. Like that version, it reads the field without checking that it exists, so
        // callers verify it first.
        String jsonString = object.get(field).getAsString();
        String[] values = jsonString.split(",");

        if (values.length != dimensions) {
            throw new SelnoFenInvalidModelException("Expected " + dimensions + " values in field '" + field + "' but found " + values.length);
        }

        float[] returnArray = new float[dimensions];

        try {
            for (int i = 0; i < dimensions; i++) {
                returnArray[i] = Float.parseFloat(values[i].trim());
            }
        } catch (NumberFormatException e) {
            throw new SelnoFenInvalidModelException("Expected " + dimensions + " values in field '" + field + "' but an invalid/empty value was given");
        }

        return returnArray;
    }
}

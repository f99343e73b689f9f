package com.elrinex.satswaminarayan;

/**
 * Declared as a field type in MainActivity; nothing calls a member of it.
 */
public class JSONParser {
}

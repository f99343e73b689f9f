package com.vk.jalnelix.adapter;

/**
 * Declared as a field type in Book; nothing calls a member of it.
 */
public class Swamibookgridadapter {
}

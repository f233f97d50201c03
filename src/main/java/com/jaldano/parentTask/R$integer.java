package com.jaldano.parentTask;

/**
 * Holds the resource id of the integer, not its value. Read the count through
 * Resources.getInteger.
 */
public final class R$integer {
    public static final int abc_max_action_buttons=0x7f070000;
}

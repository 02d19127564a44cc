package jp.miratia.kinarinoapp;

/**
 * Single-element array. Any index other than zero throws ArrayIndexOutOfBoundsException.
 */
public abstract class ViewStyleableIds {
    // Attribute ids of a styleable declaration.
    public final static int[] styleableIds = {2130969461};
}

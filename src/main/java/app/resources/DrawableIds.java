/*
 * Holds four consecutive int constants in an abstract class, so callers read them without creating
 * an instance.
 */
package app.resources;

public abstract class DrawableIds {
    public static final int DRAWABLE_ID_0 = 2130837534;
    public static final int DRAWABLE_ID_1 = 2130837535;
    public static final int DRAWABLE_ID_2 = 2130837536;
    public static final int DRAWABLE_ID_3 = 2130837537;
}

package app.portrait;

/**
 * Binding variable ids (the BR of the portrait module).
 */
public class BindingVariables {
    public static final int _all = 0;
    public static final int colorItem = 1;
    public static final int colorState = 2;
    public static final int item = 3;
    public static final int itemState = 4;
    public static final int portraitState = 5;
    public static final int selection = 6;
}

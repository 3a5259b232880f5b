/*
 * The style of the system bars that the platform channel asks for; a null field is left as it is.
 */
package m;

import b4.Brightness;

/**
 * Built by MultiHolder.parseSystemUiStyle from the JSON of the platform channel; a message giving
 * only a null statusBarColor yields all seven fields null.
 */
public final class SystemUiStyle
{
    /**
     * Boxed types let null stand for a key that was absent or null in the message, rather than a
     * default such as 0 or false.
     */
    public final Integer statusBarColor;
    public final Brightness statusBarIconBrightness;
    public final Boolean systemStatusBarContrastEnforced;
    public final Integer systemNavigationBarColor;
    public final Brightness systemNavigationBarIconBrightness;
    public final Integer systemNavigationBarDividerColor;
    public final Boolean systemNavigationBarContrastEnforced;

    /**
     * Arguments follow the order of the fields and are stored as given, with no check of color
     * values or ranges.
     */
    public SystemUiStyle(Integer statusBarColor, Brightness statusBarIconBrightness, Boolean systemStatusBarContrastEnforced, Integer systemNavigationBarColor, Brightness systemNavigationBarIconBrightness, Integer systemNavigationBarDividerColor, Boolean systemNavigationBarContrastEnforced)
    {
        this.statusBarColor = statusBarColor;
        this.statusBarIconBrightness = statusBarIconBrightness;
        this.systemStatusBarContrastEnforced = systemStatusBarContrastEnforced;
        this.systemNavigationBarColor = systemNavigationBarColor;
        this.systemNavigationBarIconBrightness = systemNavigationBarIconBrightness;
        this.systemNavigationBarDividerColor = systemNavigationBarDividerColor;
        this.systemNavigationBarContrastEnforced = systemNavigationBarContrastEnforced;
    }
}

/*
 * The icon brightness that the platform channel names, by its encoded name.
 */
package b4;

public enum Brightness
{
    LIGHT("Brightness.light"),
    DARK("Brightness.dark");

    private final String encodedName;

    Brightness(String encodedName)
    {
        this.encodedName = encodedName;
    }

    public static Brightness fromValue(String encodedName) throws NoSuchFieldException
    {
        for (Brightness brightness : values())
            if (brightness.encodedName.equals(encodedName))
                return brightness;
        throw new NoSuchFieldException("No such Brightness: " + encodedName);
    }
}

/*
 * Color resource IDs under type byte 0x06: 0x7f060000 is 2131099648, and adding 0x5a (90) gives
 * 2131099738.
 */
package app.resources;

public abstract class ColorIds {
    public static int colorId_7f06005a = 2131099738;

    public static int colorId_7f06036f = 2131100527;

    public static int colorId_7f060388 = 2131100552;

    public static int colorId_7f0603a3 = 2131100579;

    public static int colorId_7f0603a4 = 2131100580;

    public static int colorId_7f0603a7 = 2131100583;
}

/*
 * Drawable resource IDs under type byte 0x08 in the 0x7f application package. 0x7f080000 is
 * 2131230720, so entry 0x98 (152) gives 2131230872, and every other field follows the same sum.
 */
package app.resources;

public abstract class DrawableIds {
    public static int drawableId_7f080098 = 2131230872;

    public static int drawableId_7f0800c8 = 2131230920;

    public static int drawableId_7f0800ca = 2131230922;

    public static int drawableId_7f0800d2 = 2131230930;

    public static int drawableId_7f0800d3 = 2131230931;

    public static int drawableId_7f0800d4 = 2131230932;

    public static int drawableId_7f0800dd = 2131230941;

    public static int drawableId_7f0800e0 = 2131230944;

    public static int drawableId_7f0800f6 = 2131230966;
}

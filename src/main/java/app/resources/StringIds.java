/*
 * String resource IDs sharing type byte 0x11 in the 0x7f package, declared in ascending entry
 * order. The base 0x7f110000 is 2131820544, so entry 0x24 (36) gives 2131820580.
 */
package app.resources;

public abstract class StringIds {
    public static int stringId_7f110024 = 2131820580;

    public static int stringId_7f110052 = 2131820626;

    public static int stringId_7f110053 = 2131820627;

    public static int stringId_7f110054 = 2131820628;

    public static int stringId_7f110055 = 2131820629;

    public static int stringId_7f11006c = 2131820652;

    public static int stringId_7f11006d = 2131820653;

    /**
     * Four consecutive entries start here, 0xb9 through 0xbc, giving 2131820729 through
     * 2131820732.
     */
    public static int stringId_7f1100b9 = 2131820729;

    public static int stringId_7f1100ba = 2131820730;

    public static int stringId_7f1100bb = 2131820731;

    public static int stringId_7f1100bc = 2131820732;

    public static int stringId_7f1100c9 = 2131820745;

    public static int stringId_7f1100ca = 2131820746;

    public static int stringId_7f1100cf = 2131820751;

    public static int stringId_7f1100d0 = 2131820752;

    public static int stringId_7f1100d8 = 2131820760;

    /**
     * The run 0xdf through 0xe5 is seven consecutive entries, giving 2131820767 through
     * 2131820773.
     */
    public static int stringId_7f1100df = 2131820767;

    public static int stringId_7f1100e0 = 2131820768;

    public static int stringId_7f1100e1 = 2131820769;

    public static int stringId_7f1100e2 = 2131820770;

    public static int stringId_7f1100e3 = 2131820771;

    public static int stringId_7f1100e4 = 2131820772;

    public static int stringId_7f1100e5 = 2131820773;

    public static int stringId_7f1100f3 = 2131820787;

    public static int stringId_7f110101 = 2131820801;
}

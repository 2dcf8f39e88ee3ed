/*
 * Layout resource IDs as static non-final ints equal to their names' hex in decimal, all under
 * type byte 0x0c and declared in ascending entry order.
 */
package app.resources;

public abstract class LayoutIds {
    public static int layoutId_7f0c002b = 2131492907;

    public static int layoutId_7f0c002c = 2131492908;

    public static int layoutId_7f0c002d = 2131492909;

    /**
     * Entry indices skip from 0x2d to 0x3f here, so the decimal values jump from 2131492909 to
     * 2131492927, an 18-step gap with no fields in it.
     */
    public static int layoutId_7f0c003f = 2131492927;

    public static int layoutId_7f0c0040 = 2131492928;

    public static int layoutId_7f0c0041 = 2131492929;

    public static int layoutId_7f0c0043 = 2131492931;

    public static int layoutId_7f0c0044 = 2131492932;

    public static int layoutId_7f0c0045 = 2131492933;

    public static int layoutId_7f0c004e = 2131492942;

    public static int layoutId_7f0c004f = 2131492943;

    public static int layoutId_7f0c0050 = 2131492944;

    public static int layoutId_7f0c0052 = 2131492946;

    public static int layoutId_7f0c0054 = 2131492948;

    public static int layoutId_7f0c0057 = 2131492951;

    public static int layoutId_7f0c0058 = 2131492952;

    public static int layoutId_7f0c005d = 2131492957;

    public static int layoutId_7f0c005e = 2131492958;
}

/*
 * Holds the packed Android resource IDs of attribute entries as static ints that callers read by
 * field name. Each value is its field's hex suffix written in decimal. The top byte 0x7f marks the
 * application package, the next byte 0x04 is shared by every field here, and the low 16 bits are
 * the entry index. The fields are not final, so javac does not inline them and each read fetches
 * the current value at run time.
 */
package app.resources;

public abstract class AttrIds {
    public static int attrId_7f0403a1 = 2130969505;

    public static int attrId_7f0403a3 = 2130969507;

    public static int attrId_7f0403b7 = 2130969527;

    public static int attrId_7f0403c8 = 2130969544;

    public static int attrId_7f040446 = 2130969670;

    public static int attrId_7f040451 = 2130969681;

    public static int attrId_7f040474 = 2130969716;

    public static int attrId_7f040499 = 2130969753;

    public static int attrId_7f04049a = 2130969754;

    public static int attrId_7f040501 = 2130969857;

    public static int attrId_7f040523 = 2130969891;

    public static int attrId_7f0405a6 = 2130970022;

    /**
     * Declaration order restarts here at a lower entry, which changes nothing because each field
     * is read by name. Worked value: 0x7f040000 is 2130968576, and adding 0x8d (141) gives
     * 2130968717.
     */
    public static int attrId_7f04008d = 2130968717;

    public static int attrId_7f0400e3 = 2130968803;

    public static int attrId_7f040126 = 2130968870;

    public static int attrId_7f040136 = 2130968886;

    public static int attrId_7f04013d = 2130968893;

    public static int attrId_7f040180 = 2130968960;

    public static int attrId_7f0401d0 = 2130969040;

    /**
     * Adjacent entry indices give adjacent decimal values: 0x1d0, 0x1d1 and 0x1d2 map to
     * 2130969040, 2130969041 and 2130969042.
     */
    public static int attrId_7f0401d1 = 2130969041;

    public static int attrId_7f0401d2 = 2130969042;

    public static int attrId_7f0402a0 = 2130969248;

    public static int attrId_7f0402a1 = 2130969249;

    public static int attrId_7f040341 = 2130969409;

    public static int attrId_7f040342 = 2130969410;

    public static int attrId_7f040350 = 2130969424;

    public static int attrId_7f040358 = 2130969432;

    public static int attrId_7f04035b = 2130969435;

    public static int attrId_7f040365 = 2130969445;

    public static int attrId_7f04036c = 2130969452;

    public static int attrId_7f040383 = 2130969475;

    public static int attrId_7f040391 = 2130969489;

    public static int attrId_7f040395 = 2130969493;

    public static int attrId_7f040397 = 2130969495;

    public static int attrId_7f040399 = 2130969497;

    public static int attrId_7f04039a = 2130969498;

    public static int attrId_7f04039b = 2130969499;

    public static int attrId_7f0403a0 = 2130969504;
}

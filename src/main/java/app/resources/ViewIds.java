/*
 * View ID resources under type byte 0x09 of the 0x7f application package, each a static non-final
 * int equal in decimal to its name's hex suffix. The base 0x7f090000 is 2131296256, so entry 0x15a
 * (346) gives 2131296602.
 */
package app.resources;

public abstract class ViewIds {
    public static int viewId_7f09015a = 2131296602;

    public static int viewId_7f090161 = 2131296609;

    public static int viewId_7f090163 = 2131296611;

    public static int viewId_7f090167 = 2131296615;

    public static int viewId_7f0901d7 = 2131296727;

    public static int viewId_7f0901e2 = 2131296738;

    public static int viewId_7f0901e3 = 2131296739;

    /**
     * Entries 0x218 through 0x220 run consecutively except for 0x21a, which has no field, so the
     * value 2131296794 appears nowhere in the class.
     */
    public static int viewId_7f090218 = 2131296792;

    public static int viewId_7f090219 = 2131296793;

    public static int viewId_7f09021b = 2131296795;

    public static int viewId_7f09021c = 2131296796;

    public static int viewId_7f09021d = 2131296797;

    public static int viewId_7f09021e = 2131296798;

    public static int viewId_7f09021f = 2131296799;

    public static int viewId_7f090220 = 2131296800;

    public static int viewId_7f090238 = 2131296824;

    /**
     * Entry order restarts lower here and climbs back to 0x157; for example, 0x86 (134) gives
     * 2131296390. Field order does not matter to callers, who read each ID by name. The two runs
     * do not overlap, because the first one begins at 0x15a.
     */
    public static int viewId_7f090086 = 2131296390;

    public static int viewId_7f090091 = 2131296401;

    public static int viewId_7f090093 = 2131296403;

    public static int viewId_7f09009c = 2131296412;

    public static int viewId_7f0900b5 = 2131296437;

    public static int viewId_7f0900b6 = 2131296438;

    public static int viewId_7f0900f9 = 2131296505;

    public static int viewId_7f090114 = 2131296532;

    public static int viewId_7f090134 = 2131296564;

    public static int viewId_7f090135 = 2131296565;

    public static int viewId_7f090136 = 2131296566;

    public static int viewId_7f090139 = 2131296569;

    public static int viewId_7f09013b = 2131296571;

    public static int viewId_7f09013c = 2131296572;

    public static int viewId_7f09013e = 2131296574;

    public static int viewId_7f090145 = 2131296581;

    public static int viewId_7f09014c = 2131296588;

    public static int viewId_7f09014e = 2131296590;

    public static int viewId_7f09014f = 2131296591;

    public static int viewId_7f090150 = 2131296592;

    public static int viewId_7f090151 = 2131296593;

    public static int viewId_7f090153 = 2131296595;

    public static int viewId_7f090154 = 2131296596;

    public static int viewId_7f090155 = 2131296597;

    public static int viewId_7f090156 = 2131296598;

    public static int viewId_7f090157 = 2131296599;
}

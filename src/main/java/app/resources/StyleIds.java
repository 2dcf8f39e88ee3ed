/*
 * Style resource IDs under type byte 0x12, declared in ascending entry order. The base 0x7f120000
 * is 2131886080, so entry 0x143 (323) gives 2131886403.
 */
package app.resources;

public abstract class StyleIds {
    public static int styleId_7f120143 = 2131886403;

    /**
     * After entry 0x143 the index jumps to 0x39e (926), giving 2131887006, and no fields fall in
     * the gap.
     */
    public static int styleId_7f12039e = 2131887006;

    public static int styleId_7f1203a5 = 2131887013;

    public static int styleId_7f1203a6 = 2131887014;

    public static int styleId_7f120418 = 2131887128;

    public static int styleId_7f12044d = 2131887181;

    public static int styleId_7f12047c = 2131887228;

    public static int styleId_7f120484 = 2131887236;

    public static int styleId_7f120492 = 2131887250;

    public static int styleId_7f12049c = 2131887260;

    public static int styleId_7f12049d = 2131887261;

    public static int styleId_7f1204a4 = 2131887268;

    public static int styleId_7f1204a5 = 2131887269;

    public static int styleId_7f1204bd = 2131887293;

    public static int styleId_7f1204e0 = 2131887328;

    public static int styleId_7f1204e8 = 2131887336;
}

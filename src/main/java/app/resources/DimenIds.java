/*
 * Dimension resource IDs, each a static non-final int equal in decimal to the hex suffix of its
 * name. All of them share type byte 0x07 under the 0x7f application package. Callers read a field
 * by name, so neither declaration order nor gaps between entry indices affect any lookup.
 */
package app.resources;

public abstract class DimenIds {
    /**
     * Worked value: 0x7f070000 is 2131165184, and adding entry 0x323 (803) gives 2131165987. The
     * next four fields step by one up to 2131165991, and then the index jumps to 0x32c.
     */
    public static int dimenId_7f070323 = 2131165987;

    public static int dimenId_7f070324 = 2131165988;

    public static int dimenId_7f070325 = 2131165989;

    public static int dimenId_7f070326 = 2131165990;

    public static int dimenId_7f070327 = 2131165991;

    public static int dimenId_7f07032c = 2131165996;

    public static int dimenId_7f07032d = 2131165997;

    public static int dimenId_7f07035c = 2131166044;

    public static int dimenId_7f07035d = 2131166045;

    public static int dimenId_7f07035f = 2131166047;

    public static int dimenId_7f070363 = 2131166051;

    public static int dimenId_7f070364 = 2131166052;

    public static int dimenId_7f070365 = 2131166053;

    public static int dimenId_7f070371 = 2131166065;

    public static int dimenId_7f070372 = 2131166066;

    public static int dimenId_7f070373 = 2131166067;

    public static int dimenId_7f070374 = 2131166068;

    public static int dimenId_7f070375 = 2131166069;

    public static int dimenId_7f07038a = 2131166090;

    public static int dimenId_7f07038c = 2131166092;

    public static int dimenId_7f0703a9 = 2131166121;

    public static int dimenId_7f0703cb = 2131166155;

    public static int dimenId_7f0703d8 = 2131166168;

    public static int dimenId_7f0703e5 = 2131166181;

    public static int dimenId_7f0703e6 = 2131166182;

    public static int dimenId_7f0703e7 = 2131166183;

    /**
     * From here, entries below 0x300 are mixed in with the high ones. Entry 0x71 (113) gives
     * 2131165297, and the next field goes back up to 0x3e8, which is 2131166184.
     */
    public static int dimenId_7f070071 = 2131165297;

    public static int dimenId_7f0703e8 = 2131166184;

    public static int dimenId_7f07007b = 2131165307;

    public static int dimenId_7f07008a = 2131165322;

    public static int dimenId_7f07008b = 2131165323;

    public static int dimenId_7f070091 = 2131165329;

    public static int dimenId_7f0700b3 = 2131165363;

    public static int dimenId_7f0700b4 = 2131165364;

    public static int dimenId_7f0700b7 = 2131165367;

    public static int dimenId_7f0700b8 = 2131165368;

    public static int dimenId_7f0700b9 = 2131165369;

    public static int dimenId_7f0700f5 = 2131165429;

    public static int dimenId_7f0700f7 = 2131165431;

    public static int dimenId_7f0700f9 = 2131165433;

    public static int dimenId_7f0700fa = 2131165434;

    /**
     * Widely spaced entries such as 0x1c8 (2131165640) and 0x27e (2131165822) are independent IDs,
     * and nothing here relies on their spacing.
     */
    public static int dimenId_7f0701c8 = 2131165640;

    public static int dimenId_7f07027e = 2131165822;

    public static int dimenId_7f07030e = 2131165966;

    public static int dimenId_7f07030f = 2131165967;

    public static int dimenId_7f070310 = 2131165968;

    public static int dimenId_7f070316 = 2131165974;

    public static int dimenId_7f070319 = 2131165977;

    public static int dimenId_7f07031e = 2131165982;

    public static int dimenId_7f07031f = 2131165983;

    public static int dimenId_7f070320 = 2131165984;

    public static int dimenId_7f070321 = 2131165985;

    public static int dimenId_7f070322 = 2131165986;
}

/*
 * A single integer resource ID: 0x7f0a0000 (2131361792) plus 0x36 (54) gives 2131361846.
 */
package app.resources;

public abstract class IntegerIds {
    public static int integerId_7f0a0036 = 2131361846;
}

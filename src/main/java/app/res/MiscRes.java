/*
 * Holds two int resource identifiers as compile-time constants in a class that cannot be
 * instantiated.
 */
package app.res;

public final class MiscRes {
    public static final int emoji_filter = 2130903040;
    public static final int group_join_type = 2130903041;

    private MiscRes() {
    }
}

/*
 * Final class with no members, holding no state or behavior.
 */
package app.wallpaper;

public final class EmptyHolder {
}

/*
 * Subclass of Module that adds no members of its own.
 */
package app.wallpaper;

public class ExtendedBase extends Module {
}

/*
 * Interface extending Plugin without declaring any methods of its own.
 */
package app.wallpaper;

public interface Extension extends Plugin {
}

/*
 * Names the three request methods GET, POST and DELETE.
 */
package app.wallpaper;

public enum HttpMethod {
    GET,
    POST,
    DELETE
}

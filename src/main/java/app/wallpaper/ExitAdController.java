/*
 * Adds nothing to AdController; it only passes the scene on to the base constructor.
 */
package app.wallpaper;

/** Controller of the EXIT_APP full-screen scene. */
public class ExitAdController extends AdController {
    public ExitAdController(AdScene adScene) {
        super(adScene);
    }
}

/*
 * Mutable holder. Frames are appended with addFrame and read back by position through get and
 * count, so a renderer can loop from 0 to count minus 1. The other fields are plain setters and
 * getters with no checks.
 */
package app.wallpaper;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3D wallpaper's frame set for the renderer: frames in order, plus name, thumbnail and model.
 */
public class ResourceBean {
    private final List<Frame> frames = new ArrayList<>();
    private String name;
    private String thumb;
    private String modelUrl;

    /** Appends a frame with the given path; the name is not kept. */
    public void addFrame(String name, String path) {
        frames.add(new Frame(path));
    }

    /**
     * Throws IndexOutOfBoundsException outside 0 to count minus 1.
     */
    public Frame get(int index) {
        return frames.get(index);
    }

    public int count() {
        return frames.size();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getModelUrl() {
        return modelUrl;
    }

    public void setModelUrl(String modelUrl) {
        this.modelUrl = modelUrl;
    }

    public static class Frame {
        public final String path;

        /**
         * Package-private, so code outside this package gets frames only through addFrame.
         */
        Frame(String path) {
            this.path = path;
        }
    }
}

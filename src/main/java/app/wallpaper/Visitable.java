/*
 * Visitor-pattern types: a node accepts a Visitor typed on a node type and returns such a node.
 */
package app.wallpaper;

public interface Visitable {
    <E extends Visitable.VisitableNode> E accept(Visitable.Visitor<E> visitor);

    public interface VisitableNode extends Visitable {
    }

    public interface Visitor<E extends Visitable.VisitableNode> {
    }
}

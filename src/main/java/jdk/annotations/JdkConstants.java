/*
 * Groups empty marker annotation types under one deprecated holder class. None of the annotations
 * declares elements, so each one only labels the element it is placed on.
 */
package jdk.annotations;

@Deprecated
public final class JdkConstants {

    public @interface ScrollDirection {
    }

    public @interface AdjustmentType {
    }

    public @interface StackedOrientation {
    }

    public @interface SplitOrientation {
    }

    public @interface Alignment {
    }

    public @interface Orientation {
    }

    public @interface Visibility {
    }

    public @interface Direction {
    }

    public @interface LayoutMode {
    }

    public @interface Mode {
    }

    public @interface Flag {
    }

    public @interface Style {
    }

    public @interface Tone {
    }

    public @interface Scope {
    }

    public @interface Priority {
    }

    public @interface Severity {
    }

    public @interface Category {
    }

    public JdkConstants() {
        // The constructor is public, but it throws at once, so any attempt to instantiate the
        // class fails with an `AssertionError`.
        throw new AssertionError("JdkConstants should not be instantiated");
    }
}

package com.vg.scfc.financing.cis.ui.settings;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.LayoutFocusTraversalPolicy;

/**
 * Tab and Shift+Tab go through the added components in the order they were added, skipping those
 * that can't take focus now; from any other component focus moves as Swing's default does.
 */
public class IndexedFocusTraversalPolicy extends LayoutFocusTraversalPolicy {

    private final List<Component> order = new ArrayList<Component>();

    public void addIndexedComponent(Component component) {
        order.add(component);
    }

    @Override
    public Component getComponentAfter(Container root, Component current) {
        Component next = step(current, 1);
        return next != null ? next : super.getComponentAfter(root, current);
    }

    @Override
    public Component getComponentBefore(Container root, Component current) {
        Component previous = step(current, -1);
        return previous != null ? previous : super.getComponentBefore(root, current);
    }

    /**
     * The nearest added component in that direction, going round, that can take focus now.
     */
    private Component step(Component current, int direction) {
        int index = order.indexOf(current);
        // A component that was never added falls back to the default order.
        if (index < 0) {
            return null;
        }
        // The loop starts at 1 and stops before the size, so the current component is never
        // returned. With only one added, the result is null, and the default order applies.
        for (int i = 1; i < order.size(); i++) {
            // floorMod wraps in both directions: with 4 added, index 0 and direction -1 give 3.
            Component c = order.get(Math.floorMod(index + i * direction, order.size()));
            // Components that are hidden or can't take focus are skipped.
            if (c.isShowing() && accept(c)) {
                return c;
            }
        }
        return null;
    }
}

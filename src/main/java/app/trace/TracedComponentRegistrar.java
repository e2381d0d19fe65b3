/*
 * Rewraps the components of a Firebase ComponentRegistrar so that each named component's factory
 * runs inside an android.os.Trace section labeled with that name. Components whose name is null
 * are added unchanged, the list keeps the registrar's order, and runTraced just forwards to
 * runInTrace.
 */
package app.trace;

import android.os.Trace;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import wifi.Component;
import wifi.ComponentContainer;
import wifi.ComponentFactory;

// 包装带 Trace 的组件注册器
public class TracedComponentRegistrar implements ComponentFactory {

    public TracedComponentRegistrar() {
    }

    public static Object runInTrace(String name, Component<?> component, ComponentContainer container) {
        // The finally block closes the section even when the factory throws, so begin and end
        // calls stay paired.
        try {
            Trace.beginSection(name);
            return component.factory.create(container);
        } finally {
            Trace.endSection();
        }
    }

    public static Object runTraced(String name, Component<?> component, ComponentContainer container) {
        return runInTrace(name, component, container);
    }

    @Override
    public List<Component<?>> wrapComponents(
            ComponentRegistrar registrar
    ) {
        List<Component<?>> components = new ArrayList<>();
        for (Component<?> component : registrar.getComponents()) {
            String name = component.name;
            if (name != null) {
                // Keeps the unwrapped component: the lambda needs an effectively final reference,
                // and pointing it at the rewrapped component would make the factory call itself.
                final Component<?> original = component;
                component = component.withFactory(
                        container -> runInTrace(name, original, container)
                );
            }
            components.add(component);
        }
        return components;
    }

    public TracedComponentRegistrar(int i) {
    }
}

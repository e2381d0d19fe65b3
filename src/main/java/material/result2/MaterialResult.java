/*
 * Models the state of a material load as one of four subclasses: `Loading`, `Empty`, `Success`
 * with a list of materials, or `Error` with a throwable. Callers tell the state apart by checking
 * which subclass they hold. Only `Success` and `Error` carry data, and each stores it in a final
 * field with a matching getter.
 */
package material.result2;

import org.jetbrains.annotations.NotNull;

import com.landarix.material.model.entity.TattooHotMaterial;

import java.util.List;

public class MaterialResult {

    public static class Loading extends MaterialResult {
        public Loading() {
        }

        /**
         * The int argument is ignored; this constructor builds the same `Loading` as the no-arg
         * one.
         */
        public Loading(int i) {
        }
    }

    public static class Empty extends MaterialResult {
        public Empty() {
        }

        /**
         * The int argument is ignored; this constructor builds the same `Empty` as the no-arg one.
         */
        public Empty(int i) {
        }
    }

    public static class Success extends MaterialResult {
        @NotNull
        public final List<TattooHotMaterial> materials;

        public Success(@NotNull List<TattooHotMaterial> materials) {
            // Stores the given list reference itself, so later changes to that list show through
            // `getMaterials`.
            this.materials = materials;
        }

        @NotNull
        public List<TattooHotMaterial> getMaterials() {
            return materials;
        }
    }

    public static class Error extends MaterialResult {
        @NotNull
        public final Throwable throwable;

        public Error(@NotNull Throwable throwable) {
            this.throwable = throwable;
        }

        @NotNull
        public Throwable getThrowable() {
            return throwable;
        }
    }
}

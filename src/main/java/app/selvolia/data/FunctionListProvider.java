package app.selvolia.data;

import app.selvolia.config.EventIds;

import com.landarix.basiclib.util.SpUtils;
import com.landarix.selvolia.model.entity.Function;

import java.util.ArrayList;
import java.util.List;

public class FunctionListProvider {

    public FunctionListProvider() {
    }

    public FunctionListProvider(int i) {
    }

    /**
     * A new list is built on every call, so callers may modify it without affecting later calls.
     */
    public List<Function> getFunctions() {
        List<Function> functions = new ArrayList<>();

        // Only this first entry reads its new flag from the "SelvoLia" preferences, defaulting to
        // true when the key is absent, and only it sets spanCount to 2.
        Function function = new Function(EventIds.ToastIds.l9, EventIds.StringIds.H1);
        function.isNew = SpUtils.getBoolean("SelvoLia", "enlightenment_new", Boolean.TRUE).booleanValue();
        function.spanCount = 2;
        functions.add(function);

        functions.add(new Function(EventIds.ToastIds.Id, EventIds.StringIds.F1));
        functions.add(new Function(EventIds.ToastIds.jk, EventIds.StringIds.B1));
        functions.add(new Function(EventIds.ToastIds.hm, EventIds.StringIds.D1));
        functions.add(new Function(EventIds.ToastIds.lw, EventIds.StringIds.G1));
        functions.add(new Function(EventIds.ToastIds.Zb, EventIds.StringIds.A1));

        return functions;
    }

}

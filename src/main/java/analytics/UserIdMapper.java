/*
 * Function from a User to its id, used by SensorsTracker to choose the analytics user id.
 */
package analytics;

import com.landarix.login.model.entity.User;

import java.util.function.Function;

public final class UserIdMapper
implements Function {
    public UserIdMapper() {
    }

    @Override
    public final Object apply(Object object) {
        return ((User)object).getUserId();
    }

    public UserIdMapper(int unused) {
    }
}

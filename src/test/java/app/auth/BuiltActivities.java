package app.auth;

import androidx.appcompat.app.AppCompatActivity;

import com.landarix.phomemo.R;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The activities a test builds, closed after it, newest first. */
public class BuiltActivities extends ExternalResource {

    private final List<ActivityController<?>> controllers = new ArrayList<>();

    public <T extends ActivityController<?>> T track(T controller) {
        controllers.add(controller);
        return controller;
    }

    /** A plain screen in the app's theme, for the view models that load through one. */
    public AppCompatActivity host() {
        ActivityController<AppCompatActivity> controller = track(Robolectric.buildActivity(AppCompatActivity.class));
        controller.get().setTheme(R.style.AppTheme);
        return controller.setup().get();
    }

    public void closeActivities() {
        for (int i = controllers.size() - 1; i >= 0; i--) controllers.get(i).close();
        controllers.clear();
    }

    @Override
    protected void after() {
        closeActivities();
    }
}

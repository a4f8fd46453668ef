package de.bradetor.mobil.service;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import de.bradetor.mobil.service.util.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Every layout of src/main/res/layout inflates under the app theme: its view classes exist, its attributes
 * resolve and its views can be nested as written.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutInflationTest {

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> layouts() throws ReflectiveOperationException {
        // the app's own layouts (R.layout also holds those of the linked libraries)
        File[] files = new File("src/main/res/layout").listFiles((dir, name) -> name.endsWith(".xml"));
        List<Object[]> result = new ArrayList<>();
        for (File file : files) {
            String name = file.getName().substring(0, file.getName().length() - 4);
            result.add(new Object[]{name, R.layout.class.getField(name).getInt(null)});
        }
        return result;
    }

    private final int layoutId;

    public LayoutInflationTest(String name, int layoutId) {
        this.layoutId = layoutId;
    }

    @Test
    public void inflates() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // as PDSBaseApplication.onCreate does before any screen: custom views read the display metrics
        Device.init(context);
        assertNotNull(LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false));
    }
}

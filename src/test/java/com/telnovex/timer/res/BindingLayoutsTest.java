/*
 * Inflates every view-binding class compiled into app.binding through its static
 * inflate(LayoutInflater), using a themed inflater. All failures are collected into one assertion
 * message, and at least 101 bindings must inflate.
 */
package com.telnovex.timer.res;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.viewbinding.ViewBinding;

import com.telnovex.timer.R;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every view-binding class in app/binding inflates its layout through its own inflate(), finding each view it binds
 * with the type it casts to (bind() throws "Missing required view" or a ClassCastException otherwise).
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // The AppTheme wrapper supplies the theme attributes that the layouts' views resolve
        // during inflation.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                R.style.AppTheme));
        // The path is relative to the working directory, so the test expects to run from the
        // module root after compilation.
        File dir = new File("target/classes/app/binding");
        List<String> failures = new ArrayList<>();
        int inflated = 0;
        for (String file : dir.list()) {
            // For example, ActivityMainBinding.class and ActivityMainBinding2.class pass this
            // filter, while ActivityMainBindingImpl.class and ActivityMainBinding$1.class are
            // skipped.
            if (!file.endsWith("Binding.class") && !file.matches(".*Binding\\d+\\.class")) {
                continue;
            }
            // Strips the 6 characters of ".class", turning ActivityMainBinding.class into
            // ActivityMainBinding.
            Class<?> type = Class.forName("app.binding." + file.substring(0, file.length() - 6));
            Method inflate;
            try {
                inflate = type.getMethod("inflate", LayoutInflater.class);
            } catch (NoSuchMethodException e) {
                continue;
            }
            try {
                // The receiver is null because inflate is static. An exception thrown inside
                // inflate or bind arrives wrapped, and its cause is recorded.
                ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater);
                View root = binding.getRoot();
                if (root == null) {
                    failures.add(type.getSimpleName() + ": no root");
                }
                inflated++;
            } catch (InvocationTargetException e) {
                failures.add(type.getSimpleName() + ": " + e.getCause());
            }
        }
        assertTrue("inflated " + inflated + ", failed:\n" + String.join("\n", failures), failures.isEmpty());
        // Guards against passing when the filter matched nothing.
        assertTrue(inflated > 100);
    }
}

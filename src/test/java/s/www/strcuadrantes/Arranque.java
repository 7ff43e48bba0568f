/*
 * Finds the activity the launcher would open for this package, starts it under Robolectric and
 * prints its class name, then the text of each visible view, walking the view tree depth-first
 * from the window's decor view. It asserts nothing, so it fails only when start-up itself throws.
 */
package s.www.strcuadrantes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the Android launcher does, with Robolectric as the host, and prints what the
 * first screen shows. Not part of the test run: mvn -q test -Dtest=Arranque
 */
@RunWith(RobolectricTestRunner.class)
public class Arranque {

    @Test
    public void arranca() throws Exception {
        Context contexto = RuntimeEnvironment.getApplication();
        Intent lanzador = contexto.getPackageManager().getLaunchIntentForPackage(contexto.getPackageName());
        // The launcher intent names the activity class. asSubclass throws ClassCastException if
        // that class is not an Activity.
        Class<? extends Activity> clase = Class.forName(lanzador.getComponent().getClassName()).asSubclass(Activity.class);
        Activity pantalla = Robolectric.buildActivity(clase, lanzador).setup().get();
        System.out.println("Pantalla: " + clase.getSimpleName());
        Imprime(pantalla.getWindow().getDecorView());
    }

    static void Imprime(View vista) {
        // A hidden view returns before its children are visited, so nothing under it prints.
        if (vista.getVisibility() != View.VISIBLE) return;
        String nombre = vista.getClass().getSimpleName();
        // Text wins over content description. A view with neither prints no line, yet its children
        // are still walked.
        if (vista instanceof TextView && ((TextView) vista).getText().length() > 0)
            System.out.println("  " + nombre + ": " + ((TextView) vista).getText());
        else if (vista.getContentDescription() != null)
            System.out.println("  " + nombre + ": " + vista.getContentDescription());
        if (vista instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) Imprime(((ViewGroup) vista).getChildAt(i));
    }
}

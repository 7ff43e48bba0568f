/*
 * Lanzada and Siguiente chain screens. Each tap that starts an activity is read once from the
 * Robolectric shadow, then built with the very intent it was given. Pulsa insists on exactly one
 * exact match before clicking, while Texto and Imagen read what a view shows.
 */
package s.www.strcuadrantes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * Test helper: opens screens as the app's intents do and taps the controls that their layouts
 * bind, found by their text or description.
 */
class Pantalla {

    static Activity Abre(Class<? extends Activity> clase, String clave, int valor, Object... mas) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), clase).putExtra(clave, valor);
        // Extras beyond the first come as name, value pairs. An odd count or a non-Integer value
        // throws.
        for (int i = 0; i < mas.length; i += 2) intent.putExtra((String) mas[i], (Integer) mas[i + 1]);
        return Robolectric.buildActivity(clase, intent).setup().get();
    }

    static Intent Lanzada(Activity desde) {
        // getNextStartedActivity removes the intent it returns, so each started intent is seen
        // once. It returns null when none is pending.
        return shadowOf(desde).getNextStartedActivity();
    }

    /** Opens the screen that the last tap started, with the intent it was given. */
    static Activity Siguiente(Activity desde) throws Exception {
        Intent intent = Lanzada(desde);
        Class<? extends Activity> clase = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(clase, intent).setup().get();
    }

    static void Pulsa(Activity pantalla, String texto) {
        ArrayList<View> vistas = new ArrayList<>();
        pantalla.getWindow().getDecorView().findViewsWithText(vistas, texto,
                View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // findViewsWithText matches case-insensitive substrings, so only views whose description
        // or text equals texto exactly are kept.
        vistas.removeIf(v -> !texto.equals(v.getContentDescription()) && !(v instanceof TextView
                && texto.contentEquals(((TextView) v).getText())));
        assertEquals(texto, 1, vistas.size());
        vistas.get(0).performClick();
    }

    static String Texto(Activity pantalla, int id) {
        return ((TextView) pantalla.findViewById(id)).getText().toString();
    }

    static int Imagen(Activity pantalla, int id) {
        return shadowOf(((ImageView) pantalla.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}

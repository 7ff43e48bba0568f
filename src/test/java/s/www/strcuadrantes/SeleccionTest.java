/*
 * Checks the cuadrante picker, Seleccion. With cuadrante 0, a pick is saved as "inicio" in "datos"
 * and opens elige_mes. With a cuadrante already set, a dialog decides whether the pick is saved. A
 * fifteenth tap on the version label opens cuadrante 123, and RESTAURAR resets the stored values
 * after confirmation.
 */
package s.www.strcuadrantes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SeleccionTest {

    private static void Responde(int boton) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(boton).performClick();
        // Runs what the dialog button queued on the main looper, so its handler has acted before
        // the assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SharedPreferences Datos(Activity pantalla) {
        return pantalla.getSharedPreferences("datos", Context.MODE_PRIVATE);
    }

    @Test
    public void sinCuadranteLaEleccionSeGuardaYAbreLosMeses() throws Exception {
        Activity seleccion = Pantalla.Abre(Seleccion.class, "cuadrante", 0);
        Pantalla.Pulsa(seleccion, "TARRAGONA PETRÓLEO");
        // TARRAGONA PETRÓLEO is stored as cuadrante 21.
        assertEquals(21, Datos(seleccion).getInt("inicio", -1));
        Activity meses = Pantalla.Siguiente(seleccion);
        assertTrue(meses instanceof elige_mes);
        assertEquals(21, meses.getIntent().getIntExtra("cuadrante", -1));
    }

    @Test
    public void conCuadranteNoAbreSinGuardar() {
        Activity seleccion = Pantalla.Abre(Seleccion.class, "cuadrante", 11);
        Pantalla.Pulsa(seleccion, "SABIC");
        // With a cuadrante already set, the pick only raises the dialog, and nothing starts yet.
        assertNull(Pantalla.Lanzada(seleccion));
        Responde(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(-1, Datos(seleccion).getInt("inicio", -1));
        // The negative answer still opens SABIC, cuadrante 71, but leaves "inicio" unwritten.
        assertEquals(71, Pantalla.Lanzada(seleccion).getIntExtra("cuadrante", -1));
    }

    @Test
    public void laPulsacionQuinceAbreElCuadranteDePruebas() {
        Activity seleccion = Pantalla.Abre(Seleccion.class, "cuadrante", 0);
        for (int i = 0; i < 14; i++) Pantalla.Pulsa(seleccion, "v2.24.01");
        // Fourteen taps start nothing, and the fifteenth opens cuadrante 123.
        assertNull(Pantalla.Lanzada(seleccion));
        Pantalla.Pulsa(seleccion, "v2.24.01");
        assertEquals(123, Pantalla.Lanzada(seleccion).getIntExtra("cuadrante", -1));
    }

    @Test
    public void restaurarBorraElInicioYSale() {
        Activity seleccion = Pantalla.Abre(Seleccion.class, "cuadrante", 21);
        Datos(seleccion).edit().putInt("inicio", 21).putInt("version", 3).commit();
        Pantalla.Pulsa(seleccion, "RESTAURAR");
        Responde(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(21, Datos(seleccion).getInt("inicio", -1));
        // Declining keeps "inicio" and starts nothing.
        assertNull(Pantalla.Lanzada(seleccion));
        Pantalla.Pulsa(seleccion, "RESTAURAR");
        Responde(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, Datos(seleccion).getInt("inicio", -1));
        assertEquals(0, Datos(seleccion).getInt("version", -1));
        // Confirming writes 0 to both "inicio" and "version", then starts an intent asking to
        // exit.
        assertTrue(Pantalla.Lanzada(seleccion).getBooleanExtra("EXIT", false));
    }
}

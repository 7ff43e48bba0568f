/*
 * Exercises RegistrarDia for 10 May 2024, reached from the ordinary Meses view. A saved day is
 * stored under its dayOfYear_year key and logged in "diario". On a second visit it is restored and
 * then erased, and an empty record stores nothing.
 */
package s.www.strcuadrantes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegistrarDiaTest {

    private static SharedPreferences Dias(Activity pantalla) {
        return pantalla.getSharedPreferences("diasguardados", Context.MODE_PRIVATE);
    }

    /** A day of May in the ordinary view: RegistrarDia opened from Meses. */
    private static Activity DiezDeMayo() throws Exception {
        Activity mayo = Pantalla.Abre(Meses.class, "cuadrante", 121, "mes", 5);
        mayo.findViewById(R.id.botonDia10).performClick();
        return Pantalla.Siguiente(mayo);
    }

    @Test
    public void guardaElTipoYElComentarioYLosMuestra() throws Exception {
        Activity dia = DiezDeMayo();
        assertEquals("10", Pantalla.Texto(dia, R.id.textViewDia));
        assertEquals("MAY", Pantalla.Texto(dia, R.id.textViewMes));
        assertEquals("2024", Pantalla.Texto(dia, R.id.textViewAno));
        ((Spinner) dia.findViewById(R.id.spinnerDias)).setSelection(2);
        ((TextView) dia.findViewById(R.id.Tcoment)).setText("cambio");
        Pantalla.Pulsa(dia, "GUARDAR");
        // 10 May is day 121+10 = 131 of 2024. The value is the spinner position, a colon, then the
        // comment.
        assertEquals("2: cambio", Dias(dia).getString("131_2024", null));
        // "diario" gains an entry with the key in double brackets followed by the value.
        assertTrue(Dias(dia).getString("diario", "").endsWith("((131_2024)) 2: cambio"));
        Activity vuelta = Pantalla.Siguiente(dia);
        assertEquals(Meses.class, vuelta.getClass());
        // Saving returns to Meses on the same month.
        assertEquals(5, vuelta.getIntent().getIntExtra("mes", -1));

        Activity otraVez = DiezDeMayo();
        // A new visit reloads both fields from the stored value.
        assertEquals(2, ((Spinner) otraVez.findViewById(R.id.spinnerDias)).getSelectedItemPosition());
        assertEquals("cambio", Pantalla.Texto(otraVez, R.id.Tcoment));
        Pantalla.Pulsa(otraVez, "BORRAR");
        // BORRAR removes the day's key.
        assertNull(Dias(otraVez).getString("131_2024", null));
    }

    @Test
    public void unRegistroVacioNoSeGuarda() throws Exception {
        Activity dia = DiezDeMayo();
        Pantalla.Pulsa(dia, "GUARDAR");
        assertEquals("REGISTRO VACIO, NO SE HA MODIFICADO NADA", ShadowToast.getTextOfLatestToast());
        // Nothing is stored at all, not even a "diario" entry.
        assertTrue(Dias(dia).getAll().isEmpty());
    }
}

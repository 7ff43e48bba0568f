/*
 * Checks the two month screens: Meses for ordinary cuadrantes and MesesCalculos for three-shift
 * ones. It covers the month drawing, the day buttons of each half, the star on days with a note in
 * the "diasguardados" preferences, the limits of swipe and arrows, and the "diaano" a day tap
 * sends. Notes are keyed as dayOfYear_year. They are written either by Guardado before a screen
 * opens or by RegistrarDia during a round trip.
 */
package s.www.strcuadrantes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MesesTest {

    /**
     * Writes a note in the same "type: comment" form RegistrarDia saves, committed before the
     * screen opens so the screen finds it.
     */
    private static void Guardado(String clave) {
        RuntimeEnvironment.getApplication().getSharedPreferences("diasguardados", Context.MODE_PRIVATE)
                .edit().putString(clave, "1: nota").commit();
    }

    /**
     * Opens an ordinary month (cuadrante 121) and moves to days 16-31 when asked. It then taps one
     * day button by id and returns the "diaano" of the intent that tap starts, or -1 if it has
     * none.
     */
    private static int DiaDelAno(int mes, boolean segunda, int boton) {
        Activity meses = Pantalla.Abre(Meses.class, "cuadrante", 121, "mes", mes);
        if (segunda) Pantalla.Pulsa(meses, "DÍAS 16-31");
        meses.findViewById(boton).performClick();
        return Pantalla.Lanzada(meses).getIntExtra("diaano", -1);
    }

    @Test
    public void febreroDe2024MuestraEl29ConSuEstrella() {
        // 60_2024 is 29 February: 31 days of January plus 29, in a leap year.
        Guardado("60_2024");
        Activity meses = Pantalla.Abre(Meses.class, "cuadrante", 121, "mes", 2);
        assertEquals(R.drawable.ot2, Pantalla.Imagen(meses, R.id.Mesesdibujo));
        Pantalla.Pulsa(meses, "DÍAS 16-31");
        // In the second half button 1 holds day 16, so button 14 holds 16+13 = 29. Buttons 15 and
        // 16 would be days 30 and 31, so they stay hidden.
        assertEquals("29", Pantalla.Texto(meses, R.id.textViewDia14));
        assertEquals(View.VISIBLE, meses.findViewById(R.id.botonDia14).getVisibility());
        assertEquals(R.drawable.botondiaestrella, Pantalla.Imagen(meses, R.id.botonDia14));
        // Only the day with a stored note gets the star. The 28th keeps the plain button.
        assertEquals(R.drawable.botondia, Pantalla.Imagen(meses, R.id.botonDia13));
        assertEquals(View.INVISIBLE, meses.findViewById(R.id.botonDia15).getVisibility());
        assertEquals(View.INVISIBLE, meses.findViewById(R.id.botonDia16).getVisibility());
        assertEquals(View.VISIBLE, meses.findViewById(R.id.Ant15).getVisibility());
    }

    @Test
    public void elDeslizeYLasFlechasQuedanEntreEneroYDiciembre() {
        // December is the last month. The swipe from x 500 to 100 is refused with a toast, and the
        // December drawing stays.
        Activity meses = Pantalla.Abre(Meses.class, "cuadrante", 121, "mes", 12);
        View dibujo = meses.findViewById(R.id.Mesesdibujo);
        long t = SystemClock.uptimeMillis();
        dibujo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 50, 0));
        dibujo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 50, 0));
        dibujo.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 50, 0));
        assertEquals("Has llegado al final", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ot12, Pantalla.Imagen(meses, R.id.Mesesdibujo));
        Pantalla.Pulsa(meses, "MES ANTERIOR");
        assertEquals(R.drawable.ot11, Pantalla.Imagen(meses, R.id.Mesesdibujo));
        assertEquals(View.VISIBLE, meses.findViewById(R.id.imageButtonSIG).getVisibility());
    }

    @Test
    public void cadaDiaDe2024TieneSuClave() {
        // Worked keys for 2024: 31+29 = 60 for 29 February and 61 for 1 March. The ten months up
        // to October sum to 305, so 30 November is 335, and 1 December is 336.
        assertEquals(60, DiaDelAno(2, true, R.id.botonDia14));
        assertEquals(61, DiaDelAno(3, false, R.id.botonDia1));
        assertEquals(335, DiaDelAno(11, true, R.id.botonDia15));
        assertEquals(336, DiaDelAno(12, false, R.id.botonDia1));
    }

    @Test
    public void tresTurnosGuardaUnDiaYVuelveALaMismaQuincena() throws Exception {
        Activity eleccion = Pantalla.Abre(elige_mes.class, "cuadrante", 21);
        // Cuadrante 21 opens the three-shift view on the first half of March.
        Pantalla.Pulsa(eleccion, "MES 3");
        Activity marzo = Pantalla.Siguiente(eleccion);
        assertTrue(marzo instanceof MesesCalculos);
        assertEquals(R.drawable.ot3, Pantalla.Imagen(marzo, R.id.Mesesdibujo));
        assertEquals("1", Pantalla.Texto(marzo, R.id.textViewDia1));
        marzo.findViewById(R.id.botonDia5).performClick();
        Activity dia = Pantalla.Siguiente(marzo);
        assertEquals("5", Pantalla.Texto(dia, R.id.textViewDia));
        assertEquals("MAR", Pantalla.Texto(dia, R.id.textViewMes));
        ((TextView) dia.findViewById(R.id.Tcoment)).setText("cambio");
        Pantalla.Pulsa(dia, "GUARDAR");
        Activity vuelta = Pantalla.Siguiente(dia);
        // Saving returns to the same half, with only day 5 starred.
        assertEquals(R.drawable.botondiaestrella, Pantalla.Imagen(vuelta, R.id.botonDia5));
        assertEquals(R.drawable.botondia, Pantalla.Imagen(vuelta, R.id.botonDia4));

        Pantalla.Pulsa(vuelta, "DÍAS 16-31");
        Pantalla.Pulsa(vuelta, "LEYENDA");
        Activity leyenda = Pantalla.Siguiente(vuelta);
        assertEquals(R.drawable.leyendat, Pantalla.Imagen(leyenda, R.id.leyenda));
        Pantalla.Pulsa(leyenda, "ATRÁS");
        Activity segunda = Pantalla.Siguiente(leyenda);
        assertTrue(segunda instanceof MesesCalculos);
        assertEquals(R.drawable.ot3, Pantalla.Imagen(segunda, R.id.Mesesdibujo));
        // Leaving the legend reopens MesesCalculos on March's second half: its first button shows
        // 16, and the arrow back to the first half is visible.
        assertEquals("16", Pantalla.Texto(segunda, R.id.textViewDia1));
        assertEquals(View.VISIBLE, segunda.findViewById(R.id.Ant15).getVisibility());
    }

    @Test
    public void laLeyendaDeUnMesOrdinarioVuelveAlMismoMes() throws Exception {
        Activity mayo = Pantalla.Abre(Meses.class, "cuadrante", 121, "mes", 5);
        Pantalla.Pulsa(mayo, "LEYENDA");
        Activity leyenda = Pantalla.Siguiente(mayo);
        Pantalla.Pulsa(leyenda, "ATRÁS");
        Activity vuelta = Pantalla.Siguiente(leyenda);
        // From Meses the legend returns to Meses, not MesesCalculos, on the same month.
        assertEquals(Meses.class, vuelta.getClass());
        assertEquals(R.drawable.ot5, Pantalla.Imagen(vuelta, R.id.Mesesdibujo));
    }

    @Test
    public void sesenaGuardaEnElAnoAnteriorTrasCadaCambio() {
        // For cuadrantes 61 and 161, March 1's star is found under day 61 paired with the year
        // before, 2023.
        Guardado("61_2023");
        Activity marzo = Pantalla.Abre(MesesCalculos.class, "cuadrante", 61, "mes", 7);
        assertEquals(R.drawable.botondiaestrella, Pantalla.Imagen(marzo, R.id.botonDia1));
        Pantalla.Pulsa(marzo, "DÍAS 16-31");
        // Switching halves and back redraws the month, and the redraw must still look in the
        // previous year.
        Pantalla.Pulsa(marzo, "DÍAS 1-16");
        assertEquals(R.drawable.botondiaestrella, Pantalla.Imagen(marzo, R.id.botonDia1));
        Activity ordinaria = Pantalla.Abre(Meses.class, "cuadrante", 161, "mes", 3);
        assertEquals(R.drawable.botondiaestrella, Pantalla.Imagen(ordinaria, R.id.botonDia1));
        Activity febrero = Pantalla.Abre(MesesCalculos.class, "cuadrante", 61, "mes", 6);
        // "mes" 6 is February, days 16-31. Unlike the cuadrante 121 February above, button 14 (day
        // 29) stays hidden.
        assertEquals(View.INVISIBLE, febrero.findViewById(R.id.botonDia14).getVisibility());
    }
}

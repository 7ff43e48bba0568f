/*
 * Covers the start screen, MainActivity. The "inicio" value stored in the "datos" preferences
 * decides whether CONTINUAR opens Seleccion or elige_mes. The share, web and exit paths are
 * checked through the intents they start. The exit cases also cover the two-step back press in
 * Meses, which ends by starting an intent flagged EXIT.
 */
package s.www.strcuadrantes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * No extras are given, so the activity runs only on what the preferences hold. setup takes it
     * through creation to a resumed, visible state.
     */
    private Activity Inicia() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void primeraVezGuardaCeroYContinuarAbreSeleccion() throws Exception {
        Activity inicio = Inicia();
        // Reading with default -1 tells a stored 0 apart from an absent key. The first start
        // writes 0 itself.
        assertEquals(0, inicio.getSharedPreferences("datos", Context.MODE_PRIVATE).getInt("inicio", -1));
        Pantalla.Pulsa(inicio, "CONTINUAR");
        Activity seleccion = Pantalla.Siguiente(inicio);
        assertTrue(seleccion instanceof Seleccion);
        // With 0 stored, CONTINUAR opens Seleccion and passes that 0 on as the cuadrante.
        assertEquals(0, seleccion.getIntent().getIntExtra("cuadrante", -1));
    }

    @Test
    public void conCuadranteGuardadoContinuarAbreEligeMes() throws Exception {
        // Committed before the activity is built, so that its start-up reads 31.
        RuntimeEnvironment.getApplication().getSharedPreferences("datos", Context.MODE_PRIVATE).edit().putInt("inicio", 31).commit();
        Activity inicio = Inicia();
        Pantalla.Pulsa(inicio, "CONTINUAR");
        Activity meses = Pantalla.Siguiente(inicio);
        assertTrue(meses instanceof elige_mes);
        assertEquals(31, meses.getIntent().getIntExtra("cuadrante", -1));
    }

    @Test
    public void compartirAbreSelectorConEnlace() {
        Activity inicio = Inicia();
        Pantalla.Pulsa(inicio, "COMPARTIR");
        Intent selector = Pantalla.Lanzada(inicio);
        // The chooser wraps the real send intent under EXTRA_INTENT.
        Intent envio = selector.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
        assertEquals("text/plain", envio.getType());
        assertEquals("https://play.google.com/store/apps/details?id=s.www.strcuadrantes", envio.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void webAbreLaDireccion() {
        Activity inicio = Inicia();
        Pantalla.Pulsa(inicio, "WEB");
        Intent web = Pantalla.Lanzada(inicio);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://www.empresa.example/", web.getDataString());
    }

    @Test
    public void salirVuelveAlInicioQueSeDespide() throws Exception {
        Activity meses = Pantalla.Abre(elige_mes.class, "cuadrante", 21);
        Pantalla.Pulsa(meses, "SALIR");
        Activity inicio = Pantalla.Siguiente(meses);
        assertTrue(inicio instanceof MainActivity);
        // SALIR brings MainActivity back with CLEAR_TOP. The new instance shows the farewell toast
        // and finishes straight away.
        assertTrue((inicio.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(inicio.isFinishing());
        assertEquals("HASTA PRONTO ;)", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dosPulsacionesAtrasSalen() {
        Activity meses = Pantalla.Abre(Meses.class, "cuadrante", 121, "mes", 5);
        meses.onBackPressed();
        assertEquals("Vuelve a presionar para salir", ShadowToast.getTextOfLatestToast());
        // The first press only warns. Nothing is started, so Lanzada yields null.
        assertNull(Pantalla.Lanzada(meses));
        meses.onBackPressed();
        // The second press starts an intent whose EXIT extra is true.
        assertTrue(Pantalla.Lanzada(meses).getBooleanExtra("EXIT", false));
    }
}

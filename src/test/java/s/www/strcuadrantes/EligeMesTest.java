/*
 * Drives elige_mes through Pantalla. It checks which month activity a tap opens, and with which
 * extras, for a three-shift and an ordinary cuadrante. It also checks the switch between the two
 * kinds, the hidden switch for cuadrante 51, and the round trip through the contact screen.
 */
package s.www.strcuadrantes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EligeMesTest {

    @Test
    public void unMesAbreLaVistaDelCuadrante() {
        Activity turnos = Pantalla.Abre(elige_mes.class, "cuadrante", 21);
        assertEquals(R.drawable.cabeceratarrapetroleo, Pantalla.Imagen(turnos, R.id.Cabecera));
        Pantalla.Pulsa(turnos, "MES 3");
        Intent calculos = Pantalla.Lanzada(turnos);
        assertEquals(MesesCalculos.class.getName(), calculos.getComponent().getClassName());
        // 21 is below 100, so MesesCalculos opens and "mes" is encoded as month*2+1. March's first
        // half gives 3*2+1 = 7, which MesesCalculos decodes back as (7-1)/2 = 3 and (7-1)%2 = 0.
        assertEquals(7, calculos.getIntExtra("mes", -1));

        Activity ordinaria = Pantalla.Abre(elige_mes.class, "cuadrante", 121);
        assertEquals(R.drawable.cabeceraordi, Pantalla.Imagen(ordinaria, R.id.Cabecera));
        Pantalla.Pulsa(ordinaria, "MES 3");
        Intent meses = Pantalla.Lanzada(ordinaria);
        assertEquals(Meses.class.getName(), meses.getComponent().getClassName());
        // For 121 the ordinary Meses opens, and "mes" is the plain month number.
        assertEquals(3, meses.getIntExtra("mes", -1));
    }

    @Test
    public void cambiaAJornadaOrdinaria() {
        Activity pantalla = Pantalla.Abre(elige_mes.class, "cuadrante", 21);
        Pantalla.Pulsa(pantalla, "CAMBIA A J.ORDINARIA");
        assertEquals("CAMBIA A 3 TURNOS", Pantalla.Texto(pantalla, R.id.button2));
        assertEquals(R.drawable.cabeceraordi, Pantalla.Imagen(pantalla, R.id.Cabecera));
        Pantalla.Pulsa(pantalla, "MES 12");
        // After the switch, the same screen launches months with cuadrante 121 instead of 21.
        assertEquals(121, Pantalla.Lanzada(pantalla).getIntExtra("cuadrante", -1));
    }

    @Test
    public void corunaNoCambiaYAvisa() {
        Activity pantalla = Pantalla.Abre(elige_mes.class, "cuadrante", 51);
        // For 51 there is no switch: the button is hidden and the textViewSinActu notice shows.
        assertEquals(View.INVISIBLE, pantalla.findViewById(R.id.button2).getVisibility());
        assertEquals(View.VISIBLE, pantalla.findViewById(R.id.textViewSinActu).getVisibility());
    }

    @Test
    public void contactoMuestraElTelefonoDelCuadrante() throws Exception {
        Activity pantalla = Pantalla.Abre(elige_mes.class, "cuadrante", 41);
        Pantalla.Pulsa(pantalla, "CONTACTO");
        Activity contacto = Pantalla.Siguiente(pantalla);
        // The number text starts with a space, and the expected value keeps it.
        assertEquals(" 900 000 005", Pantalla.Texto(contacto, R.id.textViewTelefono));
        assertEquals(R.drawable.cabeceracartagena, Pantalla.Imagen(contacto, R.id.imageView16));
        Pantalla.Pulsa(contacto, "INICIO");
        Activity vuelta = Pantalla.Siguiente(contacto);
        assertTrue(vuelta instanceof elige_mes);
        // INICIO goes back to elige_mes carrying the cuadrante it came with.
        assertEquals(41, vuelta.getIntent().getIntExtra("cuadrante", -1));
    }
}

package s.www.strcuadrantes;

import android.os.Bundle;
import android.view.View;

/**
 * 3-shift month view, for the cuadrantes below 100. It works as Meses, but "mes" arrives and
 * leaves as month*2+1 for days 1–16 and month*2+2 for days 16–31.
 */
public class MesesCalculos extends Meses {

    @Override
    public void RecuperaMes() {
        Bundle extras = getIntent().getExtras();
        this.mes = (extras.getInt("mes")-1)/2;
        this.quincedias = (extras.getInt("mes")-1)%2;
        this.cuadrante = extras.getInt("cuadrante");
        findViewById(R.id.Ant15).setVisibility(quincedias == 1 ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.Sig15).setVisibility(quincedias == 1 ? View.INVISIBLE : View.VISIBLE);
        Muestra();
    }

    @Override
    public int MesExtra() {return mes*2+1+quincedias;}
}

/*
 * Shows the legend picture that matches a schedule code, and lets the user go back to the month
 * view, go to month choice or leave the app. Datos reads mes and cuadrante from the launching
 * intent, and it must run before Leyenda, whose switch reads cuadrante. Each navigation method
 * finishes this screen before starting the next one, so this screen does not stay behind the
 * screen it opens.
 */
package s.www.strcuadrantes;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class Informacion extends AppCompatActivity {

    /**
     * Both values are only carried through: mes goes back to the month screen, and cuadrante picks
     * the legend and goes on to the next screen.
     */
    Integer mes;
    Integer cuadrante;
    Integer covi=1;
    private long tiempoPrimerClick;
    private static final int INTERVALO = 3000; // 3 segundos para salir

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_informacion);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Datos fills cuadrante, and Leyenda switches on it, so Datos must come first.
        Datos();
        Leyenda();
    }

    public void IrInicio(View view) {
        Intent myIntent = new Intent(this, elige_mes.class);
        // Only the code is passed on, so month choice starts without the current month.
        myIntent.putExtra("cuadrante", cuadrante);
        finish();
        this.startActivity(myIntent);
    }

    public void Apagar(View view) {Apaga();}

    public void Apaga() {
        // MainActivity reads the EXIT extra in onCreate and closes itself. FLAG_ACTIVITY_CLEAR_TOP
        // also removes any activities above an existing MainActivity.
        Intent intent = new Intent(getApplicationContext(),MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("EXIT",true);
        finish();
        startActivity(intent);
    }

    public void IrMeses() {
        // Codes above 100 came from Meses, as RegistrarDia.ATRAS tells them apart.
        Intent myIntent = new Intent(this, cuadrante>100 ? Meses.class : MesesCalculos.class);
        myIntent.putExtra("mes", mes);
        myIntent.putExtra("cuadrante", cuadrante);
        finish();
        this.startActivity(myIntent);
    }

    public void Atras(View view) {IrMeses();}

    public void Datos() {
        // The launching intent must carry extras; a missing key reads as 0.
        Bundle extras = getIntent().getExtras();
        this.mes = extras.getInt("mes");
        this.cuadrante = extras.getInt("cuadrante");
    }

    public void Leyenda() {
        ImageView leyenda = (ImageView) findViewById(R.id.leyenda);
        // A code that matches no case, such as 121 passed on from Meses, keeps the image set in
        // the layout.
        switch (cuadrante) {
            case 1: leyenda.setImageResource(R.drawable.leyenda); break;
            case 11: leyenda.setImageResource(R.drawable.leyendaq); break;
            case 21: leyenda.setImageResource(R.drawable.leyendat); break;
            case 31: leyenda.setImageResource(R.drawable.leyendatq); break;
            case 41: leyenda.setImageResource(R.drawable.leyendak); break;
            case 51: leyenda.setImageResource(R.drawable.leyendac); break;
            case 61: leyenda.setImageResource(R.drawable.leyendas); break;
            case 71: leyenda.setImageResource(R.drawable.leyendax); break;
        }
    }

    @Override
    public void onBackPressed() {
            // The first press only records its time and shows the toast. A second press within
            // 3000 ms exits. For example, presses at t and t+2000 exit, but t and t+3500 just show
            // the toast again.
            if ((tiempoPrimerClick + INTERVALO) > System.currentTimeMillis())
                Apaga();
            else
                Toast.makeText(this, "Vuelve a presionar para salir", Toast.LENGTH_SHORT).show();
            tiempoPrimerClick = System.currentTimeMillis();
    }

}

/*
 * Entry screen. When it is started with the EXIT extra it closes at once; otherwise it loads the
 * saved start code and offers to continue, share the store link or open a web page. The code is
 * read from key "inicio" in the preferences file "datos", and the first run writes 0 there.
 * Continua sends code 0 to Seleccion and any other code to elige_mes, and it finishes this screen
 * in both cases. Other screens end the app by starting this activity with EXIT set, and that start
 * ends in Apaga.
 */
package s.www.strcuadrantes;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    /**
     * The start code from preferences; 0 means no code has been chosen yet.
     */
    Integer cuadrante;
    Integer version;
    private long tiempoPrimerClick;
    private static final int INTERVALO = 3000; // 3 segundos para salir

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        boolean exit = getIntent().getBooleanExtra("EXIT", false);
        // An exit request skips the preferences read and goes straight to the farewell toast and
        // finish.
        if (exit){Apaga();}
        else
        {
            // Recuperamos los datos del menu
            SharedPreferences sharedPrefs = getSharedPreferences("datos", MODE_PRIVATE);
            version = sharedPrefs.getInt("version", -1);
            // -1 is the default for a missing key, so it marks the first run. The key is then
            // stored as 0, so later runs take the else branch and read 0 back until another value
            // is stored under it.
            if (sharedPrefs.getInt("inicio", -1) == -1) {
                SharedPreferences.Editor editor = sharedPrefs.edit();
                editor.putInt("inicio", 0);
                // commit writes the preference synchronously before onCreate goes on.
                editor.commit();
                cuadrante = 0;
            }
            else {
                cuadrante = sharedPrefs.getInt("inicio", -1);
            }
        }
    }

    public void Apagar(View view) {Apaga();}

    public void Apaga() {
        Toast.makeText(this, "HASTA PRONTO ;)", Toast.LENGTH_LONG).show();
        finish();
    }

    public void IrSeleccion() {
        Intent myIntent = new Intent(this, Seleccion.class);
        myIntent.putExtra("cuadrante", cuadrante);
        finish();
        this.startActivity(myIntent);
    }

    public void Continuar(View view) {Continua();}

    public void Continua() {
        // 0 sends the user to choose a code in Seleccion; any other stored value goes straight to
        // month choice with that code.
        if (cuadrante == 0) {
            IrSeleccion();
        }
        else {
            IrAMeses();
        }
    }

    public void Espera() {
        try {
            Thread.sleep(3000); // 3 segundos
        }
        catch (Exception ex) {}
    }
    public void IrAMeses() {
        Intent myIntent = new Intent(this, elige_mes.class);
        myIntent.putExtra("cuadrante", cuadrante);
        finish();
        this.startActivity(myIntent);
    }

    @Override
    public void onBackPressed() {
        // A second press within 3000 ms of the previous one closes the app; otherwise the press
        // only shows the hint and stores its time.
        if ((tiempoPrimerClick + INTERVALO) > System.currentTimeMillis())
            Apaga();
        else
            Toast.makeText(this, "Vuelve a presionar para salir", Toast.LENGTH_SHORT).show();
        tiempoPrimerClick = System.currentTimeMillis();
    }

    public void BotonShare(View view){
        // ACTION_SEND with a plain-text type lets any app that accepts shared text receive the
        // store link, and the chooser lets the user pick one.
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String sharebody = "https://play.google.com/store/apps/details?id=s.www.strcuadrantes";
        sharingIntent.putExtra(Intent.EXTRA_TEXT, sharebody);
        startActivity(Intent.createChooser(sharingIntent,"Compartir aplicación por..."));
    }

    public void WEB(View view) {
        Uri uri = Uri.parse("https://www.empresa.example/");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }
}

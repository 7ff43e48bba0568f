/*
 * Shows the contact screen for the schedule code passed in the "cuadrante" extra: Escena picks a
 * phone number and header image by that code. The remaining handlers navigate: Home goes back to
 * elige_mes with the same code, Apaga relaunches MainActivity with EXIT set, BotonShare and WEB
 * start share and view intents, and a double Back press inside three seconds calls Apaga.
 */
package s.www.strcuadrantes;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class contacto extends AppCompatActivity {
    int cuadrante;
    private long tiempoPrimerClick;
    /**
     * Window in milliseconds within which a second Back press counts as a request to close.
     */
    private static final int INTERVALO = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacto);
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Datos();
        Escena();
    }

    public void Datos(){
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // A missing extra reads as 0, which matches no case in Escena.
        cuadrante = bundle.getInt("cuadrante");
    }

    public void Home(View view){
        Intent intent = new Intent(this,elige_mes.class);
        intent.putExtra("cuadrante",cuadrante);
        finish();
        startActivity(intent);
    }

    public void Apagar (View view){
        Apaga();
    }

    public void Apaga (){
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("EXIT", true);
        finish();
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // tiempoPrimerClick starts at 0, so the first press only shows the toast; e.g. a press
        // 2000 ms after the previous one passes the check and calls Apaga.
        if (tiempoPrimerClick + INTERVALO > System.currentTimeMillis()) {
            Apaga();
        } else {
            Toast.makeText(this, "Vuelve a presionar para salir", Toast.LENGTH_SHORT).show();
        }
        tiempoPrimerClick = System.currentTimeMillis();
    }

    public void BotonShare(View view){
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT,"https://play.google.com/store/apps/details?id=s.www.strcuadrantes");
        startActivity(Intent.createChooser(shareIntent, "Compartir aplicación por..."));
    }

    public void WEB(View view){
        Uri uri= Uri.parse("https://www.sindicato.example/");
        Intent i = new Intent(Intent.ACTION_VIEW,uri);
        startActivity(i);
    }

    public void Escena(){
        TextView tel = (TextView)findViewById(R.id.textViewTelefono);
        ImageView cabecera = (ImageView)findViewById(R.id.imageView16);
        // Only the eight listed codes change the layout; any other value, such as 0 or an ordinary
        // code above 100, keeps the layout's default phone text and image.
        switch (cuadrante) {
            case 1:tel.setText(" 900 000 001");cabecera.setImageResource(R.drawable.cabecerapuetopetroleo);break;
            case 11:tel.setText(" 900 000 002");cabecera.setImageResource(R.drawable.cabecerapuetoquimica);break;
            case 21:tel.setText(" 900 000 003");cabecera.setImageResource(R.drawable.cabeceratarrapetroleo);break;
            case 31:tel.setText(" 900 000 004");cabecera.setImageResource(R.drawable.cabeceratarraquimica);break;
            case 41:tel.setText(" 900 000 005");cabecera.setImageResource(R.drawable.cabeceracartagena);break;
            case 51:tel.setText(" 900 000 006");cabecera.setImageResource(R.drawable.cabeceracoruna);break;
            case 61:tel.setText(" 900 000 001");cabecera.setImageResource(R.drawable.cabecerasesema);break;
            case 71:tel.setText(" 900 000 001");cabecera.setImageResource(R.drawable.cabecerasabic);break;
        }
    }
}

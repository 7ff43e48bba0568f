/*
 * Month picker for a schedule: twelve PosN handlers pass 1–12 to IrMeses, which opens Meses for
 * codes above 100 and MesesCalculos otherwise. The schedule code arrives in the "cuadrante" extra,
 * Interfaz sets the header and toggle button from it, and CambiaOrdinaria flips it by 100 between
 * the shift and ordinary variants. Every navigation passes the current code forward and finishes
 * this activity, and a double Back press inside three seconds calls Apaga.
 */
package s.www.strcuadrantes;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class elige_mes extends AppCompatActivity {

    /**
     * Added to the encoded month that MesesCalculos receives, so changing it shifts every month
     * sent to that screen.
     */
    Integer actualiza=2; // DESPLAZAMIENTO QUE SE SUMA AL MES EN LOS CUADRANTES DE 3 TURNOS
    /**
     * Schedule code; base values 1–71 are the shift schedules and the same value plus 100 is the
     * ordinary variant.
     */
    Integer cuadrante;
    Integer cuadranteref;
    private long tiempoPrimerClick;
    private static final int INTERVALO = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elige_mes);
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        RecuperaSeleccion();
        Interfaz(actualiza);
    }

    public void Pos1(View view){
        IrMeses(1);
    }

    public void Pos2(View view){
        IrMeses(2);
    }

    public void Pos3(View view){
        IrMeses(3);
    }

    public void Pos4(View view){
        IrMeses(4);
    }

    public void Pos5(View view){
        IrMeses(5);
    }

    public void Pos6(View view){
        IrMeses(6);
    }

    public void Pos7(View view){
        IrMeses(7);
    }

    public void Pos8(View view){
        IrMeses(8);
    }

    public void Pos9(View view){
        IrMeses(9);
    }

    public void Pos10(View view){
        IrMeses(10);
    }

    public void Pos11(View view){
        IrMeses(11);
    }

    public void Pos12(View view){
        IrMeses(12);
    }

    public void IrMeses(int mes){
        Intent intent;
        // Encodes month m as m*2-1+actualiza; with actualiza 2, May (5) becomes 11, which
        // RegistrarDia turns back into 5 with (11-1)/2, and January becomes 3.
        int mescalculos=mes*2-1+actualiza;
            // Meses gets the plain month number, and only MesesCalculos gets the encoded value.
            if (cuadrante>100) intent = new Intent(this, Meses.class);
            else{
                intent = new Intent(this, MesesCalculos.class);
                mes=mescalculos;
        }
        intent.putExtra("mes",mes);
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

    public void IrSeleccion(){
        Intent intent = new Intent(this,Seleccion.class);
        intent.putExtra("cuadrante",cuadrante);
        finish();
        startActivity(intent);
    }

    public void Contacto(View view){
        IrContacto();
    }

    public void IrContacto(){
        Intent intent = new Intent(this,contacto.class);
        intent.putExtra("cuadrante",cuadrante);
        finish();
        startActivity(intent);
    }

    public void IrSelec(View view){
        IrSeleccion();
    }

    /**
     * The button label is reset first and the default branch overrides it, so the label always
     * matches the current code whichever way the toggle was reached.
     */
    public void Interfaz(int desplazamiento){
        ImageButton boton3 = (ImageButton) findViewById(R.id.boton3);
        ImageButton boton4 = (ImageButton) findViewById(R.id.boton4);
        ImageButton boton5 = (ImageButton) findViewById(R.id.boton5);
        ImageButton boton6 = (ImageButton) findViewById(R.id.boton6);
        ImageView cabecera =(ImageView)findViewById(R.id.Cabecera);

        TextView sinactualiza = (TextView)findViewById(R.id.textViewSinActu);
        sinactualiza.setVisibility(View.INVISIBLE);
        Button botonO_C= (Button)findViewById(R.id.button2);
        botonO_C.setText("CAMBIA A J.ORDINARIA");
        switch (cuadrante) {
            case 1:cabecera.setImageResource(R.drawable.cabecerapuetopetroleo);break;

            case 11:cabecera.setImageResource(R.drawable.cabecerapuetoquimica);break;

            case 21:cabecera.setImageResource(R.drawable.cabeceratarrapetroleo); break;

            case 31:cabecera.setImageResource(R.drawable.cabeceratarraquimica); break;

            case 41:cabecera.setImageResource(R.drawable.cabeceracartagena);break;

            // Code 51 hides the ordinary toggle and shows the sinactualiza text instead, so this
            // schedule cannot be switched to the ordinary variant from here.
            case 51:cabecera.setImageResource(R.drawable.cabeceracoruna);BOTON_JO_NO();TXT_INICIO_SI();break;

            case 61:cabecera.setImageResource(R.drawable.cabecerasesema);break;

            case 71:cabecera.setImageResource(R.drawable.cabecerasabic);break;

            // Reached for every code above 100 and for 0, showing the ordinary header and offering
            // the switch back.
            default:cabecera.setImageResource(R.drawable.cabeceraordi);botonO_C.setText("CAMBIA A 3 TURNOS");break;
        }
    }

    /**
     * Swaps all twelve month buttons to the alternate image set a01–a012.
     */
    private void DistintosAnos(){
        ImageButton mes1 = (ImageButton) findViewById(R.id.boton1);
        ImageButton mes2 = (ImageButton) findViewById(R.id.boton2);
        ImageButton mes3 = (ImageButton) findViewById(R.id.boton3);
        ImageButton mes4 = (ImageButton) findViewById(R.id.boton4);
        ImageButton mes5 = (ImageButton) findViewById(R.id.boton5);
        ImageButton mes6 = (ImageButton) findViewById(R.id.boton6);
        ImageButton mes7 = (ImageButton) findViewById(R.id.boton24);
        ImageButton mes8 = (ImageButton) findViewById(R.id.boton25);
        ImageButton mes9 = (ImageButton) findViewById(R.id.boton26);
        ImageButton mes10 = (ImageButton) findViewById(R.id.boton27);
        ImageButton mes11 = (ImageButton) findViewById(R.id.boton28);
        ImageButton mes12 = (ImageButton) findViewById(R.id.boton29);

        mes1.setImageResource(R.drawable.a01);
        mes2.setImageResource(R.drawable.a02);
        mes3.setImageResource(R.drawable.a03);
        mes4.setImageResource(R.drawable.a04);
        mes5.setImageResource(R.drawable.a05);
        mes6.setImageResource(R.drawable.a06);
        mes7.setImageResource(R.drawable.a07);
        mes8.setImageResource(R.drawable.a08);
        mes9.setImageResource(R.drawable.a09);
        mes10.setImageResource(R.drawable.a010);
        mes11.setImageResource(R.drawable.a011);
        mes12.setImageResource(R.drawable.a012);
    }

    public void BOTON_JO_NO(){
        Button botonO_C= (Button)findViewById(R.id.button2);
        botonO_C.setVisibility(View.INVISIBLE);
    }

    public void TXT_INICIO_SI(){

        TextView sinactualiza = (TextView)findViewById(R.id.textViewSinActu);
        sinactualiza.setVisibility(View.VISIBLE);
        }


    public void CambiaOrdi(View view){
        CambiaOrdinaria();
    }

    /**
     * Adding or subtracting exactly 100 keeps the base code, so 21 → 121 → 21 returns to the same
     * schedule; Interfaz then redraws the header for the new value.
     */
    public void CambiaOrdinaria(){
        Button botonO_C= (Button)findViewById(R.id.button2);
            if(cuadrante>100){cuadrante-=100;botonO_C.setText("CAMBIA A J.ORDINARIA");}
            else {cuadrante+=100;botonO_C.setText("CAMBIA A 3 TURNOS");}
        Interfaz(actualiza);
    }

    /**
     * Replaces only the December button image with the alternate a0012 drawable.
     */
    private void MesDiciembre(){
        ImageButton mes12 = (ImageButton) findViewById(R.id.boton29);
        mes12.setImageResource(R.drawable.a0012);
    }

    @Override
    public void onBackPressed() {// BOTON ATRAS DE NUESTRA  APLICACIÓN
        // The timestamp is updated on every press, so the comparison always measures from the
        // previous press.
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

    public void RecuperaSeleccion(){
        Bundle bundle = this.getIntent().getExtras();
        // cuadranteref is stored, while cuadrante is the value that drives the interface and
        // navigation; getInt returns 0 for an absent key.
        cuadranteref = bundle.getInt("cuadranteref");
        cuadrante = bundle.getInt("cuadrante");
    }
}
